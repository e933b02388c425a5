/*
 * Checks the launcher activity's use of Google services, with behaviour supplied by test doubles.
 * Covered are the billing purchase flow and the purchase history check that sets and saves
 * premium, sign-in from buttons, the leaderboard and achievements screens, reading top players per
 * time span, interstitial ads, and analytics hits. GsOpponent provides phones at the menu or
 * signed in, plus extra leaderboard players. ShadowActivity reports which screens were started,
 * and ShadowSystemClock moves time so older scores drop out of the weekly and daily spans.
 * BillingClient.PAID is a static list shared by all tests, so it is cleared after each one.
 */
package com.solvator.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.badlogic.gdx.Gdx;
import com.google.android.gms.games.Games;
import com.solvator.device.Phone;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class GoogleServicesTest {
    private static final String AD_SCREEN = "com.google.android.gms.ads.AdActivity";
    private static final String STORE_SCREEN = "com.android.billingclient.api.ProxyBillingActivity";
    private static final String LEADERBOARD = "YOUR_LEADERBOARD_ID";

    /**
     * A purchase left in the static PAID list would make the next test start as premium.
     */
    @After
    public void storeForgetsWhatTheTestPaid() {
        BillingClient.PAID.clear();
    }

    /**
     * A purchase of the product the no-ads button asks for, with an empty signature.
     */
    private static Purchase premium() throws Exception {
        return new Purchase("{\"productId\":\"flame_glow_premium\"}", "");
    }

    /**
     * Reads the saved premium flag from its own preferences file.
     */
    private static boolean savedPremium() {
        return Gdx.app.getPreferences("premium").getBoolean("premium");
    }

    @Test
    public void noAdsButtonStartsThePurchaseFlowAndTheUnpaidStoreLeavesAdsOn() {
        Phone phone = GsOpponent.menu();
        ShadowActivity screens = shadowOf(phone.activity());
        // On the menu this point is the no-ads button.
        phone.tap(65, 145);
        Intent store = screens.getNextStartedActivity();
        assertEquals(STORE_SCREEN, store.getComponent().getClassName());
        assertEquals("flame_glow_premium", store.getStringExtra("sku"));
        assertFalse(phone.game().PREMIUM_ACTIVE);
        assertFalse(savedPremium());
        // Ads still show, because the unpaid store did not grant premium.
        phone.activity().show_ad();
        assertEquals(AD_SCREEN, screens.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void multiplayerButtonSignsInThenLeaderboardAndAchievementsOpenTheirScreens() {
        Phone phone = GsOpponent.menu();
        AndroidLauncher activity = phone.activity();
        ShadowActivity screens = shadowOf(activity);
        assertFalse(activity.isSignedIn());
        phone.tap(640, 450);
        assertTrue(activity.isSignedIn());
        // Signing in opens no screen that waits for a result.
        assertNull(screens.getNextStartedActivityForResult());
        assertEquals("Player 1", activity.get_username());

        phone.tap(425, 55);
        IntentForResult leaderboard = screens.getNextStartedActivityForResult();
        // Request code 100 is for the leaderboard screen and 101 for achievements.
        assertEquals(100, leaderboard.requestCode);
        assertEquals(LEADERBOARD, leaderboard.intent.getStringExtra("leaderboard_id"));
        activity.unlockAchievementGPGS("CgkI_vWHhuwYEAIQAg");
        phone.tap(335, 55);
        IntentForResult achievements = screens.getNextStartedActivityForResult();
        assertEquals(101, achievements.requestCode);
        assertEquals(Arrays.asList("CgkI_vWHhuwYEAIQAg"), achievements.intent.getStringArrayListExtra("unlocked"));

        // Once signed out, the achievements button signs the player in instead of opening its
        // screen.
        activity.SignOut();
        assertFalse(activity.isSignedIn());
        phone.tap(335, 55);
        assertNull(screens.getNextStartedActivityForResult());
        assertTrue(activity.isSignedIn());
        assertEquals("Player 1", activity.get_username());
        activity.create_account();
        assertEquals("https://accounts.google.com/", screens.getNextStartedActivity().getDataString());
    }

    // The spans: all time keeps every score, weekly the last 7 days, daily the last 24 hours
    @Test
    public void getRankReadsTheTopPlayerOfAllTimeThisWeekAndTodayAndTheMenuSlidesThemIn() {
        // Score timeline: at day 0, allTime posts 900 and daily posts 800. At day 8, weekly posts
        // 700. At day 10, the others post 500, 400 and 300. The weekly span (days 3 to 10) is
        // topped by 700, the daily span (day 9 onward) by 500, and all time by 900. The 800 score
        // falls outside both short spans.
        Phone phone = GsOpponent.signedIn();
        MelreRenMain game = phone.game();
        GsOpponent allTime = new GsOpponent(phone), weekly = new GsOpponent(phone), daily = new GsOpponent(phone);
        Games.Leaderboards.submitScore(allTime.getApiClient(), LEADERBOARD, 900);
        Games.Leaderboards.submitScore(daily.getApiClient(), LEADERBOARD, 800);
        ShadowSystemClock.advanceBy(Duration.ofDays(8));
        Games.Leaderboards.submitScore(weekly.getApiClient(), LEADERBOARD, 700);
        ShadowSystemClock.advanceBy(Duration.ofDays(2));
        Games.Leaderboards.submitScore(daily.getApiClient(), LEADERBOARD, 500);
        Games.Leaderboards.submitScore(allTime.getApiClient(), LEADERBOARD, 400);
        Games.Leaderboards.submitScore(weekly.getApiClient(), LEADERBOARD, 300);

        phone.activity().get_rank();
        // The frame applies the ranks that get_rank read.
        phone.frame();
        assertEquals(allTime.name(), game.TOP_PLAYER_ID);
        assertEquals("score: 900", game.TOP_PLAYER_RANK_AND_SCORE);
        assertEquals(weekly.name(), game.TOP_PLAYER_ID_WEEKLY);
        assertEquals("score: 700", game.TOP_PLAYER_SCORE_WEEKLY);
        assertEquals(daily.name(), game.TOP_PLAYER_ID_DAILY);
        assertEquals("score: 500", game.TOP_PLAYER_SCORE_DAILY);
        // 25 frames are enough for the slide-in to finish, with its offset at 0.
        phone.frames(25);
        assertTrue(game.SLIDE_IN_TOPSCORE.SLIDE_IN_COMPLETE);
        assertEquals(0, game.SLIDE_IN_TOPSCORE.slide_in, 0);
    }

    // At the start: a player who signed in is signed in again when the program starts next
    @Test
    public void aReturningPlayerIsSignedInAtStartAndTheMenuSlidesTheTopPlayersIn() {
        // Signs in on one phone so the next Phone.start() finds a returning player.
        Phone before = GsOpponent.signedIn();
        String player = before.activity().get_username();
        GsOpponent allTime = new GsOpponent(before), recent = new GsOpponent(before);
        Games.Leaderboards.submitScore(allTime.getApiClient(), LEADERBOARD, 900);
        // recent's scores come 8 days after 900, so recent's best of 500 tops both the weekly and
        // daily spans.
        ShadowSystemClock.advanceBy(Duration.ofDays(8));
        Games.Leaderboards.submitScore(recent.getApiClient(), LEADERBOARD, 300);
        Games.Leaderboards.submitScore(recent.getApiClient(), LEADERBOARD, 500);

        Phone phone = Phone.start();
        assertTrue(phone.activity().isSignedIn());
        assertEquals(player, phone.activity().get_username());
        MelreRenMain game = phone.game();
        phone.frames(30);
        assertEquals(allTime.name(), game.TOP_PLAYER_ID);
        assertEquals("score: 900", game.TOP_PLAYER_RANK_AND_SCORE);
        assertEquals(recent.name(), game.TOP_PLAYER_ID_WEEKLY);
        assertEquals("score: 500", game.TOP_PLAYER_SCORE_WEEKLY);
        assertEquals(recent.name(), game.TOP_PLAYER_ID_DAILY);
        assertEquals("score: 500", game.TOP_PLAYER_SCORE_DAILY);
        assertTrue(game.SLIDE_IN_TOPSCORE.SLIDE_IN_COMPLETE);
    }

    @Test
    public void theInterstitialLoadedAtStartIsShownOnceThenShowAdLoadsTheNext() {
        Phone phone = GsOpponent.menu();
        ShadowActivity screens = shadowOf(phone.activity());
        // The first call shows the ad loaded at start, the second starts no screen, and the third
        // shows an ad again.
        phone.activity().show_ad();
        assertEquals(AD_SCREEN, screens.getNextStartedActivity().getComponent().getClassName());
        phone.activity().show_ad();
        assertNull(screens.getNextStartedActivity());
        phone.activity().show_ad();
        assertEquals(AD_SCREEN, screens.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reportsAreSentThroughTheTrackerMadeFromTheTrackerXml() {
        Phone phone = GsOpponent.signedIn();
        AndroidLauncher activity = phone.activity();
        // On a signed-in menu this tap sends the first expected hit, the multiplayer one.
        phone.tap(640, 530);
        activity.analytics_report_score(42);
        activity.analytics_report_new_highscore(43);
        activity.analytics_report_complete();
        activity.analytics_report_multiplayer_won();
        activity.analytics_report_multiplayer_just_accepted_an_invite();
        List<Map<String, String>> hits = ((AnalyticsApplication) activity.getApplication()).getDefaultTracker().getSentHits();
        String[] screens = {"A player just started a multiplayer game or clicked the multiplayer button",
                "A player just achieved: 42 points", "A player just achieved a new highscore of: 43 points",
                "A player just completed the level", "A player just won a multiplayer game",
                "A player just accepted an invitation"};
        assertEquals(screens.length, hits.size());
        for (int i = 0; i < screens.length; i++) {
            assertEquals(screens[i], hits.get(i).get("&cd"));
            // Every hit goes to the tracker id read from the tracker XML, as a screenview.
            assertEquals("UA-XXXXXXXX-X", hits.get(i).get("&tid"));
            assertEquals("screenview", hits.get(i).get("&t"));
        }
    }

    // From the purchase history at start
    @Test
    public void aPremiumInThePurchaseHistorySetsAndSavesPremiumAndTheNoAdsButtonIsGone() throws Exception {
        // The purchase is added before start-up, so the start-up history check finds it.
        BillingClient.PAID.add(premium());
        Phone phone = GsOpponent.menu();
        assertTrue(phone.game().PREMIUM_ACTIVE);
        assertTrue(savedPremium());
        phone.tap(65, 145);
        // A premium player's no-ads button starts no store screen.
        assertNull(shadowOf(phone.activity()).getNextStartedActivity());
    }

    // From the purchase flow
    @Test
    public void aPremiumBoughtThroughTheNoAdsButtonSetsAndSavesPremium() throws Exception {
        Phone phone = GsOpponent.menu();
        assertFalse(phone.game().PREMIUM_ACTIVE);
        // The purchase is added after start-up, so only the purchase flow started by the tap can
        // set premium.
        BillingClient.PAID.add(premium());
        phone.tap(65, 145);
        assertNotNull(shadowOf(phone.activity()).getNextStartedActivity());
        assertTrue(phone.game().PREMIUM_ACTIVE);
        assertTrue(savedPremium());
    }
}
