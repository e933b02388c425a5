/*
 * Android activity that starts the libGDX game and answers its platform requests through
 * IGoogleServices. It covers Play Games sign-in, leaderboards, achievements and real-time
 * multiplayer through the _gameHelper wrapper, Analytics screen-view reports, a Mobile Ads
 * interstitial and the in-app premium purchase. onCreate builds the helper before the game, then
 * sets up ads, billing and the tracker. Lifecycle and activity-result callbacks are forwarded to
 * the helper. Purchase and leaderboard callbacks write their results straight into the game object
 * the helper holds (_gameHelper.game).
 */
package com.solvator.game;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.example.games.basegameutils.GameHelper;

import java.util.Iterator;
import java.util.List;

public class AndroidLauncher extends AndroidApplication implements IGoogleServices {
    private GSGameHelper _gameHelper;
    /**
     * Leaderboard id used by the three top-score queries in get_rank.
     */
    String LEADERBOARD_ID = "YOUR_LEADERBOARD_ID";
    /**
     * Each get_rank callback rebuilds it as a run of "|name*score" entries. The three callbacks
     * share it, so whichever finishes last leaves its text here.
     */
    com.badlogic.gdx.utils.StringBuilder scoreStringBuilder;
    /**
     * Holds the player last looked up by get_username.
     */
    Player playerId;
    private Tracker mTracker;
    private InterstitialAd mInterstitialAd;
    /**
     * Created in onCreate. buy_premium only launches a purchase once isReady reports that the
     * connection started in onCreate has completed.
     */
    private BillingClient mBillingClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useImmersiveMode = true;
        // Creates and sets up _gameHelper before the game is built, because every IGoogleServices
        // method here dereferences it and the game is handed this launcher in its constructor.
        google_start();
        initialize(new MelreRenMain(this), config);
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        setup_ads();
        // Receives the results of purchases launched by buy_premium. On OK, each purchase with the
        // premium SKU turns premium on and persists it, the same two steps as activate_premium.
        // Any other response code, such as a cancelled flow, or a null list changes nothing.
        mBillingClient = BillingClient.newBuilder(this)
                .setListener(new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {
                        if (responseCode == BillingClient.BillingResponse.OK && purchases!=null) {
                            for (Purchase p : purchases) {
                                if ("flame_glow_premium".equals(p.getSku())) {
                                    _gameHelper.game.PREMIUM_ACTIVE = true;
                                    _gameHelper.game.SAVE_LOAD.save_premium_status();
                                }
                            }
                        }
                    }
                })
                .build();
        // Both callbacks are empty, so readiness is only observed later through isReady in
        // buy_premium.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@BillingClient.BillingResponse int billingResponseCode) {

            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
        // The cast requires the app's Application class to be AnalyticsApplication; otherwise it
        // throws ClassCastException.
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();
    }
    /**
     * Every analytics_report_* method sets the tracker's screen name to a message and sends a
     * screen-view hit. The name stays set on the tracker until the next report replaces it. For
     * example, points 1200 records the screen "A player just achieved: 1200 points".
     */
    @Override
    public void analytics_report_score(int points) //report finished score to analytics
    {
        mTracker.setScreenName("A player just achieved: " + points + " points");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
    @Override
    public void analytics_report_new_highscore(int points) //report new highscore
    {
        mTracker.setScreenName("A player just achieved a new highscore of: " + points + " points");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
    @Override
    public void analytics_report_complete() //report completing a level
    {
        mTracker.setScreenName("A player just completed the level");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
    @Override
    public void analytics_report_multiplayer_won()
    {
        mTracker.setScreenName("A player just won a multiplayer game");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
    @Override
    public void analytics_report_multiplayer_game_button_clicked()
    {
        mTracker.setScreenName("A player just started a multiplayer game or clicked the multiplayer button");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
    @Override
    public void analytics_report_multiplayer_just_accepted_an_invite()
    {
        mTracker.setScreenName("A player just accepted an invitation");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }


    /**
     * Creates the one interstitial and starts its first load; show_ad reuses this same instance.
     */
    public void setup_ads()//setup the interstitial ad
    {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Runs on the UI thread. A call while no ad is loaded shows nothing and only starts a new
     * load, so an ad can appear at the earliest on a later call.
     */
    @Override
    public void show_ad()//show the ad if loaded, otherwise load it again
    {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mInterstitialAd.isLoaded())
                {
                    mInterstitialAd.show();
                }
                else
                {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            }
        });
    }

    /**
     * Posts the user-initiated sign-in to the UI thread. The catch covers only the posting itself,
     * because run() executes later on that thread.
     */
    @Override
    public void SignIn()//sign in
    {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    _gameHelper.beginUserInitiatedSignIn();
                }
            });
        } catch (
                Exception e) {
            Gdx.app.log("error", "Google Services Login Failed " + e.getMessage());
        }
    }
    @Override
    public void SignOut()//sign out
    {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    _gameHelper.signOut();
                }
            });
        } catch (
                Exception e) {
            Gdx.app.log("CIRUS", "Google Services Logout Failed " + e.getMessage());
        }

    }
    /**
     * Answered directly on the calling thread, without posting to the UI thread.
     */
    @Override
    public boolean isSignedIn()//signed in or not
    {
        return _gameHelper.isSignedIn();
    }

    /**
     * level is final so the posted Runnable can capture it; the helper's quickGame then receives
     * it on the UI thread.
     */
    @Override
    public void QuickGame(final int level)//init the quick game
    {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    _gameHelper.quickGame(level);
                }
            });
        } catch (
                Exception e) {
            Gdx.app.log("CIRUS", "Google Services Logout Failed " + e.getMessage());
        }
    }

    /**
     * Runs on the caller's thread. If the helper throws, LOADING_ROOM is cleared so the game stops
     * treating a room as loading.
     */
    @Override
    public void initMatch()//join the multiplayer
    {
        try
        {
            _gameHelper.initMatch();
        }
        catch (Exception e)
        {
            _gameHelper.game.MULTIPLAYER.LOADING_ROOM = false;
        }
    }
    /**
     * Forwarding lets the helper connect along with the activity. Android runs onCreate first, so
     * the setup done in google_start has already happened.
     */
    @Override
    public void onStart() {
        super.onStart();
        _gameHelper.onStart(this);
    }
    @Override
    public void onStop() {
        super.onStop();
        _gameHelper.onStop();
    }
    /**
     * Sign-in resolutions and the leaderboard (100) and achievements (101) screens return here;
     * forwarding lets the helper finish a pending sign-in.
     */
    @Override
    protected void onActivityResult(int request, int response, Intent data) {
        super.onActivityResult(request, response, data);
        _gameHelper.onActivityResult(request, response, data);
    }

    @Override
    public void setGame(MelreRenMain game)//set the game reference
    {
        _gameHelper.setGame(game);
    }

    /**
     * All six values reach the helper as floats, including state flags such as CONNECTED_STATE and
     * PLAYER_DEAD.
     */
    @Override
    public void sendPos(float ball_x, float ball_y, float CONNECTED_STATE, float PLAYER_TIMER, float PLAYER_DEAD, float PLAYER_POINTS)//send your position and state to the other players
    {
        _gameHelper.sendPos(ball_x, ball_y, CONNECTED_STATE, PLAYER_TIMER, PLAYER_DEAD, PLAYER_POINTS);
    }

    /**
     * Looks for invitations only while signed in; a signed-out call does nothing.
     */
    @Override
    public void invinbox()
    {
        if (_gameHelper.isSignedIn()) {
            _gameHelper.checkInvites();
        }
    }
    @Override
    public void join_game()
    {
        _gameHelper.accept_game_if_invited();
    }

    /**
     * Skipped when signed out. Any exception from submitting is swallowed, so callers get no
     * signal of failure.
     */
    @Override
    public void submitScoreGPGS(int score)
    {
        if (_gameHelper.isSignedIn()) {
            try {
                Games.Leaderboards.submitScore(_gameHelper.getApiClient(), "YOUR_LEADERBOARD_ID", score);
            } catch (Exception e) {
            }
        }
    }


    @Override
    public void unlockAchievementGPGS(String achievementId)
    {
        if (_gameHelper.isSignedIn()) {
            try {
                Games.Achievements.unlock(_gameHelper.getApiClient(), achievementId);
            } catch (Exception e) {
            }

        }
    }

    /**
     * Has three outcomes. Signed in opens the leaderboard screen with request code 100. Signed out
     * and not mid-connection starts SignIn. While a connection is in progress nothing happens,
     * which avoids starting a second sign-in.
     */
    @Override
    public void getLeaderboardGPGS()
    {
        try {
            if (_gameHelper.isSignedIn()) {
                startActivityForResult(
                        Games.Leaderboards.getLeaderboardIntent(_gameHelper.getApiClient(),
                                "YOUR_LEADERBOARD_ID" ), 100);
            }
            else if (!_gameHelper.isConnecting()) {

                SignIn();
            }
        } catch (Exception e) {
        }

    }

    /**
     * Same branching as getLeaderboardGPGS, but it opens the achievements screen with request code
     * 101.
     */
    @Override
    public void getAchievementsGPGS()
    {
        try {
            if (_gameHelper.isSignedIn()) {
                startActivityForResult(Games.Achievements.getAchievementsIntent(_gameHelper.getApiClient()), 101);
            } else if (!_gameHelper.isConnecting()) {

                SignIn();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Stores the current player in playerId and returns that player's display name; this needs a
     * connected client.
     */
    @Override
    public String get_username()
    {
        playerId = Games.Players.getCurrentPlayer(_gameHelper.getApiClient());
        String USERNAME = playerId.getDisplayName();
        return USERNAME;
    }

    @Override
    public void leave_the_game() {
        _gameHelper.leave_the_room();
}

    @Override
    public void share_facebook() {
        Gdx.net.openURI("https://studio.example/");
    }

    @Override
    public void create_account() {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://accounts.google.com/"));
        startActivity(intent);
    }

    /**
     * Builds the helper for the Games client only, with debug logging, and registers a listener
     * whose two callbacks do nothing. setup must run before onStart forwards to the helper.
     */
    public void google_start() {
        _gameHelper= new GSGameHelper(this,GameHelper.CLIENT_GAMES);
        _gameHelper.enableDebugLog(true);
        GameHelper.GameHelperListener gameHelperListerner=new GameHelper.GameHelperListener()
        {
            @Override
            public void onSignInFailed()
            {
            }
                @Override
                public void onSignInSucceeded()
                {

            }

        };

        _gameHelper.setup(gameHelperListerner);

    }

    /**
     * Fires three independent asynchronous queries on LEADERBOARD_ID: all-time (span 2), weekly
     * (1) and daily (0) top public score. The method returns before any result arrives, and each
     * callback fills its own pair of game fields. Each query has its own try, so one failing
     * during setup does not stop the others.
     */
    @Override
    public void get_rank()
    {
        /*span 2: all time top player*/
        try
        {
            PendingResult<Leaderboards.LoadScoresResult> topScores;
            // The arguments after the id are the time span, collection 0 (public), at most 1
            // result, and a forced reload from the server.
            topScores = Games.Leaderboards.loadTopScores(_gameHelper.getApiClient(), LEADERBOARD_ID, 2, 0, 1, true);
            topScores.setResultCallback(new ResultCallback<Leaderboards.LoadScoresResult>() {
                @Override
                public void onResult(Leaderboards.LoadScoresResult scoreResults)  {
                    if(scoreResults != null){
                        // Only STATUS_OK results are used; on any other status the game fields
                        // keep their previous values.
                        if(scoreResults.getStatus().getStatusCode() == GamesStatusCodes.STATUS_OK){
                            scoreStringBuilder = new com.badlogic.gdx.utils.StringBuilder();
                            LeaderboardScoreBuffer scoreBuffer = scoreResults.getScores();
                            Iterator<LeaderboardScore> allScores = scoreBuffer.iterator();
                            LeaderboardScore temp;
                            // With maxResults 1 the loop runs at most once, so the fields hold the
                            // top entry. A raw score of 5400 gives TOP_PLAYER_RANK_AND_SCORE the
                            // text "score: 5400".
                            while(allScores.hasNext()){
                                temp = allScores.next();
                                Log.d("PlayGames", "player"+temp.getScoreHolderDisplayName()+ " id:"+ temp.getRawScore()+ " Rank: " + temp.getRank());
                                scoreStringBuilder.append("|"+temp.getScoreHolderDisplayName()+"*"+temp.getRawScore());
                                _gameHelper.game.TOP_PLAYER_ID = temp.getScoreHolderDisplayName();
                                _gameHelper.game.TOP_PLAYER_RANK_AND_SCORE = "score: " + temp.getRawScore();
                            }
                            // The buffer is released after reading so its data is freed; no score
                            // object is used past this point.
                            scoreBuffer.release();
                        }
                    }
                }
            });
        }
        catch (Exception e)
        {

        }

        /*span 1: weekly top player*/
        try
        {
            PendingResult<Leaderboards.LoadScoresResult> topScores;
            // Same query with span 1 (weekly); the results go to the _WEEKLY fields.
            topScores = Games.Leaderboards.loadTopScores(_gameHelper.getApiClient(), LEADERBOARD_ID, 1, 0, 1, true);
            topScores.setResultCallback(new ResultCallback<Leaderboards.LoadScoresResult>() {
                @Override
                public void onResult(Leaderboards.LoadScoresResult scoreResults) {
                    if(scoreResults != null){
                        if(scoreResults.getStatus().getStatusCode() == GamesStatusCodes.STATUS_OK){
                            scoreStringBuilder = new com.badlogic.gdx.utils.StringBuilder();
                            LeaderboardScoreBuffer scoreBuffer = scoreResults.getScores();
                            Iterator<LeaderboardScore> allScores = scoreBuffer.iterator();
                            LeaderboardScore temp;
                            while(allScores.hasNext()){
                                temp = allScores.next();
                                Log.d("PlayGames", "player"+temp.getScoreHolderDisplayName()+ " id:"+ temp.getRawScore()+ " Rank: " + temp.getRank());
                                scoreStringBuilder.append("|"+temp.getScoreHolderDisplayName()+"*"+temp.getRawScore());
                                _gameHelper.game.TOP_PLAYER_ID_WEEKLY = temp.getScoreHolderDisplayName();
                                _gameHelper.game.TOP_PLAYER_SCORE_WEEKLY = "score: " + temp.getRawScore();
                            }
                            scoreBuffer.release();
                        }
                    }
                }
            });
        }
        catch (Exception e)
        {

        }

        /*span 0: daily top player*/
        try
        {
            PendingResult<Leaderboards.LoadScoresResult> topScores;
            // Same query with span 0 (daily); the results go to the _DAILY fields.
            topScores = Games.Leaderboards.loadTopScores(_gameHelper.getApiClient(), LEADERBOARD_ID, 0, 0, 1, true);
            topScores.setResultCallback(new ResultCallback<Leaderboards.LoadScoresResult>() {
                @Override
                public void onResult(Leaderboards.LoadScoresResult scoreResults) {
                    if(scoreResults != null){
                        if(scoreResults.getStatus().getStatusCode() == GamesStatusCodes.STATUS_OK){
                            scoreStringBuilder = new com.badlogic.gdx.utils.StringBuilder();
                            LeaderboardScoreBuffer scoreBuffer = scoreResults.getScores();
                            Iterator<LeaderboardScore> allScores = scoreBuffer.iterator();
                            LeaderboardScore temp;
                            while(allScores.hasNext()){
                                temp = allScores.next();
                                Log.d("PlayGames", "player"+temp.getScoreHolderDisplayName()+ " id:"+ temp.getRawScore()+ " Rank: " + temp.getRank());
                                scoreStringBuilder.append("|"+temp.getScoreHolderDisplayName()+"*"+temp.getRawScore());
                                _gameHelper.game.TOP_PLAYER_ID_DAILY = temp.getScoreHolderDisplayName();
                                _gameHelper.game.TOP_PLAYER_SCORE_DAILY = "score: " + temp.getRawScore();
                            }
                            scoreBuffer.release();
                        }
                    }
                }
            });
        }
        catch (Exception e)
        {

        }

    }

    /**
     * Launches the purchase flow for the single in-app product only when billing is ready;
     * otherwise the call does nothing. The outcome arrives in the PurchasesUpdatedListener set in
     * onCreate, not here.
     */
    @Override
    public void buy_premium()
    {
        if (mBillingClient.isReady())
        {
            BillingFlowParams.Builder builder = BillingFlowParams.newBuilder().setSku("flame_glow_premium").setType(BillingClient.SkuType.INAPP);
            mBillingClient.launchBillingFlow(AndroidLauncher.this, builder.build());
        }
    }

    /**
     * Asks asynchronously for the in-app purchase history and turns premium on if any record has
     * the premium SKU. Premium is never turned off here, so a non-OK or null response leaves the
     * saved state as it was.
     */
    @Override
    public void check_premium()
    {
        mBillingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP, new PurchaseHistoryResponseListener()
        {
            @Override
            public void onPurchaseHistoryResponse(int responseCode, List<Purchase> purchasesList)
            {
                if (responseCode == BillingClient.BillingResponse.OK && purchasesList != null)
                {
                    for (Purchase purchase : purchasesList)
                    {
                        String compare = purchase.getSku();
                        Gdx.app.log("TOKEN BOUGHT ID: ","" + compare);
                        if ("flame_glow_premium".equals(compare))
                        {
                            // Several matching records call this more than once; each repeat sets
                            // the same flag and saves again.
                            activate_premium();
                        }
                    }
                }
            }
        });
    }

    /**
     * Sets the game's premium flag and persists it through SAVE_LOAD.save_premium_status.
     */
    void activate_premium()
    {
        _gameHelper.game.PREMIUM_ACTIVE = true;
        _gameHelper.game.SAVE_LOAD.save_premium_status();
    }
}
