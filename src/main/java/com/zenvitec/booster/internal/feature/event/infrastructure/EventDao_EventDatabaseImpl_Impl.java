/*
 * Persists event records in the SQLite events table through Room and exposes each operation as a
 * lazy RxJava type; no SQL runs until a subscriber arrives. The constructor prepares one insert
 * adapter and one age-based delete statement on the shared database, and the methods below reuse
 * them. insertEvent, deleteUntil and deleteEvents wrap their work in a transaction so that a
 * failure undoes it. fetchEvent, fetchEvents and fetchEventCount read cursors and rebuild
 * EventLocalDto objects or a count from them.
 */
package com.zenvitec.booster.internal.feature.event.infrastructure;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EventDao_EventDatabaseImpl_Impl implements EventDao {
  // The one database that all statements, cursors and transactions in this class use.
  private final RoomDatabase database;

  // Created once; binds every EventLocalDto of an insertEvent batch to the INSERT's six
  // parameters.
  private final EntityInsertionAdapter<EventLocalDto> __insertionAdapterOfEventLocalDto;

  // Kept as a shared statement so that deleteUntil borrows an already compiled DELETE each time
  // rather than compiling it anew.
  private final SharedSQLiteStatement __preparedStmtOfDeleteUntil;

  public EventDao_EventDatabaseImpl_Impl(RoomDatabase database) {
    this.database = database;
    this.__insertionAdapterOfEventLocalDto = new EntityInsertionAdapter<EventLocalDto>(database) {
      @Override
      public String createQuery() {
        // On a unique or primary key conflict, OR REPLACE swaps the old row for the new one
        // instead of aborting the insert.
        return "INSERT OR REPLACE INTO `events` (`id`,`user_id`,`name`,`values`,`created_at`,`fetched_at`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventLocalDto value) {
        // SQLite parameters start at 1 and match the INSERT column list. A null string getter
        // leads to bindNull, so the column stores SQL NULL.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getValues() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getValues());
        }
        // Both timestamps go through bindLong without a null check, mirroring the getLong calls
        // used when reading them back.
        stmt.bindLong(5, value.getCreatedAt());
        stmt.bindLong(6, value.getFetchedAt());
      }
    };
    this.__preparedStmtOfDeleteUntil = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Rows with created_at strictly below the argument are removed. An argument of 50 deletes
        // a row at 49 but not one at 50.
        final String _query = "DELETE FROM events WHERE created_at < ?";
        return _query;
      }
    };
  }

  // The list is empty: all columns are handled as String or long, so no type converters are
  // involved.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Completable insertEvent(final Collection<EventLocalDto> events) {
    // Completable.fromCallable runs the callable per subscription; calling insertEvent alone
    // writes nothing.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // If inserting any event throws, setTransactionSuccessful is never reached and
        // endTransaction rolls back the rows inserted before it.
        database.beginTransaction();
        try {
          __insertionAdapterOfEventLocalDto.insert(events);
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  @Override
  public Maybe<EventLocalDto> fetchEvent() {
    // Sorted by fetched_at, then created_at. Given (fetched 1, created 1), (fetched 0, created 9)
    // and (fetched 0, created 4), the one created at 4 comes back.
    final String _sql = "SELECT * FROM events ORDER BY fetched_at, created_at LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // A null from the callable makes Maybe.fromCallable complete empty, so an empty table produces
    // no item rather than an error.
    return Maybe.fromCallable(new Callable<EventLocalDto>() {
      @Override
      public EventLocalDto call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Index lookups by name throw at once if the table lacks a column, and keep the mapping
          // independent of column order.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfValues = CursorUtil.getColumnIndexOrThrow(_cursor, "values");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfFetchedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "fetched_at");
          final EventLocalDto _result;
          // With LIMIT 1 there is at most one row. No row means _result stays null.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            // isNull is checked first so that a NULL column maps to a null field rather than going
            // through getString.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpValues;
            if (_cursor.isNull(_cursorIndexOfValues)) {
              _tmpValues = null;
            } else {
              _tmpValues = _cursor.getString(_cursorIndexOfValues);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpFetchedAt;
            _tmpFetchedAt = _cursor.getLong(_cursorIndexOfFetchedAt);
            // The values are passed in INSERT column order: id, user id, name, values, created,
            // fetched.
            _result = new EventLocalDto(_tmpId,_tmpUserId,_tmpName,_tmpValues,_tmpCreatedAt,_tmpFetchedAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Because every subscription reuses _statement, it goes back to Room's pool only when this
      // callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<EventLocalDto>> fetchEvents(int count) {
    // Unlike fetchEvent, only created_at orders the rows, oldest first. count 0 returns an empty
    // list, and under SQLite a negative LIMIT removes the cap and returns all rows.
    final String _sql = "SELECT * FROM events ORDER BY created_at LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The limit is fixed at the moment fetchEvents is called; each subscription to the Single
    // reuses it.
    _statement.bindLong(_argIndex, count);
    return RxRoom.createSingle(new Callable<List<EventLocalDto>>() {
      @Override
      public List<EventLocalDto> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfValues = CursorUtil.getColumnIndexOrThrow(_cursor, "values");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfFetchedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "fetched_at");
          // The capacity comes from getCount to avoid regrowth. The cursor starts before row one,
          // so moveToNext reaches each row exactly once.
          final List<EventLocalDto> _result = new ArrayList<EventLocalDto>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EventLocalDto _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpValues;
            if (_cursor.isNull(_cursorIndexOfValues)) {
              _tmpValues = null;
            } else {
              _tmpValues = _cursor.getString(_cursorIndexOfValues);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpFetchedAt;
            _tmpFetchedAt = _cursor.getLong(_cursorIndexOfFetchedAt);
            _item = new EventLocalDto(_tmpId,_tmpUserId,_tmpName,_tmpValues,_tmpCreatedAt,_tmpFetchedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<Integer> fetchEventCount() {
    // Rows with a NULL id are left out of COUNT(id).
    final String _sql = "SELECT COUNT(id) FROM events";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          // A count query yields one row. If it somehow yields none or a NULL,
          // EmptyResultSetException is thrown rather than emitting null.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Completable deleteUntil(final long createdAt) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The statement is acquired and bound outside the transaction. In finally, the transaction
        // is closed before the statement is released for reuse.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUntil.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, createdAt);
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
          __preparedStmtOfDeleteUntil.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable deleteEvents(final List<String> ids) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // One placeholder is added per id. Two ids produce DELETE FROM events WHERE id IN (?,?),
        // with the ids bound at 1 and 2 in list order.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM events WHERE id IN (");
        // The size is taken when the callable runs, so edits made to ids between the call and the
        // subscription are honoured.
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The SQL text varies with the list length, so this statement is compiled on each run
        // instead of being shared.
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        // Running the delete in a transaction means that a failure leaves all the listed rows in
        // the table.
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
        }
      }
    });
  }
}
