/*
 * Shows the activity_about layout with one banner ad and the shared sub-activity menu, and hands
 * the contact button to AppActions.contactUs. The banner follows the activity lifecycle: it is
 * built and loaded in onCreate, paused in onPause, resumed in onResume and destroyed in onDestroy.
 */
package com.brabeto.android.tools.update.play.store.helper;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import b.AdsHelper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.brabeto.play.store.update.gp.R;

import m.AppActions;

import u3.AboutAdListener;

public class AboutActivity extends AppCompatActivity{
	
	public AdView adView = null;
	
	/**
	 * The public void (View) signature is what an android:onClick attribute needs to find this
	 * method by reflection; the View argument is not used.
	 */
	public void onClickContactUs(View v)
	{	
		AppActions.contactUs(this);
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		
		AdsHelper.init(this);
		adView = findViewById(R.id.adView);
		adView.setAdListener(new AboutAdListener());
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
		
		switch(item.getItemId())
		{
		// The home item is consumed here with no action, so the superclass never handles it; share
		// and rating go to AppActions, and rating passes this app's own package name.
		case android.R.id.home:
			return true;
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
		// The ad view's resume() runs before AdsHelper.resume on every return to this screen.
		super.onResume();
		if (adView != null)
			adView.resume();
		AdsHelper.resume(this);
		
	}
	
}
