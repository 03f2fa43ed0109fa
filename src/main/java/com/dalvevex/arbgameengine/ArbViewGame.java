/*
 * Draws the game on the main looper: Resume posts a frame runnable that reposts itself until Pause
 * removes it, and each run has ArbGlobalGame.mag draw into the shared bitmap before invalidating,
 * so onDraw copies the newest frame. The constructor must publish the view and install the manager
 * before onSizeChanged, which builds that bitmap and calls mag.setSize. ArbGlobalGame.isAutoDraw
 * is true only while resumed and a bitmap exists.
 */
package com.dalvevex.arbgameengine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/**
 * The game's view: while resumed it draws a frame into ArbGlobalGame.bmpDraw every
 * ArbGlobalGame.refreshRate milliseconds, shows that bitmap, and passes touches to the manager.
 */
public class ArbViewGame extends View {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean isResume = false;
	private final Runnable frame = new Runnable() {
		public void run() {
			if (!isResume)
				return;
			long start = SystemClock.uptimeMillis();
			// isStartDraw is true only while drawFrame runs; the finally clears it even when
			// drawFrame throws, and then the error is logged and the loop goes on.
			ArbGlobalGame.isStartDraw = true;
			try {
				ArbGlobalGame.mag.drawFrame();
			} catch (Exception e) {
				ArbGlobalGame.Error("00:120", e);
			} finally {
				ArbGlobalGame.isStartDraw = false;
			}
			invalidate();
			// With refreshRate 50 and a 12 ms frame, the next frame comes after 50 ms if
			// isThreadSleep, else after 38 ms; a 70 ms frame gives max(0, -20), so the next frame
			// comes at once.
			long wait = ArbGlobalGame.refreshRate;
			if (!ArbTypeGame.isThreadSleep)
				wait -= SystemClock.uptimeMillis() - start;
			handler.postDelayed(this, Math.max(0, wait));
		}
	};

	public ArbViewGame(Context context) {
		super(context);
		ArbGlobalGame.surface = this;
		ArbGlobalGame.isAutoDraw = false;
		startViewGame(context);
	}

	// Installs the manager and the animation; a game's view installs its own.
	public void startViewGame(Context context) {
		ArbGlobalGame.mag = new ArbManagerGame(context);
		ArbGlobalGame.animation = new ArbAnimationEnemy();
	}

	public void Resume() {
		// Without this guard a second Resume would start a second chain and double the frame rate.
		if (!isResume) {
			isResume = true;
			handler.post(frame);
		}
		ArbGlobalGame.isAutoDraw = ArbGlobalGame.bmpDraw != null;
	}

	public void Pause() {
		isResume = false;
		handler.removeCallbacks(frame);
		ArbGlobalGame.isAutoDraw = false;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Bitmap.createBitmap throws on a zero width or height.
		if (w <= 0 || h <= 0)
			return;
		ArbGlobalGame.bmpDraw = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		ArbGlobalGame.mag.setSize(w, h);
		// A resize while paused leaves isAutoDraw false.
		ArbGlobalGame.isAutoDraw = isResume;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (ArbGlobalGame.bmpDraw != null)
			canvas.drawBitmap(ArbGlobalGame.bmpDraw, 0, 0, null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		ArbGlobalGame.mag.onTouch(event);
		// Returning true keeps the rest of the gesture, such as the move and up events, coming to
		// this view.
		return true;
	}
}
