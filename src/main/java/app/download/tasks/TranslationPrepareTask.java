package app.download.tasks;

import android.app.Activity;
import android.app.AlertDialog;

import br.com.peldafen.bibliasagrada.jfa.service.AppInitializer;

import m.b.a.k_2;
import m.b.a.m_2;

/**
 * The dashboard's first-run step: installs the bundled databases into the app's mp3 folder off
 * the main thread (only the files still missing), then closes the loading dialog.
 */
public class TranslationPrepareTask extends m.b.a.a {
    private final Activity activity;
    private final AlertDialog dialog;

    public TranslationPrepareTask(Activity activity, AlertDialog dialog) {
        super(k_2.HIGH, m_2.HIGH);
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    protected Object g(Object... params) {
        new AppInitializer().initDatabases(activity);
        return null;
    }

    @Override
    protected void v(Object result) {
        super.v(result);
        closeDialog();
    }

    @Override
    protected void w() {
        super.w();
        closeDialog();
    }

    private void closeDialog() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            // the screen that showed the dialog is already gone
        }
    }
}
