/*
 * Holds a paused flag that starts false and a maxValue that starts at 300.
 */
package com.melreren.maseapps;

public class Settings {

	boolean paused;
	
	float maxValue;

    Settings() {

		paused = false;

		maxValue = 300;

	}

}
