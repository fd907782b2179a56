/*
 * Fetches an image from the url given to the constructor and decodes it into a Bitmap. On a
 * non-null result, v puts the Bitmap into the ImageView and then shows the dialog with both
 * buttons set to textColor. g ignores its arguments. Any failure yields null, and v then leaves
 * the view and the dialog untouched; w clears the image.
 */
package app.download.tasks;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import m.b.a.k_2;
import m.b.a.m_2;

public class ImageDownloadTask extends m.b.a.a<String, Integer, Bitmap> {

    private ImageView imageView;
    private final String url;
    private final int textColor;
    private AlertDialog dialog;

    public ImageDownloadTask(Activity context, ImageView imageView, AlertDialog dialog, String url, int textColor) {
        super(k_2.HIGH, m_2.HIGH);
        this.imageView = imageView;
        this.dialog = dialog;
        this.url = url;
        this.textColor = textColor;
    }

    @Override
    protected Bitmap g(String... args) {
        Log.d("doInBackground", "starting download of image");
        // A null url skips the request and returns null, which v ignores.
        if (this.url != null){
            return downloadBitmap(this.url);
        }
        return null;
    }

    @Override
    protected void x(Integer... values) {
    }

    @Override
    protected void v(Bitmap result) {
        if(result != null){
            try {
                this.imageView.setImageBitmap(result);
                // The dialog is shown before getButton because AlertDialog creates its buttons
                // only once it is shown; before that getButton returns null. A missing button
                // makes setTextColor throw, which is swallowed; a missing negative button still
                // leaves the positive one coloured.
                dialog.show();
                Button buttonOk = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                Button buttonCancel = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                buttonOk.setTextColor(this.textColor);
                buttonCancel.setTextColor(this.textColor);
            } catch(Exception e){

            }
        }
    }

    @Override
    protected void w() {
        this.imageView.setImageBitmap(null);
    }

    /**
     * Reads the whole body into memory in 2048-byte chunks and then decodes it. decodeByteArray
     * returns null for bytes it cannot decode, and any exception also ends in null. The finally
     * blocks close both streams and disconnect on every path.
     */
    private Bitmap downloadBitmap(String url) {
        HttpURLConnection urlConnection = null;
        try {
            URL uri = new URL(url);
            urlConnection = (HttpURLConnection) uri.openConnection();
            InputStream inputStream = urlConnection.getInputStream();
            if (inputStream != null) {
                urlConnection.getContentLength();
                ByteArrayOutputStream out = null;
                try {
                    out = new ByteArrayOutputStream();
                    byte content[] = new byte[2048];
                    int n;
                    while ((n = inputStream.read(content, 0 , content.length)) != -1) {
                        out.write(content, 0, n);
                    }
                    byte[] byteArray = out.toByteArray();
                    Bitmap bm = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                    return bm;
                } catch (Exception err) {

                } finally {
                    try {
                        out.close();
                        inputStream.close();
                    } catch (IOException exception) {
                    }
                }
            }
        } catch (Exception e) {

        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return null;
    }

}
