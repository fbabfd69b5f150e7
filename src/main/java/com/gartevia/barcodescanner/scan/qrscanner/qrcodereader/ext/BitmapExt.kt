package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.ext

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.content.FileProvider
import java.io.File
import java.util.UUID

/** Writes the bitmap as a PNG into the cache folder and returns its path. */
fun Bitmap.saveToCache(context: Context): String = saveTo(File(context.cacheDir, "${UUID.randomUUID()}.png"))

/** Writes the bitmap as a PNG into the app's files folder and returns its path. */
fun Bitmap.saveToInternalStorage(context: Context): String = saveTo(File(context.filesDir, "${UUID.randomUUID()}.png"))

private fun Bitmap.saveTo(file: File): String {
    file.outputStream().use { compress(Bitmap.CompressFormat.PNG, 100, it) }
    return file.absolutePath
}

/** Shares the PNG at path through the app's FileProvider. */
fun Context.shareImage(path: String) {
    val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", File(path))
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "image/png"
        putExtra(Intent.EXTRA_STREAM, uri)
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
