package testutil;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

/** Per-test state that outlives a Robolectric test in the shared sandbox. */
public final class Sandbox {

    private Sandbox() {
    }

    /**
     * FileProvider keeps each authority's roots in a static map, made from the first test's data
     * directory; every test has its own, so the map is cleared before a test that shares a file.
     */
    public static void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        synchronized (cache.get(null)) {
            ((Map<?, ?>) cache.get(null)).clear();
        }
    }
}
