/*
 * Stand-in for the outside account SDK (com.hn.union), which no registry serves: the signed-in
 * user, of whom the project reads nothing.
 */
package com.hn.union.hnu.spg.model;

public class UserInfo {
}
