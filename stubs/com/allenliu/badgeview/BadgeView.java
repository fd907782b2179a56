// Stand-in for badgeview (not served by any registry), under the names the app calls: a round
// count label drawn over the top-right corner of the view it is bound to. d sets the background
// colour, l the text colour, k the minimum width and height in dp, a binds it to a view (the view
// is wrapped in a frame that also holds the badge) and e sets the count.
package com.allenliu.badgeview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BadgeView extends TextView {

    private final GradientDrawable background = new GradientDrawable();

    BadgeView(Context context) {
        super(context);
        background.setShape(GradientDrawable.OVAL);
        setBackground(background);
        setGravity(Gravity.CENTER);
    }

    public BadgeView d(int color) {
        background.setColor(color);
        return this;
    }

    public BadgeView l(int color) {
        setTextColor(color);
        return this;
    }

    public BadgeView k(int width, int height) {
        float density = getResources().getDisplayMetrics().density;
        setMinWidth(Math.round(width * density));
        setMinHeight(Math.round(height * density));
        return this;
    }

    public BadgeView a(View target) {
        if (!(target.getParent() instanceof ViewGroup)) {
            return this;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        FrameLayout frame;
        if (parent instanceof BadgeFrame) {
            frame = (BadgeFrame) parent;
            for (int i = frame.getChildCount() - 1; i >= 0; i--) {
                if (frame.getChildAt(i) instanceof BadgeView) {
                    frame.removeViewAt(i);
                }
            }
        } else {
            frame = new BadgeFrame(getContext());
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            frame.addView(target, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            parent.addView(frame, index, params);
        }
        frame.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return this;
    }

    public void e(int count) {
        setText(String.valueOf(count));
    }

    private static final class BadgeFrame extends FrameLayout {

        BadgeFrame(Context context) {
            super(context);
        }
    }
}
