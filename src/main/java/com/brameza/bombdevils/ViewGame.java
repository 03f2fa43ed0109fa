/*
 * View created by Main. When the engine starts it, it installs a Mang as the shared manager and a
 * new Animation into ArbGlobalGame.
 */
package com.brameza.bombdevils;

import android.content.Context;

import com.dalvevex.arbgameengine.ArbGlobalGame;
import com.dalvevex.arbgameengine.ArbViewGame;

public class ViewGame extends ArbViewGame {
	public ViewGame(Context context) {
		super(context);
	}

	@Override
	public void startViewGame(Context context) {
		ArbGlobalGame.mag = new Mang(context);
		ArbGlobalGame.animation = new Animation();
	}

}
