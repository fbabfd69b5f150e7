/*
 * A two-case outcome type, success with data or error with a throwable, plus helpers to test and
 * unwrap it.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.common

sealed class Result<out R> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val exception: Throwable) : Result<Nothing>()
}

val Result<*>.succeeded: Boolean
    get() = this is Result.Success

/**
 * Null for an Error, and also for a Success that holds null.
 */
val <T> Result<T>.data: T?
    get() = (this as? Result.Success)?.data
