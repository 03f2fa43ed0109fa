package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Stand-in for the ads SDK's banner (the SDK is not served here): a plain grey bar of the banner's
 * size that shows its ad unit once an ad is asked for. It loads and shows no ad.
 */
public class AdView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private AdSize adSize = AdSize.BANNER;
	private String adUnitId = "";
	private AdRequest request;

	public AdView(Context context) {
		super(context);
		setBackgroundColor(0xff505050);
		paint.setColor(Color.WHITE);
		paint.setTextSize(14 * context.getResources().getDisplayMetrics().density);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		this.request = request;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(adSize.getWidthInPixels(getContext()), adSize.getHeightInPixels(getContext()));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (request != null)
			canvas.drawText((request.isTest ? "Test ad " : "Ad ") + adUnitId, 8, getHeight() / 2f, paint);
	}
}
