/*
 * Shows the activity_help layout with a banner ad, and its one button opens the store listing of
 * com.google.android.gms through AppActions.openStoreListing. The banner is loaded in onCreate and
 * then paused, resumed and destroyed with the activity, and the menu offers share and rating.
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

import u3.HelpAdListener;

public class HelpActivity extends AppCompatActivity{
	
	public AdView adView = null;
	
	public void onClickUpdatePlayService(View v)
	{	
		// The package name is fixed, so this button always targets the Google Play services
		// listing and not this app's; the rating menu item passes getPackageName() instead.
		AppActions.openStoreListing(this, "com.google.android.gms");
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		
		// AdsHelper.init(this) runs on each creation of this screen, before the banner gets its
		// listener and starts loading.
		AdsHelper.init(this);
		adView = findViewById(R.id.adView);
		adView.setAdListener(new HelpAdListener());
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
		AdsHelper.resume(this);
		
	}
	
}
