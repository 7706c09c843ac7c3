// Stand-ins: the code's names for sqlite-framework's FrameworkSQLiteOpenHelper (`h_2`: `a_3` context, `b` name, `c`
// callback, `d` useNoBackupDirectory, `e` allowDataLossOnRecovery, `q` write-ahead logging) and its OpenHelper
// (`g_2`), which androidx.lifecycle's g_2 (its lazyDelegate, reached by no job: the app's Room database opens
// through its own driver) builds.
package v5

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper

class h_2(
    @JvmField val a_3: Context,
    @JvmField val b: String?,
    @JvmField val c: SupportSQLiteOpenHelper.Callback,
    @JvmField val d: Boolean,
    @JvmField val e: Boolean,
) {
    @JvmField
    var q = false
}

/** The framework helper of [name]; its schema steps stay with the callback, which this stand-in does not run. */
class g_2(
    context: Context,
    name: String?,
    dbRef: qb.c_2,
    @JvmField val callback: SupportSQLiteOpenHelper.Callback,
    @JvmField val allowDataLossOnRecovery: Boolean,
) : SQLiteOpenHelper(context, name, null, callback.version) {
    override fun onCreate(db: SQLiteDatabase) {}

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
}
