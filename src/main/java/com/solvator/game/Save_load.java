package com.solvator.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Each value is stored in its own Preferences file under a key of the same name.
 */
public class Save_load {
    MelreRenMain game;
    int top_score, times_started, checkpoint, games_played, wins_in_a_row_mp;

    // load topscore and set default values
    Save_load(MelreRenMain GAME) {
        game = GAME;
        top_score = 0;
        checkpoint = 0;
        times_started = 0;
        games_played = 0;
        wins_in_a_row_mp = 0;
        load_topscore();
        load_games_played();
        // Premium status is not loaded here; load_premium_status must be called separately.
        load_wins_in_a_row_mp();
    }
    // load topscore
    public void load_topscore(){
        // A missing key reads as 0, so the first run starts with no top score.
        top_score = Gdx.app.getPreferences("topscore").getInteger("topscore");
        // clamp missing or negative value to 0
        if (top_score < 1) {
            top_score = 0;
        }
        game.temp_top_score = top_score;
    }
    // Save top score to Preferences using libgdx
    public void save_topscore(){
        Preferences prefs = Gdx.app.getPreferences("topscore");
        prefs.putInteger("topscore",top_score);
        // Without flush the value may not be written to storage.
        prefs.flush();
    }
    // load games played
    public void load_games_played(){
        games_played = Gdx.app.getPreferences("played").getInteger("played");
        // clamp missing or negative value to 0
        if (games_played < 1) {
            games_played = 0;
        }
    }
    // save games played
    public void save_games_played(){
        // The count increments before saving, so each call records one more game.
        games_played++;
        Preferences prefs = Gdx.app.getPreferences("played");
        prefs.putInteger("played",games_played);
        prefs.flush();
    }
    // Save total wins in a row multiplayer
    public void save_wins_in_a_row_mp(){
        Preferences prefs = Gdx.app.getPreferences("row");
        prefs.putInteger("row",wins_in_a_row_mp);
        prefs.flush();
    }
    // load total wins in a row multiplayer
    public void load_wins_in_a_row_mp(){
        wins_in_a_row_mp = Gdx.app.getPreferences("row").getInteger("row");
        // clamp missing or negative value to 0
        if (wins_in_a_row_mp < 1) {
            wins_in_a_row_mp = 0;
        }
    }
    // load premium status
    public void load_premium_status(){
        Preferences prefs = Gdx.app.getPreferences("premium");
        // A missing key reads as false.
        game.PREMIUM_ACTIVE = prefs.getBoolean("premium");
        if (!game.PREMIUM_ACTIVE) {
            game.PREMIUM_ACTIVE = false;
        }
    }
    // save premium status
    public void save_premium_status(){
        Preferences prefs = Gdx.app.getPreferences("premium");
        prefs.putBoolean("premium",game.PREMIUM_ACTIVE);
        prefs.flush();
    }
}
