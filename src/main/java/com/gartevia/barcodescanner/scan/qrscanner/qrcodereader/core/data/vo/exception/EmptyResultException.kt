/*
 * Declares a message-less exception type that carries no data beyond its class.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.exception

class EmptyResultException : Exception()
