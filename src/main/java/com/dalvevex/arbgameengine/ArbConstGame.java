package com.dalvevex.arbgameengine;

/**
 * Engine constants that a game's Const extends.
 */
public class ArbConstGame {
	// Period of the start-up timer in ArbActivityGame, in milliseconds.
	public static final int timeStart = 50;
	// Frame period at normal speed, in milliseconds.
	public static final int refreshRate = 100;
	// Lives given at a reset.
	public static final int lifePlayerCount = 3;
}
