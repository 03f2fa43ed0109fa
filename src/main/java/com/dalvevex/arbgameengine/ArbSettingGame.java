package com.dalvevex.arbgameengine;

import android.view.KeyEvent;

/**
 * Key bindings and the more-games index, kept in the store that ArbGlobalGame.OpenConnection
 * opened.
 */
public class ArbSettingGame {
	public static boolean isKeyCircular = false;
	public static int joystickLeftDown, joystickRightDown, joystickTopDown, joystickBottomDown,
			joystickADown, joystickBDown, joystickLeftUp, joystickRightUp, joystickTopUp,
			joystickBottomUp, joystickAUp, joystickBUp, joystickBack;
	// The bindable actions, in the order of the options page; each name is its field and its key
	// in the store.
	public static final String[] keyNames = { "joystickLeftDown", "joystickRightDown",
			"joystickTopDown", "joystickBottomDown", "joystickADown", "joystickBDown",
			"joystickLeftUp", "joystickRightUp", "joystickTopUp", "joystickBottomUp", "joystickAUp",
			"joystickBUp", "joystickBack" };
	private static final int[] keyDefaults = { KeyEvent.KEYCODE_DPAD_LEFT,
			KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN,
			KeyEvent.KEYCODE_BUTTON_A, KeyEvent.KEYCODE_BUTTON_B, KeyEvent.KEYCODE_DPAD_CENTER,
			KeyEvent.KEYCODE_BUTTON_X, KeyEvent.KEYCODE_BUTTON_Y, KeyEvent.KEYCODE_BUTTON_L1,
			KeyEvent.KEYCODE_BUTTON_R1, KeyEvent.KEYCODE_BUTTON_C, KeyEvent.KEYCODE_BUTTON_SELECT };
	// Grows by one at each start, so the more-games list begins with another game each time.
	public static int indexMoreGames = 0;

	public static void startSetting() {
		for (int i = 0; i < keyNames.length; i++)
			setKey(i, ArbGlobalGame.getSetting(keyNames[i], keyDefaults[i]));
	}

	public static void setIndexMoreGames() {
		indexMoreGames = ArbGlobalGame.getSetting("indexMoreGames", -1) + 1;
		ArbGlobalGame.setSetting("indexMoreGames", indexMoreGames);
	}

	public static int getKey(int index) {
		try {
			return ArbSettingGame.class.getField(keyNames[index]).getInt(null);
		} catch (Exception e) {
			ArbGlobalGame.Error("00:110", e);
			return 0;
		}
	}

	public static void setKey(int index, int keyCode) {
		try {
			ArbSettingGame.class.getField(keyNames[index]).setInt(null, keyCode);
		} catch (Exception e) {
			ArbGlobalGame.Error("00:111", e);
		}
	}

	// Binds the action to the key and saves it.
	public static void saveKey(int index, int keyCode) {
		setKey(index, keyCode);
		ArbGlobalGame.setSetting(keyNames[index], keyCode);
	}
}
