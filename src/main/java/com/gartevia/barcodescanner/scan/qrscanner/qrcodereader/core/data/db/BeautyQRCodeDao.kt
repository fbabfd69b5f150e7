/*
 * Room access to the BeautyQRCode table, giving a newest-first stream of every row ordered by
 * date, an upsert, a lookup by id and deletion of one id or a list of ids. BeautyQRCodeRepository
 * reaches it through QRDatabase.beautyQRCodeDao().
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.BeautyQRCode
import kotlinx.coroutines.flow.Flow

@Dao
interface BeautyQRCodeDao {
    @Transaction
    @Query("SELECT * FROM BeautyQRCode ORDER BY date DESC")
    fun getAll(): Flow<List<BeautyQRCode>>

    /**
     * REPLACE removes any row with the same primary key before inserting this one, so saving an
     * existing id overwrites it. The returned Long is the inserted row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE, entity = BeautyQRCode::class)
    suspend fun insert(qrCode: BeautyQRCode): Long

    @Query("SELECT * FROM BeautyQRCode WHERE id = :id LIMIT 1")
    suspend fun getByIdSuspend(id: Int): BeautyQRCode

    /**
     * This is not a suspend function, so Room blocks the caller while it runs, and it must be
     * called off the main thread.
     */
    @Query("DELETE FROM BeautyQRCode WHERE id = :id")
    fun deleteById(id: Int)

    @Query("DELETE FROM BeautyQRCode WHERE id in (:ids)")
    fun deleteCodeList(ids: List<Int>)
}
