package com.dalvevex.arbgameengine;

import android.app.Activity;

import com.dalvevex.arbstandard.ArbSecurity;

/**
 * Settings that a game's TypeGame.startSetting fills in before the engine starts.
 */
public class ArbTypeGame {
	public enum TypeAdmob {
		AlwaysPlaces, AutoHide
	}

	public enum WayAdmob {
		Top, Bottom
	}

	public enum TypeDeveloper {
		DreamGames, BrameZa, MHM
	}

	public enum TypeKeyboard {
		MouseAB
	}

	public enum ScreenType {
		Horizontal
	}

	// Thresholds of one level: the score to reach and the time (tenths of a second) to stay within.
	public static class TypeScoreLevel {
		public int time2, time3, score2, score3;
	}

	public static TypeAdmob typeAdmob = TypeAdmob.AutoHide;
	public static WayAdmob wayAdmob = WayAdmob.Bottom;
	public static String adsID = "";
	public static String adsInterstitialID = "";
	// Base name of the game's SQLite file.
	public static String pathFile = "arbgame";
	public static int levelBackground = 0xff000000;
	public static boolean isNumLevel = true;
	public static boolean isLevelThread = false;
	public static TypeDeveloper typeDeveloper = TypeDeveloper.BrameZa;
	public static TypeKeyboard typeKeyboard = TypeKeyboard.MouseAB;
	public static boolean isInfoScore = false;
	public static ScreenType screenType = ScreenType.Horizontal;
	// True: the frame loop waits a whole refresh period after each frame; false: only what is left
	// of it.
	public static boolean isThreadSleep = true;
	public static int pageCountlevel = 6;
	public static int scoreLevel2, scoreLevel3, timeLevel2, timeLevel3;
	public static TypeScoreLevel[] scoreLevel = new TypeScoreLevel[0];
	public static boolean isAdsTest = false;

	public static void adsTest(Activity activity) {
		isAdsTest = ArbSecurity.isDeveloper(activity);
	}
}
