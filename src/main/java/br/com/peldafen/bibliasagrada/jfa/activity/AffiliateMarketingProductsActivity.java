/*
 * Shows a list that starts empty and fills when a Volley request for the product array returns.
 * names and urls are parallel lists filled in the same step, so one row position indexes both. A
 * non-cancelable loading dialog stays up until the response, an error or onDestroy dismisses it.
 */
package br.com.peldafen.bibliasagrada.jfa.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import br.com.peldafen.bibliasagrada.jfa.R;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import dmax.dialog.SpotsDialog;

import app.download.tasks.RequestManager;
import app.share.ActivityNavigator;
import app.share.ContextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Recommended books and courses: a JSON array of {"name", "url"} fetched from the configured
 * server (remote-config/affiliate-products-<language>.json). A tap opens the product page.
 */
public class AffiliateMarketingProductsActivity extends BaseAppCompatActivity implements
		AdapterView.OnItemClickListener {

	private final List<String> names = new ArrayList<String>();
	private final List<String> urls = new ArrayList<String>();
	private ArrayAdapter<String> adapter;
	private AlertDialog loadingDialog;

	/**
	 * Clears the field after dismissing, so a later call, such as the one from onDestroy after a
	 * response, does nothing.
	 */
	private void dismissLoadingDialog() {
		if (this.loadingDialog != null) {
			this.loadingDialog.dismiss();
			this.loadingDialog = null;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ListView list = new ListView(this);
		setContentView(list);
		setTitle(R.string.recommended_books_courses);
		// The adapter wraps the names list itself, so adding to names and then calling
		// notifyDataSetChanged updates the rows.
		this.adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, this.names);
		list.setAdapter(this.adapter);
		list.setOnItemClickListener(this);

		this.loadingDialog = new SpotsDialog.Builder().setContext(this)
				.setMessage(this.getString(R.string.loading)).setCancelable(false).build();
		this.loadingDialog.show();
		// The base URL comes from the server_base_url preference and falls back to the string
		// resource. For a language code xx, the path ends in affiliate-products-xx.json.
		String url = this.getPreferences().getString("server_base_url", this.getString(R.string.base_url_server))
				.concat(this.getString(R.string.company_url_folder))
				.concat("/remote-config/affiliate-products-")
				.concat(ContextUtils.getLanguage(this)).concat(".json");
		JsonArrayRequest request = new JsonArrayRequest(url,
				new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) {
						dismissLoadingDialog();
						// A product that lacks its name or url is skipped whole. Both values are
						// read before either list grows, so names and urls stay the same length.
						for (int i = 0; i < response.length(); i++) {
							try {
								JSONObject product = response.getJSONObject(i);
								String name = product.getString("name");
								urls.add(product.getString("url"));
								names.add(name);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						adapter.notifyDataSetChanged();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// On error the list stays empty.
						dismissLoadingDialog();
					}
				});
		RequestManager.getInstance(this).addRequest(this, request);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes urls directly, which works because both lists always grow together.
		ActivityNavigator.openUrl(this, this.urls.get(position));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Dismissed here too, so the dialog does not outlive the activity when it closes before
		// the request ends.
		this.dismissLoadingDialog();
	}
}
