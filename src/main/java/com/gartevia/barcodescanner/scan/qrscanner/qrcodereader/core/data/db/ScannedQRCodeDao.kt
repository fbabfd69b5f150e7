/*
 * Room queries for the scanned-code history: a stream of every row, newest first by creationDate,
 * an upsert, a lookup by id and deletion by id or list of ids.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.ScannedQRCode
import kotlinx.coroutines.flow.Flow

@Dao
interface ScannedQRCodeDao {
    /**
     * The Flow emits the full sorted list again whenever the ScannedQRCode table changes.
     */
    @Transaction
    @Query("SELECT * FROM ScannedQRCode ORDER BY creationDate DESC")
    fun getAll(): Flow<List<ScannedQRCode>>

    @Insert(onConflict = OnConflictStrategy.REPLACE, entity = ScannedQRCode::class)
    suspend fun insert(qrCode: ScannedQRCode): Long

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM ScannedQRCode WHERE id = :id LIMIT 1")
    suspend fun getByIdSuspend(id: Int): ScannedQRCode?

    @Query("DELETE FROM ScannedQRCode WHERE id = :id")
    fun deleteById(id: Int)

    /**
     * Room expands the list into one bound parameter per id, so an empty list deletes nothing.
     */
    @Query("DELETE FROM ScannedQRCode WHERE id in (:ids)")
    fun deleteCodeList(ids: List<Int>)
}
