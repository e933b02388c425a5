/*
 * Adds one to distance whenever game.ball.x passes lastMark by more than 250, then moves lastMark
 * there.
 */
package com.melreren.maseapps;

public class DistanceTracker {
	
		int distance;
        float lastMark;
		GameScreen game;

		DistanceTracker(GameScreen g){
            this.game = g;

			this.distance = 0;
			this.lastMark = 0;
		}

		public void update (){
			if (lastMark < game.ball.x - 250){
				distance += 1;
				lastMark = game.ball.x;
			}
		}
		
	}
