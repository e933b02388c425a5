/*
 * update_score adds a point whenever ball_x passes the last recorded x by more than 250, then
 * records that x. Starting from 0, points come at x 251, then above 501.
 */
package com.solvator.game;

public class Distance_score
{
    MelreRenMain game;
    int points;
    float ball_x_last_value;
    Distance_score(MelreRenMain GAME)
    {
        game = GAME;
        points = 0;
        ball_x_last_value = 0;
    }
    public void update_score()
    {
        if (ball_x_last_value < game.BALL_BEHAVIOR.ball_x-250)
        {
            points++;
            ball_x_last_value = game.BALL_BEHAVIOR.ball_x;
        }
    }

}
