/*
 * Shows the activity_update_old layout with a banner ad and two Play Store buttons: one opens its
 * details through AppActions, and the other launches the com.android.vending package. Both stop
 * with the playstoredoesnotinstalled toast when AppActions.isPlayStoreInstalled returns false. The
 * banner is loaded in onCreate and then paused, resumed and destroyed together with the activity.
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

import u3.UpdateOldAdListener;

public class UpdateOldActivity extends AppCompatActivity {
	
	public AdView adView = null;
	
	public void onClickGoPlayStoreDetails(View view)
	{
		if(!AppActions.isPlayStoreInstalled(this))
		{
			Toast.makeText(this, R.string.playstoredoesnotinstalled, Toast.LENGTH_LONG).show();
			return;
		}
		// openPlayStoreDetails runs only when the install check above has passed.
		AppActions.openPlayStoreDetails(this);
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
			// The package manager supplies the launch intent when the button is clicked; if
			// resolving or starting it throws, the exception text appears in a long toast and the
			// stack trace is printed.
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
		setContentView(R.layout.activity_update_old);
		
		AdsHelper.init(this);
		adView = findViewById(R.id.adView);
		adView.setAdListener(new UpdateOldAdListener());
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
		
		// Only share and rating are handled here, and rating passes this app's own package name;
		// home and every other item fall through to the superclass.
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
