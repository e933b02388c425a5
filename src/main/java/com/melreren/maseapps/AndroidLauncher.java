/*
 * Hosts the game as an Android activity and serves the GameScreen's platform requests. It keeps
 * one interstitial ad loaded and reloads it after each show. It fetches recent attempts as JSON
 * into the screen's parallel stat lists, posts scores from a background thread, and shows dialogs
 * on the main looper. The methods that touch the screen use gameState, which only setGameScreen
 * assigns.
 */
package com.melreren.maseapps;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

import platform.GameCallbacks;

public class AndroidLauncher extends m0.a_2 implements GameCallbacks {
    
    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        m0.c_2 config = new m0.c_2();

        this.G(new GameScreen(this), config);

       // The first ad request starts right after setup, so an ad can already be loaded by the
       // first showInterstitialAd call.
       loadInterstitialAd();
    }

    GameScreen gameState;

    /**
     * Holds the most recently loaded ad, or null after a failed load or before any load completes.
     */
    private j1.a_2 interstitialAd;
    /**
     * Each call starts a fresh request with a request object from new z0.f_2.a_2().c(). Callback a
     * clears the stored ad and b replaces it, so the last callback to arrive wins.
     */
    void loadInterstitialAd() {
        j1.a_2.b(
            this, 
            "YOUR_AD_UNIT_ID", 
            new z0.f_2.a_2().c(), 
            new j1.b_2() {
                @Override
                public void a(z0.m_2 adError ) {
                    interstitialAd = null;
                }

                @Override
                public void b(j1.a_2 ad) {
                    interstitialAd = ad;
                }                    
        });
    }
    @Override
    public void showInterstitialAd () {
        // Both showing and reloading run on the UI thread, whatever thread called this method.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Show the ad.
                if (interstitialAd != null) {
                // A failure while showing is only logged, so the reload below still runs.
                try {
                    interstitialAd.e(AndroidLauncher.this);
                    k0.i_2.a.e("____AD____","Has been shown");
                } catch (Exception e){
                    k0.i_2.a.e("failed to show ads:", e.getMessage());
                }
                }
                // The reload runs whether or not an ad was present, and any exception from
                // starting it is ignored.
                try{
                    loadInterstitialAd();
                } catch (Exception e) {}
            }
          });
    }

    void fetchJson(final String url){
      // The network read runs in doInBackground off the UI thread, and the result reaches
      // parseAttempts through onPostExecute on the UI thread.
      class FetchAttemptsTask extends AsyncTask<Void, Void, String> {
    
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }
    
            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                parseAttempts(s);
            }
    
            @Override
            protected String doInBackground(Void... voids) {
               
                // data is assigned only after the whole response has been read, so any failure
                // returns "" rather than a partial body.
                String data="";
                try {
                   
                    HttpURLConnection httpcon = (HttpURLConnection) ( (new URL(url).openConnection()));
                    String line;
                    StringBuilder builder = new StringBuilder();
                   
                    java.io.BufferedReader in = new java.io.BufferedReader(  new java.io.InputStreamReader(httpcon.getInputStream())); 
                    
                    //Read server response  
                    while((line = in.readLine()) != null) {
                        // Each line gets its newline back and trim removes the final one: lines
                        // "[" and "]" become "[\n]".
                        builder.append(line + "\n");    
                    }
                    in.close();
                    data=builder.toString().trim();
                } catch (Exception e) {
                    k0.i_2.a.e("connection failed:"," couldn't load data");
                }
                
               return data;
            }
        }
        FetchAttemptsTask fetchTask = new FetchAttemptsTask();
        fetchTask.execute();
        
    }
    
    /**
     * Each entry appends its name to statKeys and its points to statValues at the same position,
     * so the two lists stay index-aligned. An empty or malformed body throws inside the try and
     * adds the row "unable to connect" with an empty value. Entries parsed before a bad entry are
     * kept.
     */
    void parseAttempts(String jsonString){
        k0.i_2.a.e("Json Size fetched"," Size:" + jsonString.length());
            try {
                JSONArray jsonArray = new JSONArray(jsonString);
            
                 for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String userName = jsonObject.getString("name");
                    String pointsData = jsonObject.getString("points");
                    k0.i_2.a.e("data", " " + userName + " "+ pointsData);
                    
                    // Names longer than 11 characters are cut: "abcdefghijklmn" becomes
                    // "abcdefghijk".
                    if (userName.length()>11){
                        userName = userName.substring(0,11); //trim
                    }
                    
                    // This check comes after the cut, so only a name that was empty from the start
                    // becomes "player".
                    if(userName.length()<=0){
                        userName="player";
                    }
    
                    gameState.statKeys.j(userName);
                    gameState.statValues.j(pointsData);
    
                    // These are set once per entry, so an empty array "[]" leaves slideActive and
                    // slideOffset unchanged.
                    gameState.slideActive=true;
                    gameState.slideOffset = 500;
                }
            
            } catch (Exception e) {
                gameState.statKeys.j("unable to connect");
                gameState.statValues.j("");
                k0.i_2.a.e("connection failed:"," couldn't load data");
            }
            
             
    }

    /**
     * The dialog is posted to the main looper and skipped if the activity is finishing. It is not
     * cancelable, so only its button dismisses it, and that button sets gameState.needsUsername.
     */
    @Override
    public void showInvalidUsernameDialog(){
       
                 new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                                if (!isFinishing()) {
                                    new AlertDialog.Builder(getContext())
                                    .setTitle("Username to short or to long")
                                    .setIcon(R.drawable.warning)
                                    .setMessage("Your username has to be at least 3 characters & maximum 11 characters long. Spaces are not allowed. Press \'OK\' to try again.")
                                    .setCancelable(false)
                                    .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialogInterface, int id) {  
                                            gameState.needsUsername=true;
                                        }
                                    }).show();
                                }
                    }
                });
    }
    /**
     * Uses the same main-looper, non-cancelable pattern as the username dialog, but its button
     * only dismisses the dialog.
     */
    @Override
    public void showInstructions() {
                 new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                                if (!isFinishing()) {
                                    new AlertDialog.Builder(getContext())
                                    .setTitle("Read instructions")
                                    .setMessage("We have noticed that a lot of players don't get very far. A key feature in this game is to tap the screen when the ball is going upwards. This will make the ball dive & you will be able to plan where the ball lands.\n\nLatest patch updates:\n- increased view distance\n- longer light duration\n- Stronger light effects\n\nWe decided to apply this patch as the game in its previous state was too hard (according to player data)...")
                                    .setCancelable(false)
                                    .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialogInterface, int id) {  
                                            
                                        }
                                    }).show();
                                }
                    }
                });

    } 

    @Override
    public void refreshScores(){
        
            // Both lists are cleared before the fetch starts, so they stay empty until
            // parseAttempts runs on the UI thread.
            gameState.statKeys.clear();
            gameState.statValues.clear();
           

            // This catch sees only errors thrown while starting the task; network and parse errors
            // are handled in the task and in parseAttempts.
            try {
                fetchJson("https://scoreboard.example/sql/game/get_latest_attempts.php");
                } catch (Exception e) {
                gameState.statKeys.j("unable to connect");
                gameState.statValues.j("");
                }
    }

    @Override
    public void setGameScreen(GameScreen game){
        gameState=game;
    }
    
    
    /**
     * Each call starts a new thread. setDoOutput(true) makes the URL connection send a POST whose
     * body is the fields joined with '&', each value encoded. IOExceptions are dropped, so the
     * caller gets no success or failure signal.
     */
    @Override
    public void submitScore(final String name, final String points,final String percentage,final String date,final String attempts){
      
      new Thread(new Runnable() {
       public void run(){
          try {
                URL url = new URL("https://scoreboard.example/sql/game/submit.php");
                URLConnection con = url.openConnection();
                con.setDoOutput(true);
                PrintStream ps = new PrintStream(con.getOutputStream());
                ps.print("&secret=" + "YOUR_SECRET");
                ps.print("&name=" + encodeParam(name));
                ps.print("&points=" + encodeParam(points));
                ps.print("&percentage=" + encodeParam(percentage));
                ps.print("&date=" + encodeParam(date));
                ps.print("&attempts=" + encodeParam(attempts));
                // getInputStream sends the body and waits for the response, which is closed unread.
                con.getInputStream().close();
                // The print stream is closed only after the response stream, and neither is closed
                // if an earlier step throws.
                ps.close();
                } catch (IOException e) {
                }
        }
    }).start();

  }

    // Form-encodes a request value so it cannot inject extra parameters
    private static String encodeParam(String value) throws UnsupportedEncodingException {
        // A null value is sent as the literal text "null"; otherwise, for example, "a b&c" becomes
        // "a+b%26c".
        return value == null ? "null" : URLEncoder.encode(value, "UTF-8");
    }
}
