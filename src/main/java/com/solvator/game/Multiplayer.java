package com.solvator.game;

/**
 * Per-match multiplayer state. Player and opponent flags are floats holding 0 or 1 because they
 * travel in the same sendPos call as coordinates and points, so they are compared with == 1 and ==
 * 0.
 */
public class Multiplayer {
    MelreRenMain game;
    float opponent_x, opponent_y;
    public boolean NEW_INVITE;//check if user got a new invite
    public float scale_invite;//scale in invite on start menu
    public boolean INVITE_SOUND_PLAYED;//check if sound played
    public boolean LOST_CONNECTION;//set true if connection is lost
    public boolean MULTIPLAYER_GAME_ON;//start game on both players if true
    public boolean MULTIPLAYER_GAME_WON;//set true if player won
    public boolean LOADING_ROOM;//set to true if loading a room game
    public boolean MAIN_TIMER;//count down to start game
    public float TIMER_PLAYER;//player timer
    public float TIMER_OPPONENT;//opponent timer
    public float PLAYER_DEAD;//set to 1 if player dies
    public float OPPONENT_DEAD;//set to 1 if opponent dies
    public boolean DRAW;//set to true if score is equal, post a draw
    public float CONNECTED_STATE_PLAYER;//set to 1 if loaded and ready to play
    public float CONNECTED_STATE_OPPONENT;//set to 1 if loaded and ready to play
    public float OPPONENT_POINTS;//opponents current points
    public float PLAYER_POINTS;//players current points
    int timer_count_down;//ticks left in the count down before the game starts
    public boolean OPPONENT_DISCONNECTED;//check if opponent has disconnected from the game
    boolean SPECTATE_OPPONENT;//set true to spectate the opponent after the player dies
    boolean LEAVE_ROOM_IF_OPPONENT_DC;//set true once the room is left after opponent disconnects
    int connection_time_out;//time to wait before timeout should occur, for connection to load and start game

    // set default parameters
    Multiplayer(MelreRenMain GAME) {
        game = GAME;
        NEW_INVITE = false;
        scale_invite = 0;
        INVITE_SOUND_PLAYED = false;
        LOST_CONNECTION = false;
        MULTIPLAYER_GAME_ON = false;
        // Starts true and only becomes false when the player dies while the opponent has more
        // points.
        MULTIPLAYER_GAME_WON = true;
        LOADING_ROOM = false;
        MAIN_TIMER = true;
        TIMER_PLAYER = 0;
        TIMER_OPPONENT = 0;
        PLAYER_DEAD = 0;
        OPPONENT_DEAD = 0;
        DRAW = false;
        CONNECTED_STATE_PLAYER = 0;
        CONNECTED_STATE_OPPONENT = 0;
        OPPONENT_POINTS = 0;
        PLAYER_POINTS = 0;
        // Countdown length in update ticks, with sounds at 175, 120 and 60 ticks left.
        timer_count_down = 180;
        OPPONENT_DISCONNECTED = false;
        SPECTATE_OPPONENT = false;
        LEAVE_ROOM_IF_OPPONENT_DC = false;
        // Update ticks to wait for the opponent to report loaded before giving up on the room.
        connection_time_out = 1200;
    }
    // scale invite once drawn
    public void scale_invites(){
        // The sound plays once per invite until a reset clears INVITE_SOUND_PLAYED.
        if(NEW_INVITE==true) {
            if (INVITE_SOUND_PLAYED == false) {
                game.SOUNDS.new_invite.play(game.SOUNDS.VOLUME);
                INVITE_SOUND_PLAYED = true;
            }
            // Grows by 0.05 per call, so it reaches 1 after about 20 calls; the clamp stops float
            // rounding from overshooting 1.
            if (scale_invite < 1) {
                scale_invite += 0.05f;
                if (scale_invite >= 1) {
                    scale_invite = 1;
                }
            }
        }
    }
    // method called as soon as a player joins a game room
    public void multiplayerGameReady(){
        game.reset_all_from_game();
        MULTIPLAYER_GAME_ON = true;
        game.GAME_ON = true;
        // The opponent sees this 1 through send_player_cordinates, which is what releases their
        // countdown.
        CONNECTED_STATE_PLAYER = 1;
    }
    // count down timer at start of game
    public void timer_countdown_method(){
        if(MAIN_TIMER){
            if(timer_count_down == 175){game.SOUNDS.count_down.play(game.SOUNDS.VOLUME);}
            if(timer_count_down == 120){game.SOUNDS.count_down.play(game.SOUNDS.VOLUME);}
            if(timer_count_down == 60){game.SOUNDS.count_down.play(game.SOUNDS.VOLUME);}
            // After the last beep at 60, the count keeps running to 0 with no further sound.
            timer_count_down--;
            if(timer_count_down<=0){
                timer_count_down = 0;
                // Clearing MAIN_TIMER stops further countdown calls, and TIMER_PLAYER = 1 is sent
                // to the opponent.
                MAIN_TIMER = false;
                TIMER_PLAYER = 1;
            }
        }
    }
    // timeout when attempting to connect to a room, opponent didnt load game
    public void connection_time_out_method(){
        // Counts down only while a game is on and the opponent has not reported loaded.
        if(MULTIPLAYER_GAME_ON==true && CONNECTED_STATE_OPPONENT!=1) {
            if (connection_time_out > 0) {
                connection_time_out--;
                if (connection_time_out == 0) {
                    // Signed-in players leave the room before the reset, and the return keeps the
                    // reset from running twice.
                    if (MelreRenMain.GS.isSignedIn()) {
                        MelreRenMain.GS.leave_the_game();
                        game.reset_all_from_game();
                        return;
                    }
                }
                if (connection_time_out == 0) {
                    game.reset_all_from_game();
                }
            }
        }
    }
    // send player cordinates and data to the opponent
    public void send_player_cordinates(){
        // The points are copied first so the win checks use the same value that was sent.
        PLAYER_POINTS = game.DISTANCE_SCORE.points;
        MelreRenMain.GS.sendPos(game.BALL_BEHAVIOR.ball_x, game.BALL_BEHAVIOR.ball_y, CONNECTED_STATE_PLAYER, TIMER_PLAYER, PLAYER_DEAD, PLAYER_POINTS);
    }
    // get data from opponent
    public void update_cordinates_opponent(float OPPONENT_X, float OPPONENT_Y, float CONNECTED, float OPPONENT_TIMER, float DEAD_OPPONENT, float POINTS_OPPONENT){
        // The float flags are expected to be 0 or 1, matching what the opponent sends.
        CONNECTED_STATE_OPPONENT = CONNECTED;
        TIMER_OPPONENT = OPPONENT_TIMER;
        OPPONENT_POINTS = POINTS_OPPONENT;
        opponent_x = OPPONENT_X;
        opponent_y = OPPONENT_Y;
        OPPONENT_DEAD = DEAD_OPPONENT;
    }
    // multiplayer method being called on update
    public void update(){
        // wait for connection to load, check if timeout should occur
        if(CONNECTED_STATE_OPPONENT !=1 && OPPONENT_DEAD == 0){
            // Waiting stops once the opponent has reported dead, even if it never reported loaded.
            connection_time_out_method();
        }
        // send players own cordinates to opponent
        if(!OPPONENT_DISCONNECTED) {
            send_player_cordinates();
        }
        // start timer
        if((CONNECTED_STATE_OPPONENT ==1 && MAIN_TIMER == true) || OPPONENT_DISCONNECTED == true) {
            timer_countdown_method();
        }
        // check who won
        if(!game.MAINGAME.GAME_OVER){
            // set spectate opponent True if opponent is still alive after player dies
            if(PLAYER_DEAD == 1 && OPPONENT_DEAD == 0  && SPECTATE_OPPONENT==false &&
                    game.MULTIPLAYER.OPPONENT_POINTS < game.MULTIPLAYER.PLAYER_POINTS) {
                // Spectating waits until the player's explosion animation has finished.
                if(game.MAINGAME.PLAYER_EXPLODE_ANIMATION_COMPLETE){
                    game.MULTIPLAYER.SPECTATE_OPPONENT = true;
                }
            }
            // check if player or opponent has won yet
            if(PLAYER_DEAD == 1 && OPPONENT_DEAD==1){
                if(game.MULTIPLAYER.PLAYER_POINTS > game.MULTIPLAYER.OPPONENT_POINTS) {
                    MULTIPLAYER_GAME_WON = true;
                    game.MAINGAME.GAME_OVER = true;
                }
            }
            // check if a draw needs to be set
            if(PLAYER_DEAD == 1 && OPPONENT_DEAD==1){
                if(game.MULTIPLAYER.PLAYER_POINTS == game.MULTIPLAYER.OPPONENT_POINTS) {
                    game.MAINGAME.GAME_OVER = true;
                    game.MULTIPLAYER.DRAW = true;
                }
            }
            // set opponent win outcome
            if(PLAYER_DEAD == 1){
                if(OPPONENT_POINTS>PLAYER_POINTS){
                    MULTIPLAYER_GAME_WON = false;
                    game.MAINGAME.GAME_OVER = true;
                }
            }
            // set game as over if player dies and opponent dc
            if(OPPONENT_DISCONNECTED==true && PLAYER_DEAD == 1){
                game.MAINGAME.GAME_OVER = true;
            }
        }
        // leave room if opponent dc
        if(LEAVE_ROOM_IF_OPPONENT_DC==false && OPPONENT_DISCONNECTED==true){
            LEAVE_ROOM_IF_OPPONENT_DC = true;
            MelreRenMain.GS.leave_the_game();
        }
    }
    // reset multiplayer settings
    public void reset_multiplayer(){
        // set default parameters
        NEW_INVITE = false;
        // Keep these defaults identical to the constructor's.
        scale_invite = 0;
        LOST_CONNECTION = false;
        MULTIPLAYER_GAME_ON = false;
        LOADING_ROOM = false;
        INVITE_SOUND_PLAYED = false;
        MULTIPLAYER_GAME_WON = true;
        MAIN_TIMER = true;
        TIMER_PLAYER = 0;
        TIMER_OPPONENT = 0;
        PLAYER_DEAD = 0;
        OPPONENT_DEAD = 0;
        DRAW = false;
        CONNECTED_STATE_PLAYER = 0;
        CONNECTED_STATE_OPPONENT = 0;
        OPPONENT_POINTS = 0;
        PLAYER_POINTS = 0;
        timer_count_down = 180;
        OPPONENT_DISCONNECTED = false;
        SPECTATE_OPPONENT = false;
        LEAVE_ROOM_IF_OPPONENT_DC = false;
        connection_time_out = 1200;
    }
}
