/*
 * Holds coins and kills counters for a GameScreen, both starting at zero.
 */
package com.melreren.maseapps;

public class Stats {

    GameScreen game;

    int coins, kills;

    Stats(GameScreen g){
        this.game = g;

        coins = 0;
        kills = 0;
    }
}
