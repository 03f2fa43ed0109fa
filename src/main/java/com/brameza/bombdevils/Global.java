/*
 * Shared static player state: a key-door flag and fire, bomb and speed counters, each starting at
 * 1.
 */
package com.brameza.bombdevils;

import com.dalvevex.arbgameengine.ArbGlobalGame;

public class Global extends ArbGlobalGame {
	public static boolean isKeyDoor = false;
	public static int fireCount = 1;
	public static int bombCount = 1;
	public static int speedCount = 1;
}
