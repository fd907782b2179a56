package app.share;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * The app's bundled files (fonts, default configs).
 */
public class AssetHelper {

    private AssetHelper() {
    }

    public static AssetManager getAssets(Context context) {
        return context.getAssets();
    }

    public static AssetManager getAssetManager(Context context) {
        return getAssets(context);
    }

    /** Whether the asset at path is bundled. */
    public static boolean exists(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
