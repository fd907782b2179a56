/*
 * Turns incoming Firebase Cloud Messaging messages into system notifications. Only messages with a
 * notification title and body are shown. The data payload is copied into extras of an intent that
 * opens PrivacyPolicyActivity when the notification is tapped. From API 26 a notification channel
 * is created before posting. New tokens are only logged.
 */
package br.com.peldafen.bibliasagrada.jfa.activity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import br.com.peldafen.bibliasagrada.jfa.R;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.share.PreferenceStore;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

	private PreferenceStore preferences;

	/**
	 * Creates the store on first use and reuses it afterwards.
	 */
	private PreferenceStore getSettings() {
		if (this.preferences == null) {
			this.preferences = new PreferenceStore(this);
		}
		return this.preferences;
	}

	private void showNotification(final RemoteMessage.Notification notification, Map<String,String> params) {
		String activity = null;
		String book = null;
		String chapter = null;
		String verse = null;
		String url = null;
    	String packageName = null;
		String webView = null;
		String webViewTitle = null;

		// Keys missing from the data payload stay null and are still put as null extras.
		if (params != null) {
			activity = params.get("activity");
			book = params.get("book");
			chapter = params.get("chapter");
			verse = params.get("verse");
			url = params.get("url");
			packageName = params.get("package");
			webView = params.get("webview");
			webViewTitle = params.get("title");
		}


		try {
			BitmapFactory.decodeResource(getResources(), R.drawable.icon);
			Intent intent = new Intent(this, PrivacyPolicyActivity.class);
			intent.putExtra("activity", activity);
			intent.putExtra("book", book);
			intent.putExtra("chapter", chapter);
			intent.putExtra("verse", verse);
			intent.putExtra("url", url);
			intent.putExtra("package", packageName);
			intent.putExtra("webview", webView);
			intent.putExtra("title", webViewTitle);
			// Prevents multiples activities from being created
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so each new
			// notification replaces the extras of the previous one.
			final PendingIntent pendingIntent = PendingIntent.getActivity(this,
					0,
					intent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			String title = notification.getTitle();
			String message = notification.getBody();
			int icon;

			// If the lookup throws, the app's own icon becomes the large icon.
			try {
				icon = getResources().getIdentifier("icon", "drawable",
						getPackageName());
			} catch (Exception ex) {
				icon = getApplicationInfo().icon;
			}
			if (pendingIntent != null) {
				int smallIcon;
				// Small icon by API level: a looked-up drawable from Jelly Bean up, the app icon
				// below that. Below KitKat Watch it is then replaced by the icon drawable.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					try {
						smallIcon = getResources().getIdentifier(
								"small_icon", "drawable", getPackageName());
					} catch (Exception ex) {
						smallIcon = R.drawable.small_icon;
					}
				} else {
					smallIcon = getApplicationInfo().icon;
				}
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
					smallIcon = R.drawable.icon;
				}
				String channelId = "channel_id";
				NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
						.setContentTitle(title)
						.setContentText(message)
						.setAutoCancel(true)
						.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
						.setContentIntent(pendingIntent)
						.setContentInfo(title)
						.setLargeIcon(BitmapFactory.decodeResource(getResources(), icon))
						.setSmallIcon(smallIcon);
				NotificationManager notificationManager =
						    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
				// Channels exist only from API 26. Creating one with an id that already exists
				// keeps the existing channel, so repeating this on every message is harmless.
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
					String channelName = "channel_name";
					String description = "channel description";
					int importance = NotificationManager.IMPORTANCE_DEFAULT;

					NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
					channel.setDescription(description);

					// Configure the notification channel.
					channel.setShowBadge(true);
					channel.canShowBadge();
					channel.enableLights(true);
					channel.enableVibration(true);
					// Alternates off and on durations in milliseconds, starting with an off period
					// of 100.
					channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
					notificationManager.createNotificationChannel(channel);
				}
				// A fixed id of 0 means each new notification replaces the one before instead of
				// stacking.
				int requestCode = 0;
				notificationManager.notify(requestCode, builder.build());
			}
		} catch (Exception ex) {

		}
	}

	/**
	 * Called when message is received.
	 * 
	 * @param message
	 *            Object representing the message received from Firebase Cloud
	 *            Messaging.
	 */
	@Override
	public void onMessageReceived(RemoteMessage message) {
		super.onMessageReceived(message);
		try {
			RemoteMessage.Notification notification = message.getNotification();
			Map<String,String> data = message.getData();
			// Data-only messages, and notifications without a title or body, produce nothing.
			if (notification != null && notification.getTitle() != null && notification.getBody() != null) {
				this.showNotification(notification, data);
			}
		} catch (Exception ex) {

		}
	}

	@Override
	public void onNewToken(String s) {
		super.onNewToken(s);
		// Logs a fixed text only; the token value itself is not recorded.
		Log.e("NEW_TOKEN", "token refreshed");
	}

}
