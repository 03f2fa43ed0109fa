package com.brameza.bombdevils;

import android.graphics.Bitmap;

import com.dalvevex.arbgameengine.ArbGlobalGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app (README): Main through the splash to the menu, the screen saved as
 * target/screen.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainLauncher {
	@Test
	public void launch() throws Exception {
		Launch.toMenu();
		Launch.frames(1);
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			ArbGlobalGame.bmpDraw.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
