/*
 * Describes a bid request that fastjson serializes, with each JSONField annotation mapping a Java
 * field to its short wire key. Nested static classes form the tree: impressions, app, device with
 * its own ext and geo, and request-level ext. Optional values use boxed types or references marked
 * @Nullable, so an unset value stays null and, under fastjson's default of skipping null fields,
 * is left out of the JSON, while primitive int fields are written even when zero.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.quavafen.template.TextHelper;

import java.util.List;

public class BidRequest {

    @JSONField(name = "id")
    public String requestId;

    @JSONField(name = "imp")
    public List<Impression> impressions;

    @JSONField(name = "app")
    public App app;

    @JSONField(name = "device")
    public Device device;

    /**
     * Null leaves the currency list out of the request entirely.
     */
    @Nullable
    @JSONField(name = "cur")
    public List<String> currencies;

    @JSONField(name = "ext")
    public BidRequestExt ext;

    /**
     * Boxed Booleans keep "not set" (null, omitted) distinct from an explicit false.
     */
    public static class BidRequestExt{

        @JSONField(name = "support_h265")
        @Nullable
        public Boolean supportH265;

        @JSONField(name = "opensdk_ver")
        @Nullable
        public String opensdkVersion;

        @JSONField(name = "wx_installed")
        @Nullable
        public Boolean wxInstalled;

        @JSONField(name = "buyer_id")
        public String buyerId;

        @JSONField(name = "support_splash_zoomout")
        @Nullable
        public Boolean supportSplashZoomOut;

    }

    public static class Device{

        @JSONField(name = "os")
        @Nullable
        public String os = TextHelper.lookupText("");

        @JSONField(name = "ifa")
        public String advertisingId;

        @JSONField(name = "ua")
        public String userAgent;

        @JSONField(name = "geo")
        @Nullable
        public Geo geo;

        @JSONField(name = "ip")
        public String ip;

        @JSONField(name = "ipv6")
        public String ipv6;

        @JSONField(name = "devicetype")
        @Nullable
        public String deviceType;

        /**
         * Primitive ints default to 0 and are serialized even when never assigned.
         */
        @JSONField(name = "w")
        public int width;

        @JSONField(name = "h")
        public int height;

        @JSONField(name = "make")
        @Nullable
        public String make;

        @JSONField(name = "model")
        @Nullable
        public String model;

        @JSONField(name = "osv")
        @Nullable
        public String osVersion;

        /**
         * Also a primitive, so an unset connection type goes out as 0.
         */
        @JSONField(name = "connectiontype")
        public int connectionType;

        @JSONField(name = "language")
        @Nullable
        public String language;

        @JSONField(name = "ext")
        public DeviceExt ext;

        public static class DeviceExt {

            @JSONField(name = "oaid")
            public String oaid;

            @JSONField(name = "android_id")
            public String androidId;

            @JSONField(name = "time_zone")
            @Nullable
            public String timeZone;

        }

        public static class Geo{

            @JSONField(name = "country")
            public String country;

            @JSONField(name = "long")
            public String lon;

            @JSONField(name = "lat")
            public String lat;

        }

    }

    public static class Impression{

        @JSONField(name = "id")
        public String impId;

        @JSONField(name = "bidfloorcur")
        public String bidFloorCurrency;

        @JSONField(name = "tagid")
        public String tagId;

        @Nullable
        @JSONField(name = "video")
        public Video video;

        /**
         * Width and height are always sent; the boxed durations can be omitted by leaving them
         * null.
         */
        public static class Video{

            @JSONField(name = "w")
            public int width;

            @JSONField(name = "h")
            public int height;

            @Nullable
            @JSONField(name = "minduration")
            public Integer minDuration;

            @Nullable
            @JSONField(name = "maxduration")
            public Integer maxDuration;

        }
    }

    /**
     * Only name is optional; appId and bundle are expected on every request.
     */
    public static class App{

        @JSONField(name = "id")
        public String appId;

        @JSONField(name = "bundle")
        public String bundle;

        @Nullable
        @JSONField(name = "name")
        public String name;

    }


}
