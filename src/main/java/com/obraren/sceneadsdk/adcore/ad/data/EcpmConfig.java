/*
 * Data read from the eCPM endpoint: prices per source and position, and prices per position type,
 * with each ecpm kept as text. Both entry types sort by their keys.
 */
package com.obraren.sceneadsdk.adcore.ad.data;

import java.util.List;

/**
 * 服务器的 eCPM 表：按广告源与广告位，及按广告位类型
 */
public class EcpmConfig {

    public List<SourceEcpm> sourceEcpmList;
    public List<PositionEcpm> positionEcpmList;

    public static class SourceEcpm implements Comparable<SourceEcpm> {
        public String sourceType;
        public String positionId;
        public String ecpm;

        @Override
        public int compareTo(SourceEcpm o) {
            // String.valueOf turns a null key into the text "null", so such entries sort as that
            // word instead of throwing.
            int c = String.valueOf(sourceType).compareTo(String.valueOf(o.sourceType));
            return c != 0 ? c : String.valueOf(positionId).compareTo(String.valueOf(o.positionId));
        }
    }

    public static class PositionEcpm implements Comparable<PositionEcpm> {
        public Integer positionType;
        public String ecpm;

        @Override
        public int compareTo(PositionEcpm o) {
            // positionType is unboxed, so both entries need it set, or the comparison throws.
            return Integer.compare(positionType, o.positionType);
        }
    }
}
