package com.brameza.bombdevils;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import com.dalvevex.arbgameengine.ArbGlobalGame;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * Test helper: Main as a user starts it, run until the menu shows, and time run by frames.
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
