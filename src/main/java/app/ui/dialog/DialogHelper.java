/*
 * Builds and shows the app's alert dialogs through static methods: plain and HTML messages, offers
 * that open setup screens, web pages for policies, annotation and backup editors, and
 * confirmations for deleting history or exiting. Most methods follow one sequence: create an
 * AlertDialog, inflate the shared custom title layout and paint it with the theme color, set the
 * message or body view and the button listeners, then show it only if the activity is not
 * finishing, and only after that color the buttons. Button coloring has to follow show(), because
 * AlertDialog creates its buttons only when the dialog is first shown. The theme color and several
 * saved flags come from one PreferenceStore cached in a static field, which is created from
 * whichever activity or context reaches it first. Several builders catch exceptions, and the two
 * web dialogs fall back to opening their URL outside the dialog.
 */
package app.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.text.HtmlCompat;

import br.com.peldafen.bibliasagrada.jfa.R;
import br.com.peldafen.bibliasagrada.jfa.activity.BackupManagerActivity;
import br.com.peldafen.bibliasagrada.jfa.activity.PrivacyPolicyActivity;
import br.com.peldafen.bibliasagrada.jfa.activity.SetupDailyBreadActivity;
import br.com.peldafen.bibliasagrada.jfa.activity.SetupReadingPlanActivity;
import br.com.peldafen.bibliasagrada.jfa.activity.SetupVerseOfTheDayActivity;

import app.bible.db.BibleDatabase;
import app.bible.model.Verse;
import app.download.tasks.ImageLoadTask;
import app.share.ActivityNavigator;
import app.share.AssetHelper;
import app.share.ContextUtils;
import app.share.DisplayUtils;
import app.share.LocaleStrings;
import app.share.NetworkUtils;
import app.share.OrientationUtils;
import app.share.PreferenceStore;
import app.share.StoreUtils;
import app.share.ToastUtils;
import app.ui.actions.AnnotationCopyListener;
import app.ui.actions.AnnotationSaveListener;

import lib.task.executor.FileDownloader;

import java.io.File;
import java.util.Random;

/**
 * Keeps no per-dialog state: each call builds a fresh AlertDialog and holds no reference to it
 * after showing. The class-wide InflateParams suppression covers the many inflate(layout, null)
 * calls, where no parent view is available for the dialog content.
 */
@SuppressLint("InflateParams")
public class DialogHelper {

	/**
	 * Shared store behind getThemeColor and the saved flags. The two private getters fill it
	 * lazily, and because it is public it can also be assigned from outside. Once it is non-null,
	 * every later call reuses it, whatever activity is passed in.
	 */
	public static PreferenceStore preferences;

	// ================================================================================
	// Methods
	// ================================================================================

	public static void showMessageDialog(final Activity activity, final String title, final String message) {

		// Uses the platform title and message with no themed header. The OK button does more than
		// close the dialog: its listener opens PrivacyPolicyActivity through
		// ActivityNavigator.navigateTo.
		AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);

		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(R.string.ok),
				new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, final int which) {
						ActivityNavigator.navigateTo(activity, PrivacyPolicyActivity.class);
					}
				});

		if (activity != null) {
			alertDialog.show();
		}

	}

	/**
	 * Shared OK listener, used by showQuizAnswerDialog. It skips a null dialog and ignores any
	 * exception thrown by dismiss, so a failing dismiss never reaches the caller.
	 */
	private static DialogInterface.OnClickListener dismissListener() {

		return new DialogInterface.OnClickListener() {
			public void onClick(final DialogInterface dialog, final int which) {
				if (dialog != null) {
					try {
						dialog.dismiss();
					} catch (Exception e) {
					}
				}
			}
		};

	}

	/**
	 * Creates the store from the given activity on the first call only; later calls return that
	 * same instance and ignore their argument. Both getters write the same field, so whichever
	 * runs first decides which context backs the store.
	 */
	private static PreferenceStore getPreferencesFromActivity(Activity activity) {

		if (preferences == null) {
			preferences = new PreferenceStore(activity);
		}

		return preferences;
	}

	/**
	 * Context variant of the getter above. It writes the same static field and follows the same
	 * first-caller rule.
	 */
	private static PreferenceStore getPreferencesFromContext(Context activity) {

		if (preferences == null) {
			preferences = new PreferenceStore(activity);
		}

		return preferences;
	}

	/**
	 * Returns the stored THEME_COLOR or, when nothing is stored, the R.color.theme resource. Zero
	 * serves as the "unset" marker, so a stored 0 (fully transparent) also falls back to the
	 * resource. Example: with no saved color, getInt yields 0 and the resource color is returned.
	 */
	public static int getThemeColor(Activity activity) {
		int themeBackground = getPreferencesFromActivity(activity).getInt("THEME_COLOR", 0);

		if (themeBackground == 0) {
			themeBackground = ContextCompat.getColor(activity, R.color.theme);
		}

		return themeBackground;
	}

	/**
	 * App-recommendation dialog: the title is fixed to the app_of_day string, and description
	 * becomes the message when non-null. A remote icon is loaded into the campaign layout. Yes can
	 * open a store page for content, and No closes the dialog.
	 */
	public static void showCampaignDialog(final Activity activity, final String title, final String content,
			final String campaignIconUrl, final String description) {

		final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
		alertDialog.setTitle(activity.getString(R.string.app_of_day));
		if (description != null) {
			alertDialog.setMessage(description);
		}

		// Declining also writes IS_FIRST_RUN as false, the same flag the positive path writes, so
		// both answers leave the flag cleared.
		alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, activity.getString(R.string.no),
				new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, final int which) {
						dialog.dismiss();

						getPreferencesFromActivity(activity).putBoolean("IS_FIRST_RUN", false);
					}
				});

		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(R.string.yes),
				new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, final int which) {
						dialog.dismiss();

						/* INI - Verifica se o celular está conectado à Internet e mostra uma mensagem */
						if (NetworkUtils.isConnected(activity)) {
							final int thisRandom = new Random().nextInt(6);

							// content is the store-page target. If content is null, a tap while
							// online only closes the dialog and leaves IS_FIRST_RUN unchanged.
							if (content != null) {

								StoreUtils.openStorePage(activity, content);

								getPreferencesFromActivity(activity).putBoolean("IS_FIRST_RUN", false);
							}
						} else {
							// Offline path: only a warning toast is shown, and IS_FIRST_RUN is not
							// written.
							ToastUtils.showWarning(activity,
									activity.getString(R.string.internet_connection_required));
						}
						/* FIN - Verifica se o celular está conectado à Internet e mostra uma mensagem */
					}
				});

		// The body comes from the campaign layout. Its icon ImageView is made visible before the
		// image task starts, so the task has a visible target to fill.
		final LayoutInflater inflater = LayoutInflater.from(activity);

		@SuppressLint("InflateParams")
		final View applicationCampaignView = inflater.inflate(R.layout.campaign, null);

		final ImageView imageView = (ImageView) applicationCampaignView.findViewById(R.id.campaignAppIcon);
		imageView.setVisibility(View.VISIBLE);

		// The icon URL reaches ImageLoadTask through its constructor. The one-element array
		// holding an empty string is the argument list passed to FileDownloader.execute.
		FileDownloader.execute(new ImageLoadTask(activity, imageView, campaignIconUrl), new String[] { "" });

		final TextView applicationDescriptionTextView = (TextView) applicationCampaignView
				.findViewById(R.id.campaignAppName);

		final int themeColor = getThemeColor(activity);

		alertDialog.setContentView(applicationCampaignView);

		// Showing a dialog on a finishing activity can throw a BadTokenException, so show() runs
		// only while the activity is alive.
		if ((activity != null) && !activity.isFinishing()) {
			alertDialog.show();

			final Button actionPositive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
			final Button actionNegative = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
		}

	}

	/**
	 * Asks whether to set up a reading plan. Yes closes the dialog and starts
	 * SetupReadingPlanActivity, and No only closes it. The title is the localized attention string
	 * on a theme-colored bar, and both buttons take the theme color after show.
	 */
	public static void showReadingPlanOffer(final Activity activity) {

        final var alertDialog = new AlertDialog.Builder(activity).create();

        final var themeColor = DialogHelper.getThemeColor(activity);

		final LayoutInflater inflater = LayoutInflater.from(activity);

		@SuppressLint("InflateParams")
		final View customTitle = inflater.inflate(R.layout.custom_dialog_title, null);
		alertDialog.setCustomTitle(customTitle);

		final TextView customTitleTextView = (TextView) customTitle.findViewById(R.id.dialogTitle);
		// The attention text is wrapped in white font markup, parsed, then flattened with
		// toString(), which keeps only the characters. LocaleStrings.localize receives that plain
		// text together with the language reported by ContextUtils.
		customTitleTextView.setText(LocaleStrings.localize(activity,
				HtmlCompat.fromHtml("<font color='#FFFFFF'>" + activity.getString(R.string.attention) + "</font>", 0)
						.toString(),
				ContextUtils.getLanguage(activity)));

		LinearLayout customTitleBackground = (LinearLayout) customTitle
				.findViewById(R.id.dialogTitleBackground);
		customTitleBackground.setBackgroundColor(themeColor);

		alertDialog.setMessage(activity.getString(R.string.offer_reading_plan));

		alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, activity.getString(R.string.no),
				new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, final int which) {
						dialog.dismiss();
					}
				});

		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(R.string.yes),
				new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, final int which) {
						dialog.dismiss();

						ActivityNavigator.startActivity(activity, SetupReadingPlanActivity.class);
					}
				});

		if (activity != null && !activity.isFinishing()) {

			alertDialog.show();

            // getButton returns null before show(), so the coloring must come after it.
            final var positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            final var negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);

			positiveButton.setTextColor(themeColor);
			negativeButton.setTextColor(themeColor);

		}

	}

	/**
	 * Same layout and flow as showReadingPlanOffer, but with the verse-of-the-day message and
	 * SetupVerseOfTheDayActivity as the target of Yes.
	 */
	public static void showVerseOfDayOffer(Activity activity) {

        final var alertDialog = new AlertDialog.Builder(activity).create();

        final var themeColor = DialogHelper.getThemeColor(activity);

		final LayoutInflater inflater = LayoutInflater.from(activity);

		@SuppressLint("InflateParams")
		final View customTitle = inflater.inflate(R.layout.custom_dialog_title, null);
		alertDialog.setCustomTitle(customTitle);

		final TextView customTitleTextView = (TextView) customTitle.findViewById(R.id.dialogTitle);
		customTitleTextView.setText(LocaleStrings.localize(activity,
				HtmlCompat.fromHtml("<font color='#FFFFFF'>" + activity.getString(R.string.attention) + "</font>", 0)
						.toString(),
				ContextUtils.getLanguage(activity)));

		LinearLayout customTitleBackground = (LinearLayout) customTitle
				.findViewById(R.id.dialogTitleBackground);
		customTitleBackground.setBackgroundColor(themeColor);

		alertDialog.setMessage(activity.getString(R.string.offer_verse_of_day));

		alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, activity.getString(R.string.no),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(R.string.yes),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();

						ActivityNavigator.startActivity(activity, SetupVerseOfTheDayActivity.class);
					}
				});

		if ((activity != null) && !activity.isFinishing()) {
			alertDialog.show();

			final Button actionPositive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
			final Button actionNegative = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);

			actionPositive.setTextColor(themeColor);
			actionNegative.setTextColor(themeColor);

		}

	}

	/**
	 * Shows content, treated as a URL, in a WebView under the custom title, with a single OK
	 * button. The title bar is not tinted here, and the OK text is set to black. Any exception
	 * while building or showing the dialog falls back to ActivityNavigator.openUrl with the same
	 * content.
	 */
	public static void showWebDialog(final Activity activity, final String title, final String content) {

		try {
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);

			LayoutInflater inflater = LayoutInflater.from(activity);

			@SuppressLint("InflateParams")
			View customTitle = inflater.inflate(R.layout.custom_dialog_title, null);
			alertDialogBuilder.setCustomTitle(customTitle);

			TextView customTitleTextView = (TextView) customTitle.findViewById(R.id.dialogTitle);
			customTitleTextView.setText(title);

			WebView webView = new WebView(activity);

			webView.loadUrl(content);
			// Loading the URL here and returning true tells the WebView that navigation was
			// handled, so tapped links open inside the dialog rather than in another app.
			webView.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
					view.loadUrl(url);

					return true;
				}
			});

			alertDialogBuilder.setView(webView);

			alertDialogBuilder.setPositiveButton(activity.getString(R.string.ok), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.dismiss();
				}
			});

			AlertDialog dialog = alertDialogBuilder.create();
			dialog.show();

			Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
			
			// getButton may return null, so the color is applied only when the button exists.
			if (positiveButton != null) {
				positiveButton.setTextColor(Color.BLACK);
			}
			
		} catch (Exception ex) {
			// Fallback when WebView creation or show() throws: the same URL is handed to
			// ActivityNavigator.openUrl instead.
			ActivityNavigator.openUrl(activity, content);
		}

	}

	/**
	 * Consent dialog: a WebView loads content, above a theme-colored heading and two tappable
	 * links that open the localized privacy and terms pages through showWebDialog. Agree stores
	 * the accepted policy version, and the Exit app button only closes the dialog. Any exception
	 * while building falls back to opening content as a URL.
	 */
	public static void showPrivacyPolicyDialog(final Activity activity, final String title, final String content) {

		try {
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);

			LayoutInflater inflater = LayoutInflater.from(activity);

			@SuppressLint("InflateParams")
			View customTitle = inflater.inflate(R.layout.custom_dialog_title, null);
			alertDialogBuilder.setCustomTitle(customTitle);

			LinearLayout customTitleBackground = (LinearLayout) customTitle
					.findViewById(R.id.dialogTitleBackground);
			customTitleBackground.setBackgroundColor(DialogHelper.getThemeColor(activity));

			TextView customTitleTextView = (TextView) customTitle.findViewById(R.id.dialogTitle);
			customTitleTextView.setText(title);

			View view = inflater.inflate(R.layout.privacy_policy_terms_of_use_view, null);
			WebView webView = (WebView) view.findViewById(R.id.privacy_policy_terms_of_use_web_view_content);

			webView.loadUrl(content);
			webView.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
					view.loadUrl(url);

					return true;
				}
			});

			TextView titleTextView = (TextView) view.findViewById(R.id.privacy_policy_terms_of_use_title);
			titleTextView.setText(activity.getString(R.string.privacy_policy_update_title));
			titleTextView.setTextColor(DialogHelper.getThemeColor(activity));

			// Scrolling movement lets a long heading scroll inside its TextView. Any failure
			// setting it is ignored and the dialog still builds.
			try {
				titleTextView.setMovementMethod(new ScrollingMovementMethod());
			} catch (Exception e) {
			}

			TextView pp = (TextView) view.findViewById(R.id.pp_privacy_policy);

			pp.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {

					// The URL is the stored privacy_policy_bible_url, or the resource URL when
					// that key is missing. The extra null check also covers a stored null.
					String plainTextUrl = getPreferencesFromActivity(activity)
							.getString("privacy_policy_bible_url", activity.getString(R.string.privacy_policy_url));

					if (plainTextUrl == null) {
						plainTextUrl = activity.getString(R.string.privacy_policy_url);
					}

					String language = ContextUtils.getLanguage(activity);

					// A language suffix is added only to URLs ending in "/". The language is
					// matched by substring in the order en, es, pt, with en for anything else, and
					// a null language leaves the URL unchanged. Example: a base ending in "/" with
					// language "pt-BR" contains neither "en" nor "es" but does contain "pt", so
					// "pt" is appended.
					if (plainTextUrl.endsWith("/")) {
						if (null != language) {
							if (language.contains("en")) {
								plainTextUrl = plainTextUrl.concat("en");
							} else if (language.contains("es")) {
								plainTextUrl = plainTextUrl.concat("es");
							} else if (language.contains("pt")) {
								plainTextUrl = plainTextUrl.concat("pt");
							}
							// Se tiver outros idiomas
							else {
								plainTextUrl = plainTextUrl.concat("en");
							}
						}
					}

					String title = activity.getString(R.string.privacy_policy);

					DialogHelper.showWebDialog(activity, title, plainTextUrl);
				}
			});

			TextView tou = (TextView) view.findViewById(R.id.pp_term_of_service);

			tou.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {

					// The terms link reads terms_of_service_bible_url, defaulting to the resource
					// URL, and applies the same suffix rule before opening showWebDialog with the
					// terms title.
					String plainTextUrl = getPreferencesFromActivity(activity).getString(
							"terms_of_service_bible_url", activity.getString(R.string.terms_of_service_url));

					String language = ContextUtils.getLanguage(activity);

					if (plainTextUrl.endsWith("/")) {
						if (null != language) {
							if (language.contains("en")) {
								plainTextUrl = plainTextUrl.concat("en");
							} else if (language.contains("es")) {
								plainTextUrl = plainTextUrl.concat("es");
							} else if (language.contains("pt")) {
								plainTextUrl = plainTextUrl.concat("pt");
							}
							// Se tiver outros idiomas
							else {
								plainTextUrl = plainTextUrl.concat("en");
							}
						}
					}

					String title = activity.getString(R.string.terms_of_service);

					DialogHelper.showWebDialog(activity, title, plainTextUrl);

				}
			});

			alertDialogBuilder.setView(view);

			alertDialogBuilder.setPositiveButton(activity.getString(R.string.agree), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.dismiss();

					// Agreeing copies privacy_policy_bible_version (default "1") into
					// CURRENT_PRIVACY_POLICY_VERSION, so the two stored values match afterwards.
					String privacyPolicyBibleVersion = getPreferencesFromActivity(activity)
							.getString("privacy_policy_bible_version", "1");

					DialogHelper.getPreferencesFromActivity(activity).putString("CURRENT_PRIVACY_POLICY_VERSION",
							privacyPolicyBibleVersion);

				}
			});

			// Despite its exit_app label, this button only dismisses the dialog; no exit call is
			// made here.
			alertDialogBuilder.setNegativeButton(activity.getString(R.string.exit_app), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.dismiss();
				}
			});

			AlertDialog dialog = alertDialogBuilder.create();
			dialog.show();

			Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
			if (positiveButton != null) {
				positiveButton.setTextColor(DialogHelper.getThemeColor(activity));
			}

			Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
			if (negativeButton != null) {
				negativeButton.setTextColor(DialogHelper.getThemeColor(activity));
			}

		} catch (Exception ex) {
			// Same fallback as showWebDialog: if anything above throws, content is opened as a URL
			// outside the dialog.
			ActivityNavigator.openUrl(activity, content);
		}

	}

	/**
	 * Annotation editor for a verse: an EditText under a themed title. Save goes to
	 * AnnotationSaveListener, which receives the activity, the editAnnotation button, the verse
	 * and the input. Copy goes to AnnotationCopyListener, and Cancel has no listener. After
	 * showing, the window is resized to most of the screen and all three buttons are themed.
	 */
	public static void showEditAnnotationDialog(final Activity activity, final Verse verse,
			final Button editAnnotation, final View checkAnnotation) {

        final var themeColor = getThemeColor(activity);

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);

		String title = activity.getString(R.string.edit_annotation);
		builder.setMessage(null);

		final LayoutInflater inflater = LayoutInflater.from(activity);
		@SuppressLint("InflateParams")
		View customTitle = inflater.inflate(R.layout.custom_dialog_title, null);
		builder.setCustomTitle(customTitle);

		LinearLayout customTitleBackground = (LinearLayout) customTitle
				.findViewById(R.id.dialogTitleBackground);
		customTitleBackground.setBackgroundColor(themeColor);
		TextView customTitleTextView = (TextView) customTitle.findViewById(R.id.dialogTitle);
		customTitleTextView.setText(title);

		@SuppressLint("InflateParams")
		View dialogView = inflater.inflate(R.layout.custom_dialog_with_edit_text, null);
		builder.setView(dialogView);

		final EditText input = (EditText) dialogView.findViewById(R.id.edit_textView);
		input.setBackgroundResource(R.color.edit_text_background);

		AssetManager assets = AssetHelper.getAssets(activity);
		if (assets != null) {
			input.setTypeface(Typeface.createFromAsset(assets, "fonts/OpenSans-Light.ttf"));
		}

		String positiveButton = activity.getString(R.string.save);
		String neutralButton = activity.getString(R.string.copy_text);
		String negativeButton = activity.getString(R.string.cancel);

		builder.setPositiveButton(positiveButton,
				new AnnotationSaveListener(activity, editAnnotation, verse, input));
		// Copy fills the negative slot and Cancel fills the neutral slot, so the local label names
		// do not match the slots they end up in.
		builder.setNegativeButton(neutralButton, new AnnotationCopyListener(activity, input));
		// A null listener is allowed for builder buttons, and AlertDialog still dismisses the
		// dialog when the button is tapped.
		builder.setNeutralButton(negativeButton, null);

		AlertDialog dialog = builder.create();
		if ((activity != null) && !activity.isFinishing()) {
			dialog.show();
			// Size per orientation: in portrait, height and width come from getScreenHeight and
			// getScreenWidth; in landscape the two values are swapped. The window then takes 98%
			// of the width and 80% of the height. Example: width 1080 and height 2340 give 1058 by
			// 1872, since 1058.4 is truncated by the int cast.
			int height, width;
			if (OrientationUtils.isPortrait(activity)) {
				height = DisplayUtils.getScreenHeight(activity);
				width = DisplayUtils.getScreenWidth(activity);
			} else {
				width = DisplayUtils.getScreenHeight(activity);
				height = DisplayUtils.getScreenWidth(activity);
			}
			int lwidth = (int) (width * 0.98F);
			int lheight = (int) (height * 0.8F);
			// getWindow() is non-null once the dialog has been shown, which is why the layout call
			// follows show().
			dialog.getWindow().setLayout(lwidth, lheight);

			dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(themeColor);
			dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(themeColor);
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(themeColor);
		}
	}

	/**
	 * Builds the same dialog as showEditAnnotationDialog, step for step, with the same listeners,
	 * slots and sizing.
	 */
	public static void showAnnotationEditorDialog(final Activity activity, final Verse verse,
			final Button editAnnotation, final View checkAnnotation) {

        final var themeColor = getThemeColor(activity);

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);

		String title = activity.getString(R.string.edit_annotation);
		builder.setMessage(null);

		final LayoutInflater inflater = LayoutInflater.from(activity);
		@SuppressLint("InflateParams")
		View customTitle = inflater.inflate(R.layout.custom_dialog_title, null);
		builder.setCustomTitle(customTitle);

		LinearLayout customTitleBackground = (LinearLayout) customTitle
				.findViewById(R.id.dialogTitleBackground);
		customTitleBackground.setBackgroundColor(themeColor);
		TextView customTitleTextView = (TextView) customTitle.findViewById(R.id.dialogTitle);
		customTitleTextView.setText(title);

		@SuppressLint("InflateParams")
		View dialogView = inflater.inflate(R.layout.custom_dialog_with_edit_text, null);
		builder.setView(dialogView);

		final EditText input = (EditText) dialogView.findViewById(R.id.edit_textView);
		input.setBackgroundResource(R.color.edit_text_background);

		AssetManager assets = AssetHelper.getAssets(activity);
		if (assets != null) {
			input.setTypeface(Typeface.createFromAsset(assets, "fonts/OpenSans-Light.ttf"));
		}

		String positiveButton = activity.getString(R.string.save);
		String neutralButton = activity.getString(R.string.copy_text);
		String negativeButton = activity.getString(R.string.cancel);

		builder.setPositiveButton(positiveButton,
				new AnnotationSaveListener(activity, editAnnotation, verse, input));
		builder.setNegativeButton(neutralButton, new AnnotationCopyListener(activity, input));
		builder.setNeutralButton(negativeButton, null);

		AlertDialog dialog = builder.create();
		if ((activity != null) && !activity.isFinishing()) {
			dialog.show();
			int height, width;
			// Same orientation swap and 98% by 80% window size as the edit dialog above.
			if (OrientationUtils.isPortrait(activity)) {
				height = DisplayUtils.getScreenHeight(activity);
				width = DisplayUtils.getScreenWidth(activity);
			} else {
				width = DisplayUtils.getScreenHeight(activity);
				height = DisplayUtils.getScreenWidth(activity);
			}
			int lwidth = (int) (width * 0.98F);
			int lheight = (int) (height * 0.8F);
			dialog.getWindow().setLayout(lwidth, lheight);

			dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(themeColor);
			dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(themeColor);
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(themeColor);
		}
	}

	/**
	 * Backup dialog: the disclaimer is shown in an editable field. Backup creates an archive and
	 * offers it through the system share chooser, and Cancel has no listener, so it only closes
	 * the dialog.
	 */
	public static void showBackupDialog(final Activity activity, final Button editAnnotation) {

        final var themeColor = getThemeColor(activity);

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);

		String title = activity.getString(R.string.backup);
		builder.setMessage(null);

		final LayoutInflater inflater = LayoutInflater.from(activity);
		@SuppressLint("InflateParams")
		View customTitle = inflater.inflate(R.layout.custom_dialog_title, null);
		builder.setCustomTitle(customTitle);

		LinearLayout customTitleBackground = (LinearLayout) customTitle
				.findViewById(R.id.dialogTitleBackground);
		customTitleBackground.setBackgroundColor(themeColor);
		TextView customTitleTextView = (TextView) customTitle.findViewById(R.id.dialogTitle);
		customTitleTextView.setText(title);

		@SuppressLint("InflateParams")
		View dialogView = inflater.inflate(R.layout.custom_dialog_with_edit_text, null);
		builder.setView(dialogView);

		final EditText input = (EditText) dialogView.findViewById(R.id.edit_textView);
		input.setBackgroundResource(R.color.edit_text_background);

		// The disclaimer is the details string followed by the disclaimer string, parsed as HTML.
		// The same joined text also becomes the EXTRA_TEXT of the share intent.
		input.setText(HtmlCompat.fromHtml(
				activity.getString(R.string.backup_disclamer_details) + activity.getString(R.string.backup_disclamer),
				0));

		AssetManager assets = AssetHelper.getAssets(activity);
		if (assets != null) {
			input.setTypeface(Typeface.createFromAsset(assets, "fonts/OpenSans-Light.ttf"));
		}

		String positiveButton = activity.getString(R.string.backup);
		String negativeButton = activity.getString(R.string.cancel);

		builder.setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				try {
					Intent intent = new Intent(Intent.ACTION_SEND);
					intent.setType("text/plain");
					intent.putExtra(Intent.EXTRA_SUBJECT,
							"[" + activity.getString(R.string.backup) + "] " + activity.getString(R.string.app_name));
					intent.putExtra(Intent.EXTRA_TEXT,
							HtmlCompat.fromHtml(activity.getString(R.string.backup_disclamer_details)
									+ activity.getString(R.string.backup_disclamer), 0));

					// The archive bible_backup.bkp is created only when Backup is tapped. If the
					// resulting file is missing or unreadable, nothing is sent and no message
					// appears.
					File file = BackupManagerActivity.createBackupArchive(activity, "bible_backup.bkp").getFile();

					if (file.exists() && file.canRead()) {

						intent.putExtra(Intent.EXTRA_STREAM,
								Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
										? FileProvider.getUriForFile(activity,
												activity.getPackageName() + ".provider", file)
										: Uri.fromFile(file));

						activity.startActivity(Intent.createChooser(intent, "Pick an Email provider"));
					}
				} catch (Exception ex) {
					// Any failure, including archive creation, shows a warning toast built from
					// the backup label and the exception's localized message, for example "Backup:
					// <message>".
					ToastUtils.showWarning(activity,
							activity.getString(R.string.backup) + ": " + ex.getLocalizedMessage());
				}

			}
		});
		builder.setNegativeButton(negativeButton, null);

		AlertDialog dialog = builder.create();
		if ((activity != null) && !activity.isFinishing()) {
			dialog.show();
			int height, width;
			if (OrientationUtils.isPortrait(activity)) {
				height = DisplayUtils.getScreenHeight(activity);
				width = DisplayUtils.getScreenWidth(activity);
			} else {
				width = DisplayUtils.getScreenHeight(activity);
				height = DisplayUtils.getScreenWidth(activity);
			}
			// Same 98% width and 80% height sizing as the annotation dialogs.
			int lwidth = (int) (width * 0.98F);
			int lheight = (int) (height * 0.8F);
			dialog.getWindow().setLayout(lwidth, lheight);

			dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(themeColor);
			dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(themeColor);
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(themeColor);
		}
	}

	public static void showStyledMessageDialog(final Activity activity, final String message) {
		final int themeColor = getThemeColor(activity);

		final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();

		final LayoutInflater inflater = LayoutInflater.from(activity);

		@SuppressLint("InflateParams")
		final View customTitle = inflater.inflate(R.layout.custom_dialog_title, null);
		// Here the theme color is painted on the whole inflated title root, not on its
		// dialogTitleBackground child as in the other dialogs.
		customTitle.setBackgroundColor(themeColor);
		alertDialog.setCustomTitle(customTitle);

		TextView customTitleTextView = (TextView) customTitle.findViewById(R.id.dialogTitle);
		customTitleTextView.setText(activity.getString(R.string.attention));

		alertDialog.setMessage(message);

		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(R.string.ok),
				new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, final int which) {
						dialog.dismiss();
					}
				});

		if ((activity != null) && !activity.isFinishing()) {
			alertDialog.show();

			final Button actionPositive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
			// BlendModeColorFilter requires API 29 (Q), so older versions use the PorterDuff
			// overload of setColorFilter. Both multiply the theme color into the button's
			// background drawable.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				actionPositive.getBackground().setColorFilter(
						new BlendModeColorFilter(themeColor, BlendMode.MULTIPLY));
			} else {
				actionPositive.getBackground().setColorFilter(themeColor, PorterDuff.Mode.MULTIPLY);
			}

			actionPositive.setTextColor(themeColor);
		}

	}

	/**
	 * Same offer flow as the reading-plan and verse offers; Yes starts SetupDailyBreadActivity.
	 * The title text is not passed through LocaleStrings.localize here.
	 */
	public static void showDailyBreadOffer(Activity activity) {

        final var alertDialog = new AlertDialog.Builder(activity).create();

        final var themeColor = DialogHelper.getThemeColor(activity);

		final LayoutInflater inflater = LayoutInflater.from(activity);

		@SuppressLint("InflateParams")
		final View customTitle = inflater.inflate(R.layout.custom_dialog_title, null);
		alertDialog.setCustomTitle(customTitle);

		final TextView customTitleTextView = (TextView) customTitle.findViewById(R.id.dialogTitle);
		// fromHtml(...).toString() leaves plain characters, so the white font markup does not
		// reach the TextView.
		customTitleTextView
				.setText(HtmlCompat
						.fromHtml("<font color='#FFFFFF'>" + activity.getString(R.string.attention) + "</font>", 0)
						.toString());

		LinearLayout customTitleBackground = (LinearLayout) customTitle
				.findViewById(R.id.dialogTitleBackground);
		customTitleBackground.setBackgroundColor(themeColor);

		alertDialog.setMessage(activity.getString(R.string.offer_dailybread));

		alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, activity.getString(R.string.no),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(R.string.yes),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();

						ActivityNavigator.startActivity(activity, SetupDailyBreadActivity.class);
					}
				});

		if ((activity != null) && !activity.isFinishing()) {
			alertDialog.show();

			final Button actionPositive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
			final Button actionNegative = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);

			actionPositive.setTextColor(themeColor);
			actionNegative.setTextColor(themeColor);

		}

	}

	/**
	 * Delete-history confirmation. The positive slot holds "No", which only closes the dialog. The
	 * negative slot holds "Yes", which clears the history through BibleDatabase, empties the given
	 * list and shows a success toast. Exceptions while building the dialog are swallowed, in which
	 * case no dialog appears.
	 */
	public static void showDeleteHistoryDialog(final Activity activity, final ListView listView) {
		try {
            final var alertDialog = new AlertDialog.Builder(activity).create();

            final var themeColor = DialogHelper.getThemeColor(activity);

			final LayoutInflater inflater = LayoutInflater.from(activity);

			@SuppressLint("InflateParams")
			final View customTitle = inflater.inflate(R.layout.custom_dialog_title, null);
			alertDialog.setCustomTitle(customTitle);

			LinearLayout customTitleBackground = (LinearLayout) customTitle
					.findViewById(R.id.dialogTitleBackground);
			customTitleBackground.setBackgroundColor(themeColor);

			TextView customTitleTextView = (TextView) customTitle.findViewById(R.id.dialogTitle);
			customTitleTextView.setText(activity.getString(R.string.attention));

			alertDialog.setMessage(activity.getString(R.string.wish_delete_historic));

			alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(R.string.no),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});

			alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, activity.getString(R.string.yes),
					new DialogInterface.OnClickListener() {
						// No explicit dismiss is needed: AlertDialog closes itself after a button
						// listener returns.
						public void onClick(DialogInterface dialog, int which) {

							try {
								BibleDatabase bd = new BibleDatabase(activity);
								// If clearHistory throws, the list and toast steps are skipped and
								// no error is shown.
								bd.clearHistory();

								// A null adapter empties the ListView at once, without reloading
								// anything from the database.
								listView.setAdapter(null);

								ToastUtils.showSuccess(activity,
										activity.getString(R.string.historic_deleted_successfully));
							} catch (Exception ex) {
							}

						}
					});

			if ((activity != null) && !activity.isFinishing()) {
				alertDialog.show();

				final Button actionPositive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
				final Button actionNegative = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);

				actionPositive.setTextColor(themeColor);
				actionNegative.setTextColor(themeColor);

			}
		} catch (Exception e) {
		}

	}

	/**
	 * Exit confirmation with the same slot layout: positive "No" closes the dialog, and negative
	 * "Yes" calls ActivityNavigator.exitApplication. Any exception while building means no dialog
	 * is shown.
	 */
	public static void showExitDialog(final Activity activity) {
		try {
            final var alertDialog = new AlertDialog.Builder(activity).create();

            final var themeColor = DialogHelper.getThemeColor(activity);

			final LayoutInflater inflater = LayoutInflater.from(activity);

			@SuppressLint("InflateParams")
			final View customTitle = inflater.inflate(R.layout.custom_dialog_title, null);
			alertDialog.setCustomTitle(customTitle);

			final LinearLayout customTitleBackground = (LinearLayout) customTitle
					.findViewById(R.id.dialogTitleBackground);
			customTitleBackground.setBackgroundColor(themeColor);

			final TextView customTitleTextView = (TextView) customTitle.findViewById(R.id.dialogTitle);
			customTitleTextView.setText(activity.getString(R.string.attention));

			alertDialog.setMessage(activity.getString(R.string.exit_app_msg));

			alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(R.string.no),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});

			alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, activity.getString(R.string.yes),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

							ActivityNavigator.exitApplication(activity);
						}
					});

			if ((activity != null) && !activity.isFinishing()) {
				alertDialog.show();

				final Button actionPositive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
				final Button actionNegative = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);

				actionPositive.setTextColor(themeColor);
				actionNegative.setTextColor(themeColor);

			}
		} catch (Exception e) {
		}

	}

	/**
	 * Shows the latest-updates text in a read-only field with a large font, and records in
	 * preferences that it was shown.
	 */
	public static void showAppUpdatesDialog(final Activity activity) {
		try {

			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
			alertDialogBuilder.setTitle(activity.getString(R.string.last_app_updates_title));
			alertDialogBuilder.setMessage(null);

			LayoutInflater layoutInflater = LayoutInflater.from(activity);

			@SuppressLint("InflateParams")
			View viewEditText = layoutInflater.inflate(R.layout.custom_dialog_with_edit_text, null);
			alertDialogBuilder.setView(viewEditText);

			TextView editText = (TextView) viewEditText.findViewById(R.id.edit_textView);
			String lines = activity.getString(R.string.last_app_updates);
			editText.setTextSize(19);

			editText.setText(HtmlCompat.fromHtml(lines, 0));
			// A null key listener blocks typing, so the reused edit-text layout acts as a display
			// field.
			editText.setKeyListener(null);
			// Keeps the field at least 100 lines tall, whatever the length of the text.
			editText.setMinLines(100);

			editText.setBackgroundResource(R.color.edit_text_background);

			AssetManager assets = AssetHelper.getAssets(activity);
			if (assets != null) {
				Typeface tf = Typeface.createFromAsset(assets, "fonts/OpenSans-Light.ttf");
				editText.setTypeface(tf);
			}

			// OK sits in the negative slot and Cancel in the positive slot. Both only dismiss, and
			// a null dialog is skipped.
			alertDialogBuilder.setNegativeButton(activity.getString(R.string.ok), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					if (dialog != null) {
						dialog.dismiss();
					}
				}
			});

			alertDialogBuilder.setPositiveButton(activity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					if (dialog != null) {
						dialog.dismiss();
					}
				}
			});

			AlertDialog alertDialog = alertDialogBuilder.create();
			if ((activity != null) && !activity.isFinishing()) {
				alertDialog.show();

				// The count is written as the fixed value 1 after show(), not incremented, so
				// repeated showings store the same value.
				getPreferencesFromActivity(activity).putInt("SHOW_APP_UPDATES_DIALOG_COUNT", 1);

				int height, width;
				if (OrientationUtils.isPortrait(activity)) {
					height = DisplayUtils.getScreenHeight(activity);
					width = DisplayUtils.getScreenWidth(activity);
				} else {
					width = DisplayUtils.getScreenHeight(activity);
					height = DisplayUtils.getScreenWidth(activity);
				}

				int lheight = height / 2;
				int lwidth = width / 15;
				int themeColor = getThemeColor(activity);

				alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(themeColor);
				alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(themeColor);
				alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(themeColor);
			}

		} catch (Exception e) {

		}

	}

	/**
	 * Quiz answer: the given title on a themed bar, a bold all-caps subtitle in a fixed color, and
	 * the comment in a scrolling field. A single OK button uses dismissListener.
	 */
	public static void showQuizAnswerDialog(Activity activity, String title, String subTitle, String comment) {

        final var themeColor = getThemeColor(activity);

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(null);

		final LayoutInflater inflater = LayoutInflater.from(activity);
		@SuppressLint("InflateParams")
		View customTitle = inflater.inflate(R.layout.custom_dialog_title, null);
		builder.setCustomTitle(customTitle);

		LinearLayout customTitleBackground = (LinearLayout) customTitle
				.findViewById(R.id.dialogTitleBackground);
		customTitleBackground.setBackgroundColor(themeColor);
		TextView customTitleTextView = (TextView) customTitle.findViewById(R.id.dialogTitle);
		customTitleTextView.setText(title);

		@SuppressLint("InflateParams")
		View dialogView = inflater.inflate(R.layout.quiz_answer_dialog, null);
		TextView subTitleTextView = dialogView.findViewById(R.id.quizAnswerDialogSubtitle);
		subTitleTextView.setText(subTitle);
		subTitleTextView.setTypeface(Typeface.DEFAULT_BOLD);
		subTitleTextView.setAllCaps(true);
		subTitleTextView.setTextColor(-12303292);

		builder.setView(dialogView);

		final EditText input = (EditText) dialogView.findViewById(R.id.edit_textView);

		// A Scroller, ScrollingMovementMethod and the vertical scrollbar together let a comment
		// longer than six visible lines scroll inside the field.
		input.setScroller(new Scroller(activity));
		input.setMaxLines(6);
		input.setText(comment);
		input.setVerticalScrollBarEnabled(true);
		input.setMovementMethod(new ScrollingMovementMethod());

		input.setBackgroundResource(R.color.edit_text_background);

		AssetHelper.getAssets(activity);

		String closeButton = activity.getString(R.string.ok);

		builder.setPositiveButton(closeButton, dismissListener());

		AlertDialog dialog = builder.create();
		// The dialog is shown and styled only while the Activity is not finishing.
		if ((activity != null) && !activity.isFinishing()) {
			dialog.show();

			final Button actionPositive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
			// The button text is set again to the same ok string that was passed to the builder.
			actionPositive.setText(activity.getString(R.string.ok));

			actionPositive.setTextColor(themeColor);
		}
	}

	/**
	 * Titled message with a single button: OK is placed in the negative slot and takes the theme
	 * color after show.
	 */
	public static void showSimpleDialog(Activity activity, String title, String message) {
		final var alertDialog = new AlertDialog.Builder(activity).create();

		final var themeColor = DialogHelper.getThemeColor(activity);

		final var inflater = LayoutInflater.from(activity);

		@SuppressLint("InflateParams")
		final var customTitle = inflater.inflate(R.layout.custom_dialog_title, null);

		var customTitleBackground = (LinearLayout) customTitle.findViewById(R.id.dialogTitleBackground);
		customTitleBackground.setBackgroundColor(themeColor);

		var customTitleTextView = (TextView) customTitle.findViewById(R.id.dialogTitle);
		customTitleTextView.setText(title);

		alertDialog.setCustomTitle(customTitle);

		alertDialog.setMessage(message);

		alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, activity.getString(R.string.ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		if ((activity != null) && !activity.isFinishing()) {
			alertDialog.show();

			final var actionNegative = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
			actionNegative.setTextColor(themeColor);

		}
	}

	/**
	 * Takes a Context, so there is no isFinishing check, only a null check before show(). The
	 * positive slot is labeled "No" and the negative slot "Yes". Both only dismiss, and no
	 * callback exists, so the answer is not reported back to the caller.
	 */
	public static void showConfirmDialog(Context context, String title, String content) {
		final var alertDialog = new AlertDialog.Builder(context).create();
		alertDialog.setTitle(title);
		alertDialog.setMessage(content);
		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, context.getString(R.string.no), (dialog, which) -> {
			dialog.dismiss();
		});
		alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, context.getString(R.string.yes), (dialog, which) -> {
			dialog.dismiss();
		});

		if (context != null) {
			alertDialog.show();
		}
	}

	public static void showHtmlMessageDialog(Context context, final String title, final String message) {
		final var alertDialog = new AlertDialog.Builder(context).create();
		alertDialog.setTitle(title);
		// Flag 0 selects legacy HTML parsing, so tags such as bold or line breaks in message are
		// rendered as styled text in the dialog.
		alertDialog.setMessage(HtmlCompat.fromHtml(message, 0));
		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, context.getString(R.string.ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		if (context != null) {
			alertDialog.show();
		}

	}
}
