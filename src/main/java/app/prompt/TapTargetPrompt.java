/*
 * Wraps the tap-target library behind this package's own types, so callers never touch its
 * classes. Builder holds one library builder, forwards each setter to it and returns itself for
 * chaining. show() builds and displays the library prompt and wraps the result, and state
 * callbacks are bridged to this package's listener in the same way.
 */
package app.prompt;

import android.app.Activity;
import android.view.View;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

/**
 * A tap-target prompt: a circle round a view with a line of text. Each call is handed on to the
 * served MaterialTapTargetPrompt, which draws it.
 */
public class TapTargetPrompt {

    private final MaterialTapTargetPrompt prompt;

    /**
     * Package-private, so instances come only from Builder.show() and from the listener bridge,
     * each wrapping the library prompt it was given.
     */
    TapTargetPrompt(MaterialTapTargetPrompt prompt) {
        this.prompt = prompt;
    }

    /**
     * Callers implement this instead of the library's listener, and the state arrives as the
     * library's own int constant.
     */
    public interface PromptStateChangeListener {
        void onPromptStateChanged(TapTargetPrompt prompt, int state);
    }

    public static class Builder {

        private final MaterialTapTargetPrompt.Builder builder;

        public Builder(Activity activity) {
            this.builder = new MaterialTapTargetPrompt.Builder(activity);
        }

        public Builder setTarget(View target) {
            this.builder.setTarget(target);
            return this;
        }

        public Builder setBackgroundColour(int colour) {
            this.builder.setBackgroundColour(colour);
            return this;
        }

        public Builder setPrimaryText(String text) {
            this.builder.setPrimaryText(text);
            return this;
        }

        public Builder setSecondaryText(String text) {
            this.builder.setSecondaryText(text);
            return this;
        }

        public Builder setFocalRadius(float radius) {
            this.builder.setFocalRadius(radius);
            return this;
        }

        public Builder setPromptStateChangeListener(final PromptStateChangeListener listener) {
            this.builder.setPromptStateChangeListener(new MaterialTapTargetPrompt.PromptStateChangeListener() {
                @Override
                public void onPromptStateChanged(MaterialTapTargetPrompt prompt, int state) {
                    // Each callback wraps the library prompt in a new TapTargetPrompt, so repeated
                    // state changes of one prompt reach the listener as distinct objects, while
                    // the state is passed through unchanged.
                    listener.onPromptStateChanged(new TapTargetPrompt(prompt), state);
                }
            });
            return this;
        }

        /**
         * Returns null when the served prompt shows none.
         */
        public TapTargetPrompt show() {
            MaterialTapTargetPrompt shown = this.builder.show();
            return shown == null ? null : new TapTargetPrompt(shown);
        }
    }
}
