package com.brameza.bombdevils;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import com.dalvevex.arbgameengine.ArbGlobalGame;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * Test helper: Main as a user starts it, run until the menu shows or a level starts, and time run by frames.
 */
class Launch {
	static ActivityController<Main> toMenu() throws InterruptedException {
		ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
		for (int i = 0; i < 1000 && ArbGlobalGame.typePage != ArbGlobalGame.TypePage.Menu; i++)
			run(20);
		if (ArbGlobalGame.typePage != ArbGlobalGame.TypePage.Menu)
			throw new AssertionError("the menu did not show: " + ArbGlobalGame.typePage);
		return controller;
	}

	// From the menu: Play, then level 1, with key A as a player does.
	static ActivityController<Main> toGame() throws InterruptedException {
		ActivityController<Main> controller = toMenu();
		key(controller.get(), KeyEvent.KEYCODE_BUTTON_A);
		if (ArbGlobalGame.typePage != ArbGlobalGame.TypePage.Level)
			throw new AssertionError("Play did not open the level pages");
		key(controller.get(), KeyEvent.KEYCODE_BUTTON_A);
		if (ArbGlobalGame.typePage != ArbGlobalGame.TypePage.Game)
			throw new AssertionError("level 1 did not start");
		return controller;
	}

	static void run(int millis) throws InterruptedException {
		Thread.sleep(millis);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static void frames(int count) {
		for (int i = 0; i < count; i++)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ArbGlobalGame.refreshRate));
	}

	static void key(Main main, int keyCode) {
		main.onKeyUp(keyCode, new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}
}
