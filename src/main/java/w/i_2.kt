package w

import android.database.sqlite.SQLiteDatabase

/** Kind 8: every transport context. */
class i_2(val b: Int) : (SQLiteDatabase) -> Any? {
    override fun invoke(db: SQLiteDatabase): Any? =
        db.rawQuery("SELECT backend_name, priority FROM transport_contexts", null).use {
            val contexts = ArrayList<r3.j_2>()
            while (it.moveToNext()) contexts.add(r3.j_2(it.getString(0), it.getInt(1)))
            contexts
        }
}
