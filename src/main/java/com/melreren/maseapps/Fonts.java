/*
 * Builds five fonts at construction, each from its own .fnt path under font/;
 * GameScreen.initialize() creates one instance, and Hud draws scores and text with it.
 */
package com.melreren.maseapps;

public class Fonts {

 q0.c_2 scoreFont;

 q0.c_2 tempFont;

 q0.c_2 topFont;

 q0.c_2 opponentScoreFont;

 q0.c_2 topPlayerFont;

 // Loads the fonts from their .fnt files
Fonts() {

  scoreFont = new q0.c_2(k0.i_2.e.a("font/score.fnt"));

  tempFont = new q0.c_2(k0.i_2.e.a("font/temp.fnt"));

  topFont = new q0.c_2(k0.i_2.e.a("font/top.fnt"));

  opponentScoreFont = new q0.c_2(k0.i_2.e.a("font/opp_score.fnt"));

  topPlayerFont = new q0.c_2(k0.i_2.e.a("font/top_player.fnt"));

 }

}
