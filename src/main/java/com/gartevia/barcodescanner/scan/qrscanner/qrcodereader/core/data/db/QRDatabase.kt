/*
 * Defines the Room database that holds scanned codes, styled codes and brand colors, and hands out
 * one process-wide instance that is built on first request. Each of the three repositories calls
 * getInstance on every access and then takes its DAO from that instance.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.BeautyQRCode
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.BrandColor
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.ScannedQRCode

/**
 * Changing any entity means raising this version. buildDataBase registers no migration, so a file
 * with an older schema cannot be opened as it is.
 */
@Database(
    entities = [ScannedQRCode::class, BeautyQRCode::class, BrandColor::class],
    version = 3,
    exportSchema = false
)
@TypeConverters(
    Converters::class
)
abstract class QRDatabase : RoomDatabase() {
    abstract fun scannedQRCodeDao(): ScannedQRCodeDao

    // The checked-in DAO implementations serve these two, so Room generates none for them; one
    // each per database, as the repositories ask for them on every call.
    private val beautyDao by lazy { BeautyQRCodeDao_Impl(this) }
    private val brandDao by lazy { BrandColorDao_Impl(this) }

    open fun beautyQRCodeDao(): BeautyQRCodeDao = beautyDao

    open fun brandColorDao(): BrandColorDao = brandDao

    companion object {
        /**
         * Every instance opens this one file name, so all DAOs share the same tables.
         */
        private const val APP_DATA_BASE_NAME = "QRCode.db"

        @Volatile
        private var instance: QRDatabase? = null

        /**
         * Once the database is built, the volatile read lets callers skip the lock. The second
         * null check inside synchronized stops two threads that both saw null from each building a
         * database.
         */
        fun getInstance(context: Context): QRDatabase {
            return instance ?: run {
                synchronized(this) {
                    instance ?: buildDataBase(context).also { instance = it }
                }
            }
        }

        private fun buildDataBase(context: Context): QRDatabase {
            return Room.databaseBuilder(context, QRDatabase::class.java, APP_DATA_BASE_NAME)
                .build()
        }
    }
}
