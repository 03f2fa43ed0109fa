/*
 * Checks start-up and exit: Main passes the splash to an 800-wide menu with the banner shown at
 * the bottom, and pressing A twice, Play and then level 1, hides it. Back on the menu closes the
 * app only on the second press.
 */
package com.brameza.bombdevils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalvevex.arbgameengine.ArbGlobalGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void mainPassesTheSplashToTheMenu() throws Exception {
		Main main = Launch.toMenu().get();
		assertTrue(ArbGlobalGame.isShowSplash && ArbGlobalGame.isHideSplash);
		assertEquals(800, ArbGlobalGame.bmpDraw.getWidth());
		// The banner, at the bottom on a phone, is hidden while a level is played.
		ViewGroup content = main.findViewById(android.R.id.content);
		View banner = content.getChildAt(1);
		// Masks with BOTTOM, since gravity can also carry horizontal bits.
		assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity & Gravity.BOTTOM);
		assertEquals(View.VISIBLE, banner.getVisibility());
		Launch.key(main, KeyEvent.KEYCODE_BUTTON_A);
		Launch.key(main, KeyEvent.KEYCODE_BUTTON_A);
		assertEquals(View.GONE, banner.getVisibility());
	}

	@Test
	public void backOnTheMenuClosesOnlyOnTheSecondPress() throws Exception {
		Main main = Launch.toMenu().get();
		main.onBackPressed();
		// The first Back only warns; the second finishes.
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}
}
