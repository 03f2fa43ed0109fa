package com.dalvevex.arbgameengine;

/**
 * Base of a game's message codes; the game's subclass holds the codes themselves.
 */
public class ArbMessageGame {
}
