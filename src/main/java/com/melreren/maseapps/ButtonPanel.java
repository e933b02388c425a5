/*
 * Each add method builds a new s0.f_2 from the given coordinates plus fixed offsets and hands it
 * to one of the paired lists, with 0f going to the matching alpha list. It then passes a smaller
 * set of numbers, derived from the same four fields, to game.playfield.addBlock.
 */
package com.melreren.maseapps;

public class ButtonPanel {

	int index;
	
	GameScreen game;
	w0.a_2<s0.f_2> topRects;
	w0.a_2<Float> topAlphas;
	w0.a_2<s0.f_2> midRects;
	w0.a_2<Float> midAlphas;
	w0.a_2<s0.f_2> bottomRects;
	w0.a_2<Float> bottomAlphas;
	
	boolean ready;
	
	ButtonPanel (GameScreen game) {
		
		this.index = 1;
		
		this.game = game;
		
		topRects = new w0.a_2<s0.f_2>();	
		topAlphas = new w0.a_2<Float>();
		midRects = new w0.a_2<s0.f_2>();
		midAlphas = new w0.a_2<Float>();
		bottomRects = new w0.a_2<s0.f_2>();
		bottomAlphas = new w0.a_2<Float>();
		
		index = 0;
		ready = false;
		
	}
	
	/**
	 * With a = 0 and b = 100, e and f become 46 and 220, and addBlock gets 76, 245, 35 and 35: it
	 * adds 30 and 25 to e and f and takes 25 off g and h.
	 */
	public void addTopRow(float a, float b){
		
		s0.f_2 rectangle = new s0.f_2(); 
		
		rectangle.h = 60;
		rectangle.g = 60;
		
		rectangle.e = a + 46;
		rectangle.f = b + 120;
		
		midRects .j(rectangle);
		midAlphas .j(0f);
		game.playfield.addBlock(rectangle.e + 30, rectangle.f + 25, rectangle.g - 25, rectangle.h - 25);
		
	}
		
	/**
	 * Here f also adds height and uses 70 instead of 120, so a = 0, b = 100, height = 50 gives f =
	 * 220.
	 */
	public void addBottomRow(float a, float b, float height){
		
		s0.f_2 rectangle = new s0.f_2(); 
		
		rectangle.h = 60;
		rectangle.g = 60;
		
		rectangle.e = a + 46;
		rectangle.f = b + height + 70;
		
		bottomRects .j(rectangle);
		bottomAlphas .j(0f);
		game.playfield.addBlock(rectangle.e + 30, rectangle.f + 25, rectangle.g - 25, rectangle.h - 25);
		
	}	
	
	/**
	 * The arithmetic matches addBottomRow exactly; only the lists it feeds differ.
	 */
	public void addMidRow(float a, float b, float height){
		
		s0.f_2 rectangle = new s0.f_2(); 
		
		rectangle.h = 60;
		rectangle.g = 60;
		
		rectangle.e = a + 46;
		rectangle.f = b + height + 70;
		
		topRects .j(rectangle);
		topAlphas .j(0f);
		game.playfield.addBlock(rectangle.e + 30, rectangle.f + 25, rectangle.g - 25, rectangle.h - 25);
		
	}		
	
}
