// Adapters: the code's names for WorkManager's internals that androidx.lifecycle's g_2 kind 4 (rescheduleEligibleWork,
// reached by no job) uses: WorkManagerImpl (`s_2`: `j_2` its context, `l` its database, `k` its configuration, `n`
// its schedulers), the database's WorkSpecDao (`B()`) with its transaction calls (`a`: `b` assertNotSuspending,
// `c` begin, `u` setSuccessful, `q` end) and its reset of the scheduled state (`m`: `a` acquire, `i` release),
// Schedulers.schedule (`j.b`); and stand-ins for the unidentified work util objects `p_2`.
package g6

import android.content.Context
import androidx.room.RoomDatabase
import androidx.work.Configuration
import androidx.work.impl.Scheduler
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkSpecDao

class s_2(impl: WorkManagerImpl) {
    @JvmField
    val j_2: Context = impl.applicationContext

    @JvmField
    val l = WorkDatabaseRef(impl.workDatabase)

    @JvmField
    val k: Configuration = impl.configuration

    @JvmField
    val n: List<Scheduler> = impl.schedulers
}

/** The work database, its WorkSpecDao as `B()`. */
class WorkDatabaseRef(@JvmField val database: WorkDatabase) {
    fun B() = WorkSpecDaoRef(database)
}

/** The WorkSpecDao's database and its statement resetting the scheduled state. */
class WorkSpecDaoRef(database: WorkDatabase) {
    @JvmField
    val a = TransactionRef(database)

    @JvmField
    val m = ResetStatement(database.workSpecDao())
}

/** A Room database's transaction calls. */
@Suppress("DEPRECATION")
class TransactionRef(private val database: RoomDatabase) {
    fun b() = database.assertNotSuspendingTransaction()

    fun c() = database.beginTransaction()

    fun u() = database.setTransactionSuccessful()

    fun q() = database.endTransaction()
}

/** The shared statement resetting every work spec's scheduled state. */
class ResetStatement(private val dao: WorkSpecDao) {
    fun a() = ResetCall(dao)

    fun i(call: ResetCall) {}
}

/** One acquired run of the reset. */
class ResetCall(private val dao: WorkSpecDao) {
    fun executeUpdateDelete(): Int = dao.resetScheduledState()
}

object j {
    /** `Schedulers.schedule`. */
    @JvmStatic
    fun b(configuration: Configuration, database: WorkDatabaseRef, schedulers: List<Scheduler>) =
        Schedulers.schedule(configuration, database.database, schedulers)
}

/** An unidentified work util object (g_2 kind 3). */
class p_2
