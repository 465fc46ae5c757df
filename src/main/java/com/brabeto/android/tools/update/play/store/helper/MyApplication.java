/*
 * Sets up process-wide state once per process, before any screen runs. It zeroes
 * AdsHelper.counter, stores the application in AppSettings and Globals, starts the MobileAds SDK
 * with an AdInitListener, calls AppSettings.setEnabled(false) and initialises Prefs.
 */
package com.brabeto.android.tools.update.play.store.helper;

import android.app.Application;

import b.AdsHelper;

import com.google.android.gms.ads.MobileAds;

import u3.AdInitListener;
import u3.AppSettings;
import u3.Globals;
import u3.Prefs;

public class MyApplication extends Application{
	
	@Override
	public final void onCreate() {

		super.onCreate();

		AdsHelper.counter = 0;
		AppSettings.app = MyApplication.this;

		// Initialize the SDK
		MobileAds.initialize(MyApplication.this, new AdInitListener());

		AppSettings.setEnabled(false);

		// setup Prefs environment
		Prefs.init(MyApplication.this);

		// setup Globals environment
		Globals.app = MyApplication.this;
	}
	
}
