/*
 * Holds fifteen error codes, Error001 to Error015, alongside the engine's base messages. Each code
 * is the three-digit zero-padded string of its own number.
 */
package com.brameza.bombdevils;

import com.dalvevex.arbgameengine.ArbMessageGame;

public class Meg extends ArbMessageGame {
	/**
	 * The codes are Strings, so compare them with equals rather than ==.
	 */
	public final static String Error001 = "001";
	public final static String Error002 = "002";
	public final static String Error003 = "003";
	public final static String Error004 = "004";
	public final static String Error005 = "005";
	public final static String Error006 = "006";
	public final static String Error007 = "007";
	public final static String Error008 = "008";
	public final static String Error009 = "009";
	public final static String Error010 = "010";
	public final static String Error011 = "011";
	public final static String Error012 = "012";
	public final static String Error013 = "013";
	public final static String Error014 = "014";
	public final static String Error015 = "015";
}
