/*
 * The only text size is NORMAL, and its name is sent as the textSize request parameter.
 */
package com.obraren.content.info;

public enum InfoTextSize {
    NORMAL
}
