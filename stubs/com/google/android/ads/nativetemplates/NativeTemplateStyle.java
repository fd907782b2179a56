// Stand-in for the Google native ad templates (not served by any registry): a style for an ad
// that never arrives.
package com.google.android.ads.nativetemplates;

import android.graphics.drawable.ColorDrawable;

public final class NativeTemplateStyle {

    private NativeTemplateStyle() {
    }

    public static final class Builder {

        public Builder withCallToActionBackgroundColor(ColorDrawable background) {
            return this;
        }

        public Builder withCallToActionTypefaceColor(int color) {
            return this;
        }

        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
