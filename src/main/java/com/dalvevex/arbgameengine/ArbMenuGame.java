package com.dalvevex.arbgameengine;

import android.app.AlertDialog;

/**
 * The message that a developer build shows.
 */
public class ArbMenuGame {
	public void showMessage() {
		new AlertDialog.Builder(ArbGlobalGame.act).setMessage(R.string.arb_developer_message)
				.setPositiveButton(android.R.string.ok, null).show();
	}
}
