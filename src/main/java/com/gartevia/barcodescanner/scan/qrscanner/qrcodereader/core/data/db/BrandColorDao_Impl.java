/*
 * Implements BrandColorDao on the BrandColor table with Room. Each row holds an id, a name and a
 * list of strings, which the Converters instance turns into one text value on write and back into
 * a list on read. insertAll, updateAll and deleteAll each run in a transaction, and getAll reads
 * every row in no defined order, blocking the calling thread.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.BrandColor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BrandColorDao_Impl extends BrandColorDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BrandColor> __insertionAdapterOfBrandColor;

  // Converts colorList to and from the single text value stored in the colorList column; a null
  // text is bound as SQL NULL.
  private final Converters __converters = new Converters();

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BrandColorDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBrandColor = new EntityInsertionAdapter<BrandColor>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BrandColor entity) {
        // Binds id at 1, name at 2 and the converted colorList at 3, matching the column list in
        // createQuery.
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        final String _tmp = __converters.fromStringList(entity.getColorList());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // With OR REPLACE, as the DAO asks, a clash on an existing id replaces that row. An id of
        // 0 still becomes NULL for a fresh key.
        return "INSERT OR REPLACE INTO `BrandColor` (`id`,`name`,`colorList`) VALUES (nullif(?, 0),?,?)";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM BrandColor";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<BrandColor> brandColorList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every element goes through the same prepared insert inside one transaction, so if any row
      // fails, none of the list is kept.
      __insertionAdapterOfBrandColor.insert(brandColorList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<BrandColor> brandColorList) {
    // Wraps the base class's updateAll in a transaction: if it throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back all of its changes.
    __db.beginTransaction();
    try {
      super.updateAll(brandColorList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Returns the shared DELETE statement even if the transaction throws, so later deleteAll
      // calls can acquire it again.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<BrandColor> getAll() {
    // SQLite matches table names without regard to case, so brandcolor reads the BrandColor table;
    // with no ORDER BY, the row order is whatever SQLite returns.
    final String _sql = "SELECT * FROM brandcolor";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfColorList = CursorUtil.getColumnIndexOrThrow(_cursor, "colorList");
      final List<BrandColor> _result = new ArrayList<BrandColor>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BrandColor _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfColorList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfColorList);
        }
        final List<String> _tmpColorList;
        // The stored text, or null for SQL NULL, is turned back into a list by the same Converters
        // instance used for writes.
        _tmpColorList = __converters.toStringList(_tmp);
        _item = new BrandColor(_tmpId,_tmpName,_tmpColorList);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Both the cursor and the one-shot query are freed even if mapping throws; an empty table
      // returns an empty list.
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
