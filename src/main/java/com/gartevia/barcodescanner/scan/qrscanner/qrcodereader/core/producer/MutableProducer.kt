package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.producer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds a value and hands it to collectors: a late collector gets the current value first, then
 * every update. Collection ends with the collector's scope, whatever autoCancel and
 * inheritSchedulers say; the flow runs on the collector's dispatcher.
 */
class MutableProducer<T>(initial: T) {
    private val state = MutableStateFlow(initial)

    val value: T
        get() = state.value

    fun update(value: T) {
        state.value = value
    }

    @Suppress("UNUSED_PARAMETER")
    fun toFlow(autoCancel: Boolean = true, inheritSchedulers: Boolean = true): Flow<T> = state.asStateFlow()
}
