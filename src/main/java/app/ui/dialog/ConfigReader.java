/*
 * Loads a config file as a UTF-8 string, either from the downloaded copy in the data directory or
 * from the bundled assets. Both paths funnel into read, which drains and closes the stream. Every
 * failure, including a missing file, ends as null. The load and readAsset methods only forward to
 * these two, with no fallback from one source to the other.
 */
package app.ui.dialog;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import app.share.StreamUtils;

/**
 * Reads a remote-config file: the copy last downloaded into dataDir/mp3, or the one bundled in the
 * app's assets. Either gives null when the file cannot be read.
 */
public final class ConfigReader {

    private ConfigReader() {
    }

    public static String readDownloaded(Context context, String fileName) {
        try {
            // The file is dataDir + "/mp3/" + fileName, for example ".../mp3/config.json" for
            // fileName "config.json".
            return read(new FileInputStream(context.getApplicationInfo().dataDir + "/mp3/" + fileName));
        } catch (IOException e) {
            return null;
        }
    }

    public static String readBundled(Context context, String fileName) {
        try {
            return read(context.getAssets().open(fileName));
        } catch (IOException e) {
            return null;
        }
    }

    public static String loadConfig(Context context, String fileName) {
        // Reads only the downloaded copy; on null, a caller wanting the bundled file must call
        // loadDefaultConfig itself.
        return readDownloaded(context, fileName);
    }

    public static String loadDefaultConfig(Context context, String fileName) {
        return readBundled(context, fileName);
    }

    public static String readAsset(Context context, String fileName) {
        return readBundled(context, fileName);
    }

    private static String read(InputStream input) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            StreamUtils.copyStream(input, out);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            // Runs whether or not the copy succeeded, so a failed read still releases the file or
            // asset handle before the exception reaches the caller.
            input.close();
        }
    }
}
