package com.quavafen.template.module.home

import com.obraren.content.info.InfoData

/** A hot word as it is kept, and shown again when the hot words cannot be loaded. */
class HotInfoData : InfoData()
