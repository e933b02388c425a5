/*
 * Throttles invitation checks: checkInvites counts calls and, on every 200th, forwards to
 * game.GS.invinbox() and restarts the count.
 */
package com.solvator.game;

public class Check_invites {
    MelreRenMain game;
    int timer;
    Check_invites (MelreRenMain GAME)
    {
        game = GAME;
        timer = 0;
    }
    public void checkInvites()
    {
        timer++;
        if(timer >= 200)
        {
            game.GS.invinbox();
            timer = 0;
        }
    }
}
