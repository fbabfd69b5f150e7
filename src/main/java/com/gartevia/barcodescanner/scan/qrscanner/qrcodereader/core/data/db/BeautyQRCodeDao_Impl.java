/*
 * Implements BeautyQRCodeDao on the beauty_qr_code table with Room over one RoomDatabase. The
 * constructor prepares a reusable insert adapter and a shared delete-by-id statement. insert and
 * getByIdSuspend run through Room's coroutine support, getAll returns a Flow that re-runs its
 * query when the table changes, and deleteById and deleteCodeList block the calling thread. Every
 * write runs in a transaction that commits only if its statement completes without throwing.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.BeautyQRCode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BeautyQRCodeDao_Impl implements BeautyQRCodeDao {
  private final RoomDatabase __db;

  // Reused for each insert; it binds one BeautyQRCode to the seven placeholders of the INSERT OR
  // REPLACE statement from createQuery.
  private final EntityInsertionAdapter<BeautyQRCode> __insertionAdapterOfBeautyQRCode;

  // One compiled DELETE statement shared across deleteById calls; it must be acquired before
  // binding and released afterwards.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public BeautyQRCodeDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBeautyQRCode = new EntityInsertionAdapter<BeautyQRCode>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BeautyQRCode entity) {
        // Bind positions follow the column list in createQuery: 1 id, 2 qrType, 3 qrContent, 4
        // savePath, 5 creationDate, 6 brief, 7 detailJson. The primitive id and creationDate are
        // bound directly, and each String field is bound as SQL NULL when it is null.
        statement.bindLong(1, entity.getId());
        if (entity.getQrType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getQrType());
        }
        if (entity.getQrContent() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getQrContent());
        }
        if (entity.getSavePath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSavePath());
        }
        statement.bindLong(5, entity.getCreationDate());
        if (entity.getBrief() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getBrief());
        }
        if (entity.getDetailJson() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getDetailJson());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so a fresh key is used, while a non-zero id that
        // clashes with an existing row replaces it; for example, id 0 adds a row and id 5
        // overwrites the row with id 5.
        return "INSERT OR REPLACE INTO `beauty_qr_code` (`id`,`qrType`,`qrContent`,`savePath`,`creationDate`,`brief`,`detailJson`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM beauty_qr_code where id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final BeautyQRCode qrCode, final Continuation<? super Long> continuation) {
    // Passing true sends the callable to Room's transaction executor; the callable still opens and
    // ends its own transaction below.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId yields the row id of the inserted row, which becomes the suspend
          // result; for an entity with id 0 this is the newly assigned key.
          final Long _result = __insertionAdapterOfBeautyQRCode.insertAndReturnId(qrCode);
          // Success is marked only after the insert returns; if the insert throws, this line is
          // skipped and endTransaction rolls the insert back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public void deleteById(final int id) {
    __db.assertNotSuspendingTransaction();
    // The shared statement has one placeholder, the id, bound at index 1.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // The outer finally returns the statement to the shared pool even if the transaction throws,
      // so later calls can reuse it. An id with no row deletes nothing and raises no error.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public Flow<List<BeautyQRCode>> getAll() {
    // Rows come back with the largest creationDate first.
    final String _sql = "SELECT * FROM beauty_qr_code ORDER BY creationDate DESC";
    // The query object has zero bind arguments and is kept alive across runs, because the Flow
    // re-runs the same query for every emission.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means no transaction; the table-name array makes Room re-run the callable and emit a
    // new list when beauty_qr_code changes, for example after insert, deleteById or
    // deleteCodeList.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"beauty_qr_code"}, new Callable<List<BeautyQRCode>>() {
      @Override
      @NonNull
      public List<BeautyQRCode> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run, so the mapping does not depend on
          // the column order of SELECT *; a missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfQrType = CursorUtil.getColumnIndexOrThrow(_cursor, "qrType");
          final int _cursorIndexOfQrContent = CursorUtil.getColumnIndexOrThrow(_cursor, "qrContent");
          final int _cursorIndexOfSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "savePath");
          final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
          final int _cursorIndexOfBrief = CursorUtil.getColumnIndexOrThrow(_cursor, "brief");
          final int _cursorIndexOfDetailJson = CursorUtil.getColumnIndexOrThrow(_cursor, "detailJson");
          final List<BeautyQRCode> _result = new ArrayList<BeautyQRCode>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BeautyQRCode _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpQrType;
            // Each nullable string column is read as null when it holds SQL NULL, otherwise as its
            // text; id and creationDate are read as primitives.
            if (_cursor.isNull(_cursorIndexOfQrType)) {
              _tmpQrType = null;
            } else {
              _tmpQrType = _cursor.getString(_cursorIndexOfQrType);
            }
            final String _tmpQrContent;
            if (_cursor.isNull(_cursorIndexOfQrContent)) {
              _tmpQrContent = null;
            } else {
              _tmpQrContent = _cursor.getString(_cursorIndexOfQrContent);
            }
            final String _tmpSavePath;
            if (_cursor.isNull(_cursorIndexOfSavePath)) {
              _tmpSavePath = null;
            } else {
              _tmpSavePath = _cursor.getString(_cursorIndexOfSavePath);
            }
            final long _tmpCreationDate;
            _tmpCreationDate = _cursor.getLong(_cursorIndexOfCreationDate);
            final String _tmpBrief;
            if (_cursor.isNull(_cursorIndexOfBrief)) {
              _tmpBrief = null;
            } else {
              _tmpBrief = _cursor.getString(_cursorIndexOfBrief);
            }
            final String _tmpDetailJson;
            if (_cursor.isNull(_cursorIndexOfDetailJson)) {
              _tmpDetailJson = null;
            } else {
              _tmpDetailJson = _cursor.getString(_cursorIndexOfDetailJson);
            }
            _item = new BeautyQRCode(_tmpId,_tmpQrType,_tmpQrContent,_tmpSavePath,_tmpCreationDate,_tmpBrief,_tmpDetailJson);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The shared query is released only when this callable is finalized, since the Flow may
        // run the callable many times.
        _statement.release();
      }
    });
  }

  @Override
  public Object getByIdSuspend(final int id,
      final Continuation<? super BeautyQRCode> continuation) {
    final String _sql = "SELECT * FROM beauty_qr_code WHERE id = ?";
    // This query object has one placeholder for the id, is used once, and is released in the
    // finally below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Lets cancellation of the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<BeautyQRCode>() {
      @Override
      @Nullable
      public BeautyQRCode call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfQrType = CursorUtil.getColumnIndexOrThrow(_cursor, "qrType");
          final int _cursorIndexOfQrContent = CursorUtil.getColumnIndexOrThrow(_cursor, "qrContent");
          final int _cursorIndexOfSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "savePath");
          final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
          final int _cursorIndexOfBrief = CursorUtil.getColumnIndexOrThrow(_cursor, "brief");
          final int _cursorIndexOfDetailJson = CursorUtil.getColumnIndexOrThrow(_cursor, "detailJson");
          final BeautyQRCode _result;
          // Only the first matching row is read; with no match the result is null rather than an
          // exception.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpQrType;
            if (_cursor.isNull(_cursorIndexOfQrType)) {
              _tmpQrType = null;
            } else {
              _tmpQrType = _cursor.getString(_cursorIndexOfQrType);
            }
            final String _tmpQrContent;
            if (_cursor.isNull(_cursorIndexOfQrContent)) {
              _tmpQrContent = null;
            } else {
              _tmpQrContent = _cursor.getString(_cursorIndexOfQrContent);
            }
            final String _tmpSavePath;
            if (_cursor.isNull(_cursorIndexOfSavePath)) {
              _tmpSavePath = null;
            } else {
              _tmpSavePath = _cursor.getString(_cursorIndexOfSavePath);
            }
            final long _tmpCreationDate;
            _tmpCreationDate = _cursor.getLong(_cursorIndexOfCreationDate);
            final String _tmpBrief;
            if (_cursor.isNull(_cursorIndexOfBrief)) {
              _tmpBrief = null;
            } else {
              _tmpBrief = _cursor.getString(_cursorIndexOfBrief);
            }
            final String _tmpDetailJson;
            if (_cursor.isNull(_cursorIndexOfDetailJson)) {
              _tmpDetailJson = null;
            } else {
              _tmpDetailJson = _cursor.getString(_cursorIndexOfDetailJson);
            }
            _result = new BeautyQRCode(_tmpId,_tmpQrType,_tmpQrContent,_tmpSavePath,_tmpCreationDate,_tmpBrief,_tmpDetailJson);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public void deleteCodeList(final List<Integer> ids) {
    __db.assertNotSuspendingTransaction();
    // The SQL is built on each call because the number of placeholders equals ids.size(); for
    // example, ids [3, 7] gives DELETE FROM beauty_qr_code WHERE id IN (?,?), with 3 bound at
    // index 1 and 7 at index 2.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM beauty_qr_code WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // A fresh statement is compiled on each call instead of a shared one, because its text varies
    // with the list length.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : ids) {
      // A null element is bound as SQL NULL, which IN never matches, so it deletes nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // All matching rows are removed in one transaction, so either every listed id is deleted or,
    // on failure, none is.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
