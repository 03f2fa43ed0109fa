package com.dalvevex.arbgameengine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.dalvevex.arbgameengine.ArbGlobalGame.StateKey;

import java.util.Random;

/**
 * Base of a game's animation: the sprites, the player and its enemies, the score and time of the
 * level, and the hooks that the manager calls to start, draw and end a level.
 */
public class ArbAnimationEnemy {
	public enum TypePlayer {
		None, Player, Enemy0, Enemy1, Enemy2, Enemy3
	}

	// The frames of one sprite; a character without way frames uses only its standers.
	public class TCharacter {
		public String file;
		public boolean isWay;
		public Bitmap stander0, stander1, stander2, stander3;
		public Bitmap left0, left1, right0, right1, up0, up1, down0, down1;

		public TCharacter(String file, boolean isWay) {
			this.file = file;
			this.isWay = isWay;
		}
	}

	// start counts down the frames of protection after a (re)spawn.
	public class TPlayer {
		public int row = 0, col = 0, start = 0, indexMove = 0;
		public TypePlayer type;
		public StateKey stateKey = StateKey.None;
		public boolean isMove = false, isDraw = false;

		public TPlayer(TypePlayer type) {
			this.type = type;
		}
	}

	public TCharacter[] character = new TCharacter[20];
	// Room for the player, up to seven passes of four enemies at level 100, and more from a door.
	public TPlayer[] player = new TPlayer[40];
	public Random random = new Random();
	public Rect rectMain = new Rect();
	public boolean isStartMath = false;
	// The level's board without its moving parts, drawn by setLevelBackground.
	public Bitmap bmpBackground;
	public int score = 0;
	// Time of the level in milliseconds of play.
	public long timeLevel = 0;
	private Rect rectScore;

	private Bitmap[] cut(Bitmap sheet, int rows, int frames) {
		Bitmap[] result = new Bitmap[rows * frames];
		int w = sheet.getWidth() / frames, h = sheet.getHeight() / rows;
		for (int row = 0; row < rows; row++)
			for (int col = 0; col < frames; col++)
				result[row * frames + col] = Bitmap.createBitmap(sheet, col * w, row * h, w, h);
		return result;
	}

	/**
	 * A sheet of five rows (stander, left, right, up, down) of frames columns; frames is 1 or 2.
	 */
	public void loadCharacter(int id, String file, int frames) {
		Bitmap[] b = cut(ArbDrawGame.getFileBitmap(file), 5, frames);
		TCharacter c = new TCharacter(file, true);
		int last = frames - 1;
		c.stander0 = b[0];
		c.stander1 = frames > 1 ? b[1] : null;
		c.left0 = b[frames];
		c.left1 = b[frames + last];
		c.right0 = b[2 * frames];
		c.right1 = b[2 * frames + last];
		c.up0 = b[3 * frames];
		c.up1 = b[3 * frames + last];
		c.down0 = b[4 * frames];
		c.down1 = b[4 * frames + last];
		character[id] = c;
	}

	// A sheet of one row of up to four frames.
	public void loadStander(int id, String file, int frames) {
		Bitmap[] b = cut(ArbDrawGame.getFileBitmap(file), 1, frames);
		TCharacter c = new TCharacter(file, false);
		c.stander0 = b[0];
		c.stander1 = frames > 1 ? b[1] : null;
		c.stander2 = frames > 2 ? b[2] : null;
		c.stander3 = frames > 3 ? b[3] : null;
		character[id] = c;
	}

	public void addMes(String message) {
		ArbGlobalGame.AddMessage(message);
	}

	public int indexPlayer() {
		for (int i = 0; i < player.length; i++)
			if (player[i] != null && player[i].type == TypePlayer.Player)
				return i;
		return -1;
	}

	private boolean isEnemy(TPlayer p) {
		return p != null && p.type != TypePlayer.None && p.type != TypePlayer.Player;
	}

	private boolean isEnemy(TPlayer p, int row, int col) {
		return isEnemy(p) && p.row == row && p.col == col;
	}

	// Removes the enemies standing on the cell and gives their count.
	public int clearEnemy(int row, int col) {
		int count = 0;
		for (int i = 0; i < player.length; i++)
			if (isEnemy(player[i], row, col)) {
				player[i] = null;
				count++;
			}
		return count;
	}

	// True when an enemy stands on the cell and the player has no start protection left.
	public boolean checkDeathPlayer(int row, int col) {
		int index = indexPlayer();
		if (index == -1 || player[index].start > 0)
			return false;
		for (TPlayer p : player)
			if (isEnemy(p, row, col))
				return true;
		return false;
	}

	// Marks every enemy to be drawn in this frame.
	public void drawEnemy() {
		for (TPlayer p : player)
			if (isEnemy(p))
				p.isDraw = true;
	}

	public void addScoreValue(int value) {
		score += value;
	}

	public void showNextLevel() {
		showNextLevel(ArbGlobalGame.levelIndex + 1 < ArbTypeGame.scoreLevel.length);
	}

	// isNext: the won page offers the next level.
	public void showNextLevel(boolean isNext) {
		ArbGlobalGame.mag.showWin(isNext);
	}

	public void showFaildLevel() {
		ArbGlobalGame.mag.showFaild();
	}

	public void setLevelBackground(Canvas canvas, int level) {
		canvas.drawColor(ArbTypeGame.levelBackground);
	}

	// Lays the level's background under the frame.
	public void drawLevel() {
		if (bmpBackground != null)
			new Canvas(ArbGlobalGame.bmpDraw).drawBitmap(bmpBackground, 0, 0, null);
	}

	public void startMath() {
		isStartMath = true;
	}

	// The score takes the right end of the info bar.
	public void startInfo() {
		rectScore = new Rect(ArbGlobalGame.mag.rectInfo);
		rectScore.left = rectScore.right - rectScore.height() * 5;
	}

	public void drawInfo(Canvas canvas) {
		if (ArbTypeGame.isInfoScore && rectScore != null)
			ArbDrawGame.drawText(canvas, rectScore, "Score " + score + "  Time " + timeLevel / 1000, 1);
	}

	// Hooks for a game: a move key or a button reached the level.
	public void eventKeyMove() {
	}

	public void eventKeyButton(StateKey state) {
	}

	// A respawn starts standing still.
	public void setPlayerStart() {
		ArbGlobalGame.stateKey = StateKey.None;
	}

	// A level starts with no score and no time.
	public void beforeLevelThread(int level, boolean isReset) {
		score = 0;
		timeLevel = 0;
	}

	public void afterLevelThread(int level, boolean isReset) {
	}

	public void destroy() {
		character = new TCharacter[character.length];
		if (bmpBackground != null)
			bmpBackground.recycle();
		bmpBackground = null;
	}
}
