/*
 * Game manager that adds nothing of its own and only passes its Context to the engine's manager.
 */
package com.brameza.bombdevils;

import android.content.Context;

import com.dalvevex.arbgameengine.ArbManagerGame;

public class Mang extends ArbManagerGame {

	public Mang(Context context) {
		super(context);
	}
}
