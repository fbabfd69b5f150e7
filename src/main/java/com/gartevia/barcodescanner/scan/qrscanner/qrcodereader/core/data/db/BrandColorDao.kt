/*
 * Room access to the BrandColor table, where the stored set is replaced as a whole rather than
 * edited row by row.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.BrandColor

@Dao
abstract class BrandColorDao {
    @Query("SELECT * FROM BrandColor")
    abstract fun getAll(): List<BrandColor>

    /**
     * Runs deleteAll and then insertAll in one transaction. A reader never sees the table half
     * replaced, and a failed insert rolls back the delete. An empty list leaves the table empty.
     */
    @Transaction
    open fun updateAll(brandColorList: List<BrandColor>) {
        deleteAll()
        insertAll(brandColorList)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAll(brandColorList: List<BrandColor>)

    @Query("DELETE FROM BrandColor")
    abstract fun deleteAll()
}
