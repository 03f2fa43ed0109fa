/*
 * One test taps the menu's third button: a dialog lists three games, a pick starts a store details
 * link, Close hides it, and store() then opens the developer page at once. The other checks that
 * the developer message needs a debuggable build.
 */
package com.brameza.bombdevils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.dalvevex.arbgameengine.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MoreGamesTest {
	@Test
	public void moreGamesShowsTheListThenTheDevelopersPage() throws Exception {
		Main main = Launch.toMenu().get();
		// A touch on "More games", the third of the menu's buttons.
		long now = SystemClock.uptimeMillis();
		// A down then an up at one point make a tap; the dialog is found only after a frame has
		// run.
		Global.surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 400, 305, 0));
		Global.surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 400, 305, 0));
		Launch.frames(1);
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView list = dialog.findViewById(R.id.listView);
		assertEquals(3, list.getAdapter().getCount());
		shadowOf(list).performItemClick(0);
		// Only checks that the link is a details page of a com.brameza. package, not which game.
		assertTrue(shadowOf(main).getNextStartedActivity().getData().toString().contains("details?id=com.brameza."));
		dialog.findViewById(R.id.buttonClose).performClick();
		assertFalse(dialog.isShowing());

		main.store();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://play.google.com/store/apps/developer?id=StudioTwo", intent.getDataString());
		// store() opens the page directly, with no alert first.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void onlyADeveloperBuildShowsTheMessage() throws Exception {
		Main main = Launch.toMenu().get();
		// The app is not debuggable here, so no dialog shows.
		main.onCreateOptionsMenu(null);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// Sets the flag that ArbSecurity.isDeveloper reads.
		RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
		main.onCreateOptionsMenu(null);
		assertEquals(main.getString(R.string.arb_developer_message),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
