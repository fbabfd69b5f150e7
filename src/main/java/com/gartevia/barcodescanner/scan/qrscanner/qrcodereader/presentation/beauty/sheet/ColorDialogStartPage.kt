/*
 * Returns the constant 2 as a start page, the same value on every call.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty.sheet

object ColorDialogStartPage : () -> Int {
    private const val COLOR_DIALOG_START_PAGE: Int = 2

    override fun invoke(): Int =
        COLOR_DIALOG_START_PAGE
}
