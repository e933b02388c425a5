/*
 * Holds a slide-in offset, starting at 300, and its completion flag.
 */
package com.solvator.game;

public class SlideInOverallTopscore {
    float slide_in;
    boolean SLIDE_IN_COMPLETE;

    // set default parameters
    SlideInOverallTopscore(){
        SLIDE_IN_COMPLETE = false;
        slide_in = 300;
    }
}
