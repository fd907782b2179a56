/*
 * Holds the title and icon views of one list row, looked up once in the constructor and filled in
 * by bind. bind tints both the icon and the title with one colour derived from fontColor, and can
 * attach a count badge to the icon. The showBadge and badgeCount fields only round-trip through
 * their getters and setters, because bind reads its own parameters instead.
 */
package app.bible.model;

import android.content.Context;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.peldafen.bibliasagrada.jfa.R;

import com.allenliu.badgeview.BadgeView;

import app.share.ColorUtils;

public class ItemViewHolder {

    private TextView titleView;
    private ImageView iconView;
    private boolean showBadge = false;
    private int badgeCount = 0;

    /**
     * The row layout must contain item_title and item_img; if it does not, findViewById returns
     * null and bind later fails.
     */
    public ItemViewHolder(View view) {
        titleView = view.findViewById(R.id.item_title);
        iconView = view.findViewById(R.id.item_img);
    }




    public void bind(Context context, int position, int resId, String label, int fontColor, boolean showBadge, int badgeCount)
    {
        int color = ColorUtils.withAlpha(fontColor,0.7F);
        iconView.setImageResource(resId);
        Drawable drawable = iconView.getDrawable();
        // mutate gives this icon its own drawable state, so the tint does not spread to other
        // views showing the same resource. Android Q and later use BlendModeColorFilter; older
        // releases use the PorterDuff overload, and both paths use SRC_ATOP.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            drawable.mutate().setColorFilter(new BlendModeColorFilter(color, BlendMode.SRC_ATOP));
        }
        else
        {
            drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }

        if(showBadge)
        {
            // Any exception from the badge call is swallowed so that the title below is still set.
            // A count of zero or less is not passed to the badge.
            try
            {
                // red badge with white text, bound to the icon
                BadgeView badge = com.allenliu.badgeview.a.b(context).d(0xFFFF0000).l(0xFFFFFFFF).k(5, 5).a(iconView);
                if(badge != null)
                {
                    if(badgeCount > 0)
                        badge.e(badgeCount);
                }
            }
            catch(Exception e)
            {

            }
        }
        titleView.setText(label);
        titleView.setTextColor(color);
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    public boolean isShowBadge() {
        return showBadge;
    }



    public void setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
    }

    public void setShowBadge(boolean showBadge) {
        this.showBadge = showBadge;
    }
}
