/*
 * Draws a full-screen overlay with animation as its weight; render() draws it, then raises
 * animation by 0.05 toward 1, reaching 1 after 20 calls. When Hud opens the menu, it resets
 * animation to 0.
 */
package com.melreren.maseapps;

public class PauseMenu {
    GameScreen owner;

    boolean open;
    float animation;

    PauseMenu(GameScreen screen) {
        this.owner = screen;
        this.open = false;
        this.animation = 0;
    }

    public void draw() {
        owner.menuBatch.u();
        owner.menuBatch.C(owner.menuCamera.f);

        owner.sprites.menuOverlay.u(0, 0);
        owner.sprites.menuOverlay.i(owner.menuBatch, animation);

        owner.menuBatch.y();
    }

    public void render() {
        draw();
        updateTransition();
    }

    public void updateTransition() {
        if (animation < 1) {
            animation += 0.05f;
            if (animation >= 1) {
                animation = 1;
            }
        }
    }
}
