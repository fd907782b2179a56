// Stand-in for autoimageslider (not served by any registry): page indicator animations.
package com.smarteist.autoimageslider.IndicatorView.animation.type;

public enum IndicatorAnimationType {
    WORM
}
