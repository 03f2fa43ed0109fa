/*
 * Each test starts level 1, runs a frame, then rewrites cells through Board to build a scene
 * around the player at row 0, column 0. It then drives keys, touches and frames and checks cells,
 * counters and pages. Scenes depend on cell number as a countdown: a bomb set to 0 goes off on the
 * next frame. Slot 1 of the player array takes an enemy.
 */
package com.brameza.bombdevils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.dalvevex.arbgameengine.ArbAnimationEnemy.TPlayer;
import com.dalvevex.arbgameengine.ArbAnimationEnemy.TypePlayer;
import com.dalvevex.arbgameengine.ArbGlobalGame;
import com.dalvevex.arbgameengine.ArbGlobalGame.StateKey;
import com.dalvevex.arbgameengine.ArbGlobalGame.TypePage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {
	private Main main;
	private Board board;

	/**
	 * Every test calls this first; it sets main and board.
	 */
	private void startLevel() throws Exception {
		main = Launch.toGame().get();
		Launch.frames(1);
		board = new Board();
	}

	private TPlayer player() {
		// The player array also holds enemies, so indexPlayer picks the player's slot.
		return Global.animation.player[Global.animation.indexPlayer()];
	}

	@Test
	public void aBombFromKeyABurnsTheBrickBesideIt() throws Exception {
		startLevel();
		// Clears column 0 as an escape path below the player, with a brick on its right.
		for (int row = 0; row < 4; row++)
			board.set(row, 0, "None");
		board.set(0, 1, "Brick");
		// Key A drops the bomb into the player's own cell.
		Launch.key(main, KeyEvent.KEYCODE_BUTTON_A);
		assertEquals("Bomb", board.type(0, 0));
		// Away from the blast: two cells down, then stop.
		Launch.key(main, KeyEvent.KEYCODE_DPAD_DOWN);
		// Row 2 lies two cells from the bomb, beyond the default reach of one cell.
		for (int i = 0; i < 20 && player().row < 2; i++)
			Launch.frames(1);
		Launch.key(main, KeyEvent.KEYCODE_DPAD_CENTER);
		// Seventy frames outlast the fuse.
		Launch.frames(70);
		assertNotEquals("Brick", board.type(0, 1));
		assertTrue(Global.animation.score >= 25);
		// Three lives means the player escaped the blast.
		assertEquals(3, Global.lifePlayerCount);
		// The shadow links the sound to R.raw.explosion only once told it loaded, then reports
		// whether it was played.
		shadowOf(Global.mag.soundPool).notifyResourceLoaded(R.raw.explosion, true);
		assertTrue(shadowOf(Global.mag.soundPool).wasResourcePlayed(R.raw.explosion));
	}

	@Test
	public void aBlastStopsAtWallsAndBricksAndSetsOffABombInItsPath() throws Exception {
		startLevel();
		// Reach of two cells.
		Global.fireCount = 2;
		for (int row = 4; row <= 8; row++)
			board.set(row, 0, "None");
		// Bomb at (6,1) blows first: right it burns (6,2) and stops, so (6,3) stays Brick; up is
		// the wall at (5,1); left it sets off the bomb at (6,0) one frame later, whose flames
		// reach rows 4 and 8.
		board.set(6, 0, "Bomb");
		board.number(6, 0, 5);
		board.set(6, 1, "Bomb");
		board.number(6, 1, 0);
		board.set(6, 2, "Brick");
		board.set(6, 3, "Brick");
		Launch.frames(1);
		assertEquals("Wall", board.type(5, 1));
		assertEquals("Fire", board.type(6, 2));
		assertEquals("Brick", board.type(6, 3));
		assertEquals("Bomb", board.type(6, 0));
		Launch.frames(1);
		assertEquals("Fire", board.type(4, 0));
		assertEquals("Fire", board.type(8, 0));
	}

	@Test
	public void pickupsCountAndTheDoorWinsOnlyWithTheKey() throws Exception {
		startLevel();
		// From column 1: three bonuses, a door at column 4 before the key at 5, and another door
		// at 7.
		String[] row = { "BonusBomb", "BonusFire", "BonusSpeed", "Door", "Key", "None", "Door" };
		for (int col = 0; col < row.length; col++)
			board.set(0, col + 1, row[col]);
		Launch.key(main, KeyEvent.KEYCODE_DPAD_RIGHT);
		for (int i = 0; i < 40 && player().col < 4; i++)
			Launch.frames(1);
		Launch.frames(1);
		// Standing on the first door without the key does not win.
		assertEquals(4, player().col);
		assertEquals(TypePage.Game, ArbGlobalGame.typePage);
		assertEquals(2, Global.bombCount);
		assertEquals(2, Global.fireCount);
		assertEquals(2, Global.speedCount);
		// The speed bonus lowers refreshRate to 75, so frames come faster.
		assertEquals(75, Global.refreshRate);
		for (int i = 0; i < 40 && ArbGlobalGame.typePage == TypePage.Game; i++)
			Launch.frames(1);
		assertTrue(Global.isKeyDoor);
		assertEquals(TypePage.Win, ArbGlobalGame.typePage);
	}

	@Test
	public void aDeathRespawnsProtectedAndTheLastLifeFails() throws Exception {
		startLevel();
		// start 0 removes spawn protection; after a death start is above 0 again.
		player().start = 0;
		board.set(0, 0, "Bomb");
		Launch.frames(1);
		assertEquals(2, Global.lifePlayerCount);
		assertTrue(player().start > 0);
		board.set(0, 0, "Bomb");
		board.number(0, 0, 0);
		Launch.frames(1);
		// The protected player loses no life to the second bomb.
		assertEquals(2, Global.lifePlayerCount);
		// On the last life the same blast ends the level.
		Global.lifePlayerCount = 1;
		player().start = 0;
		board.set(0, 0, "Bomb");
		board.number(0, 0, 0);
		Launch.frames(1);
		assertEquals(TypePage.Faild, ArbGlobalGame.typePage);
		Launch.key(main, KeyEvent.KEYCODE_BUTTON_A); // Try again
		assertEquals(TypePage.Game, ArbGlobalGame.typePage);
		assertEquals(3, Global.lifePlayerCount);
	}

	@Test
	public void aBlastClearsAnEnemyAndAnEnemyMetKillsThePlayer() throws Exception {
		startLevel();
		board.set(4, 0, "Bomb");
		board.number(4, 0, 0);
		board.set(5, 0, "None");
		// An enemy at (5,0), one cell below the bomb at (4,0): the blast turns its cell to Blood
		// and empties slot 1.
		TPlayer enemy = Global.animation.new TPlayer(TypePlayer.Enemy0);
		enemy.row = 5;
		Global.animation.player[1] = enemy;
		Launch.frames(1);
		assertEquals("Blood", board.type(5, 0));
		assertNull(Global.animation.player[1]);

		// The same enemy now stands right of the player, and stepping onto it costs a life.
		enemy.row = 0;
		enemy.col = 1;
		Global.animation.player[1] = enemy;
		board.set(0, 1, "None");
		player().start = 0;
		Launch.key(main, KeyEvent.KEYCODE_DPAD_RIGHT);
		Launch.frames(1);
		assertEquals(2, Global.lifePlayerCount);
	}

	@Test
	public void theOnScreenPadMovesAndButtonADropsABomb() throws Exception {
		startLevel();
		board.set(0, 1, "None");
		Launch.key(main, KeyEvent.KEYCODE_DPAD_CENTER);
		// The on-screen pad is hidden until a touch shows it.
		assertFalse(Global.mag.isDrawKey);
		// The pad lies at the lower left, button A at the lower right of the 800x480 screen.
		touch(MotionEvent.ACTION_DOWN, 190, 335);
		assertTrue(Global.mag.isDrawKey);
		assertEquals(StateKey.Right, Global.stateKey);
		touch(MotionEvent.ACTION_UP, 190, 335);
		assertEquals(StateKey.None, Global.stateKey);
		// No frame ran after the right press, so the player is still at (0,0), where the bomb
		// lands.
		touch(MotionEvent.ACTION_DOWN, 740, 360);
		assertEquals("Bomb", board.type(0, 0));
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		Global.surface.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}
}
