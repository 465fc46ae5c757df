/*
 * Shows the activity_privacy_policy layout with a banner ad and the shared sub-activity menu of
 * share and rating; it has no click handlers of its own. On creation it calls AdsHelper.init, and
 * the banner is loaded in onCreate and then paused, resumed and destroyed along with the activity.
 */
package com.brabeto.android.tools.update.play.store.helper;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import b.AdsHelper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.brabeto.play.store.update.gp.R;

import m.AppActions;

import u3.PrivacyAdListener;

public class PrivacyPolicyActivity extends AppCompatActivity{
	
	public AdView adView = null;
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_privacy_policy);
		
		AdsHelper.init(this);
		adView = findViewById(R.id.adView);
		adView.setAdListener(new PrivacyAdListener());
		adView.loadAd(new AdRequest.Builder().build());
	}
	
	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		
		getMenuInflater().inflate(R.menu.menu_sub_activity, menu);
		return true;
	
	}
	
	@Override
	public final void onDestroy()
	{
		super.onDestroy();
		if (adView != null)
			adView.destroy();
	}
	
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		
		// Home has no case, so it goes to the superclass with any other item; rating passes this
		// app's own package name to AppActions.openStoreListing.
		switch(item.getItemId())
		{
		case R.id.menu_share:
			AppActions.shareApp(this);
			return true;
		case R.id.menu_rating:
			AppActions.openStoreListing(this, getPackageName());
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
		
	}
	
	@Override
	public final void onPause()
	{
		super.onPause();
		
		if (adView != null)
			adView.pause();
	}
	
	@Override
	public final void onResume()
	{
		super.onResume();
		if (adView != null)
			adView.resume();
		// AdsHelper.resume runs after the ad view's resume() on each resume.
		AdsHelper.resume(this);
		
	}
	
}
