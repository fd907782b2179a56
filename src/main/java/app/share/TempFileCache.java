/*
 * Manages a flat TempImages directory under the internal cache. The constructor creates the
 * directory if needed, fileFor maps a string to a path inside it without creating a file, and
 * clearCache deletes its entries.
 */
package app.share;

import android.content.Context;

import java.io.File;

/**
 * Keeps temporary files in the app's cache directory, named by the hash of their key.
 */
public class TempFileCache {
	private File cacheDir;

	public TempFileCache(Context ctx) {
		File temp;
		if (android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			temp = new File(ctx.getCacheDir(), "TempImages");
		} else {
			temp = new File(ctx.getCacheDir(), "TempImages");
		}

		if (!temp.exists()) {
			temp.mkdirs();
		}

		cacheDir = temp;
	}

	public void clearCache() {
		File[] files = cacheDir.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			f.delete();
		}
	}

	public File fileFor(String data) {
		// Different strings with equal hashCode map to the same file, and a negative hash gives a
		// name starting with a minus sign.
		String name = String.valueOf(data.hashCode());
		return new File(cacheDir, name);
	}
}
