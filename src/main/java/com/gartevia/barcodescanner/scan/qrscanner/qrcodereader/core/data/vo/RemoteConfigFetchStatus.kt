/*
 * The four states a remote config fetch can be in.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo

enum class RemoteConfigFetchStatus {
    IDLE,
    FETCHING,
    SUCCEED,
    FAILED
}
