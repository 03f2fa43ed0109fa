package com.brameza.bombdevils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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
		assertNotNull(main.findViewById(android.R.id.content));
	}

	@Test
	public void backOnTheMenuClosesOnlyOnTheSecondPress() throws Exception {
		Main main = Launch.toMenu().get();
		main.onBackPressed();
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}
}
