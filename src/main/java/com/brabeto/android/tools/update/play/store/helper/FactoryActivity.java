/*
 * Shows the activity_factory layout with a banner ad and two buttons that open the Play Store: one
 * opens its details through AppActions, and the other launches the com.android.vending package
 * directly. Both first check AppActions.isPlayStoreInstalled and show the
 * playstoredoesnotinstalled toast instead when it returns false. The banner is loaded in onCreate
 * and then paused, resumed and destroyed along with the activity.
 */
package com.brabeto.android.tools.update.play.store.helper;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import b.AdsHelper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.brabeto.play.store.update.gp.R;

import m.AppActions;

import u3.FactoryAdListener;

public class FactoryActivity extends AppCompatActivity{
	
	public AdView adView = null;
	
	public void onClickGoPlayStoreDetails(View view)
	{
		// An exception thrown by the install check or by openPlayStoreDetails is caught here,
		// shown as a long toast of its toString text and printed, so it does not leave this
		// handler.
		try
		{
			if(!AppActions.isPlayStoreInstalled(this))
			{
				Toast.makeText(this, R.string.playstoredoesnotinstalled, Toast.LENGTH_LONG).show();
				return;
			}
			AppActions.openPlayStoreDetails(this);
		}
		catch(Exception e)
		{
			Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}		
	}
	
	public void onClickLaunchPlayStore(View v)
	{
		try
		{
			if(!AppActions.isPlayStoreInstalled(this))
			{
				Toast.makeText(this, getString(R.string.playstoredoesnotinstalled), Toast.LENGTH_LONG).show();
				return;
			}
			// The launch intent is looked up from the package manager for com.android.vending at
			// click time; if that lookup or startActivity throws, the catch below reports it the
			// same way.
			Intent intent = getPackageManager().getLaunchIntentForPackage("com.android.vending");
			startActivity(intent);	
		}
		catch(Exception e)
		{
			Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}		
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_factory);
		
		AdsHelper.init(this);
		adView = findViewById(R.id.adView);
		adView.setAdListener(new FactoryAdListener());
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
		
		// Home has no case here, so it falls to the superclass along with every unknown item.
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
		// Here the ad view's pause() runs before super.onPause(). Every other screen calls super
		// first.
		if (adView != null)
			adView.pause();
		
		super.onPause();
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
