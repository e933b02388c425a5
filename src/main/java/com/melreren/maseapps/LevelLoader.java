/*
 * Reads level/level.txt and splits it into two streams: the letters that become key presses and
 * the comma-terminated numbers that become values. The constructor loads the file at once, so
 * keyChars and values are filled before processKeys is called. processKeys then forwards the
 * letter at index to the matching playfield handler, and on wrap resets index to 0 while nudging
 * the ball's offsetY.
 */
package com.melreren.maseapps;

import k0.i_2;
import w0.a_2;

public class LevelLoader {


    GameScreen game;
    /**
     * Numbers parsed from the level file, one per comma, in file order.
     */
    a_2<Integer> values;

    String rawLevel;
    int index;


    /**
     * Level text without newlines, commas or digits; spaces or other symbols stay in, and
     * processKeys skips them because no branch matches.
     */
    char[] keyChars;
    char[] valueChars;
    String keySequence = "";

    LevelLoader(GameScreen gameScreen) {
        this.game = gameScreen;
        this.values = new a_2<Integer>();
        this.index = 0;
        loadLevel();
    }

    /**
     * Most recent number parsed by loadLevel.
     */
    int lastValue = 0;

    public void processKeys() {
        // The last letter is never dispatched, and this method never advances index. On wrap,
        // index resets to 0, so the first letter plays on every pass.
        // Each wrap also adds 0.5 to the ball's offsetY.
        if (index < this.keyChars.length - 1) {
            if (this.keyChars[index] == 'a' || this.keyChars[index] == 'A')
                game.playfield.onKeyA();
            if (this.keyChars[index] == 'b' || this.keyChars[index] == 'B')
                game.playfield.onKeyB();
            if (this.keyChars[index] == 'c' || this.keyChars[index] == 'C')
                game.playfield.onKeyC();
            if (this.keyChars[index] == 'd' || this.keyChars[index] == 'D')
                game.playfield.onKeyD();
            if (this.keyChars[index] == 'e' || this.keyChars[index] == 'E')
                game.playfield.onKeyE();
            if (this.keyChars[index] == 'f' || this.keyChars[index] == 'F')
                game.playfield.onKeyF();
            if (this.keyChars[index] == 'g' || this.keyChars[index] == 'G')
                game.playfield.onKeyG();
            if (this.keyChars[index] == 'h' || this.keyChars[index] == 'H')
                game.playfield.onKeyH();
            if (this.keyChars[index] == 'i' || this.keyChars[index] == 'I')
                game.playfield.onKeyI();
            if (this.keyChars[index] == 'j' || this.keyChars[index] == 'J')
                game.playfield.onKeyJ();
            if (this.keyChars[index] == 'k' || this.keyChars[index] == 'K')
                game.playfield.onKeyK();
            if (this.keyChars[index] == 'l' || this.keyChars[index] == 'L')
                game.playfield.onKeyL();
            if (this.keyChars[index] == 'm' || this.keyChars[index] == 'M')
                game.playfield.onKeyM();
            if (this.keyChars[index] == 'n' || this.keyChars[index] == 'N')
                game.playfield.onKeyN();
            // Only a to n and y reach a handler, and case is ignored, so 'a' and 'A' both call
            // onKeyA.
            if (this.keyChars[index] == 'y' || this.keyChars[index] == 'Y')
                game.playfield.onKeyY();
        } else {
            game.ball.offsetY += 0.5f;
            index = 0;
        }
    }

    public void loadLevel() {

        // The first read builds the key sequence by deleting line breaks, commas and every digit,
        // so "a12,b3," leaves "ab".
        String rawLevel = i_2.e.a("level/level.txt").l();
        rawLevel = rawLevel.replace("\n", "").replace("\r", "").replace(",", ""); //commas only separate values, they are not keys
        rawLevel = rawLevel.replace("1", "").replace("2", "").replace("3", "").replace("4", "").replace("5", "");
        rawLevel = rawLevel.replace("6", "").replace("7", "").replace("8", "").replace("9", "").replace("0", "");

        this.keySequence = rawLevel;
        this.keyChars = this.keySequence.toCharArray();

        // The second read keeps digits and commas so the loop below can rebuild the numbers.
        rawLevel = i_2.e.a("level/level.txt").l();
        rawLevel = rawLevel.replace("\n", "").replace("\r", "");

        this.rawLevel = rawLevel;
        this.valueChars = this.rawLevel.toCharArray();

        String ints = "";
        for (int i = 0; i < valueChars.length; i++) {
            // Digits are appended to ints and letters are passed over, so "a12,b3," yields 12 then
            // 3.
            if (valueChars[i] == '1' || valueChars[i] == '2' || valueChars[i] == '3' || valueChars[i] == '4' || valueChars[i] == '5'
                    || valueChars[i] == '6' || valueChars[i] == '7' || valueChars[i] == '8' || valueChars[i] == '9' || valueChars[i] == '0')
                ints += valueChars[i];
            // A comma ends a number; digits after the final comma are never added, and a comma
            // with no digits before it makes Integer.parseInt throw NumberFormatException.
            if (valueChars[i] == ',') {
                lastValue = Integer.parseInt(ints);
                values.j(lastValue);
                i_2.a.e("ADDED Y VAL: ", "" + lastValue);
                ints = "";
            }


        }

        i_2.a.e("ALLVALUES: ", "" + values);





    }


}
