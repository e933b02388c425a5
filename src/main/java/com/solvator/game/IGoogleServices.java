/*
 * Declares the platform services the shared game code can call: sign-in, multiplayer room control,
 * achievements and leaderboards, purchases, ads and analytics events.
 */
package com.solvator.game;

/**
 * Interface between Android and your application
 */

public interface IGoogleServices {

	public void SignIn();
	
	public void SignOut();
	
	public void invinbox();
	
	public void join_game();
	public void leave_the_game();
	public void initMatch();
	public void share_facebook();
	public void buy_premium();
	public void QuickGame(int level);

	public void unlockAchievementGPGS(String achievementId);

	public void getAchievementsGPGS();

	 public void submitScoreGPGS(int score);

	public boolean isSignedIn();

	public void getLeaderboardGPGS();

	public void check_premium();

	public void show_ad();

	public void analytics_report_score(int score);
	public void analytics_report_new_highscore(int score);
	public void analytics_report_complete();
	public void analytics_report_multiplayer_won();

	/**
	 * Sends the local player's position and state to the opponent as six floats in this order.
	 */
	public void sendPos(float x, float y, float cONNECTED_STATE, float pLAYER_TIMER, float pLAYER_DEAD, float pLAYER_POINTS);

	public void setGame(MelreRenMain melreRenMain);

	 public void get_rank();

	public void analytics_report_multiplayer_game_button_clicked();

	public void analytics_report_multiplayer_just_accepted_an_invite();

	public String get_username();

	public void create_account();
}
