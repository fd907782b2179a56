/*
 * Builds and starts Android share intents for a ShareContent item: plain text, text aimed at one
 * package, images drawn from the item's text, and spoken audio handed to SpeechShare.
 * showShareChooser is the top-level menu, and its rows route to showTextShareDialog,
 * shareImageWithText, a caller-supplied activity, SpeechShare or the per-package helpers. The list
 * dialogs find targets by querying the PackageManager for ACTION_SEND text/plain activities and
 * show them through ShareAdapter. A row click reads the package name back to pick the route. Image
 * shares draw a Bitmap, compress it to JPEG, overwrite shared.jpg in the cache directory and
 * expose it through fileUri with a read grant.
 */
package app.share;

import br.com.peldafen.bibliasagrada.jfa.R;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.text.Layout.Alignment;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.share.content.ShareContent;
import app.share.content.ShareItem;
import app.ui.adapter.ShareAdapter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ShareHelper {

	public static int imageWidth;
	public static String pendingText;
	public static String shareTitle;
	public static int shareQuality;
	public static ShareContent pendingContent;
	public static String pendingSource;
	
	/**
	 * Private constructor; every member is static, so the class is never instantiated.
	 */
	private ShareHelper() {
	}
	
	/**
	 * Draws the share card: app icon centred at the top, the message (first line bold and larger),
	 * then the title, a name/author/source line and the wrapped body. A 1080 px wide screen gives
	 * w = 756, font 26 and line height 36; a 3-line message and no body give h = (3*36 + 756)*0.9 = 777.
	 */
	private static Bitmap createShareImage(Context context, String message, String sourceName, int imageResId, ShareContent content) {
		Bitmap resizedBitmap = null;
		Canvas canvas;
		String[] imageTextSplit;
		try {
			if(context.getResources()==null){
				return null;
			}
			// Messages of 51 characters or more are wrapped at 51 characters per line; shorter
			// ones stay a single line, so wrapText is only called when a split can happen.
			if (message.length() >= 51) {
				imageTextSplit = TextWrapper.wrapText(message, 51);
			} else {
				imageTextSplit = new String[] { message };
			}
			int imageTxtLength = imageTextSplit.length;
			// The context is cast to Activity to get the screen width, so a non-Activity context
			// throws here; the catch below then returns null because no bitmap exists yet.
			int widthPixels = DisplayUtils.getScreenWidth((Activity) context);
			double width = widthPixels*0.7;
			int w = (int) width;
			int imageFontSize = w/29;
			int lineHeight = imageFontSize+10;
			// The body is wrapped here only to count its lines for the height; it is wrapped again
			// when drawn below.
			int bodyTxtLength = content.getBody() != null ? TextWrapper.wrapText(content.getBody(), 51).length : 0;
			// The height gives roughly the width itself to the icon and gaps, plus one line height
			// per message and body line, then takes off 10%.
			double h2 = ((imageTxtLength+bodyTxtLength)*lineHeight+w)*0.9;
			int h = (int) h2;

			// Create image
			Bitmap image = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

			// Make image mutable to paint on it
			image = image.copy(image.getConfig(), true);
			// Assigned before any drawing, so an exception thrown later still returns the partly
			// drawn image.
			resizedBitmap = image;

			// Set an image to a canvas
			canvas = new Canvas(image);

			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setColor(Color.rgb(61, 61, 61));

			paint.setTextSize(imageFontSize);

			final Resources res = context.getResources();

			// Get text dimensions
			Rect bounds = new Rect();
			paint.getTextBounds(message, 0, message.length(), bounds);
			int x = imageFontSize + 20;
			int y = lineHeight;

			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.WHITE);
			// drawPaint with a white FILL covers the whole canvas, giving an opaque white
			// background before the icon and text are drawn.
			canvas.drawPaint(paint);
			paint.setColor(Color.BLACK);
			final Bitmap defaultBitmap = BitmapFactory.decodeResource(res, imageResId);
			// The icon is scaled to a square of w/5 and centred: with w = 756 it is 151 px wide,
			// drawn at x = 302 with its top at y = 36.
			Bitmap scaled = Bitmap.createScaledBitmap(defaultBitmap, w/5, w/5, false);

			int newX = (w-(w/5))/2;
			canvas.drawBitmap(scaled, newX, y, null);
			// Text starts below the icon at w/3 plus the font size, for example 252 + 26 = 278
			// when w = 756.
			y = w/3+imageFontSize;

			for (int i = 0; i < imageTextSplit.length; i++) {
				String text = imageTextSplit[i];
				if (i == 0) {//first line (bold)
					paint.setTypeface(Typeface.DEFAULT_BOLD);
					paint.setTextSize(imageFontSize * 1.5f);
					canvas.drawText(text, x, y, paint);
				} else {
					paint.setTypeface(Typeface.DEFAULT);
					paint.setTextSize(imageFontSize);
					canvas.drawText(text, x, y, paint);
				}
				// Each message line moves down by 1.3 font sizes, truncated, which is 33 px for
				// font 26, so three lines leave y at 278 + 99 = 377.
				double yIncrement = imageFontSize*1.3;
				y += (int)yIncrement;
			}

			// A further 1.3 font sizes separates the message from the title: 377 + 33.8 = 410.8,
			// truncated to 410.
			double d = y+((imageFontSize*1.3));
			y = (int)d;
			// The text size is not reset here, so after a one-line message the title and reference
			// line stay at 1.5 times the font size, while after a multi-line message they use the
			// normal size set by the last loop pass.
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setColor(Color.BLACK);
			canvas.drawText(content.getTitle(), x, y, paint);
			// The step is 1.2 font sizes cast to int but kept in a double, 31 for font 26; the
			// title is followed by two steps, so the name/author/source line lands at 410 + 62 =
			// 472.
			double yIncrement = imageFontSize*1.2;
			yIncrement = (int) yIncrement;
			y += yIncrement + yIncrement;
			String bibleRef = content.getName();
			String author = content.getAuthor();
			String source = content.getSource();
			// String concatenation turns any null getter result into the text "null" on the image.
			String text = bibleRef + " "+author+" "+source+".";
			canvas.drawText(text, x, y, paint);
			paint.setTypeface(Typeface.DEFAULT);
			paint.setColor(Color.BLACK);
			y = y+(int)yIncrement;
			String[] textSplit = null;
			String soongText = content.getBody();
			// With a null body textSplit stays null and textSplit.length throws; the catch then
			// returns the image without body lines.
			if (soongText != null) {
				textSplit = TextWrapper.wrapText(soongText, 51);
			}
			int textLength = textSplit.length;
			
			// Body lines use the truncated 1.2 step, 31 px for font 26, which is tighter than the
			// 33 px step between message lines.
			for (int i = 0; i < textLength; i++) {
				// Draw the text for song
				canvas.drawText(textSplit[i], x, y, paint);
				y += yIncrement;
			}

		} catch (Exception e) {
			// whatever was drawn so far is returned
		}

		return resizedBitmap;
	}
	
	/**
	 * Draws content as centred white text with a dark grey shadow over a mutable copy of a
	 * drawable resource, keeping the resource's decoded size. The font is 14 dp, and the text
	 * block is as wide as the bitmap minus 16 dp.
	 */
	public static Bitmap createBannerImage(Context context, int imageResId, String content) {
		
		final Resources res = context.getResources();
		
		DisplayMetrics metrics = ActivityUtils.getMetrics(context);
		float pxDensity = metrics.density;
		Bitmap bitmap = BitmapFactory.decodeResource(res, imageResId);

		// Create image
		Bitmap.Config configBmp = bitmap.getConfig();
		// Bitmap.getConfig returns null for configs that are not public ones, and copy needs a
		// real config, so ARGB_8888 is used instead.
		if(configBmp == null) {
		    configBmp = Bitmap.Config.ARGB_8888;
		}
		// copy with isMutable true gives the Canvas a bitmap it can draw on, since a decoded
		// resource may be immutable.
		Bitmap image = bitmap.copy(configBmp, true);
		
		// Set an image to a canvas
		Canvas canvas = new Canvas(image);
		
		TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

		textPaint.setColor(Color.WHITE);
		
		int fontSize = (int) (14f*pxDensity);
		
		textPaint.setTextSize(fontSize);
		
		textPaint.setShadowLayer(1f, 0.0f, 1f, Color.DKGRAY);
		
		// left and right margin together
		int marginInPixels = (int) (16f*pxDensity);
		
		// For example, at density 2 the font is 28 px and the margin 32 px, so a 1000 px wide
		// image gets a 968 px text block.
		int width = canvas.getWidth() - marginInPixels;
		
		@SuppressWarnings("deprecation")
		StaticLayout staticLayout;
		final int sdkVersion = android.os.Build.VERSION.SDK_INT;
		// Both branches build the same layout: centred, spacing multiplier 1, extra spacing 0 and
		// no font padding; StaticLayout.Builder only exists from API 23.
		if (sdkVersion < android.os.Build.VERSION_CODES.M) {
			staticLayout = new StaticLayout(content, textPaint,
					width, Alignment.ALIGN_CENTER, 1f, 0.0f, false);
		} else {
			StaticLayout.Builder staticLayoutBuilder = StaticLayout.Builder.obtain(content, 0, content.length(), textPaint, width);
			
			staticLayout = staticLayoutBuilder
					.setAlignment(Alignment.ALIGN_CENTER)
					.setLineSpacing(0f, 1f)
					.setIncludePad(false)
					.build();
		}

		int textHeight = staticLayout.getHeight();
		
		// calculate x and y position where your text will be placed
		
		float textX = (image.getWidth() - width) / 2;
		// Both offsets use integer division; textX is half the margin, 16 px in the example, and
		// textY centres the block vertically but goes negative when the text is taller than the
		// image, which cuts off lines at the top and bottom.
		float textY = (image.getHeight() - textHeight) / 2;
		
		// StaticLayout.draw paints at the canvas origin, so the origin is moved to the block's
		// corner and restored afterwards.
		canvas.save();
		canvas.translate(textX, textY);
		staticLayout.draw(canvas);
		canvas.restore();
		
		return image;
	}

	private static Uri getResourceUri(Context context, int imageResourceId) {
		Uri uri = null;
		if(context != null){
			uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE
					+ "://" + context.getResources().getResourcePackageName(imageResourceId)
					+ '/' + context.getResources().getResourceTypeName(imageResourceId)
					+ '/' + context.getResources().getResourceEntryName(imageResourceId) );
		}
		
		return uri;
	}
	
	/**
	 * Sends the message, passed through StoreUtils.playStoreUrl, as plain text through the system
	 * chooser; any exception from startActivity reaches the caller.
	 */
	public static void shareText(Activity activity, String message, String title){
		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		message = StoreUtils.playStoreUrl(message);
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,	message);
		activity.startActivity(Intent.createChooser(sharingIntent, title));
	}
	
	/**
	 * The text reads "source:", the message, a blank line, the see_more_at string and the url on
	 * its own line; every exception, including a failed startActivity, is swallowed, so a failed
	 * share does nothing.
	 */
	public static void shareTextWithSource(Activity activity, String source, String message, String url, String title) {
		try {
			Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			message = StoreUtils.playStoreUrl(message);
			StringBuilder builder = new StringBuilder();
			builder.append(source);
			builder.append(":");
			builder.append("\n");
			builder.append(message);
			builder.append("\n");
			builder.append("\n");
			String textWithSource = activity.getString(R.string.see_more_at);
			builder.append(textWithSource);
			builder.append("\n");
			builder.append(url);
			
			sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,	builder.toString());
			activity.startActivity(Intent.createChooser(sharingIntent, title));
		} catch(Exception e){
			//
		}
	}
	
	/**
	 * Sends text only to activities of the com.whatsapp package; the text is name, " - ", source,
	 * a blank line, the title argument, three blank lines, see_more_at and the url. Each matching
	 * activity gets its own intent: the first becomes the chooser's target and the rest are
	 * initial intents.
	 */
	public static void shareToWhatsApp(Activity activity, String title, ShareContent content, String chooserTitle) {
		String textWithSource = activity.getString(R.string.see_more_at);
		List<Intent> targetedShareIntents = new ArrayList<>();
	    Intent share = new Intent(Intent.ACTION_SEND);
	    share.setType("text/plain");
	    List<ResolveInfo> resInfo = activity.getPackageManager().queryIntentActivities(share, 0);
	    for (ResolveInfo resolveInfo : resInfo) {
	        String packageName = resolveInfo.activityInfo.packageName;
	        if (packageName.equals("com.whatsapp")) {
	            Intent targetedShare = new Intent(android.content.Intent.ACTION_SEND);
	            targetedShare.setType("text/plain");
	            String message = content.getText();
	        	message = StoreUtils.playStoreUrl(message);
	        	StringBuilder builder = new StringBuilder();
	        	builder.append(content.getName());
	        	builder.append(" - ");
	        	builder.append(content.getSource());
	        	builder.append("\n");
	        	builder.append("\n");
	        	builder.append(title);
	        	try {
	        		builder.append("\n\n");
	        		builder.append("\n\n");
	        		builder.append(textWithSource);
	        		builder.append("\n");
	        		builder.append(content.getUrl());
	        	} catch(Exception e){
	        		//
	        	}
	        	targetedShare.putExtra(android.content.Intent.EXTRA_TEXT,	builder.toString());
	            targetedShare.setPackage(packageName);
	            targetedShareIntents.add(targetedShare);
	        }
	    }
	    // Precondition: at least one com.whatsapp activity must resolve, otherwise remove(0) on
	    // the empty list throws IndexOutOfBoundsException; showShareChooser only offers this path
	    // when that package is installed.
	    Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), chooserTitle);
	    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
	    activity.startActivity(chooserIntent);
	}
	
	/**
	 * Shows a dialog with an audio row followed by one row per text/plain send activity. Choosing
	 * com.facebook.katana shares a drawn image, and any other row sends text to that package
	 * through shareTextToPackage. The dialog is shown before the adapter is set, so the list fills
	 * in after it appears.
	 */
	public static void showShareDialog(final Activity activity, final String message, int imageResId, final ShareContent content, final String title) {
		
    	View view = View.inflate(activity, R.layout.listview, null);
		final ListView listView = view.findViewById(R.id.listView);
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(title);
		final AlertDialog dialog = builder.create();
		dialog.setView(view, 0, 0, 0, 0);
		dialog.show();
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The package name is read back from the row's packageName TextView, so the
				// (String) cast holds only if ShareAdapter sets that view's text to a String.
				TextView tv = view.findViewById(R.id.packageName);
				final String packageName = (String) tv.getText();
				
				if(!packageName.equals("com.facebook.katana")){
					shareTextToPackage(activity, packageName, message, content, title);
				} else {
					String sharePleaseWaitMsg = activity.getString(R.string.generating_share_image);
					shareImageWithText(activity, message, sharePleaseWaitMsg, imageResId, content, title, false);
				}
				
				dialog.dismiss();
			}
		});
		
		final List<ShareItem> shareAppList = new ArrayList<>();
		
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
    	sharingIntent.setType("text/plain");
    	// queryIntentActivities returns one ResolveInfo per activity, so a package with several
    	// send activities gets several rows.
    	List<ResolveInfo> shareResolveInfo = activity.getPackageManager().queryIntentActivities(sharingIntent, 0);
    	
    	PackageManager pm = activity.getPackageManager();
    	
    	//add audio at the top
		ShareItem audioShare = new ShareItem();
    	audioShare.setLabel(activity.getString(R.string.audio));
    	Drawable icon = ContextCompat.getDrawable(activity, R.drawable.share_audio);
    	audioShare.setIcon(icon);
    	audioShare.setPackageName("audio");
    	shareAppList.add(audioShare);
    	
    	String packageName = null;
    	Drawable appIcon = null;
    	String label = null;
    	
    	for(ResolveInfo resInfo : shareResolveInfo){
			packageName = resInfo.activityInfo.packageName;
			appIcon = DialogHelper.getAppIcon(packageName, activity);
			try {
				// On NameNotFoundException, label keeps the previous row's value (null for the
				// first row), and the row is still added.
				ApplicationInfo info = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
				label = (String) pm.getApplicationLabel(info);
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}
			ShareItem shareApp = new ShareItem();
			shareApp.setLabel(label);
			shareApp.setIcon(appIcon);
			shareApp.setPackageName(packageName);
			shareAppList.add(shareApp);
		}
		
		final ShareAdapter shareAdapter = new ShareAdapter(activity, R.layout.item_share_row, shareAppList);
		listView.setAdapter(shareAdapter);
		listView.setDivider(null);
	}
	
	/**
	 * Same list and flow as showShareDialog, except that the audio row speaks the message through
	 * SpeechShare, using a Locale built from lang and the given speed.
	 */
	public static void showShareDialogWithAudio(final Activity activity, final String message, int imageResId, final ShareContent content, final String title, final String lang, final float speed) {
		
    	View view = View.inflate(activity, R.layout.listview, null);
		final ListView listView = view.findViewById(R.id.listView);
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(title);
		final AlertDialog dialog = builder.create();
		dialog.setView(view, 0, 0, 0, 0);
		dialog.show();
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				TextView tv = view.findViewById(R.id.packageName);
				final String packageName = (String) tv.getText();
				
				if(!packageName.equals("com.facebook.katana")){
					if(packageName.equals("audio")){
						Locale locale = new Locale(lang);
						SpeechShare.shareSpeech(activity, locale, message, speed);
					} else {
						shareTextToPackage(activity, packageName, message, content, title);
					}
				} else {
					String sharePleaseWaitMsg = activity.getString(R.string.generating_share_image);
					shareImageWithText(activity, message, sharePleaseWaitMsg, imageResId, content, title, false);
				}
				
				dialog.dismiss();
			}
		});
		
		final List<ShareItem> shareAppList = new ArrayList<>();
		
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
    	sharingIntent.setType("text/plain");
    	List<ResolveInfo> shareResolveInfo = activity.getPackageManager().queryIntentActivities(sharingIntent, 0);
    	
    	PackageManager pm = activity.getPackageManager();
    	
    	//add audio at the top
		ShareItem audioShare = new ShareItem();
    	audioShare.setLabel(activity.getString(R.string.audio));
    	Drawable icon = ContextCompat.getDrawable(activity, R.drawable.share_audio);
    	audioShare.setIcon(icon);
    	audioShare.setPackageName("audio");
    	shareAppList.add(audioShare);
    	
    	String packageName = null;
    	Drawable appIcon = null;
    	String label = null;
    	
    	for(ResolveInfo resInfo : shareResolveInfo){
			packageName = resInfo.activityInfo.packageName;
			appIcon = DialogHelper.getAppIcon(packageName, activity);
			try {
				ApplicationInfo info = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
				label = (String) pm.getApplicationLabel(info);
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}
			ShareItem shareApp = new ShareItem();
			shareApp.setLabel(label);
			shareApp.setIcon(appIcon);
			shareApp.setPackageName(packageName);
			shareAppList.add(shareApp);
		}
		
		final ShareAdapter shareAdapter = new ShareAdapter(activity, R.layout.item_share_row, shareAppList);
		listView.setAdapter(shareAdapter);
		listView.setDivider(null);
	}
	
	/**
	 * Top-level "share as" dialog whose custom title bar is filled with primaryColor. Rows 0 to 3
	 * are fixed, and rows for com.whatsapp and com.facebook.katana are added only when the app is
	 * installed and its icon loads.
	 */
	public static void showShareChooser(final Activity activity, final String message, final int imageResId, final ShareContent content, final String title, final String lang, final float speed, final int primaryColor, final Class<? extends AppCompatActivity> imageActivityClass, final String selectedIndexes) {

		View view = View.inflate(activity, R.layout.listview, null);
		final ListView listView = view.findViewById(R.id.listView);
		listView.setDivider(null);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View customTitleView = LayoutInflater.from(activity).inflate(R.layout.custom_dialog_title, null);
        builder.setCustomTitle(customTitleView);
        
        LinearLayout dialogTitleBackground = customTitleView.findViewById(R.id.dialogTitleBackground);
        dialogTitleBackground.setBackgroundColor(primaryColor);
        
        TextView dialogTitleTv = customTitleView.findViewById(R.id.dialogTitle);
        dialogTitleTv.setText(activity.getString(R.string.share_as));
        
		final AlertDialog dialog = builder.create();
		dialog.setView(view, 0, 0, 0, 0);
		
		final String audio = activity.getString(R.string.audio);
		final String asImage = activity.getString(R.string.image);
		final String asCustomImage = activity.getString(R.string.custom_image);
		final String text = activity.getString(R.string.text);
		
		ArrayList<ShareItem> shareAppList2 = new ArrayList<>();
		// The order of these adds sets the positions checked in the click handler: 0 text, 1
		// image, 2 custom image, 3 audio; changing the order means changing those checks too.
		ShareItem textItem = new ShareItem(ContextCompat.getDrawable(activity, R.drawable.text), text, "other-apps");
		ShareItem imageItem = new ShareItem(ContextCompat.getDrawable(activity, R.drawable.image), asImage, "image");
		ShareItem imageItem2 = new ShareItem(ContextCompat.getDrawable(activity, R.drawable.picture_gallery), asCustomImage, "gallery");
		ShareItem audioItem = new ShareItem(ContextCompat.getDrawable(activity, R.drawable.share_audio), audio, "audio");
		shareAppList2.add(textItem);
		shareAppList2.add(imageItem);
		shareAppList2.add(imageItem2);
		shareAppList2.add(audioItem);

		boolean isAppInstalled = DialogHelper.isAppInstalled(activity, "com.whatsapp");
		Drawable icon = DialogHelper.getAppIcon("com.whatsapp", activity);
        // Because either app row may be missing, position 4 can belong to either app, so rows
        // after 3 are told apart by package name rather than by position.
        if(isAppInstalled && icon!=null){
			String label = "WhatsApp";
			textItem = new ShareItem(icon, label, "com.whatsapp");
			shareAppList2.add(textItem);
		}

		isAppInstalled = DialogHelper.isAppInstalled(activity, "com.facebook.katana");
		icon = DialogHelper.getAppIcon("com.facebook.katana", activity);
		if(isAppInstalled && icon!=null){
			String label = "Facebook";
			textItem = new ShareItem(icon, label, "com.facebook.katana");
			shareAppList2.add(textItem);
		}
		
		final ShareAdapter adapter = new ShareAdapter(activity, R.layout.item_share_row, shareAppList2);
		listView.setAdapter(adapter);
    	listView.setAdapter(adapter);
		
    	listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
    		public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
    			if(position==0){
    				showTextShareDialog(activity, content, message, activity.getString(R.string.share_via));
    			} 
    			if(position==1) {
    				String sharePleaseWaitMessage = activity.getString(R.string.generating_share_image);
    				ShareHelper.shareImageWithText(activity, message, sharePleaseWaitMessage, imageResId, content, activity.getString(R.string.share_via), false);
    			} 
    			if(position == 2){
    				// Opens imageActivityClass with the content, the message and selectedIndexes
    				// under the keys "appianfo", "message" and "selected-indexes", which the
    				// target activity must read back under the same keys.
    				Intent intent = new Intent(activity, imageActivityClass);
    		    	intent.putExtra("appianfo", content);
    		    	intent.putExtra("message", message);
    		    	intent.putExtra("selected-indexes", selectedIndexes);
	    			activity.startActivity(intent);
    			}
    			if(position == 3){
					Locale locale = new Locale(lang);
					SpeechShare.shareSpeech(activity, locale, message, speed);
				}
    			if(position>3){
    				if(((ShareItem) adapter.getItem(position)).getPackageName().equals("com.whatsapp")){
    					// The message goes in as the title argument, so it becomes the line under
    					// the name and source in the sent text.
    					shareToWhatsApp(activity, message, content, activity.getString(R.string.share_via));
    				}
    				if(((ShareItem) adapter.getItem(position)).getPackageName().equals("com.facebook.katana")){
    					String sharePleaseWaitMessage = activity.getString(R.string.generating_share_image);
    					// facebookOnly set to true narrows the image share to a
    					// com.facebook.katana or com.facebook.lite activity instead of the full
    					// chooser.
    					ShareHelper.shareImageWithText(activity, message, sharePleaseWaitMessage, imageResId, content, activity.getString(R.string.share_via), true);
    				}
    			}
	  		    if(dialog.isShowing()){
	  		    	dialog.dismiss();
	  		    }
			}
		});
    	
    	// Shown only after the adapter and listener are in place, whereas the other dialogs are
    	// shown before their lists are filled.
    	dialog.show();
	}
	/**
	 * From API 24 a content URI through the FileProvider; the authority is package name +
	 * ".provider" and must match the provider declared for the app.
	 */
	private static Uri fileUri(Activity activity, File file) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			return FileProvider.getUriForFile(activity, activity.getPackageName()+".provider", file);
		}
		return Uri.fromFile(file);
	}

	/**
	 * Shares myImage.png from the cache directory; the imageResId argument is not
	 * read.
	 */
	public static void shareImageFile(Activity activity, int imageResId, String title) {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);  
		sharingIntent.setType("image/*");  
		// The URI is built from this cache path without checking the file, so myImage.png must
		// already have been written there.
		File imageFile = new File(activity.getCacheDir() + "/myImage.png");
		sharingIntent.putExtra(Intent.EXTRA_STREAM, fileUri(activity, imageFile));
		// The read grant lets the receiving app open the FileProvider content URI that fileUri
		// returns from API 24.
		sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		activity.startActivity(Intent.createChooser(sharingIntent, title));
	}
	
	public static void shareImageToOthers(Activity activity, int imageResId, String title) {
		
		List<Intent> targetedShareIntents = new ArrayList<>();
		Intent share = new Intent(android.content.Intent.ACTION_SEND);
		share.setType("text/plain");
        
		List<ResolveInfo> resInfo = activity.getPackageManager().queryIntentActivities(share, 0);
        for (ResolveInfo info : resInfo) {
        	String packageName = info.activityInfo.packageName;
        	if(!packageName.equals("com.facebook.katana")){
        		Intent targetedShare = new Intent(android.content.Intent.ACTION_SEND);
        		targetedShare.setType("image/*");
        		targetedShare.putExtra(Intent.EXTRA_STREAM, getResourceUri(activity, imageResId));
        		targetedShare.setPackage(packageName);
        		targetedShareIntents.add(targetedShare);
        	}
        }  
        Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), title);
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
        activity.startActivity(chooserIntent);
	}
	
	public static void shareImageToFacebook(Activity activity, String message, String sourceName, int imageResId, ShareContent content, String shareDialogTitle) {
		
		// The message is drawn onto the landscape drawable; the image is then saved as shared.jpg
		// and sent only to com.facebook.katana.
		Bitmap image = createBannerImage(activity, R.drawable.landscape, message);

		List<Intent> targetedShareIntents = new ArrayList<>();

		//put image-to-send in a ByteArrayOutputStream
		ByteArrayOutputStream out = new ByteArrayOutputStream();

		// The JPEG is compressed in memory at quality 100 first, so the file is written in a
		// single call.
		image.compress(Bitmap.CompressFormat.JPEG, 100, out); 

		File file = new File(activity.getCacheDir()+File.separator+"shared.jpg");
		// The URI depends only on the path, so it can be taken before the file is replaced.
		Uri uri = fileUri(activity, file);
		
		// Every image share here uses the same cache file name, so each new share deletes and
		// replaces the previous shared.jpg.
		if(file.exists() && file.isFile()) {
			file.delete();
		}

		FileOutputStream fo = null;  
		try {                  
			file.createNewFile();
			fo = new FileOutputStream(file);
			fo.write(out.toByteArray());                                              

		} catch (IOException e) {
			e.printStackTrace();
		} finally{
			if(fo != null){
				try {
					fo.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/jpeg");
				
		intent.putExtra(Intent.EXTRA_STREAM, uri);
		
		intent.setPackage("com.facebook.katana");
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		targetedShareIntents.add(intent);
		Intent chooserIntent = Intent.createChooser(intent, shareDialogTitle);
		activity.startActivity(chooserIntent);
	}
	
	/**
	 * The toast is shown first because createTextBitmap and the file write run on the calling
	 * thread; the image is saved as shared.jpg in the cache directory and offered to any
	 * image/jpeg receiver.
	 */
	public static void shareImageToSdcard(Activity activity, String message, String sharePleaseWaitMessage , String shareDialogTitle) {
		ToastUtils.showToast(activity, sharePleaseWaitMessage);
		Bitmap image = createTextBitmap(activity, message);
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/jpeg");
		//put image-to-send in a ByteArrayOutputStream
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, out);
		File file = new File(activity.getCacheDir()+File.separator+"shared.jpg");
		if(file.exists() && file.isFile()) {
			file.delete();
		}
		FileOutputStream fo = null;
		try {
			file.createNewFile();
			fo = new FileOutputStream(file);
			fo.write(out.toByteArray());
		} catch (IOException e) {
			e.printStackTrace();
		} finally{
			if(fo != null){
				try {
					fo.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		intent.putExtra(Intent.EXTRA_STREAM, fileUri(activity, file));
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		activity.startActivity(Intent.createChooser(intent, shareDialogTitle));
	}
	
	/**
	 * Draws the share card with createShareImage, saves it as shared.jpg and shares it with a text
	 * caption. When createShareImage returns null, only the toast appears and no intent is sent.
	 */
	public static void shareImageWithText(Activity activity, String message, String sharePleaseWaitMessage, int imageResId, ShareContent content, String shareDialogTitle, boolean facebookOnly) {
		ToastUtils.showToast(activity, sharePleaseWaitMessage);
		List<Intent> targetedShareIntents = new ArrayList<>();
		Bitmap image = createShareImage(activity, message, content.getUrl(), imageResId, content);
		if(image != null){
			//put image-to-send in a ByteArrayOutputStream
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			image.compress(Bitmap.CompressFormat.JPEG, 100, out);

			File file = new File(activity.getCacheDir()+File.separator+"shared.jpg");
			Uri uri = fileUri(activity, file);

			if(file.exists() && file.isFile()) {
				file.delete();
			}

			FileOutputStream fo = null;
			try {
				file.createNewFile();
				fo = new FileOutputStream(file);
				fo.write(out.toByteArray());
			} catch (IOException e) {
				e.printStackTrace();
			} finally{
				if(fo != null){
					try {
						fo.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("image/jpeg");
			intent.putExtra(Intent.EXTRA_STREAM, uri);
			try {
				String textWithSource = activity.getString(R.string.see_more_at);
				// The caption is the name, three blank lines, see_more_at and the url; a failure
				// while building it is swallowed, so the image is still shared without it.
				intent.putExtra(Intent.EXTRA_TEXT, content.getName()+"\n\n\n\n"+textWithSource+"\n"+content.getUrl());
			} catch(Exception e){
				//
			}
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

			// In facebookOnly mode, the first com.facebook.katana or com.facebook.lite activity in
			// resolve order becomes the only target; if neither resolves, nothing is started.
			if(facebookOnly){
				// target the first Facebook app found
				for(ResolveInfo info : activity.getPackageManager().queryIntentActivities(intent, 0)){
					if(info.activityInfo.packageName.equals("com.facebook.katana")){
						intent.setPackage("com.facebook.katana");
						targetedShareIntents.add(intent);
						break;
					}
					if(info.activityInfo.packageName.equals("com.facebook.lite")){
						intent.setPackage("com.facebook.lite");
						targetedShareIntents.add(intent);
						break;
					}
				}
				if(targetedShareIntents.size() > 0){
					Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), shareDialogTitle);
					chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[] {}));
					activity.startActivity(chooserIntent);
				}
				return;
			}

			// Otherwise the chooser offers every activity that accepts the image/jpeg intent.
			targetedShareIntents.add(intent);
			activity.startActivity(Intent.createChooser(intent, shareDialogTitle));
		}
	}
	
	/**
	 * Builds the text once as name, " - ", source, a blank line, the body, a blank line,
	 * see_more_at and the url. Then lists every text/plain send activity except
	 * com.facebook.katana; tapping a row sends the text straight to that package without a
	 * chooser.
	 */
	public static void showTextShareDialog(final Activity activity, ShareContent shareContent, String body, String title) {
		StringBuilder bodyBuilder = new StringBuilder();
		String bibleRef = shareContent.getName();
		String source = shareContent.getSource();
		bodyBuilder.append(bibleRef);
		bodyBuilder.append(" - ");
		bodyBuilder.append(source);
		bodyBuilder.append("\n");
		bodyBuilder.append("\n");
		bodyBuilder.append(body);
		try {
			bodyBuilder.append("\n");
			bodyBuilder.append("\n");
			String textWithSource = activity.getString(R.string.see_more_at);
			bodyBuilder.append(textWithSource);
			bodyBuilder.append("\n");
			String url = shareContent.getUrl();
			bodyBuilder.append(url);
		} catch(Exception e){
			//
		}
		final String shareBody = bodyBuilder.toString();
		
		View view = View.inflate(activity, R.layout.listview, null);
		final ListView listView = view.findViewById(R.id.listView);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		View customTitleView = LayoutInflater.from(activity).inflate(R.layout.custom_dialog_title, null);
		builder.setCustomTitle(customTitleView);
        
		LinearLayout dialogTitleBackground = customTitleView.findViewById(R.id.dialogTitleBackground);
		dialogTitleBackground.setBackgroundColor(Color.DKGRAY);
		
		TextView dialogTitleTv = customTitleView.findViewById(R.id.dialogTitle);
		dialogTitleTv.setText(activity.getString(R.string.share_via));
		
		final AlertDialog dialog = builder.create();
		dialog.setView(view, 0, 0, 0, 0);
		dialog.show();
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				try {
				
					TextView tv = view.findViewById(R.id.packageName);
					String packageName = (String) tv.getText();
					
					// The adapter item, not the row's TextView, supplies the package name that is
					// finally used.
					packageName = ((ShareItem)parent.getAdapter().getItem(position)).getPackageName();
					
					Intent sharingIntent = new Intent(Intent.ACTION_SEND);
					sharingIntent.setType("text/plain");
					// setPackage without a class lets the system resolve that package's matching
					// activity; when none exists, ActivityNotFoundException is ignored and the
					// dialog still closes.
					sharingIntent.setPackage(packageName);
					sharingIntent.putExtra(Intent.EXTRA_TEXT,	shareBody);
					
					try {
						activity.startActivity(sharingIntent);
					} catch(ActivityNotFoundException e){
						
					}
					// This dismiss sits inside the outer try, so any other exception before it
					// leaves the dialog open.
					dialog.dismiss();
				
				} catch(Exception e){
					//
				}
			}
		});
			
		final List<ShareItem> shareAppList = new ArrayList<>();

		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		List<ResolveInfo> shareResolveInfo = activity.getPackageManager().queryIntentActivities(sharingIntent, 0);

		PackageManager pm = activity.getPackageManager();

		String packageName;
		Drawable appIcon;
		String label = null;

		for(ResolveInfo resInfo : shareResolveInfo){
			 
			packageName = resInfo.activityInfo.packageName;

			if(!packageName.equals("com.facebook.katana")){
				
				appIcon = DialogHelper.getAppIcon(packageName, activity);
				
				int flags = PackageManager.GET_META_DATA;

				try {
					ApplicationInfo info = pm.getApplicationInfo(packageName, flags);
					label = (String) pm.getApplicationLabel(info);
				} catch (NameNotFoundException e) {
					e.printStackTrace();
					// label is reset so a failed lookup leaves this row without a label instead of
					// reusing the previous row's label.
					label = null;
				}
				
				ShareItem shareApp = new ShareItem();
				shareApp.setLabel(label);
				shareApp.setIcon(appIcon);
				shareApp.setPackageName(packageName);
				shareAppList.add(shareApp);
			}
		}

		final ShareAdapter shareAdapter = new ShareAdapter(activity, R.layout.item_share_row, shareAppList);

		listView.setAdapter(shareAdapter);

		listView.setDivider(null);
	}

	/**
	 * Draws the body, wrapped at 38 characters, in black on a white bitmap 450 px wide with 31 px
	 * of height per wrapped line.
	 */
	private static Bitmap createTextBitmap(Context context, String body) {
		DisplayMetrics metrics = ActivityUtils.getMetrics(context);
		float pxDensity = metrics.density;
		String[] textSplit = TextWrapper.wrapText(body, 38);
		Bitmap resizedBitmap = null;

		// create a bitmap object
		Bitmap image = Bitmap.createBitmap(450, (31*(textSplit.length)), Bitmap.Config.ARGB_8888);

		// Make image mutable to paint on it
		image = image.copy(image.getConfig(), true);

		// Set an image to a canvas
		Canvas canvas = new Canvas(image);

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.rgb(61, 61, 61));


		// For example, density 3 and four lines give a 450x124 bitmap, font 15 and step 18, and
		// the first baseline is (4+2)*5 = 30, so baselines fall at 30, 48, 66 and 84.
		int fontSize = (int) (5f*pxDensity);
		paint.setTextSize(fontSize);

		// Get text dimensions
		Rect bounds = new Rect();
		paint.getTextBounds(body, 0, body.length(), bounds);
		int x = 25;
		double d = fontSize*1.2d;
		int yOffset = (int)d;
		int y = (textSplit.length+2)*5;

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.WHITE);
		canvas.drawPaint(paint);
		paint.setColor(Color.BLACK);
		for (String text : textSplit) {
			// Draw the text
			canvas.drawText(text, x, y, paint);
			y += yOffset;
		}

		resizedBitmap = image;

		return resizedBitmap;
	}
	
	/**
	 * Sends one text to the given package through a chooser. The text is the message, a blank
	 * line, the name and a colon, then StoreUtils.playStoreUrl applied to content.getText(), a
	 * blank line, see_more_at and the url.
	 */
	public static void shareTextToPackage(Activity activity, String packageName, String message, ShareContent content, String chooserTitle) {
		List<Intent> targetedShareIntents = new ArrayList<Intent>();

		Intent targetedShare = new Intent(android.content.Intent.ACTION_SEND);
		targetedShare.setType("text/plain");
		String inviteUrl = content.getText();
		inviteUrl = StoreUtils.playStoreUrl(inviteUrl);
		String textWithSource = activity.getString(R.string.see_more_at);
		targetedShare.putExtra(android.content.Intent.EXTRA_TEXT,	message+"\n\n"+content.getName()+":"+"\n"+inviteUrl+"\n\n"+textWithSource+"\n"+content.getUrl());
		targetedShare.setPackage(packageName);
		targetedShareIntents.add(targetedShare);

		// The list holds one intent, so after remove(0) the initial-intents array is empty and the
		// chooser lists only that package's matching activities.
		Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), chooserTitle);
		chooserIntent.putExtra(Intent.EXTRA_STREAM, "");
		chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[] {}));
		activity.startActivity(chooserIntent);
	}
}
