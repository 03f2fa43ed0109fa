/*
 * Tests that outlast a restart: each destroys its activity and starts Main again, so the stars row
 * and the key binding must survive in the store. Static ArbGlobalGame state is shared by both
 * starts. Other tests check that pausing stops the level clock and that Back leaves one page at a
 * time.
 */
package com.brameza.bombdevils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.database.Cursor;
import android.view.KeyEvent;

import com.dalvevex.arbgameengine.ArbGlobalGame;
import com.dalvevex.arbgameengine.ArbGlobalGame.StateKey;
import com.dalvevex.arbgameengine.ArbGlobalGame.TypePage;
import com.dalvevex.arbgameengine.ArbManagerGame;
import com.dalvevex.arbgameengine.ArbSettingGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LevelsTest {
	@Test
	public void aWonLevelKeepsItsStarsAfterARestartAndOpensTheNext() throws Exception {
		ActivityController<Main> controller = Launch.toGame();
		// Runs one frame before Board reads the grid.
		Launch.frames(1);
		Board board = new Board();
		// The key lies right of the player and the door after it, so moving right wins; a score of
		// 600 with so quick a win must earn three stars.
		board.set(0, 1, "Key");
		board.set(0, 2, "Door");
		Global.animation.score = 600;
		Launch.key(controller.get(), KeyEvent.KEYCODE_DPAD_RIGHT);
		for (int i = 0; i < 20 && ArbGlobalGame.typePage == TypePage.Game; i++)
			Launch.frames(1);
		assertEquals(TypePage.Win, ArbGlobalGame.typePage);
		// Tears the activity down so the next launch starts fresh and can only see what was
		// stored.
		controller.pause().stop().destroy();

		Main main = Launch.toMenu().get();
		// Levels are stored from 0: level 1 is row 0, and levelIndex 1 is level 2.
		Cursor cursor = ArbGlobalGame.db.rawQuery("SELECT stars FROM level_result WHERE level = 0", null);
		cursor.moveToFirst();
		assertEquals(3, cursor.getInt(0));
		cursor.close();
		Launch.key(main, KeyEvent.KEYCODE_BUTTON_A);
		Launch.key(main, KeyEvent.KEYCODE_DPAD_RIGHT); // level 2 is open
		Launch.key(main, KeyEvent.KEYCODE_BUTTON_A);
		assertEquals(TypePage.Game, ArbGlobalGame.typePage);
		assertEquals(1, ArbGlobalGame.levelIndex);
	}

	@Test
	public void starsComeFromTheLevelsThresholdsOrTheCommonOnes() {
		TypeGame.startSetting(Robolectric.buildActivity(Main.class).get());
		// Level 1's thresholds: 500 points within 2500 tenths gives two stars; 499 points gives
		// one even at time 0, and so does 2501 tenths.
		assertEquals(2, ArbManagerGame.getStars(0, 500, 2500));
		assertEquals(1, ArbManagerGame.getStars(0, 499, 0));
		assertEquals(1, ArbManagerGame.getStars(0, 500, 2501));
		// Level 17 has no entry: 2500 / 500 for two stars, 4000 / 250 for three.
		assertEquals(2, ArbManagerGame.getStars(16, 2500, 500));
		// 251 tenths is past the 250 limit for three stars.
		assertEquals(2, ArbManagerGame.getStars(16, 4000, 251));
		assertEquals(3, ArbManagerGame.getStars(16, 4000, 250));
	}

	@Test
	public void aKeyBoundOnTheOptionsPageMovesThePlayerAndTheOldOneNoLonger() throws Exception {
		ActivityController<Main> controller = Launch.toMenu();
		Main main = controller.get();
		// Down then A picks the menu's second button, Options.
		Launch.key(main, KeyEvent.KEYCODE_DPAD_DOWN);
		Launch.key(main, KeyEvent.KEYCODE_BUTTON_A);
		assertEquals(TypePage.Option, ArbGlobalGame.typePage);
		Launch.key(main, KeyEvent.KEYCODE_DPAD_DOWN); // RightDown
		Launch.key(main, KeyEvent.KEYCODE_BUTTON_A);
		// After A the page waits for a key, and J becomes the binding.
		Launch.key(main, KeyEvent.KEYCODE_J);
		assertEquals(KeyEvent.KEYCODE_J, ArbSettingGame.joystickRightDown);
		controller.pause().stop().destroy();

		main = Launch.toGame().get();
		Board board = new Board();
		// Brick at column 2 means a move right can go one cell only.
		board.set(0, 1, "None");
		board.set(0, 2, "Brick");
		Launch.key(main, KeyEvent.KEYCODE_DPAD_RIGHT);
		// DPAD_RIGHT is no longer bound, so no direction starts.
		assertEquals(StateKey.None, ArbGlobalGame.stateKey);
		Launch.key(main, KeyEvent.KEYCODE_J);
		Launch.frames(3);
		// J still moves right, to column 1, where the brick stops it.
		assertEquals(1, Global.animation.player[Global.animation.indexPlayer()].col);
	}

	@Test
	public void pauseKeepsTheLevelAndBackLeavesPageByPage() throws Exception {
		ActivityController<Main> controller = Launch.toGame();
		Main main = controller.get();
		Launch.frames(5);
		controller.pause();
		// While paused, frames must not advance timeLevel.
		long time = Global.animation.timeLevel;
		Launch.frames(10);
		assertEquals(time, Global.animation.timeLevel);
		controller.resume();
		Launch.frames(10);
		assertEquals(TypePage.Game, ArbGlobalGame.typePage);
		// Ten frames after resuming add about 1000 (within 200), so the paused time is not
		// counted.
		assertEquals(time + 1000, Global.animation.timeLevel, 200);
		main.onBackPressed();
		assertEquals(TypePage.Level, ArbGlobalGame.typePage);
		Launch.key(main, KeyEvent.KEYCODE_BUTTON_SELECT);
		assertEquals(TypePage.Menu, ArbGlobalGame.typePage);
		Launch.key(main, KeyEvent.KEYCODE_DPAD_DOWN);
		Launch.key(main, KeyEvent.KEYCODE_BUTTON_A);
		// Back from Options returns to the menu and does not finish the activity.
		main.onBackPressed();
		assertEquals(TypePage.Menu, ArbGlobalGame.typePage);
		assertFalse(main.isFinishing());
	}
}
