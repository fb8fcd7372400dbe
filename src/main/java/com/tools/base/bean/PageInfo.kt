/*
 * A page of MemeBean records plus current; they default to an empty list and 0.
 */
package com.tools.base.bean

class PageInfo {
    var current: Int = 0
    var records: List<MemeBean> = emptyList()
}
