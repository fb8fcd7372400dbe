package com.umeng.socialize.bean;

/** Stand-in for UMeng U-Share (closed, not served): the share platforms that the app names. */
public enum SHARE_MEDIA {
    WEIXIN
}
