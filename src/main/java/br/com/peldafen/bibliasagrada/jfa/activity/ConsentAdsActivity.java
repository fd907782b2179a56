/*
 * Asks the user to choose between relevant and non-relevant ads and saves that choice before going
 * on to the splash screen. The yes and no buttons set showNotRelevantAds and swap dark and light
 * gray backgrounds to mark the pick, with yes preselected. The agree button writes the choice,
 * plus a flag saying the user answered, through the shared preference store, then starts
 * SplashActivity. Back presses do nothing here.
 */
package br.com.peldafen.bibliasagrada.jfa.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import app.share.ActivityNavigator;

import br.com.peldafen.bibliasagrada.jfa.R;

public class ConsentAdsActivity extends BaseActivity {

    private Button yesButton, noButton, agreeButton;
    /**
     * false means relevant ads, matching the yes button being drawn dark gray at start.
     */
    private boolean showNotRelevantAds = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.gdpr_consent);

        yesButton = (Button) this.findViewById(R.id.tv_yes);
        noButton = (Button) this.findViewById(R.id.tv_no);
        agreeButton = (Button) this.findViewById(R.id.agreeBtn);

        yesButton.setBackgroundColor(Color.DKGRAY);

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showNotRelevantAds = false;

                yesButton.setBackgroundColor(Color.DKGRAY);
                noButton.setBackgroundColor(Color.LTGRAY);
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                showNotRelevantAds = true;

                yesButton.setBackgroundColor(Color.LTGRAY);
                noButton.setBackgroundColor(Color.DKGRAY);
            }
        });

        // Only the agree button takes the theme color; the two choice buttons use fixed grays to
        // show which one is selected.
        agreeButton.setBackgroundColor(this.getThemeColor());

        agreeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both values go through the shared preference store; "USER_SELECTED_AD_CONSENT"
                // is set to true whichever option was picked.
                getPreferencesFor(ConsentAdsActivity.this).putBoolean("SHOW_NOT_RELEVANTS_ADS", showNotRelevantAds);
                getPreferencesFor(ConsentAdsActivity.this).putBoolean("USER_SELECTED_AD_CONSENT", true);

                ActivityNavigator.startActivity(ConsentAdsActivity.this, SplashActivity.class);
            }
        });
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /*
     * Disable back button.
     */
    @Override
    public void onBackPressed() {
    }

}
