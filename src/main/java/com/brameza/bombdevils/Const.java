/*
 * Adds two game constants to the engine's base constants: a row count of 11 and a bomb count of 6.
 */
package com.brameza.bombdevils;

import com.dalvevex.arbgameengine.ArbConstGame;

public class Const extends ArbConstGame {
	public static final int rowCount=11;
	public static final int numBomb=6;
}
