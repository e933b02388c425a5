/*
 * Accepts a name of 3 to 11 characters without spaces: it saves it, reloads it into game.username
 * and clears needsUsername. A rejected name, or a call to b, asks game.platform for a username
 * again.
 */
package com.melreren.maseapps;

public class UsernameInputListener implements k0.k_2.c_2 {
    
	GameScreen game;
	
	UsernameInputListener(GameScreen game){
		
		this.game = game;
		
	}
	
	@Override
    public void a(String name) {
        
		if ((name.length() < 3) || (name.length() > 11) || (name.contains(" "))){
		
			game.platform.requestUsername();
			
		} else {
		
			game.stats.saveUsername(name);
			game.stats.loadUsername();
			game.needsUsername = false;
			
		}
		
    }

    @Override
    public void b() {
    	
		game.platform.requestUsername();
		
    }
	
}
