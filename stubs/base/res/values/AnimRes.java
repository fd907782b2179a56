// Stand-in for a resource holder of the ByteDance ad SDK (not served by any registry): the
// ids that com.bytedance.sdk.openadsdk.resources.ResourceIds reads, with no values set.
package base.res.values;

public final class AnimRes {
    public static int tt_dislike_animation_dismiss, tt_dislike_animation_show;
}
