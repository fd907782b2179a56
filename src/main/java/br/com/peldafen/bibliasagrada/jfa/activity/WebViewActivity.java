/*
 * Loads the page whose URL arrives in the WEBVIEW_URL extra in a WebView and shows the
 * WEBVIEW_TITLE extra in a themed action bar. If there is no network, it shows an alert and
 * returns before any loading starts. A progress dialog stays up until the page-finished callback
 * dismisses it. The menu shares the app information together with the URL. Back navigates to the
 * dashboard and finishes this activity.
 */
package br.com.peldafen.bibliasagrada.jfa.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;

import br.com.peldafen.bibliasagrada.jfa.R;

import dmax.dialog.SpotsDialog;

import app.share.ActivityNavigator;
import app.share.AlertDialogHelper;
import app.share.NetworkUtils;
import app.share.ShareHelper;
import app.share.TitleFormatter;

public class WebViewActivity extends BaseAppCompatActivity {

    private String url;
    private String title;
    private boolean overviewMode = true;
    /**
     * Every request is sent with this fixed desktop browser user agent in place of the WebView's
     * own.
     */
    public static final String USER_AGENT =
        "Mozilla/6.0 (Windows NT 6.2; WOW64; rv:16.0.1) Gecko/20121011 Firefox/16.0.1";
    private AlertDialog progressDialog;

    /**
     * Nulling the field makes repeated calls harmless, since onPageFinished can fire more than
     * once.
     */
    private void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Navigates explicitly to the dashboard and plays a closing animation before finishing.
        ActivityNavigator.navigateBack(this, DashboardActivity.class);
        overridePendingTransition(0, R.anim.play_panel_close_background);
        finish();
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_web_view);
        // Without extras both url and title stay null.
        if (getIntent().getExtras() != null) {
            title = getIntent().getExtras().getString("WEBVIEW_TITLE");
            url = getIntent().getExtras().getString("WEBVIEW_URL");
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        int color = getThemeColor();
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(color));

        // An empty title keeps the formatter from receiving null.
        if (title == null) {
            title = "";
        }
        int colorId = R.color.action_bar_title_color;
        String colorHex = getString(colorId);
        // The title is wrapped in HTML carrying the action bar title colour and parsed back into
        // styled text.
        Spanned spanned = HtmlCompat.fromHtml(TitleFormatter.format(colorHex, title), 0);
        getSupportActionBar().setTitle(spanned);

        boolean available = NetworkUtils.isConnected(this);
        if (!available) {
            String title = getString(R.string.attention);
            int themeColor = getThemeColor();
            boolean finish = true;
            AlertDialogHelper.showAlert(this, themeColor, title, finish);
            // Returns before the dialog and WebView are set up, so nothing is loaded while
            // offline.
            return;
        }

        String label = getString(R.string.loading);
        SpotsDialog.Builder builder = new SpotsDialog.Builder();
        builder.setContext(this);
        builder.setMessage(label);
        // The progress dialog can be cancelled by the user, while the page keeps loading.
        builder.setCancelable(true);
        AlertDialog alertDialog = builder.build();
        progressDialog = alertDialog;
        alertDialog.show();

        WebView webView;
        webView = findViewById(R.id.web_view_content);
        WebSettings settings = webView.getSettings();
        settings.setUserAgentString(USER_AGENT);
        settings.setAppCacheEnabled(true);
        settings.setSupportMultipleWindows(false);
        webView.setWebViewClient(new WebViewClient());
        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        // overviewMode is always true here, so pages are zoomed out to fit the screen width.
        if (overviewMode) {
            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(true);
        }
        webView.loadUrl(url);
        // Replaces the plain client set above; loading runs asynchronously, so this client is in
        // place when the page finishes.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webtView, String url) {
                // Dismisses the progress dialog on the first finished page; later calls do
                // nothing.
                hideProgressDialog();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.webview_menu_item, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            case R.id.action_favorite:
                String publisher = getString(R.string.publisher_name);
                String title = getString(R.string.app_name);
                String chooserTitle = getString(R.string.share_via);
                // Shares the text from buildAppInfo together with the current URL through a
                // chooser with the localized title.
                ShareHelper.showTextShareDialog(this, buildAppInfo(), url, chooserTitle);
                return true;
        }
        // Any other menu item, including home, is handled by the superclass.
        return super.onOptionsItemSelected(item);
    }
}
