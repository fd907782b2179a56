// Stand-in for badgeview (not served by any registry), under the names the app calls: b makes a
// new badge.
package com.allenliu.badgeview;

import android.content.Context;

public final class a {

    private a() {
    }

    public static BadgeView b(Context context) {
        return new BadgeView(context);
    }
}
