/*
 * Holds two zero-initialised counters, power and charge_power, along with the game reference.
 */
package com.solvator.game;

public class Energy_bar
{
    int power = 0;
    int charge_power = 0;
    MelreRenMain game;
    Energy_bar(MelreRenMain GAME)
    {
        game = GAME;
    }
}
