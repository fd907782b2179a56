/*
 * Builds a picture of selected Bible verses that the reader can save or share. It loads the
 * chapter stored in preferences into a verse list, where taps toggle verses and the selected
 * translations are joined into text. That text is drawn over a background picked from gradient
 * swatches, remote thumbnails, the camera or the device gallery. The unrendered background lives
 * in the preview ImageView's tag, and each re-render starts from a fresh copy of it, because
 * drawShareImage replaces the displayed drawable with its output. Thumbnail URLs come from a
 * preference seeded from a bundled asset and refreshed from the server on every resume.
 */
package br.com.peldafen.bibliasagrada.jfa.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.ContextCompat;

import com.android.volley.toolbox.JsonArrayRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import br.com.peldafen.bibliasagrada.jfa.R;

import app.ui.adapter.AnnotatedVerseAdapter;
import app.config.BibleConstants;
import app.ui.dialog.ConfigReader;
import app.bible.model.Verse;
import app.download.tasks.RequestManager;
import app.share.ActivityUtils;
import app.share.DialogHelper;
import app.share.DisplayUtils;
import app.share.LocaleStrings;
import app.share.TextWrapper;
import app.share.ToastUtils;
import app.share.content.ShareContent;

import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.Response;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PictureGalleryActivity extends BaseAppCompatActivity {
	/**
	 * Preference key holding the JSON array of shared-image entries as text. onCreate seeds and
	 * reads it, and fetchSharedImageList overwrites it with the server's response.
	 */
	public static String sharedPictureUrlKey = "SHARED_PICTURE_URL";
	/**
	 * These request codes serve both startActivityForResult and runtime permission requests, so
	 * onActivityResult and onRequestPermissionsResult dispatch on the same values.
	 */
	private static final int PICK_IMAGE_REQUEST = 123;
	public static final int CAMERA_REQUEST = 567;
	/**
	 * MediaStore row created just before the camera is launched. The capture app writes into it
	 * and onActivityResult reads the bitmap back from it, so it must still hold that row when the
	 * result arrives.
	 */
	public Uri cameraImageUri;

	/**
	 * Shows the rendered picture. Its tag holds the unrendered background, a Bitmap or a Drawable,
	 * that every re-render restores first.
	 */
	private ImageView previewImage;
	private ShareContent appInfo;
	/**
	 * Text built from the selected verses. It stays null until a verse is selected, and it is
	 * checked against maxSelectedChars when a tapped verse is added.
	 */
	private String selectedText;

	private ListView verseList;
	public List<Verse> verses;

	/**
	 * Passed to the verse adapter; nothing in this class puts entries into it.
	 */
	public HashMap<String, String> verseNotes = new HashMap<>();
	public int currentPage = 1;
	/**
	 * First index read from the intent extra; -1 means none has been read yet, so the list scrolls
	 * only for the first index.
	 */
	private int firstSelectedIndex = -1;
	/**
	 * Line count of the first split of the text in the last drawShareImage call, taken before the
	 * size tiers rewrap it.
	 */
	private int lineCount = 0;
	/**
	 * Cap on the combined length of selected translations. It applies both to indexes passed in
	 * the intent and to verses added by tapping.
	 */
	private int maxSelectedChars = 1550;
	/**
	 * Filled in onCreate from the stored JSON before populateGallery iterates it; entries with an
	 * empty url are never added.
	 */
	private List<String> imageUrls = new ArrayList<>();
	/**
	 * Square thumbnail side in pixels; 0 means not computed yet, in which case populateGallery
	 * derives it as the screen size divided by 14.
	 */
	private int thumbHeight = 0;
	private int thumbWidth = 0;

	/**
	 * Reuses the first visible child's offset so the target row lands at the same height; e.g. a
	 * top child 12 px below the padding puts the target row 12 px down. Any exception is swallowed
	 * and leaves the list where it was.
	 */
	private void scrollListTo(int index) {
		try {
			View v = verseList.getChildAt(0);
			int offset = (v == null) ? 0 : v.getTop() - verseList.getPaddingTop(); // eliminate padding if any
			verseList.setSelectionFromTop(index, offset);
		} catch (Exception e) {
			// ignored
		}
	}

	/**
	 * Fills the gallery strip with the add-photo button, the gradient swatches and the remote images.
	 */
	private void populateGallery() {
		// This single LayoutParams object is shared by the add-photo button and every remote
		// thumbnail, so its margins and any size written into it affect all of them.
		LinearLayout.LayoutParams layoutParamsFull = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParamsFull.setMargins(10, 20, 10, 30);

		LinearLayout galleryLayout = (LinearLayout) findViewById(R.id.gallery);
		galleryLayout.setBackgroundColor(Color.BLACK);

		/*
		 * add photo button on first position on layout
		 */
		ImageView addPhotoImg = (ImageView) findViewById(R.id.add_photo);
		// onCreate normally computes this size first; the check only recomputes it when that has
		// not happened.
		if (thumbHeight == 0 || thumbWidth == 0) {
			thumbWidth = thumbHeight = DisplayUtils.getScreenSize(this) / 14;
		}
		addPhotoImg.getLayoutParams().height = thumbHeight;
		addPhotoImg.getLayoutParams().width = thumbWidth;
		addPhotoImg.setLayoutParams(layoutParamsFull);
		addPhotoImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both branches open the same chooser; runtime permissions are checked later, when
				// the reader picks a source.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					showImageSourceDialog();
				} else {
					showImageSourceDialog();
				}
			}
		});

		/*
		 * Add background color gradient list
		 */
		ImageView colorImg1 = createColorSwatch(0xFFFF0000, 0xFF0000FF);
		// createColorSwatch always tags its view with the rendered gradient Bitmap, so the first
		// swatch becomes the default background, and the preview's tag keeps the unrendered Bitmap
		// for later re-renders.
		if (colorImg1.getTag() != null) {
			previewImage.setImageBitmap( (Bitmap) colorImg1.getTag()); //Default.. Set first image item as preview.
			previewImage.setTag(colorImg1.getTag());
		}
		if (previewImage == null) {
			previewImage = (ImageView) findViewById(R.id.imageToShare);
		} else {
			// Rebuilds a drawable from the first swatch's tag; since that tag is a Bitmap, the
			// Bitmap branch applies, and the constant-state copy keeps the preview from sharing
			// drawable state with it.
			Object bgTag = colorImg1.getTag();
			Drawable bgDrawable = null;
			if (bgTag instanceof GradientDrawable) {
				bgDrawable = (GradientDrawable) bgTag;
			} else if (bgTag instanceof Drawable) {
				bgDrawable = (Drawable) bgTag;
			} else if (bgTag instanceof Bitmap) {
				bgDrawable = new BitmapDrawable(getResources(), (Bitmap) bgTag);
			} else if (bgTag instanceof BitmapDrawable) {
				bgDrawable = (BitmapDrawable) bgTag;
			}
			previewImage.setImageDrawable(bgDrawable.mutate().getConstantState().newDrawable());
		}
		// First render of the selected text over the default background.
		drawShareImage(previewImage, selectedText, appInfo);

		// Each swatch is a top-to-bottom two-colour gradient. The addView calls below set the
		// order in the strip, after the add-photo button that the layout already holds.
		ImageView colorImg2 = createColorSwatch(0xFFFF0000, 0xFFFF00FF);
		ImageView colorImg3 = createColorSwatch(0xFFFF0000, 0xFFFFFF00);
		ImageView colorImg4 = createColorSwatch(0xFFFF0000, 0xFFFFFFFF);
		ImageView colorImg5 = createColorSwatch(0xFFFFFFFF, 0xFFFF0000);
		ImageView colorImg6 = createColorSwatch(0xFF0000FF, 0xFFFFFFFF); //Blue-White.
		ImageView colorImg7 = createColorSwatch(0xFFFFFFFF, 0xFF0000FF);
		ImageView colorImg8 = createColorSwatch(0xFF0000FF, 0xFFFF0000);
		ImageView colorImg9 = createColorSwatch(0xFF0000FF, 0xFF00FFFF);
		ImageView colorImg10 = createColorSwatch(0xFF0000FF, 0xFF444444);
		ImageView colorImg11 = createColorSwatch(0xFF0000FF, 0xFF888888);
		ImageView colorImg12 = createColorSwatch(0xFF0000FF, 0xFF00FF00);
		ImageView colorImg13 = createColorSwatch(0xFF0000FF, 0xFFFF00FF);
		ImageView colorImg14 = createColorSwatch(0xFF0000FF, 0xFF000000); //Blue-Black.
		ImageView colorImg15 = createColorSwatch(0xFF888888, 0xFF0000FF);
		ImageView colorImg16 = createColorSwatch(0xFF444444, 0xFF0000FF);
		ImageView colorImg17 = createColorSwatch(0xFFFFFFFF, 0xFFFF00FF);
		ImageView colorImg18 = createColorSwatch(0xFFFF00FF, 0xFFFFFFFF); //Magenta-White.
		ImageView colorImg19 = createColorSwatch(0xFFFF00FF, 0xFF0000FF);
		ImageView colorImg20 = createColorSwatch(0xFFFF00FF, 0xFF00FFFF);
		ImageView colorImg21 = createColorSwatch(0xFFFF00FF, 0xFF444444);
		ImageView colorImg22 = createColorSwatch(0xFFFF00FF, 0xFF888888);
		ImageView colorImg23 = createColorSwatch(0xFFFF00FF, 0xFFFFFF00);
		ImageView colorImg24 = createColorSwatch(0xFFFF00FF, 0xFFFF0000);
		ImageView colorImg25 = createColorSwatch(0xFFFF00FF, 0xFF00FF00);
		ImageView colorImg26 = createColorSwatch(0xFF888888, 0xFFFF00FF);
		ImageView colorImg27 = createColorSwatch(0xFFFF00FF, 0xFF888888);
		ImageView colorImg28 = createColorSwatch(0xFFFF00FF, 0xFF000000);
		ImageView colorImg29 = createColorSwatch(0xFFFFFFFF, 0xFFFFFF00);
		ImageView colorImg30 = createColorSwatch(0xFFFFFF00, 0xFFFFFFFF);
		ImageView colorImg31 = createColorSwatch(0xFFFFFF00, 0xFFFF0000);
		ImageView colorImg32 = createColorSwatch(0xFFFFFF00, 0xFFFF00FF);
		ImageView colorImg33 = createColorSwatch(0xFFFFFF00, 0xFF00FFFF);
		ImageView colorImg34 = createColorSwatch(0xFFFFFF00, 0xFF00FF00);
		ImageView colorImg35 = createColorSwatch(0xFFFFFF00, 0xFF444444);
		ImageView colorImg36 = createColorSwatch(0xFF444444, 0xFFFFFF00);
		ImageView colorImg37 = createColorSwatch(0xFFFFFF00, 0xFF000000);
		ImageView colorImg38 = createColorSwatch(0xFF00FF00, 0xFF00FF00);
		ImageView colorImg39 = createColorSwatch(0xFF00FF00, 0xFFFFFFFF);
		ImageView colorImg40 = createColorSwatch(0xFF00FF00, 0xFF0000FF);
		ImageView colorImg41 = createColorSwatch(0xFF00FF00, 0xFFFFFF00);
		ImageView colorImg42 = createColorSwatch(0xFF00FF00, 0xFF00FFFF);
		ImageView colorImg43 = createColorSwatch(0xFF00FF00, 0xFF444444);
		ImageView colorImg44 = createColorSwatch(0xFF00FF00, 0xFF888888);
		ImageView colorImg45 = createColorSwatch(0xFF00FF00, 0xFFFF00FF);
		ImageView colorImg46 = createColorSwatch(0xFF00FF00, 0xFF000000);
		ImageView colorImg47 = createColorSwatch(0xFFFFFFFF, 0xFF00FF00);
		ImageView colorImg48 = createColorSwatch(0xFF888888, 0xFF00FF00);
		ImageView colorImg49 = createColorSwatch(0xFF444444, 0xFF00FF00);
		ImageView colorImg50 = createColorSwatch(0xFF00FFFF, 0xFF00FFFF);
		ImageView colorImg51 = createColorSwatch(0xFF00FFFF, 0xFFFFFFFF);
		ImageView colorImg52 = createColorSwatch(0xFF00FFFF, 0xFF0000FF);
		ImageView colorImg53 = createColorSwatch(0xFF00FFFF, 0xFFFF00FF);
		ImageView colorImg54 = createColorSwatch(0xFF00FFFF, 0xFFFFFF00);
		ImageView colorImg55 = createColorSwatch(0xFF00FFFF, 0xFF00FF00);
		ImageView colorImg56 = createColorSwatch(0xFF00FFFF, 0xFF888888);
		ImageView colorImg57 = createColorSwatch(0xFF00FFFF, 0xFF444444);
		ImageView colorImg58 = createColorSwatch(0xFF00FFFF, 0xFF000000);
		ImageView colorImg59 = createColorSwatch(0xFFFFFFFF, 0xFF00FFFF);
		ImageView colorImg60 = createColorSwatch(0xFFFFFFFF, 0xFFFFFFFF);
		ImageView colorImg61 = createColorSwatch(0xFF888888, 0xFFFFFFFF);
		ImageView colorImg62 = createColorSwatch(0xFFFFFFFF, 0xFF888888);
		ImageView colorImg63 = createColorSwatch(0xFF444444, 0xFFFFFFFF);
		ImageView colorImg64 = createColorSwatch(0xFFFFFFFF, 0xFF444444);
		ImageView colorImg65 = createColorSwatch(0xFFFFFFFF, 0xFF000000);
		ImageView colorImg66 = createColorSwatch(0xFF888888, 0xFF888888);
		ImageView colorImg67 = createColorSwatch(0xFF444444, 0xFF444444);
		ImageView colorImg68 = createColorSwatch(0xFF444444, 0xFF000000);

		galleryLayout.addView(colorImg1);
		galleryLayout.addView(colorImg2);
		galleryLayout.addView(colorImg3);
		galleryLayout.addView(colorImg4);

		galleryLayout.addView(colorImg5);
		galleryLayout.addView(colorImg6);
		galleryLayout.addView(colorImg7);
		galleryLayout.addView(colorImg8);

		galleryLayout.addView(colorImg9);
		galleryLayout.addView(colorImg10);
		galleryLayout.addView(colorImg11);
		galleryLayout.addView(colorImg12);

		galleryLayout.addView(colorImg13);
		galleryLayout.addView(colorImg14);
		galleryLayout.addView(colorImg15);
		galleryLayout.addView(colorImg16);

		galleryLayout.addView(colorImg17);
		galleryLayout.addView(colorImg18);
		galleryLayout.addView(colorImg19);
		galleryLayout.addView(colorImg20);

		galleryLayout.addView(colorImg21);
		galleryLayout.addView(colorImg22);
		galleryLayout.addView(colorImg23);
		galleryLayout.addView(colorImg24);

		galleryLayout.addView(colorImg25);
		galleryLayout.addView(colorImg26);
		galleryLayout.addView(colorImg27);
		galleryLayout.addView(colorImg28);

		galleryLayout.addView(colorImg29);
		galleryLayout.addView(colorImg30);
		galleryLayout.addView(colorImg31);
		galleryLayout.addView(colorImg32);

		galleryLayout.addView(colorImg33);
		galleryLayout.addView(colorImg34);
		galleryLayout.addView(colorImg35);
		galleryLayout.addView(colorImg36);

		galleryLayout.addView(colorImg37);
		galleryLayout.addView(colorImg38);
		galleryLayout.addView(colorImg39);
		galleryLayout.addView(colorImg40);

		galleryLayout.addView(colorImg41);
		galleryLayout.addView(colorImg42);
		galleryLayout.addView(colorImg43);
		galleryLayout.addView(colorImg44);

		galleryLayout.addView(colorImg45);
		galleryLayout.addView(colorImg46);
		galleryLayout.addView(colorImg47);
		galleryLayout.addView(colorImg48);

		galleryLayout.addView(colorImg49);
		galleryLayout.addView(colorImg50);
		galleryLayout.addView(colorImg51);
		galleryLayout.addView(colorImg52);

		galleryLayout.addView(colorImg53);
		galleryLayout.addView(colorImg54);
		galleryLayout.addView(colorImg55);
		galleryLayout.addView(colorImg56);

		galleryLayout.addView(colorImg57);
		galleryLayout.addView(colorImg58);
		galleryLayout.addView(colorImg59);
		galleryLayout.addView(colorImg60);

		galleryLayout.addView(colorImg61);
		galleryLayout.addView(colorImg62);
		galleryLayout.addView(colorImg63);
		galleryLayout.addView(colorImg64);

		galleryLayout.addView(colorImg65);
		galleryLayout.addView(colorImg66);
		galleryLayout.addView(colorImg67);
		galleryLayout.addView(colorImg68);

		/*
		 * add image thumbs to layout in a loop
		 */
		for (final String url : imageUrls) {
			// Each thumbnail gets its own click listener that reads the view's tag at click time,
			// so the branch taken depends on whether the thumbnail's load later replaced the URL
			// tag.
			final ImageView img = new ImageView(PictureGalleryActivity.this);
			final ImageView imgView = new ImageView(PictureGalleryActivity.this);
			img.setLayoutParams(layoutParamsFull);

			img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					// A tag is set on every thumbnail before it is added, so this branch falls
					// back to the bundled background only if that tag were cleared.
					if (view.getTag() == null) {

						Bitmap previewImageBitmap = BitmapFactory.decodeResource(getResources(),
								R.drawable.imagem_fundo_1);
						Drawable previewImageDrawable = new BitmapDrawable(getResources(), previewImageBitmap);
						previewImage.setImageBitmap(previewImageBitmap);
						previewImage.setTag(
								previewImageDrawable.mutate().getConstantState().newDrawable());
					} else {
						if (view.getTag() instanceof String) {
							// Loads the full-resolution image (SIZE_ORIGINAL) for the preview,
							// center-cropped in ARGB_8888 and bypassing the memory cache, with the
							// black placeholder shown meanwhile.
							RequestBuilder<Drawable> r = Glide
									.with(PictureGalleryActivity.this)
									.load(url)
									.placeholder(R.drawable.imagem_fundo_preto)
									.apply(
											new RequestOptions()
											.centerCrop().format(DecodeFormat.PREFER_ARGB_8888)
											.skipMemoryCache(true)
											.override(Target.SIZE_ORIGINAL)
									)
							;
							r.listener(new RequestListener<Drawable>() {
								@Override public boolean onLoadFailed(@Nullable GlideException e, Object model,
										Target<Drawable> target,
										boolean isFirstResource) {
									return false;
								}

								// Returning true means Glide does not put the resource into the
								// target itself. The listener does that, stores the image in the
								// tag as the new unrendered background, and renders the text over
								// it.
								@Override public boolean onResourceReady(Drawable resource, Object model,
										Target<Drawable> target,
										DataSource dataSource,
										boolean isFirstResource) {
									previewImage.setImageDrawable(resource);
									previewImage.setTag(resource);
									drawShareImage(previewImage, selectedText, appInfo);
									return true;
								}
							}).into(previewImage);
						} else if (view.getTag() instanceof Drawable) {
							// The original drawable is displayed and a separate copy goes into the
							// tag, so drawing on one does not alter the other.
							final Drawable drawable = (Drawable) view.getTag();
							Drawable drawableClone = drawable.mutate().getConstantState().newDrawable();
							previewImage.setImageDrawable(drawable);
							previewImage.setTag(drawableClone);
						} else if (view.getTag() instanceof Bitmap) {
							final Bitmap bitmap = (Bitmap) view.getTag();
							Drawable drawableFromBitmap = new BitmapDrawable(getResources(), bitmap);
							drawableFromBitmap = drawableFromBitmap.mutate().getConstantState().newDrawable();
							previewImage.setImageBitmap(bitmap);
							previewImage.setTag(drawableFromBitmap);
						} else { //ImageView?
							Drawable drawable = ((ImageView) view.getTag()).getDrawable();
							Drawable drawableClone = drawable.mutate().getConstantState().newDrawable();
							previewImage.setImageDrawable(drawable);
							previewImage.setTag(drawableClone);
						}
					}
					// For the URL case Glide loads asynchronously, so this renders over whatever
					// the preview shows now, and onResourceReady renders again once the full image
					// arrives.
					drawShareImage(previewImage, selectedText, appInfo);
				}


			});

			// A URL tag makes a click load the full image; if the thumbnail load fails,
			// onLoadFailed replaces it with a square bundled bitmap.
			img.setTag(url);

			// Thumbnail load. Both listener methods return false, so Glide still places the result
			// or the error handling into img itself; the thumbnail is only sized once an outcome
			// arrives.
			Glide
			.with(this)
			.load(url)
			.placeholder(R.drawable.imagem_fundo_1)
		.listener(new RequestListener<Drawable>() {
			@Override public boolean onResourceReady(Drawable resource, Object model,
					Target<Drawable> target,
					DataSource dataSource,
					boolean isFirstResource) {
				img.getLayoutParams().height = thumbHeight;
				img.getLayoutParams().width = thumbWidth;
				img.setLayoutParams(layoutParamsFull);
				return false;
			}

			@Override public boolean onLoadFailed(@Nullable GlideException e, Object model,
					Target<Drawable> target, boolean isFirstResource) {
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.imagem_fundo_1);
				// Squared so that, when it becomes the background, the rendered picture is square
				// like the swatch and camera backgrounds.
				bitmap = cropToSquare(bitmap);
				img.setTag(bitmap);

				img.getLayoutParams().height = thumbHeight;
				img.getLayoutParams().width = thumbWidth;
				img.setLayoutParams(layoutParamsFull);
				return false;
			}
		}).into(img);
			galleryLayout.addView(img);
		}
	}

	/**
	 * The ListView wraps its adapter in a HeaderViewListAdapter when headers or footers are
	 * present, so the wrapped adapter is unwrapped to reach the position list.
	 */
	private AnnotatedVerseAdapter getVerseAdapter() {
		AnnotatedVerseAdapter annotatedVerseAdapter;
		if (verseList.getAdapter() instanceof HeaderViewListAdapter) {
			annotatedVerseAdapter = (AnnotatedVerseAdapter) ((HeaderViewListAdapter) verseList.getAdapter())
					.getWrappedAdapter();
		} else {
			annotatedVerseAdapter = ((AnnotatedVerseAdapter) verseList.getAdapter());
		}
		return annotatedVerseAdapter;
	}

	/**
	 * Takes the centered square whose side is the shorter dimension; e.g. 400x300 gives x offset
	 * 200-150=50 and a 300x300 crop, and 300x400 gives y offset 50 and a 300x300 crop.
	 */
	private Bitmap cropToSquare(Bitmap bitmap) {
		Bitmap cropped;
		if (bitmap.getWidth() >= bitmap.getHeight()) {

			cropped = Bitmap.createBitmap(
				bitmap,
				bitmap.getWidth()/2 - bitmap.getHeight()/2,
				0,
				bitmap.getHeight(),
				bitmap.getHeight()
				);

		} else {

			cropped = Bitmap.createBitmap(
				bitmap,
				0,
				bitmap.getHeight()/2 - bitmap.getWidth()/2,
				bitmap.getWidth(),
				bitmap.getWidth()
				);
		}

		return cropped;
	}


	/**
	 * The heading uses the book name and getVerse of the list item at position 0. The translations
	 * of the given positions follow in list order, each with a trailing space. With no positions
	 * the result is only the heading and the blank line.
	 */
	private String buildShareText(AnnotatedVerseAdapter verseAdapter, List<Integer> positions) {
		StringBuilder sb = new StringBuilder();
		Verse verse = (Verse) verseList.getItemAtPosition(0);

		sb.append(verse.getBookName()).append(" ").append(verse.getVerse()).append("\n\n");
		for (Integer index1 : positions) {
			Verse verse1 = verseAdapter.getItem(index1);
			if (verse1 != null) {
				sb.append(verse1.getTranslation()).append(" ");
			}
		}
		return sb.toString();
	}

	/**
	 * Height of the tight glyph bounds of this exact text, not the font's line height, so it
	 * varies with the characters drawn.
	 */
	public static int getTextHeight(Paint paint, String text) {
		Rect bounds = new Rect();
		paint.getTextBounds(text, 0, text.length(), bounds);
		return bounds.height();
	}

	/**
	 * Width of the tight glyph bounds, used to center lines; it can differ slightly from the
	 * text's advance width.
	 */
	public static int getTextWidth(Paint paint, String text) {
		Rect bounds = new Rect();
		paint.getTextBounds(text, 0, text.length(), bounds);
		return bounds.width();
	}

	/**
	 * Reads the picked image through the content resolver stream rather than a file path. The
	 * decoded bitmap is squared, shown and stored in the tag, then rendered; decode or stream
	 * failures are only printed.
	 */
	private void loadPickedImage(Intent imageReturnedIntent) {
		Uri selectedImage = imageReturnedIntent.getData();
		String[] filePathColumn = { MediaStore.Images.Media.DATA };
		Cursor cursor = getContentResolver().query(
			selectedImage, filePathColumn, null, null, null);
		cursor.moveToFirst();
		int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
		String picturePath = cursor.getString(columnIndex);
		cursor.close();
		previewImage = (ImageView) findViewById(R.id.imageToShare);
		try {
			InputStream in = getContentResolver().openInputStream(selectedImage);
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			bitmap = cropToSquare(bitmap);
			previewImage.setImageBitmap(bitmap);
			previewImage.setTag(bitmap);
			drawShareImage(previewImage, selectedText, appInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//This is the share image and rendering of text on image.
	private void drawShareImage(ImageView previewImageView, String text, ShareContent appInfo) {
		Drawable logo = DialogHelper.getAppIcon(getPackageName(), PictureGalleryActivity.this);
		Bitmap firstBitmap = ((BitmapDrawable) previewImageView.getDrawable()).getBitmap();
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		Bitmap alteredBitmap = Bitmap.createBitmap(firstBitmap.getWidth(), firstBitmap.getHeight(), Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(alteredBitmap);
		canvas.drawBitmap(firstBitmap, 0, 0, null);
		// The panel is inset by 1/28 of each side; e.g. a 1080x1080 bitmap gives left=top=38 and a
		// panel from 38 to 1042, filled black at alpha 90 of 255.
		int left = alteredBitmap.getWidth() / 28;
		int top = alteredBitmap.getHeight() / 28;
		int right = alteredBitmap.getWidth() - left;
		int bottom = alteredBitmap.getHeight() - top;
		Rect tmp = new Rect(left, top, right, bottom);
		paint.setColor(Color.BLACK);
		paint.setAlpha(90);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(tmp, paint);
		String[] parts = null;
		// This size only applies until a tier below replaces it; every non-empty split ends in one
		// of those branches.
		int textSize = 150;
		paint.setTextSize(textSize);

		paint.setColor(Color.WHITE);
		int posX = 0;
		int posY;

		// A null text is drawn as empty text. Texts
		// shorter than 45 characters are split only on explicit newlines; longer ones are wrapped
		// at 45 columns.
		if (text == null) text = "";
		if (text.length() < 45) {
			if (text != null && text.contains("\n")) {
				parts = text.split("\n");
			} else {
				parts = new String[]{text};
			}
		} else {
			parts = TextWrapper.wrapText(text, 45);
		}

		// Recorded from this first split, before the tiers below may rewrap the text.
		lineCount = parts.length;

		int charCount = totalCharCount(parts);

		// Tiers chosen by the first split's line count: more lines means a wider wrap width and a
		// smaller size relative to the margin. E.g. 12 lines fall in the over-10 tier, which
		// rewraps at 37 columns with size 38*1.35=51 px before locale scaling.
		if (parts.length > 30) {
			// In every tier except the over-3 one, text shorter than the tier's width replaces the
			// first line with the whole text; longer text is rewrapped at that width.
			if (text.length() < 66) {
				if (text != null) {
					parts[0] = text;
				}
			} else {
				parts = TextWrapper.wrapText(text, 66);
			}
			// With left=38 this is (int)(30.4)=30 px before locale scaling.
			textSize = adjustForLocale((int) (left * 0.8));
		} else if (parts.length > 26) {
			if (text.length() < 58) {
				if (text != null) {
					parts[0] = text;
				}
			} else {
				parts = TextWrapper.wrapText(text, 58);
			}
			textSize = adjustForLocale((int) (left * 0.9));
		} else if (parts.length > 22) {
			if (text.length() < 57) {
				if (text != null) {
					parts[0] = text;
				}
			} else {
				parts = TextWrapper.wrapText(text, 57);
			}
			textSize = adjustForLocale((int) (left * 0.9));
		} else if (parts.length > 18) {
			if (text.length() < 50) {
				if (text != null) {
					parts[0] = text;
				}
			} else {
				parts = TextWrapper.wrapText(text, 50);
			}
			textSize = adjustForLocale((int) (left * 1.0));
		} else if (parts.length > 15) {
			if (text.length() < 44) {
				if (text != null) {
					parts[0] = text;
				}
			} else {
				parts = TextWrapper.wrapText(text, 44);
			}
			textSize = adjustForLocale((int) (left * 1.14));
		} else if (parts.length > 12) {
			if (text.length() < 42) {
				if (text != null) {
					parts[0] = text;
				}
			} else {
				parts = TextWrapper.wrapText(text, 42);
			}
			textSize = adjustForLocale((int) (left * 1.22));
		} else if (parts.length > 10) {
			if (text.length() < 37) {
				if (text != null) {
					parts[0] = text;
				}
			} else {
				parts = TextWrapper.wrapText(text, 37);
			}
			textSize = adjustForLocale((int) (left * 1.35));
		} else if (parts.length > 5) {
			if (text.length() < 33) {
				if (text != null) {
					parts[0] = text;
				}
			} else {
				parts = TextWrapper.wrapText(text, 33);
			}
			textSize = adjustForLocale((int) (left * 1.5));
		} else if (parts.length > 3) {
			// This tier alone re-splits short text on newlines instead of putting it all into the
			// first line.
			if (text.length() < 26) {
				if (text != null) {
					parts = text.split("\n");
				}
			} else {
				parts = TextWrapper.wrapText(text, 26);
			}
			textSize = adjustForLocale((int) (left * 1.9));
		} else if (parts.length > 0) {
			if (text.length() < 18) {
				if (text != null) {
					parts[0] = text;
				}
			} else {
				parts = TextWrapper.wrapText(text, 18);
			}
			// Fewest-line tier: largest text, three times the margin; e.g. left 38 gives 114 px
			// before locale scaling.
			textSize = adjustForLocale(left * 3);
		} else {
			// Only reached if the split produced no lines, in which case the loop below draws
			// nothing.
			textSize = 0;
		}

		String currentText;

		// reposition
		posY = (int) (top * 1.8);
		posY += textSize;

		for (int i = 0; i < parts.length; i++) {
			currentText = parts[i];
			paint.setTypeface(Typeface.DEFAULT_BOLD);

			// The first line is centered. The app icon, scaled to a square of 2.5 margins, is
			// drawn three margins left of where that line starts, at half the baseline's height.
			if (i == 0) {
				paint.setTextSize(textSize);
				posX = (canvas.getWidth() / 2) - (getTextWidth(paint, currentText) / 2);

				canvas.drawText(currentText, posX, posY, paint);

				// app icon to the left of the first line
				canvas.drawBitmap(
					Bitmap.createScaledBitmap(
					((BitmapDrawable) logo).getBitmap(),
					(int) (top * 2.5), (int) (top * 2.5),
						false),
					(canvas.getWidth() / 2) - (getTextWidth(paint, currentText) / 2) - top * 3, posY / 2
						, null
				);

				// Extra gap of 0.8 margin after the first line, on top of the normal line advance.
				posY += (int) (top * 0.8);
			} else {
				// Wrapped lines can start with the space they were split at; dropping it keeps the
				// centering from shifting by one space.
				if (currentText != null && currentText.startsWith(" ")) {
						currentText = currentText.substring(1, currentText.length());
				}

				paint.setTextSize(textSize);
				// Centered against the source bitmap's width, which equals the canvas width
				// because the copy was made at the same size.
				posX = (int) (firstBitmap.getWidth() - getTextWidth(paint, currentText)) / 2;
				getTextHeight(paint, currentText);
				canvas.drawText(currentText, posX, posY, paint);
			}
			// Each line advances by 1.2 times the text size; e.g. size 51 gives 61 px between
			// baselines.
			posY += (int) (textSize * 1.2);
		}
		// The view now shows the rendered result and no longer the plain background. Callers
		// restore the background from the tag before calling again, or the text would be drawn
		// over old text.
		previewImageView.setImageDrawable(new BitmapDrawable(getResources(), alteredBitmap));
	}

	/**
	 * Filtered rotation about the origin into a new bitmap; for 90 or 270 degrees the width and
	 * height swap.
	 */
	public static Bitmap rotateBitmap(Bitmap original, float degrees) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		Bitmap rotatedBitmap = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);
		return rotatedBitmap;
	}

	/**
	 * Offers the camera and the gallery. The chosen row is matched by comparing its label with the
	 * same string resources. On Marshmallow and later a missing storage permission triggers a
	 * request under the same request code, and onRequestPermissionsResult then starts the intent.
	 */
	private void showImageSourceDialog() {
		final ChoiceItem[] items = new ChoiceItem[] {
			new ChoiceItem(getString(R.string.camera), android.R.drawable.ic_menu_camera),
			new ChoiceItem(getString(R.string.picture_gallery), android.R.drawable.ic_menu_gallery)
		};
		ArrayAdapter<ChoiceItem> adapter = new ArrayAdapter<ChoiceItem>(
				this,
				android.R.layout.select_dialog_item,
				android.R.id.text1,
				items
		) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Adds the row's icon left of its label, with 5 dp padding rounded to pixels; e.g.
				// density 2.0 gives 10.5, truncated to 10 px.
				View v = super.getView(position, convertView, parent);
				TextView textView = (TextView) v.findViewById(android.R.id.text1);
				textView.setCompoundDrawablesWithIntrinsicBounds(
					items[position].iconResId, 0, 0, 0);
				textView.setCompoundDrawablePadding(
					(int) (PictureGalleryActivity.this.getResources()
					.getDisplayMetrics().density * 5 + 0.5f));
				return v;
			}
		};

		new AlertDialog.Builder(this)
			.setTitle(getString(R.string.choose_a_picture_from))
			.setAdapter(adapter, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (items[which].label.equals(PictureGalleryActivity.this.getString(R.string.camera))) {
						// from camera
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
							// Marshmallow+
							int hasWriteCameraPermission = ContextCompat.checkSelfPermission(PictureGalleryActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
							if (hasWriteCameraPermission != PackageManager.PERMISSION_GRANTED) {
								ActivityCompat.requestPermissions(PictureGalleryActivity.this, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, CAMERA_REQUEST);
							} else {
								// Inserts an empty MediaStore row first so the camera writes the
								// full-size photo to its URI; the millisecond suffix keeps titles
								// distinct.
								ContentValues values = new ContentValues();
								values.put(MediaStore.Images.Media.TITLE, "New Picture" + System.currentTimeMillis());
								values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera" + System.currentTimeMillis());
								cameraImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
								Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
								cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
								startActivityForResult(cameraIntent, CAMERA_REQUEST);
							}
						} else {
							ContentValues values = new ContentValues();
							values.put(MediaStore.Images.Media.TITLE, "New Picture" + System.currentTimeMillis());
							values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera" + System.currentTimeMillis());
							cameraImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
							Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
							cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
							startActivityForResult(cameraIntent, CAMERA_REQUEST);
						}
					} else if (items[which].label.equals(PictureGalleryActivity.this.getString(R.string.picture_gallery))) {
						// from photo gallery
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
							// Marshmallow+
							int hasRWPermission = ContextCompat.checkSelfPermission(PictureGalleryActivity.this,
									Manifest.permission.READ_EXTERNAL_STORAGE);
							if (hasRWPermission != PackageManager.PERMISSION_GRANTED) {
								ActivityCompat.requestPermissions(PictureGalleryActivity.this,
										new String[] {Manifest.permission.READ_EXTERNAL_STORAGE},
										PICK_IMAGE_REQUEST);
							} else {
								Intent galleryIntent = new Intent(Intent.ACTION_PICK,
										android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
								startActivityForResult(galleryIntent, PICK_IMAGE_REQUEST);
							}
						} else {
							Intent galleryIntent = new Intent(Intent.ACTION_PICK,
									android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							startActivityForResult(galleryIntent, PICK_IMAGE_REQUEST);
						}
					}
				}
			})
		.show();
	}

	/**
	 * Sums the line lengths; a null entry would throw, so every entry must be non-null.
	 */
	private int totalCharCount(String[] parts) {
		int total = 0;
		for (int i = 0; i < parts.length; i++) {
			total += parts[i].length();
		}
		return total;
	}

	/**
	 * Both lookups fall back to 0 when the preference was never stored.
	 */
	public int getBookId() {
		return getPreferences().getInt(BibleConstants.KEY_BOOK_ID, 0);
	}

	public int getChapterNumber() {
		return getPreferences().getInt(BibleConstants.KEY_CHAPTER_NUMBER, 0);
	}

	/**
	 * Renders the gradient into a square bitmap 0.8 times the display width, e.g. 1080 px gives
	 * 864x864. The same gradient is the thumbnail's background and the bitmap is its tag. The
	 * thumbnail takes thumbHeight and thumbWidth, so these must be set before this is called.
	 */
	public ImageView createColorSwatch(final int color1, final int color2) {
		final ImageView imgView = new ImageView(this);
		int[] colors = new int[2];
		colors[0] = color1;
		colors[1] = color2;

		GradientDrawable bgDrawable = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, colors);
		bgDrawable.setShape(GradientDrawable.RECTANGLE);

		// The share picture is rendered at the dimensions of this bitmap, not the thumbnail's, so
		// it is sized from the display.
		int colorsDimension = ActivityUtils.getDisplayMetrics(PictureGalleryActivity.this).widthPixels;
		Bitmap bmp = Bitmap.createBitmap(((int) (colorsDimension * 0.8)), (int) (colorsDimension * 0.8), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		bgDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		bgDrawable.draw(canvas);

		LinearLayout.LayoutParams layoutParamsFull =
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParamsFull.setMargins(10, 20, 10, 30);
		imgView.setLayoutParams(layoutParamsFull);

		imgView.setBackground(bgDrawable);
		imgView.setTag(bmp);
		imgView.getLayoutParams().height = thumbHeight;
		imgView.getLayoutParams().width = thumbWidth;

		imgView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The displayed drawable is replaced by drawShareImage's output, while the tag
				// keeps a separate copy of the plain gradient for later re-renders.
				if (imgView.getTag() != null) {
					BitmapDrawable drawableColor = new BitmapDrawable(getResources(), bmp);
					Drawable drawableColorClone = drawableColor.mutate().getConstantState().newDrawable();
					previewImage.setImageDrawable(drawableColor);
					previewImage.setTag(drawableColorClone);
				}

				drawShareImage(previewImage, selectedText, appInfo);
			}
		});
		return imgView;
	}

	/**
	 * Returns the DATA column for the URI, or null when the query yields no row.
	 */
	public String getImagePath(Uri uri) {
		String filePath = null;

		String[] filePathColumn = {MediaStore.Images.Media.DATA};

		Cursor cursor = getContentResolver().query(uri,
				filePathColumn, null, null, null);

		if (cursor.moveToFirst()) {
			filePath = cursor.getString(cursor.getColumnIndexOrThrow(filePathColumn[0]));

		}
		cursor.close();
		return filePath;
	}

	/**
	 * The request URL is the server base from settings, or the bundled default, joined with the
	 * share-images path and localized. The list only takes effect the next time onCreate reads the
	 * preference, because imageUrls is filled only there.
	 */
	public void fetchSharedImageList() {
		String serverAddress = getSettings().getString("server_base_url", getString(R.string.base_url_server));
		String url = LocaleStrings.localizeUrl(this,
			serverAddress.concat(getString(R.string.share_images_url)),
			"UTF-8");

		JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(
			url,
			new Response.Listener<JSONArray>() {
				@Override
				public void onResponse(JSONArray response) {
					// Together these two checks leave the stored value equal to the latest
					// response, whether or not one was stored before.
					if (getSettings().getString(sharedPictureUrlKey, null) == null) {
						getSettings().putString(sharedPictureUrlKey, response.toString());
					}
					if (!getSettings().getString(sharedPictureUrlKey, null).equals(response.toString())) {
						getSettings().putString(sharedPictureUrlKey, response.toString());
					}
				}
			},
			new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					VolleyLog.d("MoreAppsActivity", "Error: " + error.getMessage());
				}
			}
		);

		// Access the RequestQueue through the singleton.
		RequestManager requestManager = new RequestManager();
		RequestManager.getInstance(this).addToRequestQueue(this, jsonArrayRequest);
	}

	/**
	 * Shrinks text for some translation locales: zh to 80%, ko to 70%, ja to 45%, and leaves
	 * others unchanged. E.g. size 57 under ja gives (int)25.65=25. The locale preference falls
	 * back to getTranslationLocale().
	 */
	public int adjustForLocale(int size) {
		String translationLocale = getPreferences().getString("TRANSLATION_LOCALE_CODE", getTranslationLocale());
		if (translationLocale != null) {
			double smallerSize;
			if (translationLocale.equals("zh")) {
				smallerSize = size * .80d;
			} else if (translationLocale.equals("ko")) {
				smallerSize = size * .70d;
			} else if (translationLocale.equals("ja")) {
				smallerSize = size * .45d;
			} else {
				return size;
			}
			return (int) smallerSize;
		} else {
			return size;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
		super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
		// A cancelled capture or pick leaves the preview as it was.
		if (resultCode == RESULT_CANCELED) return;
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case CAMERA_REQUEST:
					try {
						Bitmap mBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), this.cameraImageUri);

						// Orientation is read from the EXIF data of the image file behind the row.
						// If that throws an IOException, a toast is shown and the bitmap is used
						// unrotated.
						String path = getImagePath(cameraImageUri);
						try {
							ExifInterface exif = new ExifInterface(path);

							// The default 0 matches no case, so an image without orientation data
							// is not rotated.
							int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);

							switch (orientation) {
								case ExifInterface.ORIENTATION_ROTATE_90:
									mBitmap = rotateBitmap(mBitmap, 90);
									break;
								case ExifInterface.ORIENTATION_ROTATE_180:
									mBitmap = rotateBitmap(mBitmap, 180);
									break;
								case ExifInterface.ORIENTATION_ROTATE_270:
									mBitmap = rotateBitmap(mBitmap, 270);
									break;
							}
						} catch (IOException e) {
							Toast.makeText(PictureGalleryActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
						}

						// Squared, shown and stored in the tag as the new background before the
						// text is rendered over it.
						mBitmap = cropToSquare(mBitmap);
						previewImage.setImageBitmap(mBitmap);
						previewImage.setTag(mBitmap);
						drawShareImage(previewImage, selectedText, appInfo);

					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case PICK_IMAGE_REQUEST:
					if (resultCode == RESULT_OK && imageReturnedIntent != null) {
						loadPickedImage(imageReturnedIntent);
					}
			}
		}
	}

	@Override
	public void onConfigurationChanged(@NonNull Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Steps run in order: verses load into the list, the tap listener is set, intent indexes
	 * preselect verses, then thumb size, appInfo, buttons, preview and URL list. populateGallery
	 * runs last because it needs the preview, thumb size, URLs and selected text.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.preview_image_share);

		verseList = (ListView) findViewById(R.id.bibleContent);
		// The list is the chapter the reader shows, so the passed positions pick the same verses.
		int bookId = getBookId();
		int chapterNumber = getChapterNumber();
		verses = getAppHelper().loadChapterVerses(bookId, chapterNumber);
		final AnnotatedVerseAdapter verseAdapter = new AnnotatedVerseAdapter(this,
				R.layout.verse_item,
				R.id.historicDescription,
				verses,
				verseNotes);
		verseList.setAdapter(verseAdapter);

		// Taps toggle a verse. Deselecting removes its position. Selecting adds it unless the text
		// would pass maxSelectedChars. The row is then recolored and the preview re-rendered from
		// its unrendered background.
		verseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Verse verse1 = null;
				if (parent != null) {
					verse1 = (Verse) parent.getItemAtPosition(position);
				}

				if (verse1 != null) {
					verse1.setSelected(!verse1.isSelected());
				}

				TextView historicDescription = (TextView) view.findViewById(R.id.historicDescription);

				boolean refreshImage = false;

				AnnotatedVerseAdapter verseAdapter = getVerseAdapter();

				if (verse1 != null && !verse1.isSelected()) {
					verseAdapter.removePosition(position);
					view.setBackgroundColor(Color.WHITE);
					TextView isSelected = (TextView) view.findViewById(R.id.selected);
					isSelected.setText(Boolean.toString(verse1.isSelected()));
					refreshImage = true;
				} else if (selectedText != null && (selectedText.length() + verse1.getTranslation().length() > maxSelectedChars)) {
					verse1.setSelected(false);
					ToastUtils.show(PictureGalleryActivity.this, getString(R.string.select_verses_limit_reached));
				} else {
					verse1.setSelected(true);
					verseAdapter.addPosition(position);
					selectedText = buildShareText(getVerseAdapter(), getVerseAdapter().getPositions());
					refreshImage = true;
				}

				// Row colors follow the SCREEN_MODE setting (0, 1 or 2, default 1); a selected row
				// is then overridden to gray.
				switch (getSettings().getInt("SCREEN_MODE", 1)) {
					case 0:
						view.setBackgroundColor(Color.DKGRAY);
						historicDescription.setTextColor(Color.WHITE);
						break;
					case 1:
						view.setBackgroundColor(Color.WHITE);
						historicDescription.setTextColor(Color.BLACK);
						break;
					case 2:
						view.setBackgroundColor(Color.parseColor("#CCA17F"));
						historicDescription.setTextColor(Color.BLACK);
						break;
					default:
						break;
				}

				if (verse1.isSelected()) {
					view.setBackgroundColor(Color.GRAY);
				}

				List<Integer> positions = verseAdapter.getPositions();
				String text = buildShareText(verseAdapter, positions);
				selectedText = text;
				// With nothing selected, the picture shows the attention and select-a-verse
				// message, while selectedText keeps the heading-only text from buildShareText.
				if (positions.size() == 0) {
					text = getString(R.string.attention) + "\n\n"
							+ getString(R.string.select_at_least_one_verse);
				} else {
					selectedText = text;
				}

				// drawShareImage reads the currently displayed drawable, so a fresh copy of the
				// unrendered background from the tag is displayed first. Otherwise the new text
				// would be drawn over the previous rendering.
				if (refreshImage) {
					Object previewImageTag = previewImage.getTag();
					if (previewImageTag instanceof BitmapDrawable) {
						BitmapDrawable bmpImage = (BitmapDrawable) previewImageTag;
						Drawable newImage = bmpImage.mutate().getConstantState().newDrawable();
						previewImage.setImageDrawable(newImage);
					} else if (previewImageTag instanceof Bitmap) {
						Bitmap bitmap = (Bitmap) previewImageTag;
						Drawable newImage = new BitmapDrawable(getResources(), bitmap)
												.mutate().getConstantState().newDrawable();
						previewImage.setImageDrawable(newImage);
					} else if (previewImageTag instanceof Drawable) {
						Drawable drawable = (Drawable) previewImageTag;
						drawable = drawable.mutate().getConstantState().newDrawable();
						previewImage.setImageDrawable(drawable);
					}
					drawShareImage(previewImage, text, buildAppInfo());
				}
			}
		});

		// Comma-separated positions, e.g. "3,4,7": the list scrolls to 3, and each verse is
		// selected while the running total stays under maxSelectedChars. A verse that does not fit
		// is skipped, but later shorter ones can still be added; a non-numeric token throws
		// NumberFormatException.
		String indexesParam = getIntent().getStringExtra("selected-indexes");

		int characterCount = 0;

		if (indexesParam != null && !indexesParam.equals("")) {
			final StringTokenizer st = new StringTokenizer(indexesParam, ",");
			while (st.hasMoreTokens()) {
				int index = Integer.parseInt(st.nextToken());
				if (firstSelectedIndex == -1) {
					firstSelectedIndex = index;

					if (index >= 0) {
						scrollListTo(index);
					}

				}

				Verse verse = verseAdapter.getItem(index);
				if (verse != null && verse.getTranslation() != null && (verse.getTranslation().length() + characterCount) < maxSelectedChars) {
					characterCount += verse.getTranslation().length();
					verse.setSelected(true);
					List<Integer> positions = getVerseAdapter().getPositions();
					verseAdapter.addPosition(index);
					selectedText = buildShareText(getVerseAdapter(), positions);
				}
			}
		}

		final TextView title = (TextView) findViewById(R.id.title);
		title.setText(getString(R.string.share_image));

		// Thumbnails are a fourteenth of the screen size, and the preview is set to five
		// thumbnails tall.
		thumbWidth = thumbHeight = DisplayUtils.getScreenSize(this) / 14;

		appInfo = buildAppInfo();

		FloatingActionButton saveToImageGallery =
				(FloatingActionButton) findViewById(R.id.saveToImageGallery);
		saveToImageGallery.setColorFilter(Color.WHITE);
		saveToImageGallery.setBackgroundTintList(ColorStateList.valueOf(getThemeColor()));
		saveToImageGallery.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Encodes the rendered picture as quality-100 JPEG into cache/shared.jpg,
				// overwriting any earlier file, then inserts the bitmap into the media store. An
				// IOException is only printed, and no toast appears then.
				Bitmap image = ((BitmapDrawable) previewImage.getDrawable()).getBitmap();
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				image.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

				String path = getCacheDir() + File.separator + "shared.jpg";
				File sharedFile = new File(path);

				try {
					sharedFile.createNewFile();
					FileOutputStream fo = new FileOutputStream(sharedFile);
					fo.write(bytes.toByteArray());
					fo.close();
					MediaStore.Images.Media.insertImage(getContentResolver(), image, "image1" + System.currentTimeMillis(), "description1" + System.currentTimeMillis());
					String toastMessage = getString(R.string.image_saved_to_picture_gallery);
					ToastUtils.show(PictureGalleryActivity.this, toastMessage);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});

		FloatingActionButton sharePictureFloatingBtn
				= (FloatingActionButton) findViewById(R.id.share);
		sharePictureFloatingBtn.setColorFilter(Color.WHITE);
		sharePictureFloatingBtn.setBackgroundTintList(ColorStateList.valueOf(getThemeColor()));
		sharePictureFloatingBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same cache file as saving. On Android N and later it is shared through a
				// FileProvider URI whose authority is the package name plus ".provider", which
				// must match the manifest's provider; older versions use a file URI.
				Bitmap image = ((BitmapDrawable) previewImage.getDrawable()).getBitmap();
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				image.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

				String path = getCacheDir() + File.separator + "shared.jpg";
				File sharedFile = new File(path);

				Intent intent;

				try {
					sharedFile.createNewFile();
					FileOutputStream fo = new FileOutputStream(sharedFile);
					fo.write(bytes.toByteArray());
					fo.close();
					String toastMessage = getString(R.string.image_saved_to_picture_gallery);
					ToastUtils.show(PictureGalleryActivity.this, toastMessage);

					intent = new Intent(android.content.Intent.ACTION_SEND);
					intent.setType("image/jpeg");

					Uri providerUri =
							Build.VERSION.SDK_INT
									>= Build.VERSION_CODES.N
									? FileProvider.getUriForFile(PictureGalleryActivity.this,
									getPackageName() + ".provider", sharedFile)
									: Uri.fromFile(sharedFile);
					intent.putExtra(Intent.EXTRA_STREAM, providerUri);

					// If building the caption fails, the intent still carries the image without
					// text.
					try {
						intent.putExtra(Intent.EXTRA_TEXT, appInfo.getShareText() + "\n\n"
								+ getString(R.string.download_now) + "\n" + appInfo.getDownloadUrl()
								+ "\n\n" + getString(R.string.see_more_at) + "\n"
								+ appInfo.getWebsiteUrl());
					} catch (Exception e) {
						// Nothing
					}

					// Lets the receiving app read the provider URI.
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					startActivity(Intent.createChooser(intent, getString(R.string.share_via)));

				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});

		previewImage = (ImageView) findViewById(R.id.imageToShare);
		previewImage.getLayoutParams().height = thumbHeight * 5;

		LinearLayout galleryLayout = (LinearLayout) findViewById(R.id.gallery);

		// First run: seeds the stored image list from the bundled asset, so the gallery has
		// entries before any server response.
		if (getPreferences().getString(sharedPictureUrlKey, null) == null) {
			String jsonInput = ConfigReader.readAsset(this, "share-images.json");
			getPreferences().putString(sharedPictureUrlKey, jsonInput);
		}

		String jsonString = getPreferences().getString(sharedPictureUrlKey, null);

		// Entries without a non-empty "url" are skipped, and a malformed entry is only printed. If
		// the whole string fails to parse, imageUrls keeps whatever it held, so the strip shows
		// only the swatches.
		try {
			JSONArray jsonArray = new JSONArray(jsonString);

			if (imageUrls != null) {
				imageUrls.clear();
			}

			for (int i = 0; i < jsonArray.length(); i++) {
				try {
					JSONObject imageEntry = jsonArray.getJSONObject(i);
					String url = imageEntry.getString("url");
					if (url != null && !"".equals(url)) {
						imageUrls.add(url);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			// ignored
		}

		// Builds the strip and renders the initial picture once every field it reads has been set.
		populateGallery();
	}

	/**
	 * On a grant, repeats the action that needed the permission, the gallery pick or the camera
	 * capture; a denial or an unknown request code does nothing.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		switch (requestCode) {
			case PICK_IMAGE_REQUEST:
				// If request is cancelled, the result arrays are empty.
				if (grantResults != null && grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {

					Intent galleryIntent = new Intent(Intent.ACTION_PICK,
							android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					startActivityForResult(galleryIntent, PICK_IMAGE_REQUEST);
				}
				return;
			case CAMERA_REQUEST:
				// If request is cancelled, the result arrays are empty.
				if (grantResults != null && grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					try {
						ContentValues values = new ContentValues();
						values.put(MediaStore.Images.Media.TITLE, "New Picture" + System.currentTimeMillis());
						values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera" + System.currentTimeMillis());
						this.cameraImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
						Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, this.cameraImageUri);
						startActivityForResult(cameraIntent, CAMERA_REQUEST);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				return;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the stored image list on every resume; the new list appears only the next time
		// onCreate runs.
		fetchSharedImageList();
	}

	/**
	 * Row for the image-source chooser; toString returns the label, which the ArrayAdapter shows
	 * as the row's text.
	 */
	public static class ChoiceItem {

		public final String label;
		public final int iconResId;

		public ChoiceItem(String label, Integer iconResId) {
			this.label = label;
			// The Integer is auto-unboxed here, so a null icon id throws a NullPointerException.
			this.iconResId = iconResId;
		}

		@Override
		public String toString() {
			return this.label;
		}
	}
}
