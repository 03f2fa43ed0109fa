/*
 * Shows one banner ad over the activity's content. startAds builds it once, sets its unit ID and
 * its top or bottom edge from ArbTypeGame, and requests an ad. showAds then hides or shows it when
 * the page changes, but only in AutoHide mode.
 */
package com.dalvevex.arbgameengine;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * The activity's banner ad, placed and hidden as ArbTypeGame's ad settings say.
 */
public class ArbActivityAdmob extends Activity {
	private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only a horizontal game locks the orientation; otherwise the system chooses it.
		if (ArbTypeGame.screenType == ArbTypeGame.ScreenType.Horizontal)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}

	public void startAds() {
		// A call after the banner exists does nothing, and an empty ads ID means no banner is ever
		// made.
		if (adView != null || ArbTypeGame.adsID.equals(""))
			return;
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(ArbTypeGame.adsID);
		int way = ArbTypeGame.wayAdmob == ArbTypeGame.WayAdmob.Top ? Gravity.TOP : Gravity.BOTTOM;
		// addContentView lays the banner over the existing content, centred horizontally at the
		// chosen edge.
		addContentView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | way));
		AdRequest.Builder builder = new AdRequest.Builder();
		// In test mode the emulator is marked as a test device.
		if (ArbTypeGame.isAdsTest)
			builder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);
		adView.loadAd(builder.build());
	}

	// AutoHide hides the banner while a level is played; AlwaysPlaces keeps it.
	public void showAds(boolean isShow) {
		if (adView != null && ArbTypeGame.typeAdmob == ArbTypeGame.TypeAdmob.AutoHide)
			adView.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}
}
