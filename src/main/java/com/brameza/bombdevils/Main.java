/*
 * Entry activity. It sets the screen type first because TypeGame.startSetting reads it, then runs
 * the engine's onCreate, which shows a ViewGame.
 */
package com.brameza.bombdevils;

import android.os.Bundle;

import com.dalvevex.arbgameengine.ArbActivityGame;

public class Main extends ArbActivityGame {
	@Override
	public void startActivityGame() {
		setContentView(new ViewGame(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		startTypeScreen();
		TypeGame.startSetting(this);
		super.onCreate(savedInstanceState);
	}
}
