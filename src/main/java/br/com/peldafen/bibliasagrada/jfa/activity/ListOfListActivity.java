/*
 * Hub screen with a navigation drawer of four fixed entries: home, more apps, the publisher's
 * store page and share. onCreate builds the notification preferences and the rating helper, sets
 * up the drawer and toolbar, shows a welcome dialog when an introduction text is stored, and
 * finally records the run and starts CheckRecentRunService. Only drawer entry 0 loads a fragment
 * (HomeFragment); the others open another screen, a store link or a share sheet. The activity also
 * owns a lazily created Volley RequestQueue and ImageLoader, and stops the queue on destroy. Back
 * goes to DashboardActivity.
 */
package br.com.peldafen.bibliasagrada.jfa.activity;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import br.com.peldafen.bibliasagrada.jfa.R;
import br.com.peldafen.bibliasagrada.jfa.service.CheckRecentRunService;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import app.bible.model.Preference;
import app.download.tasks.ImageLruCache;
import app.share.ActivityNavigator;
import app.share.AppDialogs;
import app.share.LocaleStrings;
import app.share.PreferenceStore;
import app.share.ShareHelper;
import app.share.StoreUtils;
import app.share.TitleFormatter;
import app.text.HtmlText;
import app.ui.adapter.DrawerAdapter;
import app.ui.fragment.HomeFragment;

import java.util.ArrayList;
import java.util.List;

public class ListOfListActivity extends BaseAppCompatActivity {

	private DrawerLayout drawerLayout;
	private ListView drawerList;
	private ActionBarDrawerToggle drawerToggle;
	/**
	 * Read once in onCreate from SHOW_NOT_RELEVANTS_ADS, false by default.
	 */
	private boolean showNotRelevantAds;
	private List<Preference> menuItems;
	/**
	 * Index of the last tapped drawer entry; drawer-open titles use it, and it stays 0 until a tap
	 * or the initial selection.
	 */
	private int selectedPosition;
	/**
	 * Created in onCreate; showRateDialog dereferences it, so it must not run before onCreate.
	 */
	private AppDialogs rateDialog = null;
	/**
	 * Created in onCreate before startRecentRunCheck; updateLastRun, enableNotification and
	 * disableNotification all write through it.
	 */
	private PreferenceStore notificationPrefs;
	public boolean notificationsEnabled = false;
	public final String logTag = ListOfListActivity.class.getSimpleName();
	private PreferenceStore themePrefs;
	private PreferenceStore appPrefs;
	/**
	 * Set at the end of setupDrawer; getInstance returns null before that.
	 */
	private ListOfListActivity instance;
	private ImageLoader imageLoader;
	private RequestQueue requestQueue;


	/**
	 * Passes the tapped index straight to selectDrawerItem.
	 */
	private class DrawerItemClickListener implements
	AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Highlight the selected item, update the title, and close the drawer
			selectDrawerItem(position);
		}
	}

	/** Selecting items form drawer
	 * 
	 * @param position
	 */
	private void selectDrawerItem(int position) {
		// Stored for every entry, including those that open other screens, so a later drawer open
		// titles itself with that entry's name.
		selectedPosition =  position;

		HomeFragment fragment = null;	
		String shareMsg = getString(R.string.share_via);

		// Cases match the order of menuItems in setupDrawer; cases 1 to 3 leave fragment null, so
		// they end in the else branch below.
		switch (position) {
		case 0:
			fragment = new HomeFragment();
			break;
		case 1:
			ActivityNavigator.open(ListOfListActivity.this, MoreAppsActivity.class);
			break;
		case 2:			
			StoreUtils.openLink(ListOfListActivity.this, 
					getString(R.string.url_publisher_google_play), 
					getString(R.string.url_publisher_app_store));												 
			break;
		case 3: 
			String appPackageName = getPackageName();
			String appTitle = getString(R.string.app_name);
			String storeUrl = getString(R.string.url_publisher_app_store);
			// Shares the app name, package name and store URL, with share_via as the chooser text.
			ShareHelper.shareTextWithSource(ListOfListActivity.this, appTitle, appPackageName, storeUrl, shareMsg);
			break;
		default:
			break;
		}

		if (fragment!=null) {
			// Replaces whatever is in frame_container, then marks the entry as checked, sets the
			// title to its name and closes the drawer.
			getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();

			drawerList.setItemChecked(position, true);
			drawerList.setSelection(position);
			String searchHistoric = menuItems.get(selectedPosition).getName();
			String titleWithColor = 
					TitleFormatter.colorize(
							getString(R.color.action_bar_title_color), 
							searchHistoric);						
			getSupportActionBar().setTitle(
					HtmlText.fromHtml(titleWithColor, 0));	

			drawerLayout.closeDrawer(drawerList);
		} else {
			Log.e("HarpaActivity", "Error in creating fragment");
		}
	}
	
	/**
	 * Created on first use and reused after that.
	 */
	private PreferenceStore getThemePrefs() {
        if (themePrefs==null) {
            themePrefs = new PreferenceStore(this);
            return themePrefs;
        }
        return themePrefs;
    }

	private void setupDrawer(Bundle savedInstanceState) {

		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

		drawerList = (ListView) findViewById(R.id.list_slidermenu);

		menuItems = new ArrayList<Preference>();

		// The home entry shows the stored app name, or an empty string if none was saved.
		String appName = getPreferences().getString("LIST_OF_LIST_APP_NAME_STRING", "");

		menuItems.add(new Preference(appName, R.drawable.home));
		menuItems.add(new Preference(getString(R.string.more_apps), R.drawable.interesting_apps));
		menuItems.add(new Preference(getString(R.string.publisher_apps_ad), R.drawable.gplay));
		menuItems.add(new Preference(getString(R.string.share_this_app), R.drawable.share_black));

		// With the divider drawable removed, the divider height only adds spacing between rows.
		drawerList.setDivider(null);
		drawerList.setDividerHeight(
				getResources().getDimensionPixelSize(R.dimen.list_divider));

		// Set the Drawer's list adapter to display the sliding menu items
		//navigation drawer listview click listener
		drawerList.setOnItemClickListener(new DrawerItemClickListener());

		DrawerAdapter adapter = new DrawerAdapter(this, menuItems);

		drawerList.setAdapter(adapter);

		// A zero THEME_COLOR falls back to R.color.theme; the else branch runs only if that
		// resource is also 0.
		int colorActionBar = getThemePrefs().getInt("THEME_COLOR", 0);
		
		if (colorActionBar==0) {		
			colorActionBar = ContextCompat.getColor(ListOfListActivity.this, R.color.theme);
		}
		
		if (colorActionBar!=0) {
			getSupportActionBar().setBackgroundDrawable(new ColorDrawable(colorActionBar));					
		} else {
			getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(ListOfListActivity.this, R.color.theme)));    			

		}

		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		//ActionBarDrawerToggle ties together the proper interactions
		//between the sliding drawer and the action bar app icon
		getPreferences().getString("dictAppName", "");

		// R.string.yes serves as both the open and close description of the toggle.
		drawerToggle = new ActionBarDrawerToggle(ListOfListActivity.this, drawerLayout,
				R.string.yes, //quiet drawer open
				R.string.yes) //quiet drawer close
		{
			// On close the title shows the app name. On open it shows the selected item's name.
			// Both calls then refresh the options menu.
			@Override
			public void onDrawerClosed(View drawerView) {
				String appName = getPreferences().getString("LIST_OF_LIST_APP_NAME_STRING", "");

				String titleWithColor = 
						TitleFormatter.colorize(
								getString(R.color.action_bar_title_color), 
								appName);

				getSupportActionBar().setTitle(
						HtmlText.fromHtml(titleWithColor, 0));
				invalidateOptionsMenu();				
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				// Read on every open, so selectedPosition must stay a valid index into the four
				// entries.
				String searchHistoric = menuItems.get(selectedPosition).getName();

				String titleWithColor = 
						TitleFormatter.colorize(
								getString(R.color.action_bar_title_color), 
								searchHistoric);
				getSupportActionBar().setTitle(
						HtmlText.fromHtml(titleWithColor, 0));		
				invalidateOptionsMenu();
			}

		}; //nav menu toggle icon

		drawerLayout.addDrawerListener(drawerToggle);

		// Only on a fresh start; after recreation the fragment manager restores the fragment it
		// had, and selectedPosition stays 0.
		if (savedInstanceState == null) {
			selectDrawerItem(0);    		
		}

		this.instance = this;

	}

	@Override
	public void onBackPressed() {

		// Opens the dashboard and finishes without calling super, so this screen is left in the
		// same way from any back press.
		ActivityNavigator.openTop(this, DashboardActivity.class);
        overridePendingTransition(0, R.anim.play_panel_close_background);            
		finish();
	}	

	private void showRateDialog() {

		String rateAppTitle = getString(R.string.rate_app_title);
		String rateAppMsg = getString(R.string.rate_app_msg);
		String rateAppUrl = getString(R.string.url_rate_app);
		String rate_app_now = getString(R.string.rate_app_now);
		String rate_app_later = getString(R.string.rate_app_later);

		// The reminder step comes from a string resource read as an int.
		int step = LocaleStrings.getInt(this, R.string.STEP_RATE_APP);

		rateDialog.countAndRate(ListOfListActivity.this, R.drawable.icon, 
				rateAppTitle, rateAppMsg, 
				rateAppUrl,
				rate_app_now, rate_app_later, step);
	}

    private void startRecentRunCheck() {

        // On the first run, with no "lastRun" key yet, notifications are enabled, which also
        // writes lastRun; later runs only refresh the timestamp. The service is started on every
        // create.
        if (!this.notificationPrefs.contains("lastRun"))
            enableNotification(null);
        else
            updateLastRun();

        Log.v(logTag, "Starting CheckRecentRun service...");

        startService(new Intent(this, CheckRecentRunService.class));
    }

    public <T> void addRequestWithTag(Request<T> req, String activityTag) {
		// A null or empty tag falls back to logTag, the same tag addRequest uses, so
		// cancelRequests(logTag) cancels both groups.
		String tag = TextUtils.isEmpty(activityTag) ? logTag : activityTag;
		req.setTag(tag);
		getRequestQueue().add(req);
	}

	public void cancelRequests(Object tag) {
		if (this.requestQueue!=null)
			requestQueue.cancelAll(tag);
	}

	public ImageLoader getImageLoader() {
		// The queue must exist before the ImageLoader is built on it, because the loader reads the
		// field directly rather than the getter.
		getRequestQueue();
		if (this.imageLoader==null) {
			this.imageLoader = new ImageLoader(this.requestQueue, new ImageLruCache());
		}
		return this.imageLoader;
	}
	
	   /**
	    * Synchronized read of a field written without locking in setupDrawer.
	    */
	   public synchronized ListOfListActivity getInstance() {
	        return instance;
	    }

	    /**
	     * Created on first use with the activity as context; onDestroy stops it only if it was
	     * created.
	     */
	    public RequestQueue getRequestQueue() {
	        if (requestQueue==null)
	            requestQueue = Volley.newRequestQueue(this);
	        return requestQueue;
	    }
	    
	    public void updateLastRun() {
	        this.notificationPrefs.putLong("lastRun", System.currentTimeMillis());
	    }
	    
	    public void disableNotification(View v) {
	        this.notificationPrefs.putBoolean("enabled", false);
	        Log.v(logTag, "Notifications disabled");
	    }

		public void enableNotification(View v) {
			this.notificationPrefs.putLong("lastRun", System.currentTimeMillis());
			this.notificationPrefs.putBoolean("enabled", true);
			Log.v(logTag, "Notifications enabled");
		}


	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Keeps the drawer icon in step with orientation or size changes; drawerToggle is set in
		// setupDrawer, so this relies on onCreate having run.
		drawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.main_activity);

		Application application = getApplication();
		String articleBase = getPreferences().getString("LIST_OF_LIST_APP_NAME_STRING", "");

		// Must be assigned before startRecentRunCheck, which reads it at the end of this method.
		this.notificationPrefs = new PreferenceStore(application);
		this.rateDialog = new AppDialogs(this, articleBase);

		//sets up the navigation drawer
		setupDrawer(savedInstanceState);  

		this.showNotRelevantAds = getPreferences().getBoolean("SHOW_NOT_RELEVANTS_ADS", false);
		String appIntroduction = getPreferences().getString("LIST_OF_LIST_APP_INTRODUCTION", null);

		// The welcome dialog appears on every create while an introduction text is stored, in the
		// theme color or R.color.theme when that is 0.
		if (appIntroduction!=null) {
			AppDialogs appDialogs =  new AppDialogs(this, getString(R.string.app_name));
			
			int color = getThemePrefs().getInt("THEME_COLOR", 0);
			
			if (color==0) {		
				color = ContextCompat.getColor(ListOfListActivity.this, R.color.theme);
			}
			
			appDialogs.showWelcome(articleBase, this, R.drawable.icon, 
					getString(R.string.welcome_title), appIntroduction, 
					getString(R.string.ok), color);		
		}		
		startRecentRunCheck();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		this.getMenuInflater().inflate(R.menu.main, menu);

		String articleBase = getPreferences().getString("LIST_OF_LIST_APP_NAME_STRING", "");

		String titleWithColor = 
				TitleFormatter.colorize(
						getString(R.string.action_bar_title_color), 
						articleBase);

		// This runs again after each invalidateOptionsMenu from the drawer callbacks, setting the
		// title back to the stored app name.
		getSupportActionBar().setTitle(
				HtmlText.fromHtml(titleWithColor, 0));

		return true;		
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The toggle handles taps on the home/drawer icon; other items go to the superclass.
		if (drawerToggle.onOptionsItemSelected(item)) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		drawerToggle.syncState();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		return super.onPrepareOptionsMenu(menu);

	}    

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Stops the queue only if it was ever created, so no queued requests outlive the activity.
		if (this.requestQueue!=null)
			requestQueue.stop();
		super.onDestroy();
	}

	/**
	 * Every request added here shares logTag, so they can be cancelled together.
	 */
	public <T> void addRequest(Request<T> req) {
		req.setTag(logTag);
		getRequestQueue().add(req);
	}

	
}
