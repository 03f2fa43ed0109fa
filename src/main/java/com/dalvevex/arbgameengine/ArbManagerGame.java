/*
 * Runs the non-game pages and the on-screen controls around the level animation. setSize must come
 * first: until it sets width, buildButtons makes no buttons and the control rectangles are empty.
 * setPage records the page, rebuilds its buttons and moves the focus. drawFrame paints the page
 * into the shared bitmap, or leaves the game page to drawGame once the level is ready. Keys and
 * touches reach press, eventKeyButton or changeStateKey, and a won level updates both the
 * in-memory best results and the level_result table.
 */
package com.dalvevex.arbgameengine;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.dalvevex.arbgameengine.ArbGlobalGame.StateKey;
import com.dalvevex.arbgameengine.ArbGlobalGame.TypePage;

import java.util.ArrayList;

/**
 * Draws each page into ArbGlobalGame.bmpDraw (splash, menu, level pages, game, options, level won
 * and failed), moves between them, and passes touches and keys on to their buttons or to the
 * animation.
 */
public class ArbManagerGame {
	/**
	 * ARGB colours of the page background, and of a normal, a focused and a disabled button.
	 */
	private static final int colorPage = 0xff1c2440, colorButton = 0xff2f5fbf,
			colorFocus = 0xffffb020, colorOff = 0xff6a6a6a;
	/**
	 * drawFrame and press treat a level-page code below codePrevious as a slot on the grid.
	 */
	private static final int codePrevious = 100, codeNext = 101;

	/**
	 * code says what a press does: the menu entry, the level slot, the key index, or paging.
	 */
	private class TButton {
		Rect rect;
		String text;
		int code;
		boolean isEnable;
	}

	/**
	 * Top twelfth of the view, kept for the info bar; startLevel sets the animation's main area
	 * below it.
	 */
	public Rect rectInfo = new Rect();
	public boolean isDrawKey = true;
	public final SoundPool soundPool;
	private final Context context;
	private final String name;
	private final SparseIntArray sounds = new SparseIntArray();
	/**
	 * Samples loaded by playSound but not yet played; the load listener plays each one once and
	 * drops it.
	 */
	private final ArrayList<Integer> soundsWaiting = new ArrayList<Integer>();
	private final ArrayList<TButton> buttons = new ArrayList<TButton>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * focus indexes buttons; pageLevel is the zero-based page of the level grid; optionIndex is
	 * the key being rebound, or -1; winStars belongs to the last won level.
	 */
	private int width = 0, height = 0, focus = 0, pageLevel = 0, optionIndex = -1, winStars = 0;
	/**
	 * isLevelReady is false from startLevel until readyLevel has built the background, and
	 * drawFrame skips the game meanwhile.
	 */
	private boolean isLevelReady = false, isNext = false;
	/**
	 * Best stars and score by level index; zero stars means not yet won, which keeps the next
	 * level locked.
	 */
	private int[] levelStars = new int[0], levelScore = new int[0];
	private Rect rectPad = new Rect(), rectA = new Rect(), rectB = new Rect();

	public ArbManagerGame(Context context) {
		this.context = context;
		name = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
		// At most four sounds play at once, on the music stream.
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			public void onLoadComplete(SoundPool pool, int sampleId, int status) {
				// Removing Integer.valueOf removes by value, not by position; only awaited samples
				// play, and only when loading succeeded (status 0).
				if (soundsWaiting.remove(Integer.valueOf(sampleId)) && status == 0)
					pool.play(sampleId, 1, 1, 0, 0, 1);
			}
		});
		loadResults();
	}

	// The best stars and score of each level, from the store.
	private void loadResults() {
		// Arrays follow the game's level table, so stored rows for levels past it are skipped.
		int count = ArbTypeGame.scoreLevel.length;
		levelStars = new int[count];
		levelScore = new int[count];
		// Without an open store every level starts with no stars.
		if (ArbGlobalGame.db == null)
			return;
		Cursor cursor = ArbGlobalGame.db.rawQuery("SELECT level, stars, score FROM level_result", null);
		while (cursor.moveToNext())
			if (cursor.getInt(0) < count) {
				levelStars[cursor.getInt(0)] = cursor.getInt(1);
				levelScore[cursor.getInt(0)] = cursor.getInt(2);
			}
		cursor.close();
	}

	public void setSize(int w, int h) {
		width = w;
		height = h;
		rectInfo = new Rect(0, 0, w, h / 12);
		// For 1920x1080, pad is 432, space 54 and button 154. rectPad becomes (54,594)-(486,1026)
		// and rectA (1712,718)-(1866,872). B sits one and a half buttons left of A and half a
		// button lower.
		int pad = h * 2 / 5, space = h / 20, button = h / 7;
		rectPad = new Rect(space, h - space - pad, space + pad, h - space);
		rectA = new Rect(w - space - button, h - space - button * 2, w - space, h - space - button);
		rectB = new Rect(rectA.left - button * 3 / 2, rectA.bottom - button / 2,
				rectA.right - button * 3 / 2, rectA.bottom + button / 2);
		// Buttons depend on the size, so the shown page's buttons are rebuilt.
		buildButtons();
	}

	public void drawSplash() {
		ArbGlobalGame.isShowSplash = true;
		ArbGlobalGame.isHideSplash = false;
		setPage(TypePage.Splash);
	}

	public void hideSplash() {
		ArbGlobalGame.isHideSplash = true;
	}

	public void showMenu() {
		setPage(TypePage.Menu);
	}

	public void showLevels(int levelIndex) {
		// Integer division gives the page that holds the level: at 9 per page, level index 10 is
		// on page 1.
		pageLevel = levelIndex / ArbTypeGame.pageCountlevel;
		setPage(TypePage.Level);
	}

	private void setPage(TypePage page) {
		ArbGlobalGame.typePage = page;
		optionIndex = -1;
		ArbGlobalGame.act.isDoubleClose = page == TypePage.Menu;
		// Ads are hidden only on the game page, and only when showAds allows it.
		ArbGlobalGame.act.showAds(page != TypePage.Game);
		buildButtons();
		// Focus goes to the first enabled button. If none is enabled it stops on the last one, and
		// on 0 when there are no buttons.
		focus = 0;
		while (focus < buttons.size() - 1 && !buttons.get(focus).isEnable)
			focus++;
	}

	private void addButton(int left, int top, int w, int h, String text, int code, boolean isEnable) {
		TButton b = new TButton();
		b.rect = new Rect(left, top, left + w, top + h);
		b.text = text;
		b.code = code;
		b.isEnable = isEnable;
		buttons.add(b);
	}

	private void buildButtons() {
		buttons.clear();
		// Before setSize no page has buttons, so touches and keys find nothing to press.
		if (width == 0)
			return;
		// A common button of a third of the width by a ninth of the height, centred.
		int w = width / 3, h = height / 9, left = (width - w) / 2, top = height * 3 / 10;
		TypePage page = ArbGlobalGame.typePage;
		if (page == TypePage.Menu) {
			String[] words = { "Play", "Options", "More games", "Exit" };
			// Menu buttons sit one and a half heights apart; their code is their place, which
			// press reads as Play, Options, More games and Exit.
			for (int i = 0; i < words.length; i++)
				addButton(left, top - height / 20 + i * h * 3 / 2, w, h, words[i], i, true);
		} else if (page == TypePage.Level) {
			int count = ArbTypeGame.pageCountlevel, first = pageLevel * count;
			int cell = width / 5, size = height / 4;
			for (int i = 0; i < count && first + i < levelStars.length; i++) {
				int level = first + i;
				// A level opens once the one before it has a star; the first is always open.
				boolean isOpen = level == 0 || levelStars[level - 1] > 0;
				// Slots form three columns a fifth of the width wide with half a cell between
				// them; each row steps a quarter of the height plus a quarter of that.
				addButton(cell / 2 + (i % 3) * cell * 3 / 2, height / 5 + (i / 3) * size * 5 / 4,
						cell, size, ArbTypeGame.isNumLevel ? Integer.toString(level + 1) : "", i, isOpen);
			}
			// Previous is enabled from the second page on, and Next only while levels remain past
			// this page.
			addButton(width / 20, height - h * 3 / 2, w / 2, h, "Previous", codePrevious, pageLevel > 0);
			addButton(width - width / 20 - w / 2, height - h * 3 / 2, w / 2, h, "Next", codeNext,
					first + count < levelStars.length);
		} else if (page == TypePage.Option) {
			// Keys fill two columns, left first, with half the count rounded up per column: 7 keys
			// give 4 rows.
			int rows = (ArbSettingGame.keyNames.length + 1) / 2, rowHeight = height * 3 / 4 / rows;
			for (int i = 0; i < ArbSettingGame.keyNames.length; i++) {
				// The key being rebound reads "press a key"; the others show their key name
				// without the KEYCODE_ prefix.
				String key = i == optionIndex ? "press a key" : KeyEvent.keyCodeToString(
						ArbSettingGame.getKey(i)).replace("KEYCODE_", "");
				addButton(width / 20 + (i / rows) * width / 2, height / 5 + (i % rows) * rowHeight,
						width * 2 / 5, rowHeight * 4 / 5,
						ArbSettingGame.keyNames[i].replace("joystick", "") + ": " + key, i, true);
			}
		} else if (page == TypePage.Win || page == TypePage.Faild) {
			boolean isWin = page == TypePage.Win;
			// Code 0 is Next level when won, enabled only with isNext, or Try again when failed;
			// code 1 goes back to the levels.
			addButton(width / 2 - w - w / 8, height * 2 / 3, w, h, isWin ? "Next level" : "Try again",
					0, !isWin || isNext);
			addButton(width / 2 + w / 8, height * 2 / 3, w, h, "Levels", 1, true);
		}
	}

	private String stars(int count) {
		// Filled stars then empty ones, three in all: stars(2) gives two filled and one empty;
		// count must be 0 to 3, or substring throws.
		return "\u2605\u2605\u2605".substring(0, count) + "\u2606\u2606\u2606".substring(count);
	}

	/**
	 * One frame of the page that is shown.
	 */
	public void drawFrame() {
		if (ArbGlobalGame.bmpDraw == null)
			return;
		Canvas canvas = new Canvas(ArbGlobalGame.bmpDraw);
		TypePage page = ArbGlobalGame.typePage;
		if (page == TypePage.Game) {
			// Until readyLevel runs, the bitmap keeps whatever was last drawn.
			if (isLevelReady)
				drawGame(canvas);
			return;
		}
		canvas.drawColor(colorPage);
		Rect title = new Rect(0, height / 20, width, height / 6);
		Rect line = new Rect(0, height / 3, width, height / 2);
		int level = ArbGlobalGame.levelIndex + 1;
		if (page == TypePage.Splash || page == TypePage.Menu) {
			ArbDrawGame.drawText(canvas, page == TypePage.Splash ? line : title, name, 1);
		} else if (page == TypePage.Level) {
			// The page count rounds up: 20 levels at 9 per page give 3.
			ArbDrawGame.drawText(canvas, title, "Levels " + (pageLevel + 1) + " / "
					+ ((levelStars.length + ArbTypeGame.pageCountlevel - 1) / ArbTypeGame.pageCountlevel), 1);
		} else if (page == TypePage.Option) {
			ArbDrawGame.drawText(canvas, title, "Keys: choose an action, then press its key", 1);
		} else if (page == TypePage.Win) {
			ArbDrawGame.drawText(canvas, title, "Level " + level + " won  " + stars(winStars), 1);
			ArbDrawGame.drawText(canvas, line, "Score " + ArbGlobalGame.animation.score + "   Time "
					+ ArbGlobalGame.animation.timeLevel / 1000 + " s", 1);
		} else if (page == TypePage.Faild) {
			ArbDrawGame.drawText(canvas, title, "Level " + level + " failed", 1);
		}
		for (int i = 0; i < buttons.size(); i++) {
			TButton b = buttons.get(i);
			// Disabled comes first, so a focused button that is disabled is grey.
			paint.setColor(!b.isEnable ? colorOff : i == focus ? colorFocus : colorButton);
			canvas.drawRect(b.rect, paint);
			Rect text = new Rect(b.rect);
			// A level slot keeps its top two thirds for the number and shows its best stars below,
			// but only when open.
			if (page == TypePage.Level && b.code < codePrevious) {
				text.bottom -= b.rect.height() / 3;
				if (b.isEnable)
					ArbDrawGame.drawText(canvas, new Rect(b.rect.left, text.bottom, b.rect.right,
							b.rect.bottom), stars(levelStars[pageLevel * ArbTypeGame.pageCountlevel + b.code]),
							i == focus ? 0 : 1);
			}
			// Focused text is dark, to stand out on the light focus colour.
			ArbDrawGame.drawText(canvas, text, b.text, i == focus ? 0 : 1);
		}
	}

	private void drawGame(Canvas canvas) {
		// indexAnimation cycles from 0 to 3, one step per game frame.
		ArbGlobalGame.indexAnimation = (ArbGlobalGame.indexAnimation + 1) % 4;
		// At refreshRate 100, ten frames make a second.
		ArbGlobalGame.indexSeconds = (ArbGlobalGame.indexSeconds + 1) % 10;
		ArbAnimationEnemy animation = ArbGlobalGame.animation;
		// Time grows by one frame period per frame, not by the real delay, so it counts play time.
		animation.timeLevel += ArbGlobalGame.refreshRate;
		animation.drawLevel();
		// If drawLevel changed the page, the info and controls are not drawn over it.
		if (ArbGlobalGame.typePage != TypePage.Game)
			return;
		animation.drawInfo(canvas);
		if (isDrawKey && ArbTypeGame.typeKeyboard == ArbTypeGame.TypeKeyboard.MouseAB) {
			paint.setColor(0x66ffffff);
			if (ArbSettingGame.isKeyCircular)
				canvas.drawCircle(rectPad.exactCenterX(), rectPad.exactCenterY(), rectPad.width() / 2f, paint);
			else
				canvas.drawRect(rectPad, paint);
			paint.setColor(0x99000000);
			canvas.drawRect(rectPad.centerX() - 2, rectPad.top, rectPad.centerX() + 2, rectPad.bottom, paint);
			canvas.drawRect(rectPad.left, rectPad.centerY() - 2, rectPad.right, rectPad.centerY() + 2, paint);
			paint.setColor(0x99ff4040);
			canvas.drawCircle(rectA.exactCenterX(), rectA.exactCenterY(), rectA.width() / 2f, paint);
			paint.setColor(0x994080ff);
			canvas.drawCircle(rectB.exactCenterX(), rectB.exactCenterY(), rectB.width() / 2f, paint);
			ArbDrawGame.drawText(canvas, rectA, "A", 1);
			ArbDrawGame.drawText(canvas, rectB, "B", 1);
		}
	}

	/**
	 * Starts the level of that 0-based index; a reset gives back the lives and the power-ups.
	 */
	public void startLevel(int index, final boolean isReset) {
		ArbGlobalGame.levelIndex = index;
		isLevelReady = false;
		setPage(TypePage.Game);
		ArbGlobalGame.stateKey = StateKey.None;
		final ArbAnimationEnemy animation = ArbGlobalGame.animation;
		if (!animation.isStartMath) {
			// The main area is set only for the first level started, below the info bar.
			animation.rectMain = new Rect(0, rectInfo.bottom, width, height);
			animation.startMath();
		}
		animation.startInfo();
		final int level = index + 1;
		animation.beforeLevelThread(level, isReset);
		// afterLevelThread then runs on a new thread and readyLevel is posted to the main thread;
		// otherwise both run before startLevel returns.
		if (ArbTypeGame.isLevelThread) {
			final Handler handler = new Handler(Looper.getMainLooper());
			new Thread(new Runnable() {
				public void run() {
					animation.afterLevelThread(level, isReset);
					handler.post(new Runnable() {
						public void run() {
							readyLevel(animation, level);
						}
					});
				}
			}).start();
		} else {
			animation.afterLevelThread(level, isReset);
			readyLevel(animation, level);
		}
	}

	private void readyLevel(ArbAnimationEnemy animation, int level) {
		if (animation.bmpBackground != null)
			animation.bmpBackground.recycle();
		// Each level gets a fresh full-view bitmap, and the one before is recycled first.
		animation.bmpBackground = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		animation.setLevelBackground(new Canvas(animation.bmpBackground), level);
		isLevelReady = true;
	}

	/**
	 * Stars of a won level: 2 or 3 when the score reaches and the time (tenths of a second) stays
	 * within that level's thresholds, or the common ones where the level has none.
	 */
	public static int getStars(int levelIndex, int score, long time) {
		ArbTypeGame.TypeScoreLevel s = levelIndex < ArbTypeGame.scoreLevel.length
				? ArbTypeGame.scoreLevel[levelIndex] : null;
		int score2 = s != null ? s.score2 : ArbTypeGame.scoreLevel2;
		int score3 = s != null ? s.score3 : ArbTypeGame.scoreLevel3;
		int time2 = s != null ? s.time2 : ArbTypeGame.timeLevel2;
		int time3 = s != null ? s.time3 : ArbTypeGame.timeLevel3;
		// Three stars need both thresholds. With score3 400 and time3 90, score 500 in 80 tenths
		// gives 3, but 500 in 95 tenths falls to the 2-star test.
		if (score >= score3 && time <= time3)
			return 3;
		if (score >= score2 && time <= time2)
			return 2;
		return 1;
	}

	public void showWin(boolean isNext) {
		int index = ArbGlobalGame.levelIndex, score = ArbGlobalGame.animation.score;
		// timeLevel is in milliseconds; dividing by 100 gives the tenths that the thresholds use.
		winStars = getStars(index, score, ArbGlobalGame.animation.timeLevel / 100);
		// A result replaces the best only with more stars, or with equal stars and a higher score;
		// it is kept in memory and written over any earlier row.
		if (index < levelStars.length && (winStars > levelStars[index]
				|| (winStars == levelStars[index] && score > levelScore[index]))) {
			levelStars[index] = winStars;
			levelScore[index] = score;
			ContentValues values = new ContentValues();
			values.put("level", index);
			values.put("stars", winStars);
			values.put("score", score);
			values.put("time", ArbGlobalGame.animation.timeLevel / 100);
			ArbGlobalGame.db.insertWithOnConflict("level_result", null, values, SQLiteDatabase.CONFLICT_REPLACE);
		}
		this.isNext = isNext;
		setPage(TypePage.Win);
	}

	public void showFaild() {
		setPage(TypePage.Faild);
	}

	/**
	 * Back from the page shown: false when it went to another page, true when the app may close.
	 */
	public boolean doubleClose() {
		TypePage page = ArbGlobalGame.typePage;
		// Game, won and failed pages go back to the levels page holding the current level.
		if (page == TypePage.Game || page == TypePage.Win || page == TypePage.Faild) {
			showLevels(ArbGlobalGame.levelIndex);
			return false;
		} else if (page == TypePage.Level || page == TypePage.Option) {
			showMenu();
			return false;
		}
		// Splash, menu and None report that the app may close.
		return true;
	}

	public void onPause() {
		ArbGlobalGame.stateKey = StateKey.None;
		soundPool.autoPause();
	}

	// On the options page: bind the chosen action to the key, or else move and press with it.
	public void changeKey(int keyCode) {
		// A pending rebind takes any key, including the joystick and back keys.
		if (optionIndex >= 0) {
			ArbSettingGame.saveKey(optionIndex, keyCode);
			optionIndex = -1;
			buildButtons();
		} else if (keyCode == ArbSettingGame.joystickLeftDown || keyCode == ArbSettingGame.joystickTopDown)
			eventKeyButton(StateKey.Up);
		else if (keyCode == ArbSettingGame.joystickRightDown || keyCode == ArbSettingGame.joystickBottomDown)
			eventKeyButton(StateKey.Down);
		else if (keyCode == ArbSettingGame.joystickADown)
			eventKeyButton(StateKey.A);
		else if (keyCode == ArbSettingGame.joystickBDown || keyCode == ArbSettingGame.joystickBack)
			eventKeyButton(StateKey.Back);
	}

	public void changeStateKey(StateKey state) {
		ArbGlobalGame.stateKey = state;
		if (ArbGlobalGame.typePage == TypePage.Game)
			ArbGlobalGame.animation.eventKeyMove();
	}

	/**
	 * On the game page the key goes to the animation; elsewhere directions move the focus, A
	 * presses the focused button and B or Back leave the page.
	 */
	public void eventKeyButton(StateKey state) {
		TypePage page = ArbGlobalGame.typePage;
		// Back always leaves the game page, so the animation never receives it.
		if (page == TypePage.Game && state != StateKey.Back) {
			ArbGlobalGame.animation.eventKeyButton(state);
		} else if (state == StateKey.Back || state == StateKey.B) {
			if (page == TypePage.Menu)
				ArbGlobalGame.act.onBackPressed();
			else
				doubleClose();
		} else if (state == StateKey.A) {
			if (focus < buttons.size())
				press(buttons.get(focus));
		} else if (buttons.size() > 0 && state != StateKey.None) {
			// Left and Up move the focus backwards, other directions forwards, wrapping round and
			// skipping disabled buttons.
			int step = state == StateKey.Left || state == StateKey.Up ? -1 : 1;
			do {
				focus = (focus + step + buttons.size()) % buttons.size();
			} while (!buttons.get(focus).isEnable);
		}
	}

	private void press(TButton b) {
		if (!b.isEnable)
			return;
		TypePage page = ArbGlobalGame.typePage;
		if (page == TypePage.Menu) {
			if (b.code == 0) {
				int first = 0;
				// Play opens the page of the first level without stars, or of the last level when
				// all have stars.
				while (first < levelStars.length - 1 && levelStars[first] > 0)
					first++;
				showLevels(first);
			} else if (b.code == 1)
				setPage(TypePage.Option);
			else if (b.code == 2)
				ArbGlobalGame.act.store();
			else
				ArbGlobalGame.act.closeAll();
		} else if (page == TypePage.Level) {
			if (b.code == codePrevious || b.code == codeNext) {
				// pageLevel changes before setPage rebuilds the grid for it.
				pageLevel += b.code == codeNext ? 1 : -1;
				setPage(TypePage.Level);
			} else
				startLevel(pageLevel * ArbTypeGame.pageCountlevel + b.code, true);
		} else if (page == TypePage.Option) {
			optionIndex = b.code;
			buildButtons();
		} else if (page == TypePage.Win || page == TypePage.Faild) {
			if (b.code == 1)
				showLevels(ArbGlobalGame.levelIndex);
			else if (page == TypePage.Win)
				startLevel(ArbGlobalGame.levelIndex + 1, false);
			else
				startLevel(ArbGlobalGame.levelIndex, true);
		}
	}

	// The pad's way for a touch: eight sectors round its centre, none near the centre.
	private StateKey padState(float x, float y) {
		float dx = x - rectPad.exactCenterX(), dy = y - rectPad.exactCenterY();
		// Within an eighth of the pad's width from the centre there is no direction.
		if (Math.hypot(dx, dy) < rectPad.width() / 8f)
			return StateKey.None;
		StateKey[] ways = { StateKey.Right, StateKey.DownRight, StateKey.Down, StateKey.DownLeft,
				StateKey.Left, StateKey.UpLeft, StateKey.Up, StateKey.UpRight };
		// Screen y grows downward, so positive angles point down. 30 degrees rounds to sector 1,
		// DownRight; -100 rounds to -2, which the +8 modulo 8 turns into 6, Up.
		int sector = (int) Math.round(Math.toDegrees(Math.atan2(dy, dx)) / 45);
		return ways[(sector + 8) % 8];
	}

	public void onTouch(MotionEvent event) {
		int action = event.getActionMasked(), index = event.getActionIndex();
		int x = (int) event.getX(index), y = (int) event.getY(index);
		// Off the game page, releasing inside an enabled button gives it the focus and presses it.
		if (ArbGlobalGame.typePage != TypePage.Game) {
			if (action == MotionEvent.ACTION_UP)
				for (int i = 0; i < buttons.size(); i++)
					if (buttons.get(i).isEnable && buttons.get(i).rect.contains(x, y)) {
						focus = i;
						press(buttons.get(i));
						return;
					}
			return;
		}
		isDrawKey = true;
		// Lifting the last finger, a cancel, or lifting another finger on the pad stops the
		// movement.
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
				|| (action == MotionEvent.ACTION_POINTER_UP && rectPad.contains(x, y))) {
			changeStateKey(StateKey.None);
			return;
		}
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
			// A and B act once, when a finger goes down on them.
			if (rectA.contains(x, y))
				eventKeyButton(StateKey.A);
			else if (rectB.contains(x, y))
				eventKeyButton(StateKey.B);
		}
		// Each finger is checked, so the pad works while another finger holds A or B; the state
		// changes only when the way differs.
		for (int p = 0; p < event.getPointerCount(); p++)
			if (rectPad.contains((int) event.getX(p), (int) event.getY(p))) {
				StateKey state = padState(event.getX(p), event.getY(p));
				if (state != ArbGlobalGame.stateKey)
					changeStateKey(state);
			}
	}

	public void playSound(int resId) {
		// SparseIntArray gives 0 for a resource not loaded yet.
		int id = sounds.get(resId);
		if (id != 0) {
			soundPool.play(id, 1, 1, 0, 0, 1);
		} else {
			// The first time, the sound plays once it has loaded.
			id = soundPool.load(context, resId, 1);
			sounds.put(resId, id);
			soundsWaiting.add(id);
		}
	}
}
