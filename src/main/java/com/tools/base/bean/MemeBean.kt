/*
 * Holds one meme's source URL as a non-null String that starts empty.
 */
package com.tools.base.bean

class MemeBean {
    var sourceUrl: String = ""
}
