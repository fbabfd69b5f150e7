/*
 * Hosts a platform WebView in Compose. The factory builds the view once, attaches a client that
 * reports finished loads, and starts loading.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.widget

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/** Shows the page at url; onLoaded runs when it has finished loading. */
@Composable
fun WebViewWrapper(modifier: Modifier = Modifier, url: String, onLoaded: () -> Unit) {
    AndroidView(
        modifier = modifier,
        factory = { context ->
            WebView(context).apply {
                webViewClient = object : WebViewClient() {
                    // onPageFinished can fire more than once, for example across redirects, so
                    // onLoaded may run several times.
                    override fun onPageFinished(view: WebView?, url: String?) = onLoaded()
                }
                loadUrl(url)
            }
        }
    )
}
