// Stand-in for spots-dialog (not served by any registry): builds a plain alert dialog that shows
// the loading message, without the animated dots.
package dmax.dialog;

import android.app.AlertDialog;
import android.content.Context;

public final class SpotsDialog {

    private SpotsDialog() {
    }

    public static class Builder {

        private Context context;
        private String message;
        private boolean cancelable = true;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public AlertDialog build() {
            return new AlertDialog.Builder(context)
                    .setMessage(message)
                    .setCancelable(cancelable)
                    .create();
        }
    }
}
