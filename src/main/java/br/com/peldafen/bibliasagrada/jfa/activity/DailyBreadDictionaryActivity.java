/*
 * Hosts a daily-bread screen behind a four-entry navigation drawer, and also owns a Volley request
 * queue and notification run tracking. onCreate inflates the layout, creates the preference store
 * and rating helper, and builds the drawer. It then records the run and starts
 * CheckRecentRunService. Drawer taps go through the click listener to selectItem, which either
 * swaps DailyBreadFragment into frame_container or opens another screen, a store link or a share
 * sheet. Callers needing networking go through getRequestQueue or getImageLoader, which create the
 * queue on first use; onDestroy stops it.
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
import androidx.core.text.HtmlCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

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
import app.ui.adapter.DrawerAdapter;
import app.ui.fragment.DailyBreadFragment;

import java.util.ArrayList;
import java.util.List;

public class DailyBreadDictionaryActivity extends BaseAppCompatActivity {

    private DrawerLayout drawerLayout;
    private ListView drawerList;
    private ActionBarDrawerToggle drawerToggle;
    /**
     * Drawer entries in display order. An entry's index is the position handed to selectItem, so
     * this order must match its switch: 0 home, 1 more apps, 2 publisher store, 3 share.
     */
    private List<Preference> menuItems;
    /**
     * Created from the Application in onCreate. checkRecentRun and the notification methods read
     * and write this field, while titles and the ads flag go through getPreferences().
     */
    private PreferenceStore preferences;
    private PreferenceStore secondaryPreferences;
    private PreferenceStore tertiaryPreferences;
    /**
     * Stays null until onCreate, so showRateDialog cannot run before then.
     */
    private AppDialogs rateAppHelper = null;
    /**
     * Set on every tap, including entries that open other screens; onDrawerOpened reads it to
     * choose the title.
     */
    private int selectedPosition;
    public boolean initialized = false;
    /**
     * Log or request TAG
     */
    public final String TAG = DailyBreadDictionaryActivity.class.getSimpleName();
    private RequestQueue requestQueue;
    private ImageLoader imageLoader;
    /**
     * Assigned at the end of setupDrawer; getInstance returns null before that.
     */
    private DailyBreadDictionaryActivity instance;

    /**
     * Only position 0 yields a fragment, so only it replaces the content, checks the row, sets the
     * title and closes the drawer. Positions 1 to 3 launch something and then reach the else
     * branch, which logs an error and leaves the drawer open. Example: tapping 3 sets
     * selectedPosition to 3, opens the share chooser and logs.
     */
    private void selectItem(int position) {
        this.selectedPosition = position;
        Fragment fragment = null;

        switch (position) {
		case 0:
			fragment = new DailyBreadFragment();
			break;
		case 1:
			ActivityNavigator.openActivity(this, MoreAppsActivity.class);
			break;
		case 2:
			StoreUtils.openLink(this, getString(R.string.url_publisher_google_play), getString(R.string.url_publisher_app_store));
			break;
        case 3:
            String packageName = this.getPackageName();
            String urlUp = this.getString(R.string.url_publisher_app_store);
	        String title = this.getString(R.string.app_name);
	        String intentTitle = this.getString(R.string.share_via);
	        ShareHelper.shareTextWithSource(this, title, packageName, urlUp, intentTitle);

			
			break;

		default:
			break;
		}

        if (fragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.frame_container, fragment)
                    .commit();

            drawerList.setItemChecked(position, true);
            drawerList.setSelection(position);

            String sTitulo = menuItems.get(this.selectedPosition).getName();
    	    // The name is wrapped with the title color by TitleFormatter and then parsed as HTML,
    	    // so the action bar shows styled text rather than raw markup.
    	    sTitulo = TitleFormatter.format(getString(R.color.action_bar_title_color), sTitulo);
    	    getSupportActionBar().setTitle(HtmlCompat.fromHtml(sTitulo, HtmlCompat.FROM_HTML_MODE_LEGACY));
            // Close drawer
            drawerLayout.closeDrawer(drawerList);
        } else {

            Log.e("HarpaActivity", "Error in creating fragment");
        }
    }

    /**
     * Needs setContentView to have run so the two findViewById lookups resolve.
     */
    private void setupDrawer(Bundle savedInstanceState) {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerList = (ListView) findViewById(R.id.list_slidermenu);

        menuItems = new ArrayList<Preference>();
        // The home entry's label is the stored "dictAppName" value, or an empty string when none
        // is stored.
        String dictAppName = getPreferences().getString("dictAppName", "");
        menuItems.add(new Preference(dictAppName, R.drawable.home));
        menuItems.add(new Preference(getString(R.string.more_apps), R.drawable.interesting_apps));
        menuItems.add(new Preference(getString(R.string.publisher_apps_ad), R.drawable.gplay));
        menuItems.add(new Preference(getString(R.string.share_this_app), R.drawable.share_black));
        // With the divider drawable removed, the list_divider height only spaces the rows apart.
        drawerList.setDivider(null);
        drawerList
                .setDividerHeight(getResources()
                        .getDimensionPixelSize(R.dimen.list_divider));

        drawerList.setOnItemClickListener(new DailyBreadItemClickListener());

        DrawerAdapter adapter = new DrawerAdapter(this, menuItems);
        drawerList.setAdapter(adapter);

     // set theme color, if applied
        int themeColor = getThemeColor();
        
        // A theme color of 0 counts as unset and falls back to the bundled theme color resource.
        if (themeColor != 0) {
        	getSupportActionBar().setBackgroundDrawable(new ColorDrawable(themeColor));
        }else{
        	getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this,R.color.theme)));
        }
        // These flags show the home/up button that the drawer toggle uses to open and close the
        // drawer.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        String title = getPreferences().getString("dictAppName", "");
        // When the drawer closes, the title becomes the stored "appNameStringDictionary" value;
        // when it opens, the title becomes the selected entry's name. Both callbacks invalidate
        // the options menu so it is prepared again.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
                R.string.yes,
                R.string.yes) {
            @Override
            public void onDrawerClosed(View view) {
            	String appNameStringDictionary = getPreferences().getString("appNameStringDictionary", "");
            	String sTitulo = appNameStringDictionary;
        	    sTitulo = TitleFormatter.format(getString(R.color.action_bar_title_color), sTitulo);
        	    getSupportActionBar().setTitle(HtmlCompat.fromHtml(sTitulo, HtmlCompat.FROM_HTML_MODE_LEGACY));
                invalidateOptionsMenu();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
            	String sTitulo = menuItems.get(selectedPosition).getName();
        	    sTitulo = TitleFormatter.format(getString(R.color.action_bar_title_color), sTitulo);
        	    getSupportActionBar().setTitle(HtmlCompat.fromHtml(sTitulo, HtmlCompat.FROM_HTML_MODE_LEGACY));
                invalidateOptionsMenu();
            }

        };

        drawerLayout.addDrawerListener(drawerToggle);

        // Only on a fresh start; after recreation the fragment manager restores the fragment that
        // was shown, so no new one is added.
        if (savedInstanceState == null) {
            selectItem(0);
        }
        this.instance = this;
        
    }



    private void showRateDialog() {
    	String ratingTitle = getString(R.string.rate_app_title);
    	String ratingMessage = getString(R.string.rate_app_msg);
    	String ratingUrl = getString(R.string.url_rate_app);
    	String ratingUrlButton = getString(R.string.rate_app_now);
    	String ratingCancelUrlButton = getString(R.string.rate_app_later);
    	// The minimum run count is read from the STEP_RATE_APP string resource through
    	// LocaleStrings.
    	int minimumRunCount = LocaleStrings.getInt(this, R.string.STEP_RATE_APP);
    	rateAppHelper.countAndRate(this, R.drawable.icon,
				ratingTitle, ratingMessage, ratingUrl, ratingUrlButton, ratingCancelUrlButton, minimumRunCount);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded so the toggle can refresh its indicator after rotation or similar changes.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        String title = getPreferences().getString("dictAppName", "");
    	// The title is only replaced when a name is stored; an empty value leaves the current
    	// title.
    	if (!title.equals("")) {
    	String sTitulo = title;
    	    sTitulo = TitleFormatter.format(getString(R.string.action_bar_title_color), sTitulo);
    	    getSupportActionBar().setTitle(HtmlCompat.fromHtml(sTitulo, HtmlCompat.FROM_HTML_MODE_LEGACY));
    	}
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The layout must be set before setupDrawer looks up the drawer views.
        setContentView(R.layout.main_activity);
        Application application = getApplication();
        String ratingTitle = getPreferences().getString("appNameStringDictionary", "");
        // Must be assigned before checkRecentRun, which reads and writes this store.
        preferences = new PreferenceStore(application);
        rateAppHelper = new AppDialogs(this, ratingTitle);

        setupDrawer(savedInstanceState);
        // False Not Relevants Ads
        getPreferences().putBoolean("SHOW_NOT_RELEVANTS_ADS", false);
        checkRecentRun();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar home/up action should open or close the drawer.
        // ActionBarDrawerToggle will take care of this.
        if (drawerToggle.onOptionsItemSelected(item)) {
            // Home/up taps are consumed by the toggle and go no further.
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

    /**
     * Passes each row's position straight to selectItem.
     */
    private class DailyBreadItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selectItem(position);
        }
    }
    
    /**
     * Adding request to request queue
     * @param <T> response type
     *
     * @param req request to add
     * @param tag request tag, the default TAG if empty
     */
    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // set the default tag if tag is empty
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);

        // TextUtils.isEmpty treats null and "" alike, so both fall back to TAG. The queue is
        // created here if this is the first request.
        getRequestQueue().add(req);
    }

    /**
     * Adding request to request queue
     * @param <T> response type
     *
     * @param req request to add
     */
    public <T> void addToRequestQueue(Request<T> req) {
        // Tagging with TAG lets cancelPendingRequests(TAG) remove every request added through this
        // overload.
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    /**
     * Cancel pending requests by tag
     *
     * @param tag tag of the requests to cancel
     */
    @SuppressWarnings("unchecked")
    public void cancelPendingRequests(Object tag) {
        // No queue means nothing was ever added, so there is nothing to cancel and no queue is
        // built just to cancel.
        if (requestQueue != null) {
            requestQueue.cancelAll(tag);
        }
    }
    
    public ImageLoader getImageLoader() {
        // Called only for its side effect, which makes requestQueue non-null before the
        // ImageLoader is built on it.
        getRequestQueue();
        if (imageLoader == null) {
            // Built once and reused, so the loader and its ImageLruCache last as long as this
            // activity.
            this.imageLoader = new ImageLoader(this.requestQueue, new ImageLruCache());
        }
        return this.imageLoader;
    }

    /**
     * Return the stored reference to this activity
     * @return the stored activity instance
     */
    public synchronized DailyBreadDictionaryActivity getInstance(){
        return this.instance;
    }

    public RequestQueue getRequestQueue() {
        // Built on the first request or image load, then reused until onDestroy stops it.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        return requestQueue;
    }

    @Override
    protected void onDestroy() {
        // Reads the field rather than calling getRequestQueue, so teardown never creates a queue.
        if (this.requestQueue != null)
            requestQueue.stop();
        super.onDestroy();
    }


    // STEPS FOR NOTIFICATIONS //

    private void checkRecentRun(){
        // If this is the first activity run, enable notifications
        if(!preferences.contains("lastRun")) {
            // On the first run, enableNotification writes "lastRun" and sets "enabled" to true.
            // Later runs only refresh "lastRun" and leave "enabled" as it was.
            enableNotification(null);

        } else {
            // Update last run
            updateLastRun();
        }



        Log.v(TAG, "Starting CheckRecentRun service...");
        // The service is started on every launch, first run or not.
        Intent checkRecentRun = new Intent(this, CheckRecentRunService.class);
        startService(checkRecentRun);
    }

    public void updateLastRun(){
        // Stored in epoch milliseconds.
        preferences.putLong("lastRun", System.currentTimeMillis());
    }


    /**
     * Takes a View so it can serve as a click handler. It only clears the "enabled" flag and
     * leaves "lastRun" alone.
     */
    public void disableNotification(View v){
        preferences.putBoolean("enabled", false);
        Log.v(TAG, "Notifications disabled");
    }


    public void enableNotification(View v){
        // Writing "lastRun" here sends later launches to the update branch of checkRecentRun.
        preferences.putLong("lastRun",System.currentTimeMillis());

        preferences.putBoolean("enabled", Boolean.TRUE);
        Log.v(TAG, "Notifications enabled");
    }

    // Go back to the dashboard
    @Override
    public void onBackPressed(){
        // Back does not return to the previous screen. It opens the dashboard, plays the close
        // animation and finishes this activity.
        ActivityNavigator.returnToActivity(this, DashboardActivity.class);
        overridePendingTransition(0, R.anim.play_panel_close_background);
        this.finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }
}
