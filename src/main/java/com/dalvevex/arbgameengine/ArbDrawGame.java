package com.dalvevex.arbgameengine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.dalvevex.arbstandard.ArbFile;

/**
 * Drawing helpers: drawables by name (kept in a cache whose names stand in
 * ArbGlobalGame.heapedBitmap), rectangles and text.
 */
public class ArbDrawGame {
	private static final Bitmap[] heaped = new Bitmap[ArbGlobalGame.heapedBitmap.length];
	private static final Paint paintText = new Paint(Paint.ANTI_ALIAS_FLAG);

	public static Bitmap getFileBitmap(String name) {
		String[] names = ArbGlobalGame.heapedBitmap;
		int free = -1;
		for (int i = 0; i < names.length; i++) {
			if (name.equals(names[i]) && heaped[i] != null && !heaped[i].isRecycled())
				return heaped[i];
			if (free == -1 && (names[i] == null || names[i].equals("")))
				free = i;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Sheets are cut by pixel, so they are not scaled to the screen density.
		options.inScaled = false;
		Bitmap bitmap = BitmapFactory.decodeResource(ArbGlobalGame.act.getResources(),
				ArbFile.getDrawableID(ArbGlobalGame.act, name), options);
		if (free != -1 && bitmap != null) {
			names[free] = name;
			heaped[free] = bitmap;
		}
		return bitmap;
	}

	static void freeBitmap(Bitmap bitmap) {
		if (bitmap == null)
			return;
		for (int i = 0; i < heaped.length; i++)
			if (heaped[i] == bitmap) {
				heaped[i] = null;
				ArbGlobalGame.heapedBitmap[i] = "";
			}
		bitmap.recycle();
	}

	// Grows the rectangle by d on each side; a negative d shrinks it.
	public static void inflateRect(Rect rect, int d) {
		rect.inset(-d, -d);
	}

	/**
	 * Centres the text in the rectangle, as large as its height and width allow. Type 1 is light
	 * text for dark ground, any other type dark text.
	 */
	public static void drawText(Canvas canvas, Rect rect, String text, int type) {
		paintText.setColor(type == 1 ? Color.WHITE : 0xff202020);
		paintText.setTextAlign(Paint.Align.CENTER);
		paintText.setTextSize(rect.height() * 0.7f);
		float width = paintText.measureText(text);
		if (width > rect.width() && width > 0)
			paintText.setTextSize(paintText.getTextSize() * rect.width() / width);
		Paint.FontMetrics metrics = paintText.getFontMetrics();
		canvas.drawText(text, rect.exactCenterX(), rect.exactCenterY()
				- (metrics.ascent + metrics.descent) / 2, paintText);
	}
}
