package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the CSJ SDK's download listener (see StandInAd): the stand-in's ads download nothing.
 */
public interface TTAppDownloadListener {
}
