/*
 * Runs the home screen. It installs the toolbar as the action bar and wires a start-side
 * navigation drawer by writing directly into AppCompat and DrawerLayout fields, loads a banner ad,
 * and on each resume shows whether com.android.vending is installed, with its version and install
 * times. Buttons start the other screens by explicit intent or hand off to AppActions. Back closes
 * the drawer, or else needs two presses close together to finish. onDestroy resets static state in
 * AdsHelper, AppSettings, Prefs and Globals that MyApplication also sets up.
 */
package com.brabeto.android.tools.update.play.store.helper;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.appcompat.app.ToolbarActionBar;
import androidx.appcompat.app.WindowDecorActionBar;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import b.AdsHelper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.brabeto.play.store.update.gp.R;
import com.brabeto.playstoreupdate.Constant;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import m.AppActions;

import u3.AppSettings;
import u3.Globals;
import u3.MainAdListener;
import u3.Prefs;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener{

	public DrawerLayout drawerLayout = null;
	public NavigationView navigationView = null;
	/**
	 * Holds the time in milliseconds of the last back press that showed the exit toast; 0 means no
	 * such press yet, and onBackPressed treats it that way.
	 */
	public long lastBackPressTime = 0; //捕捉上一次点击back键的时间
	
	/**
	 * These views are found in onCreate and are filled or hidden in onResume from the Play Store's
	 * package info.
	 */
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
			// The launch intent is looked up for com.android.vending on each click; any exception
			// from that lookup or from startActivity is shown in a long toast and printed.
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
		// Each of these handlers builds an explicit intent for one screen class and starts it,
		// leaving this activity beneath it on the back stack.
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

		Toolbar toolbar = findViewById(R.id.toolbar);
		// Install the toolbar as the support action bar
		AppCompatDelegateImpl delegate = getDelegate();
		// This block runs only when the delegate's mHost field holds an Activity. That Activity's
		// title becomes the toolbar's title.
		if (delegate.mHost instanceof Activity)
		{
			// initWindowDecorActionBar runs first so that mActionBar holds any bar the theme's
			// window decor created, which the check below rejects.
			delegate.initWindowDecorActionBar();
			ActionBar actionBar = delegate.mActionBar;
			if (actionBar instanceof WindowDecorActionBar)
			{
				throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
			}
			// The cached menu inflater is cleared so that a fresh one is built on the next
			// getMenuInflater call, and any previous bar is destroyed before it is replaced.
			delegate.mMenuInflater = null;
			if (actionBar != null)
				actionBar.onDestroy();
			// With no toolbar in the layout, the action bar is cleared and the window callback
			// goes back to the delegate's mAppCompatWindowCallback.
			if (toolbar != null)
			{
				// The toolbar bar takes the host activity's title and the delegate's window
				// callback, and its own callback is then set on the window in place of the
				// delegate's.
				ToolbarActionBar toolbarActionBar = new ToolbarActionBar(toolbar, ((Activity) delegate.mHost).getTitle(), delegate.mAppCompatWindowCallback);
				delegate.mActionBar = toolbarActionBar;
				delegate.mWindow.setCallback(toolbarActionBar.mWindowCallback);
			}
			else
			{
				delegate.mActionBar = null;
				delegate.mWindow.setCallback(delegate.mAppCompatWindowCallback);
			}
			// invalidateOptionsMenu() runs last, after mActionBar and the window callback have both
			// been set.
			delegate.invalidateOptionsMenu();
		}
		
		drawerLayout = findViewById(R.id.drawer_layout);
		navigationView = findViewById(R.id.nav_view);
		versionNameView = findViewById(R.id.tv_versionname);	
		versionCodeView = findViewById(R.id.tv_versioncode);
		updateTimeView = findViewById(R.id.tv_updatetime);
		firstInstallTimeView = findViewById(R.id.tv_firstinstalltime);
		installStatusView = findViewById(R.id.tv_install);
		versionInfoLayout = findViewById(R.id.ll_version_info);
		adView = findViewById(R.id.adView);
		
		// The toggle binds this activity, the drawer layout and the toolbar; the steps below
		// register it as a listener and set its indicator by hand.
		ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle
				(this, drawerLayout, toolbar);
		// Register the toggle as drawer listener and sync its indicator with the drawer state
		if (drawerLayout.mListeners == null)
			drawerLayout.mListeners = new ArrayList<>();
		// The mListeners list is created on first use, so adding the toggle works on a fresh
		// layout.
		drawerLayout.mListeners.add(actionBarDrawerToggle);
		// The arrow position follows the start drawer: 1.0 when the drawer is open, and 0.0 when
		// it is closed or when no start-gravity drawer exists.
		View drawer = actionBarDrawerToggle.mDrawerLayout.findDrawerWithGravity(Gravity.START);
		if (drawer != null ? actionBarDrawerToggle.mDrawerLayout.isDrawerOpen(drawer) : false)
			actionBarDrawerToggle.setPosition(1.0F);
		else
			actionBarDrawerToggle.setPosition(0.0F);
		DrawerArrowDrawable slider = actionBarDrawerToggle.mSlider;
		View startDrawer = actionBarDrawerToggle.mDrawerLayout.findDrawerWithGravity(Gravity.START);
		// The content description uses the same open test: the close description when open, the
		// open one when closed.
		int descriptionRes = (startDrawer != null ? actionBarDrawerToggle.mDrawerLayout.isDrawerOpen(startDrawer) : false) ? actionBarDrawerToggle.mCloseDrawerContentDescRes : actionBarDrawerToggle.mOpenDrawerContentDescRes;
		// The mWarnedForDisplayHomeAsUp flag limits this warning to one log per toggle.
		if (!actionBarDrawerToggle.mWarnedForDisplayHomeAsUp && !actionBarDrawerToggle.mActivityImpl.isNavigationVisible())
		{
			Log.w("ActionBarDrawerToggle",
					"DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
			actionBarDrawerToggle.mWarnedForDisplayHomeAsUp = true;
		}
		// The slider and the chosen description become the action bar's up indicator through the
		// toggle's activity implementation.
		actionBarDrawerToggle.mActivityImpl.setActionBarUpIndicator(slider, descriptionRes);
		navigationView.setNavigationItemSelectedListener(this);
		
		// AdsHelper.init runs after all views are found, and the banner gets its listener before
		// loadAd, so the listener is already in place when the load reports back.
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
		
		// MyApplication.onCreate runs once per process, so a later launch of this screen in the
		// same process sees the values set here: the counter is back at the 0 that MyApplication
		// also sets, Prefs.active is false, and the three stale flags are true.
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
			// Home opens the start-side drawer instead of navigating up.
			drawerLayout.openDrawer(Gravity.START);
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
		// An open start drawer takes the back press and is closed; the double-press exit logic
		// runs only when no start drawer is open.
		View drawer = drawerLayout.findDrawerWithGravity(Gravity.START);
		if(drawer != null ? drawerLayout.isDrawerOpen(drawer) : false)
		{
			drawerLayout.closeDrawers();
		}
		else
		{
			// Worked case: the first press finds lastBackPressTime at 0, so it records the current
			// time and shows app_press. A second press finishes only if its gap from that time is
			// below Constant.NUMBER_ONE_SECOND; otherwise it records a new time and shows the
			// toast again.
			if(lastBackPressTime>0 && System.currentTimeMillis()-lastBackPressTime<Constant.NUMBER_ONE_SECOND)
				finish();
			else
			{
				lastBackPressTime = System.currentTimeMillis();
				Toast.makeText(this, this.getResources().getString(R.string.app_press), Toast.LENGTH_LONG).show();
			}
		}
	}
	
	@Override
	public final boolean onSupportNavigateUp() {
		return super.onSupportNavigateUp();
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
			
			// The install check and the package lookup run on every resume, so the status reflects
			// any install, update or removal that happened while this screen was in the
			// background.
			if(AppActions.isPlayStoreInstalled(this))
			{
				versionInfoLayout.setVisibility(View.VISIBLE);
				installStatusView.setText(R.string.playstorehasinstalled);
				installStatusView.setTextColor(this.getResources().getColor(R.color.text_title_color));
				try
				{	
					// If the lookup fails, for example because the package was removed between the
					// check and this call, only the version block is hidden; the status text keeps
					// its installed wording.
					PackageInfo pi = this.getPackageManager().getPackageInfo("com.android.vending", PackageManager.GET_CONFIGURATIONS);
					if (pi != null)
					{
						versionNameView.setText(getString(R.string.versionname) + " " +pi.versionName);
						versionCodeView.setText(getString(R.string.versioncode) + " " +pi.versionCode);
						// Both times are epoch milliseconds from PackageInfo, formatted in the
						// device's default time zone by a new formatter on each call.
						updateTimeView.setText(getString(R.string.lastUpdatetime) + " " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(pi.lastUpdateTime)));
						firstInstallTimeView.setText(getString(R.string.firstInstallTime) + " " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(pi.firstInstallTime)));
					}
				}
				catch(Exception e)
				{
					versionInfoLayout.setVisibility(View.GONE);
				}
			}
			else
			{
				// When the Play Store is missing, the version block is hidden and the status
				// switches to the not-installed text in the primary colour.
				versionInfoLayout.setVisibility(View.GONE);
				installStatusView.setText(R.string.playstoredoesnotinstalled);
				installStatusView.setTextColor(this.getResources().getColor(R.color.color_Primary));
			}
		}
}
