/*
 * Builds the level from a text of letters, each followed by digits and a comma. Stripping digits
 * and commas gives the letter sequence chars_items, and each run of digits ended by a comma
 * becomes an entry of Y_VAL_ARRAY, so "a120,b40," yields letters a, b and values 120, 40. The
 * constructor reads the bundled level file, and read_items_to_add_from_server_temp can replace it
 * from a network source. level_creator adds the figure for the letter at add_next_level_object
 * and, at the end of the sequence, wraps around.
 */
package com.solvator.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

public class Level_generator {

	MelreRenMain game;
	/**
	 * Level letters only, after digits and commas are removed.
	 */
	char[] chars_items;
	char[] chars_items_y;
	String level_string = "";
	String Y_value_string;
	/**
	 * Y values in the order their commas appear in the text.
	 */
	Array<Integer> Y_VAL_ARRAY;
	int y_val_to_add = 0;

	
	/**
	 * Index into chars_items of the letter level_creator handles next.
	 */
	int add_next_level_object;
	
	Level_generator(MelreRenMain GAME) 
	{
		game = GAME;
		Y_VAL_ARRAY = new Array<Integer>();
		add_next_level_object = 0;
		read_items_to_add();
	}
	
	public void level_creator()
	{
		// Only indices below length - 1 place a figure; with 5 letters, indices 0 to 3 place and
		// index 4 wraps. An empty sequence gives -1 here, so every call wraps.
		if (add_next_level_object < chars_items.length-1)
		{
			// Letters match in either case; a letter with no branch, such as 'z', adds nothing.
			if(chars_items[add_next_level_object] == 'a' || chars_items[add_next_level_object] == 'A')
			{
				game.ALLFIGURES.add_blank_block();
			}

			if(chars_items[add_next_level_object] == 'b' || chars_items[add_next_level_object] == 'B')
			{
				game.ALLFIGURES.add_spikes_ground();
			}

			if(chars_items[add_next_level_object] == 'c' || chars_items[add_next_level_object] == 'C')
			{
				game.ALLFIGURES.add_block_C();
			}

			if(chars_items[add_next_level_object] == 'd' || chars_items[add_next_level_object] == 'D')
			{
				game.ALLFIGURES.add_spikes_brick_top();
			}

			if(chars_items[add_next_level_object] == 'e' || chars_items[add_next_level_object] == 'E')
			{
				game.ALLFIGURES.add_spikes_brick_bottom();
			}

			if(chars_items[add_next_level_object] == 'f' || chars_items[add_next_level_object] == 'F')
			{
				game.ALLFIGURES.add_block_with_star();
			}

			if(chars_items[add_next_level_object] == 'g' || chars_items[add_next_level_object] == 'G')
			{
				game.ALLFIGURES.add_block_with_heart();
			}

			if(chars_items[add_next_level_object] == 'h' || chars_items[add_next_level_object] == 'H')
			{
				game.ALLFIGURES.add_blocks_H();
			}

			if(chars_items[add_next_level_object] == 'i' || chars_items[add_next_level_object] == 'I')
			{
				game.ALLFIGURES.add_block_80();
			}

			if(chars_items[add_next_level_object] == 'j' || chars_items[add_next_level_object] == 'J')
			{
				game.ALLFIGURES.add_blocks_J();
			}

			if(chars_items[add_next_level_object] == 'k' || chars_items[add_next_level_object] == 'K')
			{
				game.ALLFIGURES.add_blocks_k();
			}

			if(chars_items[add_next_level_object] == 'l' || chars_items[add_next_level_object] == 'L')
			{
				game.ALLFIGURES.add_blocks_L();
			}

			if(chars_items[add_next_level_object] == 'm' || chars_items[add_next_level_object] == 'M')
			{
				game.ALLFIGURES.add_blocks_M();
			}

			if(chars_items[add_next_level_object] == 'n' || chars_items[add_next_level_object] == 'N')
			{
				game.ALLFIGURES.add_blocks_N();
			}

			if(chars_items[add_next_level_object] == 'y' || chars_items[add_next_level_object] == 'Y')
			{
				game.ALLFIGURES.add_blocks_Y();
			}
			
		}
		
		else
		{      
			// At the end of the sequence the ball speeds up by 0.5 and the index restarts at 0, so
			// the first character is placed on every pass.
			game.BALL_BEHAVIOR.ball_loop_speed += .5f;
			add_next_level_object = 0;
			// Each completed pass reports completion and unlocks the achievement again.
			MelreRenMain.GS.analytics_report_complete();
			MelreRenMain.GS.unlockAchievementGPGS("CgkI_vWHhuwYEAIQDQ");
		}
		
	}
	
    public void read_items_to_add_from_server_temp()
        {
            String line = null;

            // openStream blocks until the server answers, so the caller waits on the network;
            // try-with-resources closes the reader.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader( new URL("https://levels.example/level.txt?dl=1").openStream()) ))
            {
            	// Only the first line of the response is read. On an IOException or an empty
            	// response, line stays null and the level already read stays.
                line = reader.readLine();
                Gdx.app.log("CHECK", " File read " + line );
                
            }
            catch(IOException ie)
            {
                ie.printStackTrace();
                Gdx.app.log("CHECK", " File not read " );
            }
            if (line == null || line.isEmpty()) return;

            // Removing commas and all ten digits leaves only the letters.
            level_string = line;
            level_string = level_string.replace("\n","").replace("\r","");
            level_string = level_string.replace(",", "");
            level_string = level_string.replace("1", "");
            level_string = level_string.replace("2", "");
            level_string = level_string.replace("3", "");
            level_string = level_string.replace("4", "");
            level_string = level_string.replace("5", "");
            level_string = level_string.replace("6", "");
            level_string = level_string.replace("7", "");
            level_string = level_string.replace("8", "");
            level_string = level_string.replace("9", "");
            level_string = level_string.replace("0", "");

            chars_items = level_string.toCharArray();
            

		    // Y values are parsed from the unstripped line, where the digits are still present.
		    Y_value_string = line;
		    Y_value_string = Y_value_string.replace("\n","").replace("\r","");
            chars_items_y = Y_value_string.toCharArray();

    		String temp_y_string = "";
    		Y_VAL_ARRAY.clear();
    		for (int i = 0; i < chars_items_y.length; i++)
    		{
    			// Codes 48 to 57 are the ASCII digits '0' to '9', which are collected into the
    			// current number.
    			if (chars_items_y[i] == 49 || chars_items_y[i] == 50 || chars_items_y[i] == 51 || chars_items_y[i] == 52 || chars_items_y[i] == 53 || chars_items_y[i] == 54 || chars_items_y[i] == 55 || chars_items_y[i] == 56 || chars_items_y[i] == 57 || chars_items_y[i] == 48)
    			 {
    				 temp_y_string += chars_items_y[i];
    				 
    			 }
    			
    			 if (chars_items_y[i] == 44) // COMMA ASCII
    			 {
    				 // A comma ends a number: "a12,b" gives 12, and digits after the last comma
    				 // are dropped. A comma with no digits before it passes "" to parseInt, which
    				 // throws NumberFormatException, not caught here.
    				 y_val_to_add = Integer.parseInt(temp_y_string);
    				 // Y_VAL_ARRAY is emptied before the loop, so it holds this read's values alone.
    				 Y_VAL_ARRAY.add(y_val_to_add);
    				 Gdx.app.log("ADDED Y VAL: ",  y_val_to_add+"");
    				 temp_y_string = "";
    				 
    			 }
    			 
    			 
    		}
    		Gdx.app.log("ALLVALUES: ",  Y_VAL_ARRAY +"");

        }
	
	public void read_items_to_add()
	{
        // The level is read from the application's bundled assets.
        FileHandle file = Gdx.files.internal("level/level.txt");

        level_string = file.readString();
        level_string = level_string.replace("\n","").replace("\r","");
        level_string = level_string.replace(",", "");
        level_string = level_string.replace("1", "");
        level_string = level_string.replace("2", "");
        level_string = level_string.replace("3", "");
        level_string = level_string.replace("4", "");
        level_string = level_string.replace("5", "");
        level_string = level_string.replace("6", "");
        level_string = level_string.replace("7", "");
        level_string = level_string.replace("8", "");
        level_string = level_string.replace("9", "");
        level_string = level_string.replace("0", "");

       
        chars_items = level_string.toCharArray();
        
	    FileHandle file2 = Gdx.files.internal("level/level.txt");
	    // The same file is read again for the y values, with its digits kept.
	    Y_value_string = file2.readString();
	    Y_value_string = Y_value_string.replace("\n","").replace("\r","");

        chars_items_y = Y_value_string.toCharArray();

		String temp_y_string = "";
		// Unlike the server read, Y_VAL_ARRAY is not cleared first, so a second call would append
		// to the earlier values.
		for (int i = 0; i < chars_items_y.length; i++)
		{
			 if (chars_items_y[i] == 49 || chars_items_y[i] == 50 || chars_items_y[i] == 51 || chars_items_y[i] == 52 || chars_items_y[i] == 53 || chars_items_y[i] == 54 || chars_items_y[i] == 55 || chars_items_y[i] == 56 || chars_items_y[i] == 57 || chars_items_y[i] == 48)
			 {
				 temp_y_string += chars_items_y[i];
				 
			 }
			
			 if (chars_items_y[i] == 44) // COMMA ASCII
			 {
				 // Same rule as the server read: each comma parses the digits collected since the
				 // previous comma.
				 y_val_to_add = Integer.parseInt(temp_y_string);
				 Y_VAL_ARRAY.add(y_val_to_add);
				 Gdx.app.log("ADDED Y VAL: ",  y_val_to_add+"");
				 temp_y_string = "";
				 
			 }
			 
			 
		}
		Gdx.app.log("ALLVALUES: ",  Y_VAL_ARRAY +"");

	}
	
	
	
}
