package com.quavafen.template.module.home

import com.quavafen.template.TextHelper
import com.obraren.content.info.InfoData

data class ChannelItem(
        val channel: String,
        val infoData: InfoData?
) {

    override fun toString(): String {
        return "${TextHelper.decode("")}$channel${TextHelper.decode("")}$infoData)"
    }
}
