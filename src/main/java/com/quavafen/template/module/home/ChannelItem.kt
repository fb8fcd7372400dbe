/*
 * Pairs a feed channel name with an optional content entry, so every listed entry keeps the
 * channel it came from.
 */
package com.quavafen.template.module.home

import com.quavafen.template.TextHelper
import com.obraren.content.info.InfoData

data class ChannelItem(
        val channelName: String,
        val infoDataValue: InfoData?
) {

    override fun toString(): String {
        return "${TextHelper.decode("")}$channelName${TextHelper.decode("")}$infoDataValue)"
    }
}
