// Stand-in for autoimageslider (not served by any registry): holds the indicator click listener
// type.
package com.smarteist.autoimageslider.IndicatorView.draw.controller;

public final class DrawController {

    private DrawController() {
    }

    public interface ClickListener {

        void onIndicatorClicked(int position);
    }
}
