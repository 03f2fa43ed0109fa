package com.dalvevex.arbgameengine;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.util.Log;

/**
 * State shared by the engine and the game: the activity, the pages, the keys, the frame counters
 * and the SQLite store.
 */
public class ArbGlobalGame {
	public enum TypePage {
		None, Splash, Menu, Level, Game, Win, Faild, Option
	}

	public enum TypeScreen {
		Normal, Tab
	}

	public enum StateKey {
		None, Left, Right, Up, Down, UpLeft, UpRight, DownLeft, DownRight, A, B, Back
	}

	private static final String TAG = "ArbGame";
	public static ArbActivityGame act;
	public static boolean isDeveloper = false;
	// Names of the bitmaps held in ArbDrawGame's cache, slot by slot.
	public static String[] heapedBitmap = new String[32];
	public static TypePage typePage = TypePage.None;
	public static TypeScreen typeScreen = TypeScreen.Normal;
	public static SQLiteDatabase db;
	// isStartDraw: a frame is being drawn; isAutoDraw: the frame loop runs on a sized view.
	public static volatile boolean isStartDraw = false, isAutoDraw = false;
	public static volatile boolean isShowSplash = false, isHideSplash = false;
	public static ArbManagerGame mag;
	public static ArbAnimationEnemy animation;
	public static ArbViewGame surface;
	public static StateKey stateKey = StateKey.None;
	public static int indexAnimation = 0;
	public static int indexSeconds = 0;
	public static int refreshRate = ArbConstGame.refreshRate;
	public static int lifePlayerCount = ArbConstGame.lifePlayerCount;
	public static int levelIndex = 0;
	public static Bitmap bmpDraw;

	public static boolean isTab(Context context) {
		return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
	}

	/**
	 * Opens the game's store: the settings and the best result of each level.
	 */
	public static void OpenConnection() {
		if (db != null && db.isOpen())
			db.close();
		db = act.openOrCreateDatabase(ArbTypeGame.pathFile + ".db", Context.MODE_PRIVATE, null);
		db.execSQL("CREATE TABLE IF NOT EXISTS setting (name TEXT PRIMARY KEY, value INTEGER)");
		db.execSQL("CREATE TABLE IF NOT EXISTS level_result (level INTEGER PRIMARY KEY, stars INTEGER, score INTEGER, time INTEGER)");
	}

	public static int getSetting(String name, int defaultValue) {
		Cursor cursor = db.rawQuery("SELECT value FROM setting WHERE name = ?", new String[] { name });
		try {
			return cursor.moveToFirst() ? cursor.getInt(0) : defaultValue;
		} finally {
			cursor.close();
		}
	}

	public static void setSetting(String name, int value) {
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("value", value);
		db.insertWithOnConflict("setting", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public static void Error(String code, Exception e) {
		Log.e(TAG, "Error " + code, e);
	}

	public static void AddMessage(String message) {
		Log.i(TAG, message);
	}

	public static void AddProcessor(String processor, String owner) {
		Log.d(TAG, processor + ": " + owner);
	}

	public static void freeBitmap(Bitmap bitmap) {
		ArbDrawGame.freeBitmap(bitmap);
	}
}
