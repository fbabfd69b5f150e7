/*
 * Navigation route patterns whose {name} parts declare arguments, each with a _Param format twin;
 * Beauty and Generate take %s text, while Result and EditResult take %d integers.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.constant

class Route {
    companion object {
        const val Home = "home"
        const val Beauty = "beauty?id={id}"
        const val Beauty_Param = "beauty?id=%s"
        const val Generate = "generate?type={type}"
        const val Generate_Param = "generate?type=%s"
        const val Result = "result?id={id}"
        const val Result_Param = "result?id=%d"
        const val EditResult = "editresult?id={id}"
        const val EditResult_Param = "editresult?id=%d"
        const val Purchase = "purchase"
    }
}
