/*
 * The item kinds; InfoData starts as INFO.
 */
package com.obraren.content.info;

public enum InfoType {
    INFO, VIDEO
}
