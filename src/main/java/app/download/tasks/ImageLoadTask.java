/*
 * Fetches an image from the url given to the constructor and decodes it into a Bitmap. v puts the
 * Bitmap into the ImageView only when it is not null, and w clears the view. g ignores its
 * arguments.
 */
package app.download.tasks;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import m.b.a.k_2;
import m.b.a.m_2;

public class ImageLoadTask extends m.b.a.a<String, Integer, Bitmap> {

    private ImageView imageView;
    private final String url;

    public ImageLoadTask(Activity context, ImageView imageView, String url) {
        super(k_2.HIGH, m_2.HIGH);
        this.imageView = imageView;
        this.url = url;
    }

    @Override
    protected Bitmap g(String... args) {
        Log.d("doInBackground", "starting download of image");
        // A null url makes new URL throw inside downloadBitmap, where it is caught and the result
        // becomes null.
        return downloadBitmap(this.url);
    }

    @Override
    protected void x(Integer... values) { }

    @Override
    protected void v(Bitmap result) {
        // A failed or undecodable download leaves the current image in place.
        if(result != null){
            this.imageView.setImageBitmap(result);
        }
    }

    @Override
    protected void w() {
        this.imageView.setImageBitmap(null);
    }

    /**
     * Buffers the whole body in 2048-byte chunks and then decodes it. decodeByteArray gives null
     * for bytes it cannot read, and any exception also returns null. The outer finally disconnects
     * the connection on every path.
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
                } catch (Exception e) {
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
