/*
 * Fills the engine's static game settings from the running package name. Ad placement is chosen by
 * screen type first. One of five known packages then picks the ad unit IDs, asset path,
 * background, level numbering and developer. Settings shared by every package follow, and a
 * per-level score table is built last. Only the fields a branch assigns change, so an unknown
 * package keeps whatever values those fields already held.
 */
package com.brameza.bombdevils;

import com.dalvevex.arbgameengine.ArbActivityGame;
import com.dalvevex.arbgameengine.ArbGlobalGame;
import com.dalvevex.arbgameengine.ArbSettingGame;
import com.dalvevex.arbgameengine.ArbTypeGame;

public class TypeGame extends ArbTypeGame {
	/**
	 * Starts false and becomes true only for the two packages whose pathFile is bomberzombies.
	 */
	public static boolean isTilesBack = false;

	public static void startSetting( ArbActivityGame activity) {
		// Depends on Global.typeScreen already being set, which Main does through startTypeScreen
		// just before this call. A Tab screen keeps ads always placed at the top, and any other
		// screen auto-hides them at the bottom.
		if (Global.typeScreen == ArbGlobalGame.TypeScreen.Tab) {
			typeAdmob = TypeAdmob.AlwaysPlaces;
			wayAdmob = WayAdmob.Top;
		} else {
			typeAdmob = TypeAdmob.AutoHide;
			wayAdmob = WayAdmob.Bottom;
		}
		String packageName = activity.getPackageName();
		// Package names must match exactly. isLevelThread is assigned only in the last branch, and
		// ArbSettingGame.isKeyCircular only in the first and third, so the other packages leave
		// those values as they were.
		if (packageName.equals("com.goldengame.bomberwall")) {
			adsID = "ca-app-pub-0000000000000000/0000000001";
			adsInterstitialID = "ca-app-pub-0000000000000000/0000000002";
			pathFile = "bomberwall";
			levelBackground = -14205178;
			isNumLevel = true;
			typeDeveloper = TypeDeveloper.BrameZa;
			isTilesBack = false;
			ArbSettingGame.isKeyCircular = true;
		} else if (packageName.equals("com.brameza.bombdevils")) {
			adsID = "ca-app-pub-0000000000000000/0000000003";
			adsInterstitialID = "ca-app-pub-0000000000000000/0000000004";
			pathFile = "bomberzombies";
			levelBackground = -8576219;
			isNumLevel = false;
			typeDeveloper = TypeDeveloper.BrameZa;
			isTilesBack = true;
		} else if (packageName.equals("com.dreamgames.bomberwall")) {
			adsID = "ca-app-pub-0000000000000000/0000000005";
			adsInterstitialID = "ca-app-pub-0000000000000000/0000000006";
			pathFile = "bomberwall";
			levelBackground = -14205178;
			isNumLevel = true;
			typeDeveloper = TypeDeveloper.DreamGames;
			isTilesBack = false;
			ArbSettingGame.isKeyCircular = true;
		} else if (packageName.equals("com.dreamgames.bombdevils")) {
			adsID = "ca-app-pub-0000000000000000/0000000007";
			adsInterstitialID = "ca-app-pub-0000000000000000/0000000008";
			pathFile = "bomberzombies";
			levelBackground = -8576219;
			isNumLevel = false;
			typeDeveloper = TypeDeveloper.DreamGames;
			isTilesBack = true;
		} else if (packageName.equals("com.gamesgolden.bomberthewall")) {
			adsID = "ca-app-pub-0000000000000000/0000000009";
			adsInterstitialID = "ca-app-pub-0000000000000000/0000000010";
			pathFile = "bomberwall";
			levelBackground = -14205178;
			isNumLevel = true;
			isLevelThread = true;
			typeDeveloper = TypeDeveloper.BrameZa;
			isTilesBack = false;
		}
		// From here on the settings apply to every package, matched or not.
		typeKeyboard = TypeKeyboard.MouseAB;
		isInfoScore = true;

		screenType = ScreenType.Horizontal;

		isThreadSleep = true;

		pageCountlevel = 6;
		scoreLevel3 = 4000;
		scoreLevel2 = 2500;
		timeLevel3 = 250;
		timeLevel2 = 500;

		adsTest(activity);

		
		// The table has 100 slots, but only indices 0 to 15 receive an entry below; the rest stay
		// null.
		scoreLevel = new TypeScoreLevel[100];
		int i=0;
		// i holds the slot being filled, and each later block increments it before writing, so the
		// blocks must stay in order. In every entry time3 is below time2 and score3 is at least
		// score2.
		scoreLevel[i]=new TypeScoreLevel();
		scoreLevel[i].time2=2500;
		scoreLevel[i].time3=1500;
		scoreLevel[i].score2=500;
		// score3 copies score2, so both are 500 for this level.
		scoreLevel[i].score3=scoreLevel[i].score2;
		
		i++;
		scoreLevel[i]=new TypeScoreLevel();
		scoreLevel[i].time2=1000;
		scoreLevel[i].time3=800;
		scoreLevel[i].score2=1000;
		scoreLevel[i].score3=scoreLevel[i].score2;
		
		i++;
		scoreLevel[i]=new TypeScoreLevel();
		scoreLevel[i].time2=1000;
		scoreLevel[i].time3=800;
		scoreLevel[i].score2=1200;
		scoreLevel[i].score3=1200;
		
		i++;
		scoreLevel[i]=new TypeScoreLevel();
		scoreLevel[i].time2=800;
		scoreLevel[i].time3=600;
		scoreLevel[i].score2=800;
		scoreLevel[i].score3=1000;
		
		i++;
		scoreLevel[i]=new TypeScoreLevel();
		scoreLevel[i].time2=800;
		scoreLevel[i].time3=600;
		scoreLevel[i].score2=1000;
		scoreLevel[i].score3=1200;
				
		i++;
		scoreLevel[i]=new TypeScoreLevel();
		scoreLevel[i].time2=1500;
		scoreLevel[i].time3=1200;
		scoreLevel[i].score2=2500;
		scoreLevel[i].score3=2800;
		
		
		// t only counts the passes: 7 of them fill indices 6 to 12 with the same values as index
		// 5.
		for (int t = 6; t <= 12; t++) {
			i++;
			scoreLevel[i]=new TypeScoreLevel();
			scoreLevel[i].time2=1500;
			scoreLevel[i].time3=1200;
			scoreLevel[i].score2=2500;
			scoreLevel[i].score3=2800;
		}
	
		// This block is index 13; the next two blocks, 14 and 15, complete the table.
		i++;
		scoreLevel[i]=new TypeScoreLevel();
		scoreLevel[i].time2=1800;
		scoreLevel[i].time3=1600;
		scoreLevel[i].score2=2500;
		scoreLevel[i].score3=2800;
		
		i++;
		scoreLevel[i]=new TypeScoreLevel();
		scoreLevel[i].time2=1200;
		scoreLevel[i].time3=1000;
		scoreLevel[i].score2=2000;
		scoreLevel[i].score3=2000;
		
		i++;
		scoreLevel[i]=new TypeScoreLevel();
		scoreLevel[i].time2=1800;
		scoreLevel[i].time3=1600;
		scoreLevel[i].score2=2200;
		scoreLevel[i].score3=2200;
		
	}
}
