/*
 * open builds each activity from the intent the previous screen started, runs the main looper,
 * draws its window into a bitmap and writes it as a PNG. next clicks a button and returns the
 * intent that click started, so the walk follows the app's own navigation rather than naming
 * activities. The qualifiers fix the screen size and density, so each run draws at the same size.
 */
package br.com.peldafen.bibliasagrada.jfa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): starts the app the way a launcher does and walks the first run -
 * policy "I agree", ad consent, the splash countdown, the dashboard - saving a PNG of each screen
 * under target/screens/. Run with: mvn -B test -Dtest=StartWalk -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartWalk {

    @Test
    public void start() throws Exception {
        // Resolves the launcher activity from the package's manifest instead of naming a class, so
        // the walk starts where a launcher would.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);

        Activity policy = open(launcher, "1-policy");
        Activity consent = open(next(policy, R.id.i_agree_btn), "2-consent");
        Activity splash = open(next(consent, R.id.agreeBtn), "3-splash");
        // Advances the main looper's clock by 10 s so the splash countdown runs out and starts the
        // dashboard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        open(shadowOf(splash).getNextStartedActivity(), "4-dashboard");
    }

    /**
     * Clicks the given button, runs the work it posted, and returns the next started intent, or
     * null when the click started nothing.
     */
    private static Intent next(Activity activity, int button) {
        activity.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent, String name) throws Exception {
        // The class comes from the intent's component name, so the intent must name an explicit
        // component.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        // Lets layout and posted work finish, so the decor view has its size before it is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        Activity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; mkdirs creates target/screens when it
        // does not exist yet.
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("START " + name + ": " + type.getSimpleName() + " -> " + out);
        return activity;
    }
}
