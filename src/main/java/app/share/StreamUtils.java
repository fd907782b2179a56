/*
 * Copies an input stream to an output stream in 1 KB chunks until end of stream, wrapping any
 * failure in an IOException; neither stream is flushed or closed here.
 */
package app.share;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtils {

	public static void copyStream(InputStream is, OutputStream os) throws IOException {
		try {
			byte[] buffer = new byte[1024];
			int read = 0;
			while ((read = is.read(buffer, 0, buffer.length)) != -1) {
				os.write(buffer, 0, read);
			}
		} catch (Exception e) {
			throw new IOException(e);
		}
	}
}
