// Stand-in for a resource holder of the ByteDance ad SDK (not served by any registry): the
// ids that com.bytedance.sdk.openadsdk.resources.ResourceIds reads, with no values set.
package base.res.values;

public final class DimenRes {
    public static int tt_video_container_maxheight, tt_video_container_minheight,
            tt_video_cover_padding_horizon, tt_video_cover_padding_vertical;
}
