/*
 * Tracks up to 100 items across six parallel w0.a_2 lists that share an index: x, y, kind, alpha
 * and two flags. spawn() may add one item, and update() fades each active item in and then out,
 * removing it at alpha 0. While the game is active and physics has not hit, update() also shifts
 * each item left by 1.
 */
package com.melreren.maseapps;

import java.util.Random;

public class Spawner {

    GameScreen game;

	int count, maxCount =  100;

    Random spawnChanceRandom, sizeRandom, xRandom, yRandom;

    w0.a_2<Boolean> active, fadingOut;
    w0.a_2<Float> alpha;
    w0.a_2<Integer> kind, xs, ys;

    Spawner(GameScreen g){
        this.game = g;

		spawnChanceRandom = new Random();
		sizeRandom = new Random();
		xRandom = new Random();
		yRandom = new Random();

		active = new w0.a_2<>();
		fadingOut = new w0.a_2<>();
		alpha = new w0.a_2<>();
		kind = new w0.a_2<>();
		xs = new w0.a_2<>();
		ys = new w0.a_2<>();

		count = 0;
    }

    public void spawn()
    {
		// nextInt(7) returns 0 to 6, so a spawn happens on about one call in seven.
		if (spawnChanceRandom.nextInt(7) == 1) {
			if (count < maxCount){
				// kind ranges from 1 to 36, x from 0 to 1279, and y from 0 to 719.
				int j = sizeRandom.nextInt(36) + 1;
				int rX = xRandom.nextInt(1280);
				int rY = yRandom.nextInt(720);

                xs.j(rX);
                ys.j(rY);
                active.j(true);
                fadingOut.j(false);
                alpha.j(0.0f);
                kind.j(j);
				count += 1;
			}
		}
	}

    public void remove(int i)
    {
        ys.s(i);
        xs.s(i);
        active.s(i);
        fadingOut.s(i);
        alpha.s(i);
        kind.s(i);
        count -= 1;
    }

    public void update(){
        for (int i = 0; i < active.f; i++){
            if (active.get(i)) {
                if (game.active && !game.physics.hit)
                    xs.x(i, xs.get(i) - 1);

                if (!fadingOut.get(i)){
                    if (alpha.get(i) < 1.0f){
                        alpha.x(i, alpha.get(i) + 0.05f);
                    }
                    // Steps of 0.05 from 0 reach 1 in about 20 updates, and snapping to 1.0 starts
                    // the fade-out.
                    if (alpha.get(i) >= 1.0f) {
                        alpha.x(i, 1.0f);
                        fadingOut.x(i, true);
                    }
                }
                else{
                    if (alpha.get(i) >= 0.0f){
                        alpha.x(i, alpha.get(i) - 0.01f);
                    }
                    if (alpha.get(i) <= 0.0f){
                        alpha.x(i, 0.0f);
                    }
                    if (alpha.get(i) <= 0.0f){
                        // Decrementing i makes the loop visit the same index again on its next
                        // pass, and remove lowers count.
                        remove(i--);
                    }

                }
            }
        }
    }
}
