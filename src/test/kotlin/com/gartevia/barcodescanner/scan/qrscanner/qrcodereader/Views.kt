package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader

import android.view.View
import android.view.ViewGroup

/** The first view of [type] in the tree under [root], depth first. */
fun <V : View> findView(root: View, type: Class<V>): V? =
    if (type.isInstance(root)) type.cast(root) else (root as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findView(g.getChildAt(it), type) } }
