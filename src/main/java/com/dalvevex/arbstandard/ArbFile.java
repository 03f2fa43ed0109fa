package com.dalvevex.arbstandard;

import android.content.Context;

/**
 * Looks up the app's own resources by name.
 */
public class ArbFile {
	// 0 when the app's package has no resource of that name and type.
	private static int getID(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int getRawID(Context context, String name) {
		return getID(context, name, "raw");
	}

	public static int getDrawableID(Context context, String name) {
		return getID(context, name, "drawable");
	}
}
