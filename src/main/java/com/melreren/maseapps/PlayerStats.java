/*
 * When constructed, loads the top score, play count, row and username, each from its own store
 * opened by k0.i_2.a.h with a key of the same name. It writes the username, play count and top
 * score back, calling flush after each write.
 */
package com.melreren.maseapps;

public class PlayerStats {

	GameScreen game;
	
	int topScore;
		
	int reservedB;
	int reservedC;
	int played;
	int row;
	
	PlayerStats(GameScreen game) {

		this.game = game;
		
		topScore = 0;
		
		reservedB = 0;
		reservedC = 0;
		played = 0;
		row = 0;
		
		this.loadTopScore();
		this.loadPlayed();
		this.loadRow();
		
		this.loadUsername();
		
	}
	
	public void loadUsername() {
		
		k0.o_2 stats = k0.i_2.a.h("username");		
		game.username = stats.c("username");
		
	}

	public void loadPlayed() {
		
		k0.o_2 played_stat = k0.i_2.a.h("played");	
		this.played = played_stat.d("played");

		// Both a stored -3 and a stored 0 end up as 0; only values of 1 and above are kept, and
		// the same rule applies to topScore and row.
		if (this.played < 1){

			this.played = 0;

		}	
		
	}
	
	public void loadTopScore() {
			
		k0.o_2 topscore = k0.i_2.a.h("topscore");	
		this.topScore = topscore.d("topscore");

		if (this.topScore < 1){

			this.topScore = 0;

		}
		
		// The loaded top score also sets game.topScore.
		game.topScore = topScore;
		
	}
	
	public void loadRow() {
		
		k0.o_2 row = k0.i_2.a.h("row");	
		this.row = row.d("row");

		if (this.row < 1){

			this.row = 0;

		}
		
	}
	
	public void saveUsername(String username) {
		
		k0.o_2 stats = k0.i_2.a.h("username");	
		stats.a("username", username);	
		stats.flush();
		
	}
	
	/**
	 * MenuScreen calls this each time a game starts; the field is raised first and the new value
	 * written, so 4 becomes 5 and 5 is saved.
	 */
	public void incrementPlayed() {
		
		this.played ++;
		
		k0.o_2 played_stat = k0.i_2.a.h("played");
		played_stat.b("played", this.played);
		played_stat.flush();
		
	}
	
	/**
	 * Writes this.topScore, not game.topScore, so callers must update the field first.
	 */
	public void saveTopScore() {
		
		k0.o_2 topscore = k0.i_2.a.h("topscore");
		topscore.b("topscore", topScore);
		topscore.flush();
		
	}
	

	

}
