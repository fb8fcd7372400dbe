package com.tools.base.function.tts

/**
 * Speech output. Nothing in the app speaks yet, so there is nothing to stop.
 */
object TTSManager {

    fun stop() {
    }
}
