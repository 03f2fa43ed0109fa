/*
 * Runs a grid-based bomb game on top of the engine's enemy-animation base class. startMath sizes a
 * square-cell grid to the main rectangle and slices sprite sheets into the character table.
 * beforeLevelThread and afterLevelThread fill each level with walls, bricks, enemies and hidden
 * items, and drawLevel is called each frame to tick and paint the cells, the enemies and finally
 * the player. All of these share the cell grid, the inherited player and character arrays, and
 * counters on Global such as bombCount, fireCount, speedCount and lifePlayerCount. The grid cells
 * are created in startMath, so it must run before any level method touches them.
 */
package com.brameza.bombdevils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.dalvevex.arbgameengine.ArbAnimationEnemy;
import com.dalvevex.arbgameengine.ArbDrawGame;
import com.dalvevex.arbgameengine.ArbGlobalGame;
import com.dalvevex.arbgameengine.ArbGlobalGame.StateKey;
import com.dalvevex.arbstandard.ArbFile;


public class Animation extends ArbAnimationEnemy {
	// Sprite sheet with two frames per row; each row becomes one character
	public void loadBmp(String file, int rowCou, int characterID) {
		// Each frame is sheet width / 2 by sheet height / rowCou. Frames are read row by row: the
		// left one becomes stander0 of a new character and the right one its stander1, after which
		// characterID advances by one. With rowCou 10 starting at bombID 6, the ten rows fill IDs
		// 6 to 15, bomb through blood. When the drawable lookup gives 0 or less, nothing is loaded
		// and the slots keep their old contents.
		try {
			int id = ArbFile.getDrawableID(ArbGlobalGame.act, file);
			if (id > 0) {
				Bitmap bmpHold = ArbDrawGame.getFileBitmap(file);
				int h = bmpHold.getHeight() / rowCou;
				int w = bmpHold.getWidth() / 2;
				int index = 0;
				for (int row = 0; row < rowCou; row++)
					for (int col = 0; col < 2; col++) {
						// index runs 1, 2 within each row; the inner loop always covers exactly
						// two columns, so the reset at index 2 lines up with the end of every row.
						index++;
						if (index == 1) {
							character[characterID] = new TCharacter("", false);
							character[characterID].stander0 = Bitmap
									.createBitmap(bmpHold, w * col, h * row, w, h);
						} else if (index == 2) {
							character[characterID].stander1 = Bitmap
									.createBitmap(bmpHold, w * col, h * row, w, h);
							characterID++;
							index = 0;
						}
					}
			}
		} catch (Exception e) {
			ArbGlobalGame.Error(Meg.Error015, e);
		}
	}
	
	/**
	 * Content of one grid cell. Bomb uses TCell.number as its countdown, while Fire, Burial and
	 * Blood use it as the number of frames they have left.
	 */
	private enum TypeCell {
		None,
		Wall,
		Brick,
		Bomb,
		Fire,
		Door,
		Key,
		Burial,
		Blood,
		BonusBomb,
		BonusFire,
		BonusSpeed
	}
	/**
	 * typeCell is what is shown; hideCell is an item placed under a brick and revealed when the
	 * fire on that cell ends. indexMove1 counts frames between bomb countdown steps at raised
	 * speed. clear resets the type, the hidden item and that counter, but keeps number, rect and
	 * isDraw.
	 */
	private class TCell {
		public TypeCell typeCell = TypeCell.None;
		public int number = 0;
		public TypeCell hideCell = TypeCell.None;
		/**
		 * Screen rectangle of the cell, set once in startMath and shared by every draw of that
		 * cell.
		 */
		public Rect rect;
		/**
		 * drawLevel sets this to true for every cell before the inherited drawEnemy() call and
		 * paints only cells whose flag is still set.
		 */
		public boolean isDraw = false;
		public int indexMove1 = 0;
		public void clear(){
			this.typeCell = TypeCell.None;
			this.hideCell = TypeCell.None;
			this.indexMove1 = 0;
		}
	}
	private Bitmap bmpTilesBack;
	/**
	 * Column count of the allocated grid; only the first colCount columns are built and used, so
	 * colCount must not exceed it. Also the divisor of the per-level brick increase in
	 * beforeLevelThread.
	 */
	private final int colMax = 100;
	/**
	 * Indexes into the inherited character table. loadBmp fills 2 to 5 and 6 to 15 consecutively
	 * from sheet rows, so these values must follow the row order of the enemy and ico_games
	 * sheets.
	 */
	private final int fireID = 0;
	private final int playerID = 1;
	private final int enemy0ID = 2;
	private final int enemy1ID = 3;
	private final int enemy2ID = 4;
	private final int enemy3ID = 5;
	private final int bombID = 6;
	private final int bonusBombID = 7;
	private final int bonusFireID = 8;
	private final int bonusSpeedID = 9;
	private final int doorID = 10;
	private final int keyID = 11;
	private final int brickID = 12;
	private final int wallID = 13;
	private final int burialID = 14;
	private final int bloodID = 15;
	private TCell[][] cell;
	private Bitmap bmpAds;
	private int colCount = 0;
	private Rect rectAds;
	private Rect rectInfoPlayer, rectInfoPlayerValue, rectInfoBomb, rectInfoBombValue,
			rectInfoFire, rectInfoFireValue, rectInfoSpeed, rectInfoSpeedValue, 
			rectInfoKeyDoor;
	/**
	 * distance is the cell side in pixels; startLeft and startTop center the grid in the main
	 * rectangle.
	 */
	private int distance = 0, startLeft = 0, startTop = 0;
	/**
	 * isPlayerStart flips each frame during start protection to make the player blink; isMovePlay
	 * alternates between the two frames that make up one player step.
	 */
	private boolean isPlayerStart = true, isMovePlay = false;
	/**
	 * Frames an enemy step or bomb countdown waits between advances once the speed bonus has
	 * lowered Global.refreshRate; set only by setSpeedCount.
	 */
	private int refreshEnemy = 0;
	
	/**
	 * Stretches the whole bitmap into rect.
	 */
	private void drawAmimation(Canvas canvas, Bitmap bitmap, Rect rect) {
		canvas.drawBitmap(bitmap, null, rect, null);
	}
	private void drawAmimation(Canvas canvas, int index, Rect rect) {
		drawAmimation(canvas, index, rect, StateKey.None, false);
	}
	/**
	 * True on the first two of the four animation phases, which turns Global.indexAnimation into a
	 * two-phase alternation for two-frame sprites.
	 */
	private boolean isWay2() {
		return (Global.indexAnimation == 0 || Global.indexAnimation == 1);
	}
	/**
	 * With no direction, characters that have one, two or four standing frames cycle through them
	 * by animation phase. With a direction the directional frames are used, and when isMove is
	 * true the sprite is drawn half a cell back toward the cell it came from, since drawPlayer has
	 * already moved the grid position.
	 */
	private void drawAmimation(Canvas canvas, int index, Rect rect, StateKey state,
			boolean isMove) {
		if (character[index] == null) return;
		if (rect == null) return;
		try {
			boolean isWay2 = isWay2();
			if (state == StateKey.None) {
				if (character[index].stander1 == null)
					drawAmimation(canvas, character[index].stander0, rect);
				else if (character[index].stander2 == null) {
					if (isWay2)
						drawAmimation(canvas, character[index].stander0, rect);
					else
						drawAmimation(canvas, character[index].stander1, rect);
				} else {
					if (Global.indexAnimation == 0)
						drawAmimation(canvas, character[index].stander0, rect);
					else if (Global.indexAnimation == 1)
						drawAmimation(canvas, character[index].stander1, rect);
					else if (Global.indexAnimation == 2)
						drawAmimation(canvas, character[index].stander2, rect);
					else if (Global.indexAnimation == 3)
						drawAmimation(canvas, character[index].stander3, rect);
				}
			} else {
				// A copy, so shifting it does not move the cell rectangle shared by the grid.
				Rect r = new Rect(rect.left, rect.top, rect.right, rect.bottom);
				// Half the cell is the in-between offset; a 54-pixel cell gives 27.
				int width = rect.width() / 2;
				int height = rect.height() / 2;
				if (state == StateKey.Left) {
					if (isMove) {
						// Moving left means the previous cell lies to the right, so the half-step
						// frame is pushed right.
						r.left += width;
						r.right += width;
					}
					if (isWay2)
						drawAmimation(canvas, character[index].left0, r);
					else
						drawAmimation(canvas, character[index].left1, r);
				} else if (state == StateKey.Right) {
					if (isMove) {
						r.left -= width;
						r.right -= width;
					}
					if (isWay2)
						drawAmimation(canvas, character[index].right0, r);
					else
						drawAmimation(canvas, character[index].right1, r);
				} else if (state == StateKey.Up) {
					if (isMove) {
						r.top += height;
						r.bottom += height;
					}
					if (isWay2)
						drawAmimation(canvas, character[index].up0, r);
					else
						drawAmimation(canvas, character[index].up1, r);
				} else if (state == StateKey.Down) {
					if (isMove) {
						r.top -= height;
						r.bottom -= height;
					}
					if (isWay2)
						drawAmimation(canvas, character[index].down0, r);
					else
						drawAmimation(canvas, character[index].down1, r);
				}
			}
		} catch (Exception e) {
			Global.Error(Meg.Error005, e);
		}
	}
	/**
	 * Enemies may only enter cells whose type is None, so bombs, fire, bricks, walls, items and
	 * bonuses all block them. Coordinates outside the built rows and columns count as blocked,
	 * which keeps callers from indexing past colCount.
	 */
	private boolean checkCellEnemy(int row, int col) {
		boolean result = false;
		if (row < 0 || col < 0) return result;
		if ((row >= Const.rowCount) || (col >= colCount)) return result;
		try {
			if (cell[row][col].typeCell == TypeCell.None)
				result = true;
		} catch (Exception e) {
			Global.Error(Meg.Error006, e);
		}
		return result;
	}
	// Cells the player may walk onto: empty, bonuses, key, door, fire and burial
	private boolean checkCellBonus(int row, int col) {
		boolean result = false;
		if (row < 0 || col < 0) return result;
		if ((row >= Const.rowCount) || (col >= colCount)) return result;
		try {
			// An empty cell passes at once; any other type passes only if it is one of the seven
			// listed, so walls, bricks, bombs and blood block the player.
			if (cell[row][col].typeCell != TypeCell.None){
				if ((cell[row][col].typeCell != TypeCell.BonusBomb) &&
						(cell[row][col].typeCell != TypeCell.BonusFire) &&
						(cell[row][col].typeCell != TypeCell.BonusSpeed)  &&
						(cell[row][col].typeCell != TypeCell.Key)  &&
						(cell[row][col].typeCell != TypeCell.Door)  &&
						(cell[row][col].typeCell != TypeCell.Fire)  &&
						(cell[row][col].typeCell != TypeCell.Burial))
				return result;
			}
			result = true;
		} catch (Exception e) {
			Global.Error(Meg.Error011, e);
		}
		return result;
	}
	/**
	 * Takes a life and resets fire, bomb count and speed to 1, then respawns the player at the
	 * top-left corner through setPlayerStart while lives remain, otherwise shows the failed-level
	 * screen. The death cell becomes a Burial marker that drawLevel shows for ten frames; a row or
	 * col of -1 skips the marker.
	 */
	private void deathPlayer(int row, int col) {
		Global.lifePlayerCount--;
		Global.fireCount = 1;
		Global.bombCount = 1;
		this.setSpeedCount(1);
		if (Global.lifePlayerCount > 0)
			setPlayerStart();
		else
			showFaildLevel();
		if ((row != -1) && (col != -1)) {
			cell[row][col].clear();
			cell[row][col].typeCell = TypeCell.Burial;
			cell[row][col].number = 10;
		}
	}
	/**
	 * Runs once per frame: checks whether the cell in the direction of Global.stateKey is
	 * walkable, moves the player over two frames, collects whatever lies in the cell and draws the
	 * sprite. Diagonal keys are resolved to a single axis before the move.
	 */
	private void drawPlayer(Canvas canvas) {
		try {
			boolean isEnable = false;
			boolean isDrawPlayer = true;
			StateKey state = Global.stateKey;
			int indexPlayer = indexPlayer();
			if (indexPlayer == -1) return;
			int rowPlayer = player[indexPlayer].row;
			int colPlayer = player[indexPlayer].col;
			int startPlayer = player[indexPlayer].start;
			if (state == StateKey.Left)
				isEnable = checkCellBonus(rowPlayer, colPlayer - 1);
			else if (state == StateKey.Right)
				isEnable = checkCellBonus(rowPlayer, colPlayer + 1);
			else if (state == StateKey.Up)
				isEnable = checkCellBonus(rowPlayer - 1, colPlayer);
			else if (state == StateKey.Down)
				isEnable = checkCellBonus(rowPlayer + 1, colPlayer);
			else if (state == StateKey.UpLeft){
				// Horizontal step first, vertical as fallback; state is rewritten to the chosen
				// axis so the move and the frame choice below use it.
				if (checkCellBonus(rowPlayer, colPlayer - 1)){
					isEnable = true;
					state = StateKey.Left;
				} else if (checkCellBonus(rowPlayer - 1, colPlayer)){
					isEnable = true;
					state = StateKey.Up;
				}
			} else if (state == StateKey.UpRight){
				if (checkCellBonus(rowPlayer, colPlayer + 1)){
					isEnable = true;
					state = StateKey.Right;
				} else if (checkCellBonus(rowPlayer - 1, colPlayer)){
					isEnable = true;
					state = StateKey.Up;
				}
			} else if (state == StateKey.DownLeft){
				// For the Down diagonals the vertical step is tried before the side step, the
				// reverse of the Up diagonals.
				if (checkCellBonus(rowPlayer + 1, colPlayer)){
					isEnable = true;
					state = StateKey.Down;
				} else if (checkCellBonus(rowPlayer, colPlayer - 1)){
					isEnable = true;
					state = StateKey.Left;
				}
			} else if (state == StateKey.DownRight){
				if (checkCellBonus(rowPlayer + 1, colPlayer)){
					isEnable = true;
					state = StateKey.Down;
				} else if (checkCellBonus(rowPlayer, colPlayer + 1)){
					isEnable = true;
					state = StateKey.Right;
				}
			}
			// Blink the player while the start protection lasts
			if (startPlayer > 0) {
				// setPlayerStart gives 25, so protection lasts 25 frames with the sprite drawn on
				// about every other one.
				startPlayer--;
				player[indexPlayer].start = startPlayer;
				isPlayerStart = !isPlayerStart;
				isDrawPlayer = isPlayerStart;
			}
			if (isEnable){
				// Each step takes two frames: when the flag turns true the coordinates advance and
				// the sprite is drawn half a cell back toward the old cell; on the next frame it
				// is drawn fully in the new cell.
				isMovePlay = !isMovePlay;
				if (isMovePlay){
					if (state == StateKey.Right)
						colPlayer++;
					else if (state == StateKey.Left)
						colPlayer--;
					else if (state == StateKey.Up)
						rowPlayer--;
					else if (state == StateKey.Down)
						rowPlayer++;
					player[indexPlayer].row = rowPlayer;
					player[indexPlayer].col = colPlayer;
				}
				// Pickups are checked on the current cell on both frames of a step; each is taken
				// only once because the cell is reset to None.
				if (cell[rowPlayer][colPlayer].typeCell == TypeCell.BonusBomb){
					Global.bombCount++;
					cell[rowPlayer][colPlayer].typeCell = TypeCell.None;
				}
				if (cell[rowPlayer][colPlayer].typeCell == TypeCell.BonusFire){
					Global.fireCount++;
					cell[rowPlayer][colPlayer].typeCell = TypeCell.None;
				}
				if (cell[rowPlayer][colPlayer].typeCell == TypeCell.BonusSpeed){
					Global.speedCount++;
					// Goes through setSpeedCount so refreshRate and refreshEnemy follow the new
					// speed.
					this.setSpeedCount(Global.speedCount);
					cell[rowPlayer][colPlayer].typeCell = TypeCell.None;
				}
				if (cell[rowPlayer][colPlayer].typeCell == TypeCell.Key){
					Global.isKeyDoor = true;
					cell[rowPlayer][colPlayer].typeCell = TypeCell.None;
				}
				// The door ends the level only after the key has been picked up; stepping onto it
				// earlier does nothing.
				if (Global.isKeyDoor){
					if (cell[rowPlayer][colPlayer].typeCell == TypeCell.Door){
						showNextLevel();
					}
				}
				if (this.checkDeathPlayer(rowPlayer, colPlayer)){
					deathPlayer(rowPlayer, colPlayer);
				}
				if (isDrawPlayer)
					drawAmimation(canvas, playerID, cell[rowPlayer][colPlayer].rect, state, isMovePlay);
			} else{
				// A blocked diagonal key still shows the vertical facing frame while the player
				// stands still.
				if ((state == StateKey.UpLeft) || (state == StateKey.UpRight))
					state = StateKey.Up;
				else if ((state == StateKey.DownLeft) || (state == StateKey.DownRight))
					state = StateKey.Down;
				if (isDrawPlayer)
					drawAmimation(canvas, playerID, cell[rowPlayer][colPlayer].rect, state, false);
			}
		} catch (Exception e) {
			Global.Error(Meg.Error012, e);
		}
	}
	/**
	 * Draws one of four directions and returns it only if that neighbour is free for an enemy,
	 * otherwise None; there is no retry within one call. Example: r = 2 with a brick to the right
	 * gives None.
	 */
	private StateKey getRandomStateKey(int row, int col) {
		StateKey result = StateKey.None;
		int r = random.nextInt(4);
		if ((r == 0) && checkCellEnemy(row, col - 1))
			result = StateKey.Left;
		else if ((r == 1) && checkCellEnemy(row - 1, col))
			result = StateKey.Up;
		else if ((r == 2) && checkCellEnemy(row, col + 1))
			result = StateKey.Right;
		else if ((r == 3) && checkCellEnemy(row + 1, col))
			result = StateKey.Down;
		return result;
	}
	/**
	 * Advances and draws enemy player[index]. Each step takes two toggles of isMove: the first
	 * draws the sprite half a cell ahead, the second moves the grid position, may turn sideways
	 * and checks whether the player was hit. A blocked enemy tries a new random direction and is
	 * drawn in place.
	 */
	private void drawEnemy(Canvas canvas, int index, boolean isAnim) {
		int enemyID;
		// Enemy types map to character IDs 2 to 5; any other type is not drawn here.
		if (player[index].type == TypePlayer.Enemy0)
			enemyID = enemy0ID;
		else if (player[index].type == TypePlayer.Enemy1)
			enemyID = enemy1ID;
		else if (player[index].type == TypePlayer.Enemy2)
			enemyID = enemy2ID;
		else if (player[index].type == TypePlayer.Enemy3)
			enemyID = enemy3ID;
		else return;
		int enemyRow = player[index].row;
		int enemyCol = player[index].col;
		boolean isEnable = false;
		try {
			StateKey state = player[index].stateKey;
			boolean isMove = player[index].isMove;
			if (state == StateKey.Left)
				isEnable = checkCellEnemy(enemyRow, enemyCol - 1);
			else if (state == StateKey.Right)
				isEnable = checkCellEnemy(enemyRow, enemyCol + 1);
			else if (state == StateKey.Up)
				isEnable = checkCellEnemy(enemyRow - 1, enemyCol);
			else if (state == StateKey.Down)
				isEnable = checkCellEnemy(enemyRow + 1, enemyCol);
			if (isEnable){
				// drawLevel passes isAnim as true only on animation phases 1 and 3, so enemies
				// advance on at most half the frames.
				if (isAnim){
					player[index].indexMove++;
					// At higher speeds enemies advance only every refreshEnemy frames
					if ((Global.refreshRate == Const.refreshRate) || 
							(player[index].indexMove >= refreshEnemy)) {
						isMove = !isMove;
						player[index].indexMove = 0;
						if (!isMove){
							if (state == StateKey.Right)
								enemyCol++;
							else if (state == StateKey.Left)
								enemyCol--;
							else if (state == StateKey.Up)
								enemyRow--;
							else if (state == StateKey.Down)
								enemyRow++;
							// The new direction is chosen from the cell just entered.
							StateKey s = getRandomStateKey(enemyRow, enemyCol);
							if (s != StateKey.None) {
								// Only turn sideways, never reverse or keep the same axis
								boolean isTurn = true;
								if (((state == StateKey.Down) || (state == StateKey.Up)) &&
										((s == StateKey.Down) || (s == StateKey.Up)))
									isTurn = false;
								else if (((state == StateKey.Left) || (state == StateKey.Right)) &&
										((s == StateKey.Left) || (s == StateKey.Right)))
									isTurn = false;
								if (isTurn) state = s;
							}
							// An enemy entering the player's cell kills the player unless start
							// protection is active.
							checkPlayerDeath(enemyRow, enemyCol);
							player[index].stateKey = state;
							player[index].isMove = false;
							player[index].row = enemyRow;
							player[index].col = enemyCol;
						} else
							player[index].isMove = isMove;
					}
				}
				if (cell[enemyRow][enemyCol] != null)
					if (cell[enemyRow][enemyCol].rect != null){
						drawEnemy(canvas, enemyID, cell[enemyRow][enemyCol].rect, state, isMove);
					}
			} else {
				// Blocked: one random retry per frame; if that also fails the old direction is
				// kept and the enemy stands still this frame.
				StateKey s = getRandomStateKey(enemyRow, enemyCol);
				if (s != StateKey.None)
					state = s;
				player[index].stateKey = state;
				drawEnemy(canvas, enemyID, cell[enemyRow][enemyCol].rect, state, false);
			}
		} catch (Exception e) {
			Global.Error(Meg.Error009, e);
		}
	}
	/**
	 * Same frame choice as drawAmimation, but the half-cell offset points forward in the direction
	 * of travel, and directional states use the standing frames, since loadBmp gives enemies only
	 * stander0 and stander1.
	 */
	private void drawEnemy(Canvas canvas, int index, Rect rect, StateKey state, boolean isMove) {
		if (character[index] == null) return;
		try {
			boolean isWay2 = isWay2();
			if (state == StateKey.None) {
				if (character[index].stander1 == null)
					drawAmimation(canvas, character[index].stander0, rect);
				else if (character[index].stander2 == null) {
					if (isWay2)
						drawAmimation(canvas, character[index].stander0, rect);
					else
						drawAmimation(canvas, character[index].stander1, rect);
				} else {
					if (Global.indexAnimation == 0)
						drawAmimation(canvas, character[index].stander0, rect);
					else if (Global.indexAnimation == 1)
						drawAmimation(canvas, character[index].stander1, rect);
					else if (Global.indexAnimation == 2)
						drawAmimation(canvas, character[index].stander2, rect);
					else if (Global.indexAnimation == 3)
						drawAmimation(canvas, character[index].stander3, rect);
				}
			} else {
				Rect r = new Rect(rect.left, rect.top, rect.right, rect.bottom);
				int width = rect.width() / 2;
				int height = rect.height() / 2;
				if (state == StateKey.Left) {
					if (isMove) {
						r.left -= width;
						r.right -= width;
					}
					if (isWay2)
						drawAmimation(canvas, character[index].stander0, r);
					else
						drawAmimation(canvas, character[index].stander1, r);
				} else if (state == StateKey.Right) {
					if (isMove) {
						r.left += width;
						r.right += width;
					}
					if (isWay2)
						drawAmimation(canvas, character[index].stander0, r);
					else
						drawAmimation(canvas, character[index].stander1, r);
				} else if (state == StateKey.Up) {
					if (isMove) {
						r.top -= height;
						r.bottom -= height;
					}
					if (isWay2)
						drawAmimation(canvas, character[index].stander0, r);
					else
						drawAmimation(canvas, character[index].stander1, r);
				} else if (state == StateKey.Down) {
					if (isMove) {
						r.top += height;
						r.bottom += height;
					}
					if (isWay2)
						drawAmimation(canvas, character[index].stander0, r);
					else
						drawAmimation(canvas, character[index].stander1, r);
				}
			}
		} catch (Exception e) {
			Global.Error(Meg.Error010, e);
		}
	}
	
	/**
	 * Cell side is the main rectangle's height divided by Const.rowCount, and columns are counted
	 * while a further full cell fits. Example: height 600 and rowCount 11 give distance 54; width
	 * 1000 counts lefts 0 to 918, so colCount is 18 and startLeft is (1000 - 972) / 2 = 14.
	 * startLeft is measured from x = 0, while startTop includes rectMain.top.
	 */
	@Override
	public void startMath() {
		try {
			if (this.character == null)
				addMes("character = null00");
			// Allocates colMax columns; only the first colCount get TCell objects below.
			cell = new TCell[Const.rowCount][colMax];
			distance = rectMain.height() / Const.rowCount;
			colCount = 0;
			for (int left = 0; left < (rectMain.width() - distance); left += distance)
				colCount++;
			startTop = rectMain.top + (rectMain.height() - (distance * Const.rowCount)) / 2;
			startLeft = (rectMain.width() - (colCount * distance)) / 2;
			int left, top = startTop, width = distance, height = distance;
			if (TypeGame.isTilesBack)
				bmpTilesBack = ArbDrawGame.getFileBitmap("tiles_back");
			// Character slots are filled to match the ID constants: 1 player, 2 to 5 enemies, 6 to
			// 15 items and tiles, 0 fire.
			loadCharacter(playerID, "player", 2);
			loadBmp("enemy", 4, enemy0ID);
			loadBmp("ico_games", 10, bombID);
			loadStander(fireID, "fire", 4);
			bmpAds = ArbDrawGame.getFileBitmap("top_ads");
			// The ad banner covers the strip above the main rectangle.
			rectAds = new Rect(0, 0, rectMain.width(), rectMain.top);
			for (int row = 0; row < Const.rowCount; row++) {
				left = startLeft;
				for (int col = 0; col < colCount; col++) {
					cell[row][col] = new TCell();
					cell[row][col].rect = new Rect(left, top, left + width, top + height);
					left += distance;
				}
				top += distance;
			}
			// The base class starts only after the grid and sprites exist.
			super.startMath();
			Global.AddMessage("ColCount: " + Integer.toString(colCount));
		} catch (Exception e) {
			Global.Error(Meg.Error002, e);
		}
	}
	/**
	 * Draws random cells until one is empty with row and column both above 5, away from the
	 * top-left start, then creates or reuses player[index] there. The loop has no attempt limit,
	 * so at least one such empty cell must exist.
	 */
	private void setRandomEnemy(TypePlayer type, int index) {
		boolean isEnable = true;
		while (isEnable) {
			int col = random.nextInt(colCount);
			int row = random.nextInt(Const.rowCount);
			if (cell[row][col].typeCell == TypeCell.None)
				if (col > 5)
					if (row > 5) {
						if (player[index] == null)
							player[index] = new TPlayer(type);
						player[index].type = type;
						player[index].row = row;
						player[index].col = col;
						player[index].stateKey = StateKey.None;
						player[index].isMove = false;
						player[index].indexMove = 0;
						isEnable = false;
					}
		}
	}
	/**
	 * Places an enemy released from the door in the first null player slot, and does nothing when
	 * no slot is free or the target cell is not empty. t = 1 to 3 gives Enemy1 to Enemy3 and
	 * anything else Enemy0; setFireCell passes 1 to 4, so its fourth enemy is Enemy0.
	 */
	private void setEnemyLast(int t, int row, int col) {
		int index = -1;
		for (int i = 0; i < player.length; i++)
			if (index == -1)
				if (player[i] == null)
					index = i;
		if (index == -1) return;
		if (cell[row][col].typeCell != TypeCell.None) return;
		TypePlayer type = TypePlayer.Enemy0;
		if (t == 1) type = TypePlayer.Enemy1;
		else if (t == 2) type = TypePlayer.Enemy2;
		else if (t == 3) type = TypePlayer.Enemy3;
		if (player[index] == null)
			player[index] = new TPlayer(type);
		player[index].type = type;
		player[index].row = row;
		player[index].col = col;
		player[index].stateKey = StateKey.None;
		player[index].isMove = false;
		player[index].indexMove = 0;
	}
	/**
	 * Hides an item under a random brick that has nothing hidden yet, with row below maxRow and
	 * column below maxCol. It loops until one is found, so at least one such brick must exist.
	 */
	private void setRandomHide(TypeCell type, int maxRow, int maxCol) {
		boolean isEnable = true;
		while (isEnable) {
			int col = random.nextInt(colCount);
			int row = random.nextInt(Const.rowCount);
			if (cell[row][col].typeCell == TypeCell.Brick)
				if (cell[row][col].hideCell == TypeCell.None)
					if (row < maxRow)
						if (col < maxCol) {
							cell[row][col].hideCell = type;
							isEnable = false;
						}
		}
	}
	/**
	 * Puts the player at cell 0,0 with 25 frames of start protection; if no player slot is found,
	 * slot 0 gets a new player.
	 */
	@Override
	public void setPlayerStart() {
		super.setPlayerStart();
		int index = indexPlayer();
		if (index == -1) {
			index = 0;
			player[index] = new TPlayer(TypePlayer.Player);
		}
		player[index].row = 0;
		player[index].col = 0;
		player[index].start = 25;
	}
	/**
	 * Rebuilds the level layout: clears every cell, places walls, scatters bricks, removes all
	 * players and enemies and keeps the three start cells empty. Bricks number level * (rowCount *
	 * colCount / 100) plus a share that shrinks with level, capped at half the grid. Example: 11
	 * rows and 18 columns give 198 cells; level 5 gives 5 * 1 + 198 / 5 = 44 bricks.
	 */
	@Override
	public void beforeLevelThread(int level, boolean isReset) {
		super.beforeLevelThread(level, isReset);
		try {
			soundStartLevel();
			Global.isKeyDoor = false;
			// Lives and bonuses start over only on a reset; otherwise they carry into the next
			// level.
			if (isReset) {
				Global.fireCount = 1;
				Global.bombCount = 1;
				this.setSpeedCount(1);
				Global.lifePlayerCount = Const.lifePlayerCount;
			}
			for (int row = 0; row < Const.rowCount; row++)
				for (int col = 0; col < colCount; col++)
					cell[row][col].clear();
			// Walls on every odd row and odd column
			for (int row = 0; row < 10; row++) {
				row++;
				for (int col = 0; col < (colCount - 1); col++) {
					col++;
					cell[row][col].typeCell = TypeCell.Wall;
				}
			}
			int index = 0;
			int countIndex = level * ((Const.rowCount * colCount) / colMax);
			if (level > 40)
				countIndex += (Const.rowCount * colCount) / 20;
			else if (level > 20)
				countIndex += (Const.rowCount * colCount) / 10;
			else
				countIndex += (Const.rowCount * colCount) / 5;
			if (countIndex > (Const.rowCount * colCount) / 2)
				countIndex = (Const.rowCount * colCount) / 2;
			// Draws random cells until countIndex empty ones have become bricks; the cap of half
			// the grid leaves enough empty cells for this to end.
			while (index < countIndex) {
				int col = random.nextInt(colCount);
				int row = random.nextInt(Const.rowCount);
				if (cell[row][col].typeCell == TypeCell.None) {
					cell[row][col].typeCell = TypeCell.Brick;
					index++;
				}
			}
			// Old enemies and the player are removed, so their slots are free for setEnemyLast.
			for (int i = 0; i < player.length; i++)
				player[i] = null;
			// Clearing these after the random fill keeps the spawn cell and its two neighbours
			// free of bricks.
			cell[0][0].typeCell = TypeCell.None;
			cell[1][0].typeCell = TypeCell.None;
			cell[0][1].typeCell = TypeCell.None;
		} catch (Exception e) {
			Global.Error(Meg.Error004, e);
		}
	}
	@Override
	public void afterLevelThread(int level, boolean isReset) {
		// Populates the level after the base step: enemies, then hidden items, then the player.
		super.afterLevelThread(level, isReset);
		try {
			// One extra pass per 15 levels (level 30: h = 2, three passes). Each pass places its
			// own four slots, 4 * i + 1 to 4 * i + 4. Enemy types unlock at levels 1 to 4.
			int h = Global.levelIndex / 15;
			if (h < 0) h = 0;
			for (int i = 0; i <= h; i++){
				if (Global.levelIndex >= 1) setRandomEnemy(TypePlayer.Enemy0, 4 * i + 1);
				if (Global.levelIndex >= 2) setRandomEnemy(TypePlayer.Enemy1, 4 * i + 2);
				if (Global.levelIndex >= 3) setRandomEnemy(TypePlayer.Enemy2, 4 * i + 3);
				if (Global.levelIndex >= 4) setRandomEnemy(TypePlayer.Enemy3, 4 * i + 4);
			}
			// Cleared again so no brick at the start cells can receive a hidden item below.
			cell[0][0].typeCell = TypeCell.None;
			cell[1][0].typeCell = TypeCell.None;
			cell[0][1].typeCell = TypeCell.None;
			// r bounds the rows and columns where door, key and bonuses may hide; it is at least
			// 10 and grows with levelIndex, so early levels keep them near the top-left.
			int r = Global.levelIndex;
			if (r < 10) r = 10;
			setRandomHide(TypeCell.Door, r, r);
			setRandomHide(TypeCell.Key, r, r);
			setRandomHide(TypeCell.BonusBomb, r, r);
			setRandomHide(TypeCell.BonusFire, r, r);
			setRandomHide(TypeCell.BonusSpeed, r, r);
			setPlayerStart();
		} catch (Exception e) {
			Global.Error(Meg.Error004, e);
		}
	}
	// Detonates the bomb with the lowest countdown
	private void setFire() {
		try {
			// Starting at 7, only bombs whose countdown is below 7 qualify; on equal counts the
			// first in row-major order wins. A countdown of 0 makes drawLevel explode the bomb on
			// its next pass.
			int index = 7;
			int r = -1, c = -1;
			for (int row = 0; row < Const.rowCount; row++)
				for (int col = 0; col < colCount; col++)
					if (cell[row][col].typeCell == TypeCell.Bomb)
						if (cell[row][col].number < index) {
							index = cell[row][col].number;
							r = row;
							c = col;
						}
			if ((r != -1) && (c != -1))
				cell[r][c].number = 0;
		} catch (Exception e) {
			Global.Error(Meg.Error008, e);
		}
	}
	/**
	 * Lays a bomb under the player only if that cell is empty and fewer than Global.bombCount
	 * bombs are on the grid; with bombCount 2 and two bombs placed, nothing happens. The countdown
	 * starts at Const.numBomb.
	 */
	private void setBomb() {
		try {
			int index = 0;
			int indexPlayer = indexPlayer();
			if (indexPlayer == -1) return;
			int playerRow = player[indexPlayer].row;
			int playerCol = player[indexPlayer].col;
			if (cell[playerRow][playerCol].typeCell != TypeCell.None) return;
			for (int row = 0; row < Const.rowCount; row++)
				for (int col = 0; col < colCount; col++)
					if (cell[row][col].typeCell == TypeCell.Bomb)
						index++;
			if (index < Global.bombCount){
				cell[playerRow][playerCol].typeCell = TypeCell.Bomb;
				cell[playerRow][playerCol].number = Const.numBomb;
			}
		} catch (Exception e) {
			Global.Error(Meg.Error007, e);
		}
	}
	
	private void soundExplosion() {
		Global.mag.playSound(R.raw.explosion);
	}
	private void soundStartLevel() {
		Global.mag.playSound(R.raw.start_level);
	}
	private void soundFaildLevel() {
		Global.mag.playSound(R.raw.faild_level);
	}
	private void soundWinLevel() {
		Global.mag.playSound(R.raw.win_level);
	}
	
	@Override
	public void showFaildLevel() {
		// The sound plays after the base class has handled the failed level.
		super.showFaildLevel();
		soundFaildLevel();
	}
	@Override
	public void showNextLevel(boolean isNext) {
		super.showNextLevel(isNext);
		soundWinLevel();
	}
	@Override
	public void setLevelBackground(Canvas canvas, int level) {
		super.setLevelBackground(canvas, level);
		if (TypeGame.isTilesBack)
			canvas.drawColor(0xff792525);
		canvas.drawBitmap(bmpAds, null, rectAds, null);
		for (int row = 0; row < Const.rowCount; row++)
			for (int col = 0; col < colCount; col++)
				if (cell[row][col].typeCell == TypeCell.Wall)
					drawAmimation(canvas, wallID, cell[row][col].rect);
				else if (TypeGame.isTilesBack)
					canvas.drawBitmap(bmpTilesBack, null, cell[row][col].rect, null);
	}
	@Override
	public void drawLevel() {
		super.drawLevel();
		Canvas canvas = new Canvas(Global.bmpDraw);
		int distance;
		try {
			for (int row = 0; row < Const.rowCount; row++)
				for (int col = 0; col < colCount; col++)
					cell[row][col].isDraw = true;
			drawEnemy();
			for (int row = 0; row < Const.rowCount; row++)
				for (int col = 0; col < colCount; col++)
					if (cell[row][col].isDraw) {
						if (cell[row][col].typeCell == TypeCell.Brick)
							drawAmimation(canvas, brickID, cell[row][col].rect);
						if (cell[row][col].typeCell == TypeCell.Door)
							drawAmimation(canvas, doorID, cell[row][col].rect);
						if (cell[row][col].typeCell == TypeCell.Key)
							drawAmimation(canvas, keyID, cell[row][col].rect);
						// Burial and Blood last as many frames as number, drawn and decremented on
						// each pass, then turn back into None.
						if (cell[row][col].typeCell == TypeCell.Burial){
							if (cell[row][col].number > 0){
								drawAmimation(canvas, burialID, cell[row][col].rect);
								cell[row][col].number--;
								if (cell[row][col].number == 0)
									cell[row][col].typeCell = TypeCell.None;
							}else
								cell[row][col].typeCell = TypeCell.None;
						}
						if (cell[row][col].typeCell == TypeCell.Blood){
							if (cell[row][col].number > 0){
								drawAmimation(canvas, bloodID, cell[row][col].rect);
								cell[row][col].number--;
								if (cell[row][col].number == 0)
									cell[row][col].typeCell = TypeCell.None;
							}else
								cell[row][col].typeCell = TypeCell.None;
						}
						if (cell[row][col].typeCell == TypeCell.BonusBomb)
							drawAmimation(canvas, bonusBombID, cell[row][col].rect);
						if (cell[row][col].typeCell == TypeCell.BonusFire)
							drawAmimation(canvas, bonusFireID, cell[row][col].rect);
						if (cell[row][col].typeCell == TypeCell.BonusSpeed)
							drawAmimation(canvas, bonusSpeedID, cell[row][col].rect);
						if (cell[row][col].typeCell == TypeCell.Bomb) {
							if (cell[row][col].number > 0) {
								drawAmimation(canvas, bombID, cell[row][col].rect);
								// A copy shrunk by a third of the cell width on each side holds
								// the countdown text; a 54-pixel cell gives an inset of 18.
								Rect rect = new Rect(cell[row][col].rect);
								distance = ((rect.width() / 3) * -1);
								ArbDrawGame.inflateRect(rect, distance);
								// The countdown advances only when ArbGlobalGame.indexSeconds is
								// 0, and at raised speed only on every refreshEnemy-th such frame,
								// the same pacing as enemies.
								if (ArbGlobalGame.indexSeconds == 0){
									cell[row][col].indexMove1++;
									if ((Global.refreshRate == Const.refreshRate) || (cell[row][col].indexMove1 >= refreshEnemy)){
										cell[row][col].indexMove1 = 0;
										cell[row][col].number--;
									}
								}
								ArbDrawGame.drawText(canvas, rect, Integer.toString(cell[row][col].number), 1);
							} else if (cell[row][col].number == 0) {
								// Explode: spread fire in four directions until blocked
								cell[row][col].typeCell = TypeCell.None;
								setFireCell(row, col);
								// Each arm reaches up to fireCount cells and stops at the first
								// cell setFireCell reports as blocking; setting i to 1000 ends the
								// loop. Example: fireCount 2 with a brick one cell up burns that
								// brick and stops the upward arm there.
								for (int i = 1; i <= Global.fireCount; i++) {
									if (!setFireCell(row - i, col))
										i = 1000;
								}
								for (int i = 1; i <= Global.fireCount; i++) {
									if (!setFireCell(row + i, col))
										i = 1000;
								}
								for (int i = 1; i <= Global.fireCount; i++) {
									if (!setFireCell(row, col + i))
										i = 1000;
								}
								for (int i = 1; i <= Global.fireCount; i++) {
									if (!setFireCell(row, col - i))
										i = 1000;
								}
								soundExplosion();
							}
						}
						// Fire burns for number frames and kills an unprotected player in it. A
						// brick with a hidden item skips the burning: on this pass the cell turns
						// straight into that item, and plain fire turns into None when its count
						// runs out.
						if (cell[row][col].typeCell == TypeCell.Fire) {
							if ((cell[row][col].number > 0) && (cell[row][col].hideCell == TypeCell.None)) {
								drawAmimation(canvas, fireID, cell[row][col].rect);
								cell[row][col].number--;
								checkPlayerDeath(row, col);
							} else if ((cell[row][col].number == 0) || (cell[row][col].hideCell != TypeCell.None)){
								cell[row][col].typeCell = cell[row][col].hideCell;
								cell[row][col].hideCell = TypeCell.None;
								cell[row][col].number = 0;
							}
						}
					}
			// Enemies whose isDraw is set are advanced and drawn, and the flag is cleared so each
			// is handled once; isAnim is true on animation phases 1 and 3.
			for (int i = 0; i < player.length; i++)
				if (player[i] == null) continue;
				else if (player[i].isDraw)
					if ((player[i].type == TypePlayer.Enemy0) || 
							(player[i].type == TypePlayer.Enemy1) ||
							(player[i].type == TypePlayer.Enemy2) ||
							(player[i].type == TypePlayer.Enemy3)) {
						player[i].isDraw = false;
						drawEnemy(canvas, i, ((Global.indexAnimation == 1) || (Global.indexAnimation == 3)));
					}
			drawPlayer(canvas);
		} catch (Exception e) {
			Global.Error(Meg.Error001, e);
		}
	}
	// Returns true when the fire may keep spreading past this cell
	private boolean setFireCell(int row, int col) {
		boolean result = false;
		if (row < 0 || col < 0) return result;
		if (row >= Const.rowCount || col >= colCount) return result;
		// A protected player does not stop the fire; checkPlayerDeath then returns false.
		if (checkPlayerDeath(row, col)) return result;
		if (cell[row][col].typeCell == TypeCell.Bomb) {
			cell[row][col].number = 0;
		} else if ((cell[row][col].typeCell != TypeCell.Fire) && (cell[row][col].typeCell != TypeCell.Wall)) {
			if (cell[row][col].typeCell == TypeCell.Door) {
				// Hitting the door releases up to four enemies around it
				int countEnemy = 0, i = 0;
				// At most 100 random draws, each adding an enemy when it lands on a free
				// neighbour, so fewer than four appear when the door is hemmed in.
				while (countEnemy < 4 && i < 100) {
					i++;
					int r = random.nextInt(4);
					if ((r == 0) && checkCellEnemy(row + 1, col)){
						countEnemy++;
						setEnemyLast(countEnemy, row + 1, col);
					}
					if ((r == 1) && checkCellEnemy(row - 1, col)){
						countEnemy++;
						setEnemyLast(countEnemy, row - 1, col);
					}
					if ((r == 2) && checkCellEnemy(row, col + 1)){
						countEnemy++;
						setEnemyLast(countEnemy, row, col + 1);
					}
					if ((r == 3) && checkCellEnemy(row, col - 1)){
						countEnemy++;
						setEnemyLast(countEnemy, row, col - 1);
					}
				}
			} else if (cell[row][col].typeCell != TypeCell.Key) {
				if (cell[row][col].typeCell == TypeCell.Brick) {
					cell[row][col].typeCell = TypeCell.Fire;
					cell[row][col].number = 4;
					addScoreValue(25);
				} else if (clearEnemy(row, col) > 0) {
					cell[row][col].typeCell = TypeCell.Blood;
					cell[row][col].number = 10;
					addScoreValue(25);
				} else {
					cell[row][col].typeCell = TypeCell.Fire;
					cell[row][col].number = 4;
					addScoreValue(10);
					result = true;
				}
			}
		}
		return result;
	}
	private void setSpeedCount(int speedCount) {
		// Maps the speed level to frame rate and step pacing: 1 or less gives Const.refreshRate
		// and 1, 2 gives 75 and 2, 3 or 4 give 50 and 2, 5 and up give 25 and 4.
		Global.speedCount = speedCount;
		if (Global.speedCount <= 1) {
			Global.refreshRate = Const.refreshRate;
			refreshEnemy = 1;
		} else if (Global.speedCount == 2) {
			Global.refreshRate = 75;
			refreshEnemy = 2;
		} else if ((Global.speedCount == 3) || (Global.speedCount == 4)) {
			Global.refreshRate = 50;
			refreshEnemy = 2;
		} else if (Global.speedCount >= 5) {
			Global.refreshRate = 25;
			refreshEnemy = 4;
		}
	}
	private boolean checkPlayerDeath(int row, int col) {
		// Kills the player if row, col is the player's cell and start protection is over, and
		// returns whether that happened.
		boolean result = false;
		int indexPlayer = indexPlayer();
		if (indexPlayer == -1) return result;
		int playerRow = player[indexPlayer].row;
		int playerCol = player[indexPlayer].col;
		int playerStart = player[indexPlayer].start;
		if (playerStart > 0) return result;
		if (row != playerRow) return result;
		if (col != playerCol) return result;
		deathPlayer(playerRow, playerCol);
		result = true;
		return result;
	}

	@Override
	public void eventKeyMove() {
		super.eventKeyMove();
	}
	@Override
	public void eventKeyButton(StateKey state) {
		// A lays a bomb under the player; B detonates the bomb closest to going off.
		super.eventKeyButton(state);
		if (state == StateKey.A)
			setBomb();
		else if (state == StateKey.B)
			setFire();
	}

	@Override
	public void startInfo() {
		// Lays out the info bar as squares the bar's height tall, with a border of a tenth of that
		// height top and bottom. Each icon is followed by its value one square to the right, and
		// the next icon starts two squares after that value. Example: height 50 puts the player
		// icon at x 100 to 150, its value at 150 to 200 and the bomb icon at 250 to 300.
		super.startInfo();
		try {
			int border = Global.mag.rectInfo.height() / 10;
			int width = Global.mag.rectInfo.height();
			rectInfoPlayer = new Rect(width, Global.mag.rectInfo.top + border, width * 2,
					Global.mag.rectInfo.top + width - border);
			rectInfoPlayer.left += width;
			rectInfoPlayer.right += width;
			rectInfoPlayerValue = new Rect(rectInfoPlayer);
			rectInfoPlayerValue.left += width;
			rectInfoPlayerValue.right += width;
			rectInfoBomb = new Rect(rectInfoPlayerValue);
			rectInfoBomb.left += width * 2;
			rectInfoBomb.right += width * 2;
			rectInfoBombValue = new Rect(rectInfoBomb);
			rectInfoBombValue.left += width;
			rectInfoBombValue.right += width;
			rectInfoFire = new Rect(rectInfoBombValue);
			rectInfoFire.left += width * 2;
			rectInfoFire.right += width * 2;
			rectInfoFireValue = new Rect(rectInfoFire);
			rectInfoFireValue.left += width;
			rectInfoFireValue.right += width;
			rectInfoSpeed = new Rect(rectInfoFireValue);
			rectInfoSpeed.left += width * 2;
			rectInfoSpeed.right += width * 2;
			rectInfoSpeedValue = new Rect(rectInfoSpeed);
			rectInfoSpeedValue.left += width;
			rectInfoSpeedValue.right += width;
			rectInfoKeyDoor = new Rect(rectInfoSpeedValue);
			rectInfoKeyDoor.left += width * 2;
			rectInfoKeyDoor.right += width * 2;
		} catch (Exception e) {
			ArbGlobalGame.Error(Meg.Error014, e);
		}
	}
	@Override
	public void drawInfo(Canvas canvas) {
		super.drawInfo(canvas);
		try {
			// Nothing is drawn until all five needed characters are loaded; the key icon appears
			// only once the key has been taken.
			if (character[playerID] == null) return;
			if (character[bonusBombID] == null) return;
			if (character[bonusFireID] == null) return;
			if (character[bonusSpeedID] == null) return;
			if (character[keyID] == null) return;
			canvas.drawBitmap(character[playerID].stander0, null, rectInfoPlayer, null);
			ArbDrawGame.drawText(canvas, rectInfoPlayerValue,
					Integer.toString(Global.lifePlayerCount), 1);
			canvas.drawBitmap(character[bonusBombID].stander0, null, rectInfoBomb, null);
			ArbDrawGame.drawText(canvas, rectInfoBombValue, Integer.toString(Global.bombCount), 1);
			canvas.drawBitmap(character[bonusFireID].stander0, null, rectInfoFire, null);
			ArbDrawGame.drawText(canvas, rectInfoFireValue, Integer.toString(Global.fireCount), 1);
			canvas.drawBitmap(character[bonusSpeedID].stander0, null, rectInfoSpeed, null);
			ArbDrawGame.drawText(canvas, rectInfoSpeedValue, Integer.toString(Global.speedCount), 1);
			if (Global.isKeyDoor)
				canvas.drawBitmap(character[keyID].stander0, null, rectInfoKeyDoor, null);
		} catch (Exception e) {
			Global.Error(Meg.Error003, e);
		}
	}
	
	@Override
	public void destroy() {
		super.destroy();
		Global.AddProcessor("Destroy", "Animation");
		try {
			// The tile bitmap is loaded only when tiles are enabled, so it is freed under the same
			// condition.
			if (TypeGame.isTilesBack) {
				Global.freeBitmap(bmpTilesBack);
				bmpTilesBack = null;
			}
			cell = null;
			isStartMath = false;
		} catch (Exception e) {
			Global.Error(Meg.Error013, e);
		}
	}
}
