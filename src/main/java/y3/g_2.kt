package y3

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.google.android.datatransport.runtime.time.Clock

/** The event store, with clock [Y]. */
class g_2(context: Context, val Y: Clock) : SQLiteOpenHelper(context, "events.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE transport_contexts (backend_name TEXT NOT NULL, priority INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL, events_dropped_count BIGINT NOT NULL)")
        db.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms BIGINT NOT NULL)")
        db.execSQL("INSERT INTO global_log_event_state VALUES (?)", arrayOf(Y.time))
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    fun a(): SQLiteDatabase = writableDatabase

    fun d(fn: (SQLiteDatabase) -> Any?): Any? {
        val db = a()
        db.beginTransaction()
        try {
            return fn(db).also { db.setTransactionSuccessful() }
        } finally {
            db.endTransaction()
        }
    }
}
