/*
 * Builds and runs a five-star rating prompt. Setters store texts, colours and the high-rating
 * threshold. Each show or rateAfterAccesses call builds a fresh AlertDialog from those values, so
 * a setting applies only to dialogs built after it. Touching the stars fills a comment line and
 * switches the positive button between the high and low texts. Pressing that button sends a low
 * rating to a listener or a feedback email and a high one to the store page, then marks the prompt
 * disabled. rateAfterAccesses keeps a stored day and counter so the prompt appears only after
 * enough calls made on a new day.
 */
package app.rating;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import app.share.ActivityUtils;
import app.share.EmailUtils;
import app.share.PreferenceStore;

import java.util.Calendar;

/**
 * 
 * 
 *         Dialog that shows the five stars.
 * 
 * 
 */
public class RatingDialog implements DialogInterface.OnClickListener {
	
	/**
	 * Preference key for the count of calls that fell on a new day. rateAfterAccesses increments
	 * it and resets it to 0 once the dialog has been offered.
	 */
	public static final String KEY_NUM_OF_ACCESS = "numOfAccess";

	private static final String TAG = RatingDialog.class.getSimpleName();
	/**
	 * Preference key read by showIfEnabled. disableRating sets it to true after a positive click.
	 */
	private static final String KEY_DISABLED = "disabled";
	private final Context context;
	private final String feedbackSubject;
	private String feedbackEmail;
	public final String appName;
	/**
	 * Set in the constructor through getPreferences, so it is the same object as cachedPreferences
	 * and as every later getPreferences result.
	 */
	PreferenceStore preferences;
	private PreferenceStore cachedPreferences;
	private AlertDialog dialog;
	private TextView commentView;
	private View dialogView;

	/**
	 * When set, it receives low ratings in place of the feedback email.
	 */
	private LowRatingListener feedbackListener;
	/**
	 * Given the truncated rating after each positive click.
	 */
	private RatingCallback dismissListener;

	private String language = "en";
	private int ratingBarColor = Color.YELLOW;
	private String defaultTitle = "Rate this app";
	private String ratingMessage = "How much do you love our app?";
	private String lowRatingMessage = "How much do you love our app?";
	
	private String highRatingButton = "Enviar Resenha";
	private String lowRatingButton = "Enviar Cr\u00edticas";
	private String ignoreLabel = "Ignorar";
	private String remindLabel = "Lembrar Depois";

	/**
	 * Replaced on every buildDialog call, so onClick reads the rating from the bar of the most
	 * recently built dialog.
	 */
	private RatingBar ratingBar;
	private boolean storeSkipped = false;
	private String titleText = null;
	private String messageText = null;
	/**
	 * Ratings at or above this value count as high, both for the button text and for onClick's
	 * choice. With 4, a rating of 3.5 is low.
	 */
	private int highRatingThreshold = 4;
	/**
	 * Only values above 0 are used as a drawable id. With 0, the icon view is left as the layout
	 * defines it.
	 */
	private int iconResource = 0;
	/**
	 * Used for the title background and for both button texts.
	 */
	private int titleColor = Color.BLACK;

	public RatingDialog(Context context, final String feedbackEmail,
			final String appName, final String feedbackSubject) {
		this.context = context;
		this.feedbackSubject = feedbackSubject;
		this.appName = appName;
		this.preferences = getPreferences(context);
		this.feedbackEmail = feedbackEmail;
	}

	/**
	 * Shows the rating dialog unless the user has disabled it
	 */
	private void showIfEnabled() {
		// KEY_DISABLED defaults to false, so the prompt keeps showing until a positive click has
		// been handled.
		boolean disabled = preferences.getBoolean(KEY_DISABLED, false);
		if (!disabled) {
			buildDialog();
			dialog.show();
			// Styling runs after show because AlertDialog creates its buttons when it is first
			// shown, and getButton would return null before that.
			styleButtons();
		}
	}

	static String getTag() {
		return TAG;
	}

	/**
	 * Inflates the rating layout and the title, wires the rating listener, and creates but does
	 * not show a new dialog. It replaces dialog, dialogView, commentView and ratingBar.
	 */
	private void buildDialog()  {
		final AlertDialog.Builder builder = new AlertDialog.Builder(context);
		LayoutInflater dialogLayout = LayoutInflater.from(context);
		dialogView = dialogLayout
				.inflate(ResourceIds.Layout.stars, null);

		// Values given to setTitle and setMessage win over the defaults. A null value falls back
		// to the default.
		String title = titleText != null ? titleText : defaultTitle;
		String message = messageText != null ? messageText : ratingMessage;

		TextView messageView = (TextView) dialogView
				.findViewById(ResourceIds.Id.fiveStar_text_content);
		commentView = (TextView) dialogView.findViewById(ResourceIds.Id.ratingComment);

		if (iconResource > 0) {
			ImageView appIcon = (ImageView) dialogView
					.findViewById(ResourceIds.Id.appIcon);
			appIcon.setImageResource(iconResource);
			appIcon.setVisibility(View.VISIBLE);
		}

		messageView.setText(message);

		ratingBar = (RatingBar) dialogView.findViewById(ResourceIds.Id.ratingBar);

		ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

			@Override
			public void onRatingChanged(RatingBar ratingBar, float v,
					boolean value) {
				Log.d(RatingDialog.getTag(),
						"Rating changed : " + v);
				// The listener's value argument is ignored; the bar's current rating is read
				// instead. The int cast below truncates, so 3.5 shows the three-star text, while
				// the float comparison further down still measures 3.5 against the threshold.
				final float breakPoint = ratingBar.getRating();

				// styleButtons disables the positive button, so it becomes usable only after the
				// first rating change.
				dialog.getButton(AlertDialog.BUTTON_POSITIVE)
						.setEnabled(true);

				TextView newMessageView = (TextView) dialogView
						.findViewById(ResourceIds.Id.fiveStar_text_additional_comment);
				Button posBtn = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
				newMessageView.setVisibility(View.VISIBLE);
			
				// A rating that truncates to 0 matches no case and leaves the comment text
				// unchanged.
				switch ((int) breakPoint) {
				case 1:
					commentView
							.setText(context.getString(ResourceIds.Str.one_star));
					break;
				case 2:
					commentView
							.setText(context.getString(ResourceIds.Str.two_stars));
					break;
				case 3:
					commentView
							.setText(context.getString(ResourceIds.Str.three_stars));
					break;
				case 4:
					commentView
							.setText(context.getString(ResourceIds.Str.four_stars));
					break;
				case 5:
					commentView
							.setText(context.getString(ResourceIds.Str.five_stars));
					break;
				}

				if (breakPoint >= highRatingThreshold) {
					newMessageView.setText(ratingMessage);
					posBtn.setText(highRatingButton);
				} else {
					newMessageView.setText(lowRatingMessage);
					posBtn.setText(lowRatingButton);
				}
			}
		});

		// A colour of -1 skips tinting. Any other value tints layers 1 and 2 of the bar's progress
		// drawable, and any error thrown while tinting is swallowed, so the stars keep their
		// default look.
		if (ratingBarColor != -1) {
			LayerDrawable stars = (LayerDrawable) ratingBar
					.getProgressDrawable();
			try {
				// From API 29 the BlendModeColorFilter form is used, and older versions use the
				// PorterDuff overload. Both use SRC_ATOP, so the colour fills the star pixels and
				// keeps their shape.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
					stars.getDrawable(1).setColorFilter(
							new BlendModeColorFilter(ratingBarColor, BlendMode.SRC_ATOP));
					stars.getDrawable(2).setColorFilter(
							new BlendModeColorFilter(ratingBarColor, BlendMode.SRC_ATOP));
				} else{
					stars.getDrawable(1).setColorFilter(ratingBarColor,
							PorterDuff.Mode.SRC_ATOP);
					stars.getDrawable(2).setColorFilter(ratingBarColor,
							PorterDuff.Mode.SRC_ATOP);
				}
			} catch (Exception e) {
			}
		}

		// The custom title view shows the chosen title text on a titleColor background.
		final View titleView = LayoutInflater.from(context).inflate(
				ResourceIds.Layout.custom_dialog_title, null);
		builder.setCustomTitle(titleView);
		LinearLayout layout = (LinearLayout) titleView
				.findViewById(ResourceIds.Id.dialogTitleBackground);
		layout.setBackgroundColor(titleColor);
		TextView titleTextView = (TextView) titleView.findViewById(
				ResourceIds.Id.dialogTitle);
		titleTextView.setText(title);
		builder.setCustomTitle(titleView);

		// This object handles clicks for all three buttons. The neutral button is given no text.
		builder.setView(dialogView).setNegativeButton(ignoreLabel,
				this);
		builder.setPositiveButton(highRatingButton, this);
		builder.setNeutralButton(null, this);
		dialog = builder.create();
	}

	private void styleButtons() {
		Button pos = dialog.getButton(AlertDialog.BUTTON_POSITIVE);

		pos.setEnabled(false);

		pos.setTextColor(titleColor);

		Button neg = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);

		neg.setTextColor(titleColor);

		PreferenceStore preferenceStore = getPreferences(context);
		// SCREEN_MODE defaults to 1. Only mode 0 changes both button texts to black, replacing
		// titleColor.
		int themeMode = preferenceStore.getInt("SCREEN_MODE", 1);

		switch (themeMode) {
		case 0:
			try {
				neg.setTextColor(Color.BLACK);
				pos.setTextColor(Color.BLACK);
			} catch (Exception e) {
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Writes the flag to the shared preferences file named after the package. apply saves it
	 * asynchronously.
	 */
	private void disableRating() {
		SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE);
		final SharedPreferences.Editor e = prefs.edit();
		e.putBoolean(KEY_DISABLED, true);
		e.apply();
	}

	/**
	 * Creates the store on first use and returns the same instance afterwards. The context
	 * argument matters only on that first call.
	 */
	private PreferenceStore getPreferences(Context context) {
		if (cachedPreferences == null) {
			cachedPreferences = new PreferenceStore(context);
		}
		return cachedPreferences;
	}

	/**
	 * Tries the market: scheme first. If no installed app handles it, the same package's page is
	 * opened over http instead.
	 */
	private void openStore() {
		final String appPackage = context.getPackageName();
		try {
			context.startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + appPackage)));
		} catch (ActivityNotFoundException anfe) {
			context.startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id="
							+ appPackage)));
		}
	}

	/**
	 * The subject joins the app name, the given subject, the version name and the package, e.g.
	 * "Bible Feedback 2.0 id = x.y", and it is sent as both subject and body. The casts require
	 * the dialog's context to be an Activity.
	 */
	private void sendFeedbackEmail(String feedbackSubject, String appName) {
		final String subject = appName + " " + feedbackSubject + " "
				+ ActivityUtils.getVersionName((Activity) context) + " id = "
				+ ((Activity) context).getPackageName();
		EmailUtils.sendEmail((Activity) context, feedbackEmail, subject,
				subject, null);
	}

	/**
	 * A null language is ignored, which keeps the previous value ("en" by default).
	 */
	public RatingDialog setLanguage(final String language) {
		if (language != null)
			this.language = language;
		return this;
	}

	/**
	 * Setters return this for chaining. buildDialog reads their values, so call them before show
	 * or rateAfterAccesses.
	 */
	public RatingDialog setRatingMessage(String ratingMessage) {
		this.ratingMessage = ratingMessage;
		return this;
	}

	public RatingDialog setLowRatingMessage(String lowRatingMessage) {
		this.lowRatingMessage = lowRatingMessage;
		return this;
	}

	public RatingDialog setFeedbackListener(LowRatingListener feedbackListener) {
		this.feedbackListener = feedbackListener;
		return this;
	}

	public RatingDialog setRemindLabel(String remindLabel) {
		this.remindLabel = remindLabel;
		return this;
	}

	public RatingDialog setMessage(String message) {
		this.messageText = message;
		return this;
	}

	public RatingDialog setDismissListener(RatingCallback dismissListener) {
		this.dismissListener = dismissListener;
		return this;
	}

	public RatingDialog setLowRatingButton(String lowRatingButton) {
		this.lowRatingButton = lowRatingButton;
		return this;
	}

	public RatingDialog setHighRatingButton(String highRatingButton) {
		this.highRatingButton = highRatingButton;
		return this;
	}

	/**
	 * Pass -1 to keep the rating bar's own colours.
	 */
	public RatingDialog setRatingBarColor(int color) {
		this.ratingBarColor = color;
		return this;
	}

	public RatingDialog setFeedbackEmail(String feedbackEmail) {
		this.feedbackEmail = feedbackEmail;
		return this;
	}

	public RatingDialog setTitle(String title) {
		this.titleText = title;
		return this;
	}

	public RatingDialog setTitleColor(int titleColor) {
		this.titleColor = titleColor;
		return this;
	}

	public RatingDialog setHighRatingThreshold(int highRatingThreshold) {
		this.highRatingThreshold = highRatingThreshold;
		return this;
	}

	/*
	 * Use for setting after how much access you would like to show five stars.
	 */

	public void rateAfterAccesses(int accesses) {
		buildDialog();
		// Days of the month run from 1 to 31, so a stored 0 means no day has been recorded yet.
		int dayNow = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		int defaultStartDay = 0;
		int startDay = preferences.getInt("SP_LAST_DAY_OF_MONTH",
				defaultStartDay);

		// Both branches store today. The first call ever also sets startDay to today, so that call
		// does not count.
		if (startDay == defaultStartDay) {
			getPreferences(context).putInt(
					"SP_LAST_DAY_OF_MONTH", dayNow);
			startDay = dayNow;
		} else {
			getPreferences(context).putInt(
					"SP_LAST_DAY_OF_MONTH", dayNow);
		}

		int numOfAccess = preferences.getInt(KEY_NUM_OF_ACCESS, 0);

		// Only a call on a different day of the month from the previous call counts. With accesses
		// 3, calls on days 5, 6, 6, 7, 8 and 9 leave the counter at 0, 1, 1, 2, 3 and 4, and the
		// day-9 call offers the dialog because 4 > 3. A call on the same day number a month later
		// does not count.
		if (dayNow != startDay) {
			getPreferences(context).putInt(KEY_NUM_OF_ACCESS, ++numOfAccess);
		}

		// The counter resets after the offer even when KEY_DISABLED stops the dialog from showing.
		if (numOfAccess > accesses) {
			showIfEnabled();
			getPreferences(context).putInt(KEY_NUM_OF_ACCESS, 0);
		}
	}
	
	
	/**
	 * Force the show of the dialog
	 */

	public void show() {
		// Unlike showIfEnabled, this ignores KEY_DISABLED.
		buildDialog();
			dialog.show();
			styleButtons();
	}


	/**
	 * The text of the ignore button
	 * 
	 * @return ignoreLabel
	 */
	public String getIgnoreLabel() {
		return ignoreLabel;
	}

	/**
	 * 
	 * @return language
	 */
	public String getLanguage() {
		return language;
	}


	@Override
	public void onClick(DialogInterface dialog, int event) {
		// Only the positive button acts. The ignore button and any other button just hide the
		// dialog and leave the prompt enabled, so rateAfterAccesses can offer it again.
		if (event == DialogInterface.BUTTON_POSITIVE) {
			// With threshold 4, a rating of 3 goes to the low-rating listener, or to the feedback
			// email when no listener is set. A rating of 4 or 5 opens the store unless
			// storeSkipped is true.
			if (ratingBar.getRating() < highRatingThreshold) {
				if (feedbackListener == null) {
					sendFeedbackEmail(feedbackSubject, appName);
				} else {
					feedbackListener.onLowRating((int) ratingBar.getRating());
				}
			} else if (!storeSkipped) {
				openStore();
			}
			// Low and high ratings both disable the prompt, before the dismiss listener gets the
			// truncated rating.
			disableRating();
			if (dismissListener != null) {
				dismissListener.onRatingSubmitted((int) ratingBar.getRating());
			}
		}
		// Hides the dialog held in the field, which is the one built last, not the dialog passed
		// as the parameter.
		this.dialog.hide();
		
	}

	/**
	 * Additional messages for high rating situation
	 * 
	 * @return ratingMessage
	 */
	public String getRatingMessage() {
		return ratingMessage;
	}

	/**
	 * Additional messages for low rating situation
	 * 
	 * @return lowRatingMessage
	 */
	public String getLowRatingMessage() {
		return lowRatingMessage;
	}

	/**
	 * The remind later label
	 * 
	 * @return remindLabel
	 */
	public String getRemindLabel() {
		return remindLabel;
	}

	/**
	 * The text of the button to use for ratings below the high rating threshold
	 * 
	 * @return lowRatingButton
	 */
	public String getLowRatingButton() {
		return lowRatingButton;
	}

	/**
	 * The text to use for high rating situation
	 * 
	 * @return highRatingButton
	 */
	public String getHighRatingButton() {
		return highRatingButton;
	}

	/**
	 * @param iconResource the iconResource to set
	 */
	public RatingDialog setIconResource(int iconResource) {
		this.iconResource = iconResource;
		return this;
	}

	/**
	 * When true, a high rating does not open the app store
	 * 
	 * @param storeSkipped
	 * 
	 */
	public RatingDialog setStoreSkipped(boolean storeSkipped) {
		this.storeSkipped = storeSkipped;
		return this;
	}

	/**
	 * Setting the text of the ignore button
	 * 
	 * @param ignoreLabel -
	 *            The text to use as the label of the ignore button
	 * 
	 */
	public RatingDialog setIgnoreLabel(String ignoreLabel) {
		this.ignoreLabel = ignoreLabel;
		return this;
	}
}
