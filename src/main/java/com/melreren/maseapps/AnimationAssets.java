/*
 * Loads eleven animations when the object is built, each as a pair of public fields. For each
 * pair, the constructor reads a text file under animations/ through i_2.e.a and wraps it in a j_2.
 * It then passes that j_2's n() result to a new a_2, together with a float. Ten pairs get 1/30f.
 * The loading pair gets 1/3f, which is ten times larger.
 */
package com.melreren.maseapps;

import k0.i_2;
import q0.a_2;
import q0.h_2;
import q0.j_2;

public class AnimationAssets {

    public j_2 heartHitData;
    public a_2<h_2> heartHitAnimation;

    public j_2 energyHitData;
    public a_2<h_2> energyHitAnimation;

    public j_2 starHitData;
    public a_2<h_2> starHitAnimation;

    public j_2 spikesExplosionData;
    public a_2<h_2> spikesExplosionAnimation;

    public j_2 spikesDownExplosionData;
    public a_2<h_2> spikesDownExplosionAnimation;

    public j_2 ballExplosionData;
    public a_2<h_2> ballExplosionAnimation;

    /**
     * Holds a second, separate j_2 and a_2 built from the same ball_explosion.txt as the pair
     * above, so each of the two pairs has its own objects.
     */
    public j_2 ballExplosionCopyData;
    public a_2<h_2> ballExplosionCopyAnimation;

    public j_2 platformMoveData;
    public a_2<h_2> platformMoveAnimation;

    public j_2 heartActiveData;
    public a_2<h_2> heartActiveAnimation;

    public j_2 barData;
    public a_2<h_2> barAnimation;

    /**
     * The only pair read from a subfolder, animations/loading_multiplayer, and the only one whose
     * a_2 gets 1/3f.
     */
    public j_2 loadingData;
    public a_2<h_2> loadingAnimation;

    /**
     * Package-private, so only code in com.melreren.maseapps can create it. Within each pair the
     * data field must be assigned before the n() call that uses it. If any load throws,
     * construction stops and no object is returned.
     */
    AnimationAssets(){

        heartHitData = new j_2(i_2.e.a("animations/heart_hit.txt"));
        heartHitAnimation = new a_2<>(1/30f, heartHitData.n());

        energyHitData = new j_2(i_2.e.a("animations/energy_hit.txt"));
        energyHitAnimation = new a_2<>(1/30f, energyHitData.n());

        starHitData = new j_2(i_2.e.a("animations/star_hit.txt"));
        starHitAnimation = new a_2<>(1/30f, starHitData.n());

        spikesExplosionData = new j_2(i_2.e.a("animations/spikes_explosion.txt"));
        spikesExplosionAnimation = new a_2<>(1/30f, spikesExplosionData.n());

        spikesDownExplosionData = new j_2(i_2.e.a("animations/spikes_down_explosion.txt"));
        spikesDownExplosionAnimation = new a_2<>(1/30f, spikesDownExplosionData.n());

        ballExplosionData = new j_2(i_2.e.a("animations/ball_explosion.txt"));
        ballExplosionAnimation = new a_2<>(1/30f, ballExplosionData.n());
        // Reads the file a second time instead of reusing ballExplosionData, which gives this pair
        // objects of its own.
        ballExplosionCopyData = new j_2(i_2.e.a("animations/ball_explosion.txt"));
        ballExplosionCopyAnimation = new a_2<>(1/30f, ballExplosionCopyData.n());

        platformMoveData = new j_2(i_2.e.a("animations/platform_move.txt"));
        platformMoveAnimation = new a_2<>(1/30f, platformMoveData.n());

        heartActiveData = new j_2(i_2.e.a("animations/heart_active.txt"));
        heartActiveAnimation = new a_2<>(1/30f, heartActiveData.n());

        barData = new j_2(i_2.e.a("animations/bar.txt"));
        barAnimation = new a_2<>(1/30f, barData.n());

        loadingData = new j_2(i_2.e.a("animations/loading_multiplayer/loading.txt"));
        loadingAnimation = new a_2<>(1/3f, loadingData.n());
    }
}
