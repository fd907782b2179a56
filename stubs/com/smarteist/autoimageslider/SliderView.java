// Stand-in for autoimageslider (not served by any registry): a container that inflates, binds
// and shows its adapter's first page. The indicator, animation and auto-cycle settings are
// accepted and have no effect, so the first page stays shown.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.IndicatorView.draw.controller.DrawController;

public class SliderView extends FrameLayout {

    private SliderViewAdapter<?> adapter;

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSliderAdapter(SliderViewAdapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.attach(null);
        }
        this.adapter = adapter;
        adapter.attach(this);
        showPage();
    }

    void showPage() {
        removeAllViews();
        if (adapter.getCount() > 0) {
            addView(adapter.createPage(this, 0),
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setIndicatorAnimation(IndicatorAnimationType type) {
    }

    public void setSliderTransformAnimation(SliderAnimations animation) {
    }

    public void setAutoCycleDirection(int direction) {
    }

    public void setIndicatorSelectedColor(int color) {
    }

    public void setIndicatorUnselectedColor(int color) {
    }

    public void setScrollTimeInSec(int seconds) {
    }

    public void setAutoCycle(boolean autoCycle) {
    }

    /** The app's name for starting the auto cycle, which this stand-in does not run. */
    public void k() {
    }

    public void setOnIndicatorClickListener(DrawController.ClickListener listener) {
    }
}
