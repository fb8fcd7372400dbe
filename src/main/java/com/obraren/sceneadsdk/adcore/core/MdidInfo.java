/*
 * Read-only holder for two device identifier strings, oaid and cdid.
 */
package com.obraren.sceneadsdk.adcore.core;

public class MdidInfo {
    private String oaid;
    private String cdid;

    public String getOaid() {
        return oaid;
    }

    public String getCdid() {
        return cdid;
    }
}
