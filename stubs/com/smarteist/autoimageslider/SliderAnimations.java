// Stand-in for autoimageslider (not served by any registry): page change animations.
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
