/*
 * Keeps the owning screen and a new s0.h_2 instance named bounds.
 */
package com.melreren.maseapps;

public class Viewport {
    GameScreen owner;
    s0.h_2 bounds;

    Viewport(GameScreen screen) {
        this.owner = screen;
        this.bounds = new s0.h_2();
    }
}
