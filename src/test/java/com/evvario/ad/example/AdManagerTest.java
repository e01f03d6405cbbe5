/*
 * Drives AdManager through GameActivity against the HNAd and HNCUnionSDK classes on the test
 * classpath, with one test per ad slot or job. Before each test, every resettable static of
 * AdManager is cleared and a fresh GameActivity is set up, which runs init. SDK answers are posted
 * on the main looper, so the tests move Robolectric's clock with idleFor, and full-screen ads
 * close 5000 ms after they show. Results are read from the visibility of the ad boxes on the
 * game's content and from counts of log lines.
 */
package com.evvario.ad.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvario.ad.sdk.AdCallBack;
import com.evvario.ad.sdk.AdManager;
import com.evvario.ad.sdk.CustomEvents;
import com.evvario.ad.sdk.GameSplashActivity;
import com.evvario.ad.sdk.RewardCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The jobs of shared/JOBS.md, run as the example game runs them. The library's classes are
 * instrumented so that their System.currentTimeMillis follows Robolectric's clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.evvario.ad.sdk")
public class AdManagerTest {
    /**
     * Each ad box shows its type, a space and its placement id. Both banner slots share one text
     * and both feed slots share another, so adView picks between them by index; the icon is a FEED
     * box too.
     */
    private static final String BANNER = "BANNER 1000006845";
    private static final String FEED = "FEED 1000006844";
    private static final String ICON = "FEED 1000006274";

    /**
     * Activity built by startGame; its content view holds the ad boxes.
     */
    private GameActivity game;

    /** Records the callbacks it gets. */
    private static class Calls implements AdCallBack, RewardCallback {
        final List<String> calls = new ArrayList<>();

        public void onSuccess() { calls.add("onSuccess"); }
        public void showAdFail() { calls.add("showAdFail"); }
        public void onClose(boolean reward) { calls.add("onClose " + reward); }
        public void onFail() { calls.add("onFail"); }
    }

    @Before
    public void startGame() throws Exception {
        ShadowLog.stream = System.out;
        // AdManager's state is static, and Robolectric keeps statics from one test to the next.
        for (Field field : AdManager.class.getDeclaredFields()) {
            Class<?> type = field.getType();
            // Finals cannot be set this way, and Handler and Runnable fields are left alone, so
            // only flags, times, counts and other references are cleared.
            if (field.isSynthetic() || Modifier.isFinal(field.getModifiers()) || type == Handler.class
                    || type == Runnable.class) continue;
            field.setAccessible(true);
            // Booleans, longs and ints get false, 0L and 0, and every other type gets null; a
            // primitive of any other type, such as a double, would make set throw
            // IllegalArgumentException.
            Object zero = type == boolean.class ? (Object) false : type == long.class ? (Object) 0L
                    : type == int.class ? (Object) 0 : null;
            field.set(null, zero);
        }
        // setup runs onCreate and onResume, so AdManager.init and AdManager.onResume run before
        // each test; idleFor(0) then delivers the answers already posted, such as the sign-in and
        // the switches.
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        idleFor(0);
    }

    /**
     * Moves Robolectric's clock forward by ms and runs each main-looper task due by then;
     * idleFor(0) runs only tasks already due, and a task posted 5000 ms ahead needs idleFor(5000).
     */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Counts messages that begin with start, so "rewardVideo onAdReady" does not match
     * "rewardVideo_2 onAdReady", whose character after "rewardVideo" is '_'.
     */
    private static int logged(String start) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.startsWith(start)) count++;
        }
        return count;
    }

    /** The index-th placeholder with this text on the game's content. */
    private View adView(String text, int index) {
        ViewGroup content = game.findViewById(android.R.id.content);
        List<View> views = new ArrayList<>();
        for (int i = 0; i < content.getChildCount(); i++) {
            View view = content.getChildAt(i);
            if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) views.add(view);
        }
        // Throws IndexOutOfBoundsException when fewer boxes with this text exist, so a slot whose
        // box was never added fails the test here.
        return views.get(index);
    }

    private boolean shown(String text, int index) {
        return adView(text, index).getVisibility() == View.VISIBLE;
    }

    private static void goOffline() {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With no active network, every later load fails.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** Runs the step and gives the status that it passes to System.exit, or -1. */
    @SuppressWarnings("removal")
    private static int exitStatus(Runnable step) {
        // An array, so that the anonymous manager can store the status.
        final int[] status = {-1};
        // checkExit throws, which turns System.exit into an exception caught below, so the test
        // JVM keeps running; the empty checkPermission allows everything else, including removing
        // this manager again in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("System.exit(" + code + ")");
            }
        });
        try {
            step.run();
        } catch (SecurityException e) {
            Log.i("AdManagerTest", e.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        return status[0];
    }

    @Test
    public void startUp_loadsEverySlotSignsInAndReadsTheSwitches() {
        for (String ready : new String[] {"banner onAdReady", "banner2 onAdReady", "feed onAdReady",
                "feed2 onAdReady", "infeed onAdReady", "login onSuccess", "AdManager init onSuccess"}) {
            assertEquals(ready, 1, logged(ready));
        }
        // The full video is not loaded at start; it and the reward videos are ready by 3000 ms in.
        assertEquals(0, logged("fullVideo onAdReady"));
        idleFor(3000);
        assertEquals(1, logged("rewardVideo onAdReady"));
        assertEquals(2, logged("rewardVideo_2 onAdReady"));  // the third reward video logs as the second
        assertEquals(1, logged("fullVideo onAdReady"));
    }

    @Test
    public void unreadableSwitches_startUpReportsShowAdFail() {
        // A path that cannot be read makes requestCustomData answer onFail, which init passes on
        // as showAdFail; the property is cleared in finally so later tests read the default file.
        System.setProperty("hn.customData", "no-such-file.json");
        try {
            Robolectric.buildActivity(GameActivity.class).setup();
            idleFor(0);
        } finally {
            System.clearProperty("hn.customData");
        }
        assertEquals(1, logged("AdManager init showAdFail"));
    }

    @Test
    public void switches_comeFromTheRemoteDataWithDefaults() {
        assertEquals(1, CustomEvents.getEventSwitch("AD_1"));
        assertTrue(AdManager.isShowAd());
        // AD_4 given as the string "10" still reads as 10, and AD_6 at 0 turns isShowAd off.
        CustomEvents.initCustomEvents("{\"AD_4\": \"10\", \"AD_6\": 0}");
        assertEquals(10, CustomEvents.getEventSwitch("AD_4"));
        assertFalse(AdManager.isShowAd());
        // Text that is not JSON keeps the previous switches, so AD_4 stays 10.
        CustomEvents.initCustomEvents("not json");
        assertEquals(10, CustomEvents.getEventSwitch("AD_4"));
        // An empty object replaces all the switches, so absent keys fall back to their defaults:
        // AD_4 to 30 and AD_1 to 0.
        CustomEvents.initCustomEvents("{}");
        assertEquals(30, CustomEvents.getEventSwitch("AD_4"));
        assertEquals(0, CustomEvents.getEventSwitch("AD_1"));

        // Waits until the full video has loaded. Showing it sets getLastTime, and canShowInster2
        // stays false until the 30 s AD_4 cool-down has passed.
        idleFor(3000);
        AdManager.showFullVideoAd();
        idleFor(0);
        assertTrue(AdManager.getLastTime() > 0);
        assertFalse(AdManager.canShowInster2());
        idleFor(30_000);
        assertTrue(AdManager.canShowInster2());
    }

    @Test
    public void splash_showsTheAdAndClosesWhenItEndsOrFails() {
        // showSplash only starts GameSplashActivity, so the test builds the activity from the
        // recorded intent.
        AdManager.showSplash();
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(GameSplashActivity.class.getName(), intent.getComponent().getClassName());
        GameSplashActivity splash = Robolectric.buildActivity(GameSplashActivity.class, intent).setup().get();
        idleFor(0);
        assertEquals(1, logged("splash onAdShow"));
        assertFalse(splash.isFinishing());
        // The splash ad closes 5000 ms after it shows, and onAdDismissed finishes the activity.
        idleFor(5000);
        assertTrue(splash.isFinishing());

        // Offline, the splash load fails at once and onAdFailed finishes the activity.
        goOffline();
        splash = Robolectric.buildActivity(GameSplashActivity.class, intent).setup().get();
        idleFor(0);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void banner_staysHiddenUntilAskedFor() {
        assertFalse(shown(BANNER, 0));
        AdManager.showBanner();
        assertTrue(shown(BANNER, 0));
        AdManager.hideBanner();
        assertFalse(shown(BANNER, 0));
    }

    @Test
    public void banner2_staysHiddenUntilAskedForAndHidesWithTheBanner() {
        assertFalse(shown(BANNER, 1));
        // The second banner is the second BANNER box, and hideBanner hides it as well as the
        // first.
        AdManager.showBanner2();
        assertTrue(shown(BANNER, 1));
        assertFalse(shown(BANNER, 0));
        AdManager.hideBanner();
        assertFalse(shown(BANNER, 1));
    }

    @Test
    public void feed_showsOnRequestAndReportsFailuresOnlyWhileShown() {
        Calls cb = new Calls();
        assertFalse(shown(FEED, 0));
        AdManager.showNative(cb);
        assertTrue(shown(FEED, 0));
        // While the feed is shown, a failed reload reaches the callback as showAdFail.
        goOffline();
        AdManager.loadFeedAd();
        idleFor(0);
        assertEquals(List.of("showAdFail"), cb.calls);
        // After hideNative(1), another failed reload reports nothing, so the list stays at one
        // call.
        AdManager.hideNative(1);
        assertFalse(shown(FEED, 0));
        AdManager.loadFeedAd();
        idleFor(0);
        assertEquals(1, cb.calls.size());
    }

    @Test
    public void feed2_showsOnRequestAndReportsFailuresOnlyWhileShown() {
        Calls cb = new Calls();
        assertFalse(shown(FEED, 1));
        AdManager.showNative2(cb);
        assertTrue(shown(FEED, 1));
        assertFalse(shown(FEED, 0));
        goOffline();
        AdManager.loadFeedAd2();
        idleFor(0);
        assertEquals(List.of("showAdFail"), cb.calls);
        AdManager.hideNative(2);
        assertFalse(shown(FEED, 1));
        AdManager.loadFeedAd2();
        idleFor(0);
        assertEquals(1, cb.calls.size());
    }

    @Test
    public void icon_isAskedForAgain45SecondsAfterADismissal() {
        AdManager.showIcon();
        assertTrue(shown(ICON, 0));
        // A tap closes the box and reports onAdDismissed, which starts the 45 s wait: the icon is
        // still hidden at 44 s and shown again at 45 s.
        adView(ICON, 0).performClick();
        assertFalse(shown(ICON, 0));
        idleFor(44_000);
        assertFalse(shown(ICON, 0));
        idleFor(1000);
        assertTrue(shown(ICON, 0));
    }

    @Test
    public void interstitial_showsTheFeedAndLoadsWhenNotReadyNeverOverAVideo() {
        // Waits for the videos to load, then starts a reward video; an interstitial asked for
        // while it plays shows nothing.
        idleFor(3000);
        AdManager.showRewardVideoAd("1000006848", new Calls());
        idleFor(0);
        AdManager.showInterstitialAd("1000006847");
        assertFalse(shown(FEED, 0));
        idleFor(5000);

        // After the video closes, the first request shows the feed box and loads the interstitial,
        // which is not yet ready; the second request shows it.
        AdManager.showInterstitialAd("1000006847");
        assertTrue(shown(FEED, 0));
        idleFor(0);
        assertEquals(0, logged("interstitial onAdShow"));
        AdManager.showInterstitialAd("1000006847");
        idleFor(0);
        assertEquals(1, logged("interstitial onAdShow"));
    }

    @Test
    public void autoInterstitial_showsAfterAD4SecondsUnlessStopped() {
        // The first request only loads the interstitial, so later automatic shows find it ready.
        AdManager.showInterstitialAd("1000006847");
        idleFor(0);
        AdManager.autoShowInterstitialAd();
        AdManager.stopAutoInterstitialAd();
        idleFor(31_000);
        assertEquals(0, logged("interstitial onAdShow"));
        // Once restarted, the automatic show comes after AD_4 seconds, which is 30 with these
        // switches: none at 29 s, one at 30 s.
        AdManager.autoShowInterstitialAd();
        idleFor(29_000);
        assertEquals(0, logged("interstitial onAdShow"));
        idleFor(1000);
        assertEquals(1, logged("interstitial onAdShow"));
    }

    @Test
    public void rewardVideo_failsWhenNotReadyDropsCallsWithin3sAndRewardsAWatch() {
        Calls notReady = new Calls(), dropped = new Calls(), watched = new Calls();
        // Before the reward video has loaded, the first request gets onFail, and the second, made
        // within 3 s of it, gets no callback at all.
        AdManager.showRewardVideoAd("1000006848", notReady);
        AdManager.showRewardVideoAd("1000006848", dropped);
        idleFor(3100);
        assertEquals(List.of("onFail"), notReady.calls);
        assertEquals(List.of(), dropped.calls);
        // Once the video has loaded, a request plays it, and its close 5000 ms later reports
        // onClose(true) because the video ran through to its reward.
        AdManager.showRewardVideoAd("1000006848", watched);
        idleFor(5000);
        assertEquals(List.of("onClose true"), watched.calls);
        int ready = logged("rewardVideo onAdReady");
        // An explicit load adds one more onAdReady on top of those counted so far.
        AdManager.loadRewardVideoAd();
        idleFor(0);
        assertEquals(ready + 1, logged("rewardVideo onAdReady"));
    }

    @Test
    public void rewardVideo2_rewardsAWatch() {
        Calls watched = new Calls();
        idleFor(3000);
        AdManager.showRewardVideoAd2("1000006859", watched);
        idleFor(5000);
        assertEquals(List.of("onClose true"), watched.calls);
        int ready = logged("rewardVideo_2 onAdReady");
        AdManager.loadRewardVideoAd2();
        idleFor(0);
        assertEquals(ready + 1, logged("rewardVideo_2 onAdReady"));
    }

    @Test
    public void rewardVideo3_loadsWhenNotReadyAndShowsOnceReady() {
        // The video is not ready yet, so the first request only loads it and getLastTime stays 0;
        // the second request shows the video and records the time.
        AdManager.showRewardVideoAd3("1000006858");
        idleFor(0);
        assertEquals(0, AdManager.getLastTime());
        AdManager.showRewardVideoAd3("1000006858");
        idleFor(0);
        assertTrue(AdManager.getLastTime() > 0);
        idleFor(5000);
        int ready = logged("rewardVideo_2 onAdReady");  // the third reward video logs as the second
        AdManager.loadRewardVideoAd3();
        idleFor(0);
        assertEquals(ready + 1, logged("rewardVideo_2 onAdReady"));
    }

    @Test
    public void fullVideo_spacedBy3sAndNeverOverAnotherVideo() {
        // Both early requests come before the full video is ready and within 3 s of each other, so
        // neither shows it.
        AdManager.showFullVideoAd();
        idleFor(0);
        AdManager.showFullVideoAd();
        idleFor(3100);
        assertEquals(0, logged("fullVideo onAdShow"));
        // While a reward video plays, a full-video request is refused; after the reward video
        // closes, the request shows the full video once.
        AdManager.showRewardVideoAd("1000006848", new Calls());
        idleFor(0);
        AdManager.showFullVideoAd();
        idleFor(0);
        assertEquals(0, logged("fullVideo onAdShow"));
        idleFor(5000);
        AdManager.showFullVideoAd();
        idleFor(0);
        assertEquals(1, logged("fullVideo onAdShow"));
        idleFor(5000);
        int ready = logged("fullVideo onAdReady");
        AdManager.loadFullVideoAd();
        idleFor(0);
        assertEquals(ready + 1, logged("fullVideo onAdReady"));
    }

    @Test
    public void exit_cancelKeepsTheGameQuitShowsRewardVideo2ThenEndsIt() {
        CustomEvents.initCustomEvents("{\"AD_5\": 100, \"AD_6\": 1}");
        idleFor(3000);
        game.onBackPressed();
        // Cancel in the quit dialog leaves the game running.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleFor(0);
        assertFalse(game.isFinishing());

        game.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Quit first plays reward video 2; only when that video closes 5000 ms later does the game
        // exit with status 0 and finish.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(0);
        assertFalse(game.isFinishing());
        assertEquals(1, logged("rewardVideo_2 onAdShow"));
        assertEquals(0, exitStatus(() -> idleFor(5000)));
        assertTrue(game.isFinishing());
    }

    @Test
    public void login_signsIn() {
        // Init has already signed in once, so this second sign-in makes two log lines.
        AdManager.login(game);
        idleFor(0);
        assertEquals(2, logged("login onSuccess"));
    }
}
