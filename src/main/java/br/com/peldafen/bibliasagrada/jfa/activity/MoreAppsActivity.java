/*
 * Lists other apps fetched from a server as a JSON array, leaving out this app's own package. When
 * online, onCreate binds the adapter to the shared apps list and shows a loading dialog the user
 * cannot cancel. It then queues a Volley request; the success path appends entries and refreshes
 * the list, and both the success and error paths dismiss the dialog. onResume styles the action
 * bar and applies the selected theme to the list. When offline, an alert is shown and the list is
 * never set up.
 */
package br.com.peldafen.bibliasagrada.jfa.activity;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import br.com.peldafen.bibliasagrada.jfa.R;

import com.android.volley.toolbox.JsonArrayRequest;

import dmax.dialog.SpotsDialog;

import app.ui.adapter.AppAdapter;
import app.download.tasks.RequestManager;
import app.bible.model.ContentBlock;
import app.share.AlertDialogHelper;
import app.share.LocaleStrings;
import app.share.NetworkUtils;
import app.share.PreferenceStore;
import app.share.TitleFormatter;
import app.ui.dialog.ThemeUtils;

import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.Response;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreAppsActivity extends BaseAppCompatActivity implements
		AdapterView.OnItemClickListener {

	private PreferenceStore preferences;
	private AlertDialog loadingDialog;
	/**
	 * Owned by this activity and read by the adapter, so responses append here and then notify the
	 * adapter rather than replacing it.
	 */
	private List<ContentBlock> apps = new ArrayList<ContentBlock>();
	private ListView appList;
	private AppAdapter appAdapter;

	/**
	 * Clears the field after dismissing, so a second call does nothing. The dialog can be
	 * dismissed first by a response and again by onDestroy.
	 */
	private void dismissLoadingDialog() {
		if (this.loadingDialog != null) {
			this.loadingDialog.dismiss();
			this.loadingDialog = null;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_apps);
		this.getThemeColor();
		if (!NetworkUtils.isOnline(this)) {
			String msg = this.getString(R.string.attention);
			AlertDialogHelper.showAlert(this, this.getThemeColor(), msg, true);
		} else {
			appList = (ListView) findViewById(R.id.list);
			appAdapter = new AppAdapter(this, apps);
			appList.setAdapter(appAdapter);
			appList.setOnItemClickListener(this);
			this.loadingDialog = new SpotsDialog.Builder()
					.setContext(this).setMessage(this.getString(R.string.loading))
					.setCancelable(false).build();
			this.loadingDialog.show();
			// Captured for use inside the anonymous response listener.
			final MoreAppsActivity context = this;
			PreferenceStore preferences = this.getPreferences();
			// A stored "server_base_url" overrides the base URL from resources. The suggestion
			// path is appended and the whole URL is then encoded as UTF-8.
			String baseURL = preferences.getString("server_base_url",
					this.getString(R.string.base_url_server));
			baseURL = baseURL.concat(this.getString(R.string.suggestion_url));
			baseURL = LocaleStrings.encodeUrl(this, baseURL, "UTF-8");
			JsonArrayRequest request = new JsonArrayRequest(
					baseURL,
					new Response.Listener<JSONArray>() {
						@Override
						public void onResponse(JSONArray response) {
							dismissLoadingDialog();
							String currentPackage = context.getPackageName();
							for (int i = 0; i < response.length(); i++) {
								// An entry that lacks a key is logged and skipped, and the other
								// entries still load.
								try {
									JSONObject object = response
											.getJSONObject(i);
									String appPackage = object
											.getString("package");
									// Entries for this app's own package are left out of the list.
									if (!currentPackage.equals(appPackage)) {
										ContentBlock contentBlock = new ContentBlock();
										final String link = object
												.getString("image");
										// The ContentBlock fields are reused: title holds the
										// image link, text holds the name, subtitle holds the
										// description and source holds the package.
										contentBlock.setTitle(link);
										String name = null;
										try {
											name = object.getString("name");
											byte[] b = name
													.getBytes(getTranslationLocale());
									        name = new String(b);
										} catch (UnsupportedEncodingException e) {
											e.printStackTrace();
										}
										contentBlock.setText(name);
										String description = object
												.getString("description");
										contentBlock.setSubtitle(description);
										contentBlock.setSource(appPackage);
										apps.add(contentBlock);
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
							// Notified once after the whole array is read, so the list redraws a
							// single time.
							appAdapter.notifyDataSetChanged();
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							VolleyLog.d("MoreAppsActivity",
									"Error: " + error.getMessage());
							dismissLoadingDialog();
						}
					});

			RequestManager requestManager = new RequestManager();
			requestManager.getInstance(context).addRequest(context, request);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		this.dismissLoadingDialog();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		int color = this.getThemeColor();
		// A theme colour of 0 falls back to the colour resource theme.
		if (color != 0) {
			getSupportActionBar().setBackgroundDrawable(new ColorDrawable(color));
		} else {
			getSupportActionBar().setBackgroundDrawable(new ColorDrawable(
					ContextCompat.getColor(this, R.color.theme)));
		}
		String title = this.getString(R.string.more_apps);
		title = TitleFormatter.colorize(getString(R.color.action_bar_title_color), title);
		// The title carries colour markup from TitleFormatter, so it is parsed as HTML before
		// display.
		getSupportActionBar().setTitle(androidx.core.text.HtmlCompat.fromHtml(title,0));
		int selectedTheme = ThemeUtils.resolveTheme(this.getPreferences());
		ThemeUtils.applyTheme(selectedTheme, this.appList);
	}

}
