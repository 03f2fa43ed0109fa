/*
 * Base game activity that connects the app to shared static state in ArbGlobalGame and drives
 * startup through a chain of timers. onCreate publishes itself as ArbGlobalGame.act, blanks every
 * heapedBitmap entry, opens the connection and settings, and builds the view through the
 * overridable startActivityGame before the ticking starts. Ticks draw the splash, reload the
 * language, hide the splash and finally open the menu, which also turns on double-tap back to
 * exit. Other methods send back presses and joystick key releases to the shared manager, and show
 * either the store developer page or a more-games dialog.
 */
package com.dalvevex.arbgameengine;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.dalvevex.arbstandard.ArbFile;
import com.dalvevex.arbstandard.ArbSecurity;

import java.util.Timer;
import java.util.TimerTask;

public class ArbActivityGame extends ArbActivityAdmob {
	/**
	 * Set true only when the menu opens at the end of the timer chain. From then on, leaving needs
	 * two back presses.
	 */
	public boolean isDoubleClose = false;
	/**
	 * Counts the ticks that ran while drawing was idle. It is never reset in this class, so each
	 * splash step fires once per activity instance.
	 */
	private int timeStart = 0;
	/**
	 * Stays true for 2000 ms after the first back press while isDoubleClose is set.
	 */
	private boolean doubleBackToExitPressedOnce = false;
	/**
	 * Starts true, so the first store() call flips it to false and shows the more-games dialog.
	 */
	private boolean isGooglePLay = true;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be set first, because the store dialog, the developer message and other code reach
		// the activity through ArbGlobalGame.act.
		ArbGlobalGame.act = this;
		ArbGlobalGame.isDeveloper = ArbSecurity.isDeveloper(this);
		for (int i = 0; i < ArbGlobalGame.heapedBitmap.length; i++) {
			ArbGlobalGame.heapedBitmap[i] = "";
		}
		openConnection();
		// Stays None until tick 5, when startSetting switches it to Splash.
		ArbGlobalGame.typePage = ArbGlobalGame.TypePage.None;
		// Subclasses override this to set their own view. The base version also sets the screen
		// type itself.
		startActivityGame();
		StartTimer();
	}

	public void startActivityGame(){
		setContentView(new ArbViewGame(this));
		startTypeScreen();
	}
	
	public void startTypeScreen(){
		if (ArbGlobalGame.isTab(this)) {
			ArbGlobalGame.typeScreen = ArbGlobalGame.TypeScreen.Tab;
		} 
		else {	
			ArbGlobalGame.typeScreen = ArbGlobalGame.TypeScreen.Normal;
		}
	}

	public void StartTimer() {
		// Uses the default tick delay from ArbConstGame.timeStart.
		StartTimer(ArbConstGame.timeStart);
	}

	/**
	 * One-shot timer that posts back to the handler's thread and schedules a fresh timer on each
	 * tick. Each timer ends its own thread when it fires. Ticks are not counted while drawing is
	 * active. Tick 5 draws the splash, tick 25 reloads the language, and after tick 50 the splash
	 * is hidden; on a later tick the menu opens.
	 */
	public void StartTimer(final int time) {
		// A Handler made without arguments binds to the calling thread's Looper. The first call
		// comes from onCreate on the UI thread, and every later call runs inside a posted
		// runnable, so all ticks run on the UI thread.
		final Handler handler = new Handler();
		final Timer timerSplash = new Timer();
		TimerTask timerTask = new TimerTask() {
			@Override
			public void run() {
				timerSplash.cancel();
				handler.post(new Runnable() {
					public void run() {
						try {
							if (ArbGlobalGame.isStartDraw) {
								StartTimer(time);
							} else {
								timeStart++;
								if (timeStart == 5) {
									startSetting();
								} else if (timeStart == 25) {
									reloadLanguage();
								} else if (timeStart > 50) {
									// Example: on tick 51 with auto draw on and the splash shown
									// but not yet hidden, hideSplash is called. On a later tick,
									// once isHideSplash is true, the menu opens and the return
									// skips the reschedule, which ends the chain. If neither
									// branch matches, ticking continues.
									if (ArbGlobalGame.isAutoDraw && ArbGlobalGame.isShowSplash&& !ArbGlobalGame.isHideSplash) {
										ArbGlobalGame.mag.hideSplash();
									} else if (ArbGlobalGame.isAutoDraw && ArbGlobalGame.isShowSplash && ArbGlobalGame.isHideSplash) {
										isDoubleClose = true;
										ArbGlobalGame.mag.showMenu();
										return;
									}
								}
								StartTimer(time);
							}
						} catch (Exception e) {
							// An exception thrown before the reschedule is logged with this code
							// and also stops the chain.
							ArbGlobalGame.Error("00:073", e);
						}
					}
				});
			}
		};
		// The delay is in milliseconds, so the menu cannot open sooner than 51 idle ticks of this
		// delay.
		timerSplash.schedule(timerTask, time);
	}

	public void openConnection() {
		try {
			// The connection is opened before the settings are read. A failure in either step is
			// logged, and onCreate still goes on to build the view.
			ArbGlobalGame.OpenConnection();

			ArbSettingGame.startSetting();
			ArbSettingGame.setIndexMoreGames();
		} catch (Exception e) {
			ArbGlobalGame.Error("00:053", e);
		}
	}

	public void startSetting() {
		try {
			// The page is switched before drawing so the manager draws in the Splash state. Ads
			// start after that, on tick 5.
			ArbGlobalGame.typePage = ArbGlobalGame.TypePage.Splash;
			ArbGlobalGame.mag.drawSplash();
			startAds();
		} catch (Exception e) {
			ArbGlobalGame.Error("00:054", e);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// For developers the message is shown, and returning false keeps the options menu from
		// appearing. Everyone else gets the menu.
		if (ArbSecurity.isDeveloper(this)) {
			showMessagePro();
			return false;
		} else {
			return true;
		}
	}


	public void showMessagePro() {
		if (ArbSecurity.isDeveloper(this)) {
			ArbMenuGame menu = new ArbMenuGame();
			menu.showMessage();
		}
	}

	/**
	 * Empty hook that the timer calls on tick 25; subclasses can override it.
	 */
	public void reloadLanguage() {
	}

	/**
	 * The manager decides whether a back press may close; true lets the default back handling run.
	 */
	public boolean doubleClose() {
		return ArbGlobalGame.mag.doubleClose();
	}
	@Override
	public void startAds() {
		super.startAds();
	}
	

	@Override
	public void onResume() {
		super.onResume();
		// The surface and manager come from ArbGlobalGame, so they must be installed before the
		// activity is resumed or paused.
		ArbGlobalGame.surface.Resume();
	}

	@Override
	public void onPause() {
		super.onPause();
		ArbGlobalGame.surface.Pause();
		ArbGlobalGame.mag.onPause();
	}

	@Override
	public void onBackPressed() {
		// Example with isDoubleClose set: the first press only sets the flag and schedules its
		// reset 2000 ms later. A second press inside that window reaches doubleClose(). When
		// isDoubleClose is false, every press goes straight to doubleClose().
		if (isDoubleClose && !doubleBackToExitPressedOnce) {
			doubleBackToExitPressedOnce = true;
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					doubleBackToExitPressedOnce = false;
				}
			}, 2000);
		} else if (doubleClose()) {
			super.onBackPressed();
		}
	}

	public void closeAll() {
		super.finish();
		// finish alone only closes the activity; System.exit(0) then ends the whole process.
		System.exit(0);
	}

	public void store() {
		// The developer check is posted to the UI thread, while the toggle below runs on the
		// caller's thread.
		runOnUiThread(new Runnable() {
			public void run() {
				if (ArbSecurity.isDeveloper(ArbGlobalGame.act)) {
					ArbGlobalGame.act.showMessagePro();
				}
			}
		});
		// Alternates between the in-app games list and the store page.
		isGooglePLay = !isGooglePLay;
		if (!isGooglePLay) {
			storeListStore();
		} 
		else 
		{
			try {
				// Any other developer type leaves storeID empty, so nothing is opened.
				String storeID = "";
				if (ArbTypeGame.typeDeveloper == ArbTypeGame.TypeDeveloper.DreamGames) {
					storeID = "Studio.One";
				} else if (ArbTypeGame.typeDeveloper == ArbTypeGame.TypeDeveloper.BrameZa) {
					storeID = "StudioTwo";
				} else if (ArbTypeGame.typeDeveloper == ArbTypeGame.TypeDeveloper.MHM) {
					storeID = "XYZ";
				}
				if (!storeID.equals("")) {
					Intent myIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/developer?id="+ storeID));
					// startActivity throws if no app can handle the view intent; that exception is
					// caught and logged below.
					startActivity(myIntent);
				}
			} catch (Exception e) {
				ArbGlobalGame.Error("00:098", e);
			}
		}
	}

	public void storeListStore() 
	{
		try {
			ArbGlobalGame.act.runOnUiThread(new Runnable() {
				@SuppressLint("InlinedApi")
				public void run()
				{
					// The dialog is built inside runOnUiThread so this method can be called from
					// any thread.
					final Dialog dialog = new Dialog(ArbGlobalGame.act, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
					dialog.setContentView(R.layout.arb_more_games);
					dialog.setTitle("Top Games");
					Button buttonPlay = dialog.findViewById(R.id.buttonPlay);
					buttonPlay.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							// Uses the same developer-to-ID mapping as store(), and the dialog is
							// dismissed whether or not a page opened.
							String storeID = "";
							if (ArbTypeGame.typeDeveloper == ArbTypeGame.TypeDeveloper.DreamGames) {
								storeID = "Studio.One";
							} else if (ArbTypeGame.typeDeveloper == ArbTypeGame.TypeDeveloper.BrameZa) {
								storeID = "StudioTwo";
							} else if (ArbTypeGame.typeDeveloper == ArbTypeGame.TypeDeveloper.MHM) {
								storeID = "XYZ";
							}
							if (!storeID.equals("")) {
								Intent myIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/developer?id="+ storeID));
								ArbGlobalGame.act.startActivity(myIntent);
							}
							dialog.dismiss();
						}
					});

					Button buttonClose = dialog.findViewById(R.id.buttonClose);
					buttonClose.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					dialog.setCanceledOnTouchOutside(true);

					ListView listView = dialog.findViewById(R.id.listView);
					String file = "";
					if (ArbTypeGame.typeDeveloper == ArbTypeGame.TypeDeveloper.DreamGames) {
						file = "app_dream_golden";
					} else if (ArbTypeGame.typeDeveloper == ArbTypeGame.TypeDeveloper.BrameZa) {
						file = "app_golden_games";
					} else if (ArbTypeGame.typeDeveloper == ArbTypeGame.TypeDeveloper.MHM) {
						file = "app_mhm";
					}
					// Returning here, before show, means no dialog appears for an unmapped
					// developer type.
					if (file.equals("")) {
						return;
					}
					int id = ArbFile.getRawID(ArbGlobalGame.act, file);
					// An id of 0 means no raw resource was found. The dialog is then shown with an
					// empty list.
					if (id != 0){
						ArbAdapterMoreGames adapt = new ArbAdapterMoreGames(listView, id);
						listView.setAdapter(adapt);
					}
					dialog.show();
				}
			});
		} catch (Exception e) {
			ArbGlobalGame.Error("00:099", e);
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) 
	{
		// The back key skips the joystick mapping and keeps the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{
			return super.onKeyUp(keyCode, event);
		}
		else
		{
			// Cleared on every non-back key release, before the key is interpreted.
			ArbGlobalGame.mag.isDrawKey = false;
			// On the Option page every key goes to changeKey ahead of the mapping below, so a key
			// that is already bound can still be reassigned.
			if (ArbGlobalGame.typePage == ArbGlobalGame.TypePage.Option) 
			{
				ArbGlobalGame.mag.changeKey(keyCode);
			} 
			else if (keyCode == ArbSettingGame.joystickLeftDown) 
			{
				// Directions set the held key state. Outside the Game page they are also sent as a
				// button event.
				ArbGlobalGame.mag.changeStateKey(ArbGlobalGame.StateKey.Left);
				if (ArbGlobalGame.typePage != ArbGlobalGame.TypePage.Game) {
					ArbGlobalGame.mag.eventKeyButton(ArbGlobalGame.StateKey.Left);
				}
			} 
			else if (keyCode == ArbSettingGame.joystickRightDown) 
			{
				ArbGlobalGame.mag.changeStateKey(ArbGlobalGame.StateKey.Right);
				if (ArbGlobalGame.typePage != ArbGlobalGame.TypePage.Game) {
					ArbGlobalGame.mag.eventKeyButton(ArbGlobalGame.StateKey.Right);
				}
			} else if (keyCode == ArbSettingGame.joystickTopDown) {
				ArbGlobalGame.mag.changeStateKey(ArbGlobalGame.StateKey.Up);
				if (ArbGlobalGame.typePage != ArbGlobalGame.TypePage.Game) {
					ArbGlobalGame.mag.eventKeyButton(ArbGlobalGame.StateKey.Up);
				}
			} else if (keyCode == ArbSettingGame.joystickBottomDown) {
				ArbGlobalGame.mag.changeStateKey(ArbGlobalGame.StateKey.Down);
				if (ArbGlobalGame.typePage != ArbGlobalGame.TypePage.Game) {
					ArbGlobalGame.mag.eventKeyButton(ArbGlobalGame.StateKey.Down);
				}
			} 
			else if (keyCode == ArbSettingGame.joystickADown) {
				ArbGlobalGame.mag.eventKeyButton(ArbGlobalGame.StateKey.A);
			} 
			else if (keyCode == ArbSettingGame.joystickBDown) {
				ArbGlobalGame.mag.eventKeyButton(ArbGlobalGame.StateKey.B);
			} 
			else if (keyCode == ArbSettingGame.joystickBack) {
				ArbGlobalGame.mag.eventKeyButton(ArbGlobalGame.StateKey.Back);
			} 
			else if (keyCode == ArbSettingGame.joystickLeftUp
					|| keyCode == ArbSettingGame.joystickRightUp
					|| keyCode == ArbSettingGame.joystickTopUp
					|| keyCode == ArbSettingGame.joystickBottomUp
					|| keyCode == ArbSettingGame.joystickAUp
					|| keyCode == ArbSettingGame.joystickBUp) {
				// Any release code clears the held state back to None.
				ArbGlobalGame.mag.changeStateKey(ArbGlobalGame.StateKey.None);
			} 
			else {
				// Unmapped keys fall through to the default handling; every mapped key returns
				// true to mark it as handled.
				return super.onKeyUp(keyCode, event);
			}
			return true;
		}

	}
}
