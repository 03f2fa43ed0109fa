package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's ad request: it only records whether test ads are asked for.
 */
public class AdRequest {
	public static final String DEVICE_ID_EMULATOR = "EMULATOR";
	final boolean isTest;

	private AdRequest(boolean isTest) {
		this.isTest = isTest;
	}

	public static class Builder {
		private boolean isTest = false;

		public Builder addTestDevice(String deviceId) {
			isTest = true;
			return this;
		}

		public AdRequest build() {
			return new AdRequest(isTest);
		}
	}
}
