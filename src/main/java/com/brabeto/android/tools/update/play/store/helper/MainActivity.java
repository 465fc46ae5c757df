package com.brabeto.android.tools.update.play.store.helper;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import b.AdsHelper;

import c.ActionBar;
import c.ActionBarDrawerToggle;
import c.AppCompatActivity;
import c.AppCompatDelegateImpl;
import c.ToolbarActionBar;
import c.WindowDecorActionBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.brabeto.play.store.update.gp.R;

import e.DrawerArrowDrawable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import m.AppActions;

import u3.AppSettings;
import u3.Globals;
import u3.MainAdListener;
import u3.Prefs;

/**
 * Home screen. It shows whether the Play Store is installed and its version details, hosts the
 * navigation drawer, and links to every other screen.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.a_2{

	public DrawerLayout drawerLayout = null;
	public NavigationView navigationView = null;
	public long lastBackPressTime = 0; //捕捉上一次点击back键的时间
	
	public TextView installStatusView = null;
	public View versionInfoLayout = null;
	public TextView versionNameView = null;
	public TextView versionCodeView = null;
	public TextView firstInstallTimeView = null;
	public TextView updateTimeView = null;	
	
	// This is the Ads View.
	public AdView adView = null;
    
	public void onClickContactUs(View v)
	{	
		AppActions.contactUs(this);
	}
	
	public void onClickPlayStoreAppInfo(View view)
	{
		// Unlike onClicklaunchPlayStore, this has no try/catch, so an exception from
		// openPlayStoreDetails reaches the caller.
		if(!AppActions.isPlayStoreInstalled(this))
		{
			Toast.makeText(this, R.string.playstoredoesnotinstalled, Toast.LENGTH_LONG).show();
			return;
		}
		AppActions.openPlayStoreDetails(this);
	}
	
	public void onClicklaunchPlayStore(View v)
	{
		try
		{
			if(!AppActions.isPlayStoreInstalled(this))
			{
				Toast.makeText(this, getString(R.string.playstoredoesnotinstalled), Toast.LENGTH_LONG).show();
				return;
			}
			Intent intent = getPackageManager().getLaunchIntentForPackage("com.android.vending");
			startActivity(intent);	
		}
		catch(Exception e)
		{
			Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}		
	}
	
	public void onClickUpdateActivity(View v)
	{
		Intent intent = new Intent();
		intent.setClass(this, UpdateNewActivity.class);
		startActivity(intent);
	}
	
	public void onClickUpdateOldActivity(View v)
	{
		Intent intent = new Intent();
		intent.setClass(this, UpdateOldActivity.class);
		startActivity(intent);
	}
	
	public void onClickFactoryActivity(View v)
	{
		Intent intent = new Intent();
		intent.setClass(this, FactoryActivity.class);
		startActivity(intent);
	}
	
	public void onClickPrivacyPolicyActivity(View v)
	{
		Intent intent = new Intent();
		intent.setClass(this, PrivacyPolicyActivity.class);
		startActivity(intent);
	}
	
	public void onClickHelpActivity(View v)
	{
		Intent intent = new Intent();
		intent.setClass(this, HelpActivity.class);
		startActivity(intent);
	}
	
	public void onClickAboutActivity(View v)
	{
		Intent intent = new Intent();
		intent.setClass(this, AboutActivity.class);
		startActivity(intent);
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		// Install the toolbar as the support action bar
		AppCompatDelegateImpl delegate = (AppCompatDelegateImpl) k();
		// This block runs only when the delegate's m field holds an Activity. That Activity's
		// title becomes the toolbar's title.
		if (delegate.m instanceof Activity)
		{
			delegate.t();
			ActionBar actionBar = delegate.p;
			// Fails fast if the theme already supplies a window decor action bar, because the
			// toolbar cannot replace it.
			if (actionBar instanceof WindowDecorActionBar)
			{
				throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
			}
			delegate.q = null;
			if (actionBar != null)
				actionBar.h();
			// With no toolbar in the layout, the action bar is cleared and the window callback
			// goes back to the delegate's n.
			if (toolbar != null)
			{
				ToolbarActionBar toolbarActionBar = new ToolbarActionBar(toolbar, ((Activity) delegate.m).getTitle(), delegate.n);
				delegate.p = toolbarActionBar;
				delegate.l.setCallback(toolbarActionBar.c);
			}
			else
			{
				delegate.p = null;
				delegate.l.setCallback(delegate.n);
			}
			// e() runs last, after p and the window callback have both been set.
			delegate.e();
		}
		
		drawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
		navigationView = (NavigationView)findViewById(R.id.nav_view);
		versionNameView = (TextView)findViewById(R.id.tv_versionname);	
		versionCodeView = (TextView)findViewById(R.id.tv_versioncode);
		updateTimeView = (TextView)findViewById(R.id.tv_updatetime);
		firstInstallTimeView = (TextView)findViewById(R.id.tv_firstinstalltime);
		installStatusView = (TextView)findViewById(R.id.tv_install);
		versionInfoLayout = (View)findViewById(R.id.ll_version_info);
		adView = (AdView) findViewById(R.id.adView);
		
		ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle
				(this, drawerLayout, toolbar);
		// Register the toggle as drawer listener and sync its indicator with the drawer state
		if (drawerLayout.D == null)
			drawerLayout.D = new ArrayList<>();
		// The D list is created on first use, so adding the toggle works on a fresh layout.
		drawerLayout.D.add(actionBarDrawerToggle);
		View drawer = actionBarDrawerToggle.b.e(Gravity.START);
		// The indicator starts at 1.0 when the start drawer is already open and at 0.0 otherwise.
		if (drawer != null ? DrawerLayout.n(drawer) : false)
			actionBarDrawerToggle.e(1.0F);
		else
			actionBarDrawerToggle.e(0.0F);
		DrawerArrowDrawable slider = actionBarDrawerToggle.c;
		View startDrawer = actionBarDrawerToggle.b.e(Gravity.START);
		// The content description uses the same open test: e when open, d when closed.
		int descriptionRes = (startDrawer != null ? DrawerLayout.n(startDrawer) : false) ? actionBarDrawerToggle.e : actionBarDrawerToggle.d;
		// The f flag limits this warning to one log per toggle.
		if (!actionBarDrawerToggle.f && !actionBarDrawerToggle.a.a())
		{
			Log.w("ActionBarDrawerToggle",
					"DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
			actionBarDrawerToggle.f = true;
		}
		actionBarDrawerToggle.a.d(slider, descriptionRes);
		navigationView.setNavigationItemSelectedListener(this);
		
		AdsHelper.init(this);
		adView.setAdListener(new MainAdListener());
		adView.loadAd(new AdRequest.Builder().build());
		
	}
	
	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	
	}
	
	@Override
	public final void onDestroy()
	{
		super.onDestroy();
		if (adView != null)
			adView.destroy();
		
		// Static state lives as long as the process, not this activity. Resetting it means the
		// next launch in the same process starts with counter 0 and every stale flag set.
		AdsHelper.counter = 0;
		AppSettings.stale = true;
		Prefs.active = false;
		Prefs.stale = true;
		Globals.stale = true;
	}
	
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		
		switch(item.getItemId())
		{
		case android.R.id.home:
			// Only this screen routes home to the drawer layout.
			drawerLayout.r();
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
	public final void onBackPressed() {
		// Back closes an open start drawer first. It counts toward exit only when the drawer is
		// closed.
		View drawer = drawerLayout.e(Gravity.START);
		if(drawer != null ? DrawerLayout.n(drawer) : false)
		{
			drawerLayout.c();
		}
		else
		{
			// Exit needs two presses less than 1000 ms apart. For example, presses at 5000 and
			// 5700 ms finish the activity, while presses at 5000 and 6200 ms only toast again and
			// restart the window.
			if(lastBackPressTime>0 && System.currentTimeMillis()-lastBackPressTime<1000)
				finish();
			else
			{
				lastBackPressTime = System.currentTimeMillis();
				Toast.makeText(this, this.getResources().getString(R.string.app_press), Toast.LENGTH_LONG).show();
			}
		}
	}
	
	@Override
	public final boolean l() {
		return super.l();
	}
	
	@Override
		public final void onPause() {
			super.onPause();
			
			if (adView != null)
				adView.pause();
		}
	
	@Override
		public final void onResume() {
			super.onResume();
			if (adView != null)
				adView.resume();
			AdsHelper.resume(this);
			
			// This is rechecked on every resume, so installing or removing the Play Store while
			// away updates this screen.
			if(AppActions.isPlayStoreInstalled(this))
			{
				versionInfoLayout.setVisibility(View.VISIBLE);
				installStatusView.setText(R.string.playstorehasinstalled);
				installStatusView.setTextColor(this.getResources().getColor(R.color.text_title_color));
				try
				{	
					PackageInfo pi = this.getPackageManager().getPackageInfo("com.android.vending", 16384);
					if (pi != null)
					{
						versionNameView.setText(getString(R.string.versionname) + " " +pi.versionName);
						versionCodeView.setText(getString(R.string.versioncode) + " " +pi.versionCode);
						// Both times are shown in local time in a 24-hour yyyy-MM-dd HH:mm:ss
						// layout.
						updateTimeView.setText(getString(R.string.lastUpdatetime) + " " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(pi.lastUpdateTime)));
						firstInstallTimeView.setText(getString(R.string.firstInstallTime) + " " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(pi.firstInstallTime)));
					}
				}
				catch(Exception e)
				{
					// A failure reading the package info hides the whole version block, while the
					// status text still says installed.
					versionInfoLayout.setVisibility(View.GONE);
				}
			}
			else
			{
				// When the Play Store is not installed, the version block is hidden and the status
				// is shown in the primary color.
				versionInfoLayout.setVisibility(View.GONE);
				installStatusView.setText(R.string.playstoredoesnotinstalled);
				installStatusView.setTextColor(this.getResources().getColor(R.color.color_Primary));
			}
		}
}
