/*
 * Wraps a set of unrelated deferred actions behind one no-argument function object, with an
 * integer tag picking the action when it is invoked. The caller supplies the target and tag at
 * construction, and invoke later casts the target back to what that branch needs. Branches that
 * produce a value return it directly; the others fall through and return Unit.
 */
package androidx.lifecycle

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.database.sqlite.SQLiteOpenHelper
import android.os.Build
import android.view.ViewParent
import app.renvavan.PocketDatabase_Impl
import app.offers.CouponRepository
import app.offers.StoreSearchRepository
import com.google.android.libraries.places.internal.a50
import com.google.android.libraries.places.internal.d50
import java.io.File
import java.util.concurrent.Callable

/**
 * The single method dispatches on [kind], and [target] is cast to the type that branch expects, so
 * a mismatched pair fails with ClassCastException.
 */
class g_2(
        @JvmField val target: Any?,
        @JvmField val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            // Clearing blockRunner makes the g and h overrides in i_2 skip their runner logic from
            // now on.
            0 -> { (target as i_2).blockRunner = null }
            1 -> { return z0_2.i(target as ViewModelStoreOwner) }
            2 -> { return target as ViewParent }
            3 -> { p6.c_2.a(target as g6.p_2) }
            4 -> {
                // Cancels every pending system job, runs the DAO's update statement and schedules work again.
                val workManager = target as g6.s_2
                val database = workManager.l

                val sdkInt = Build.VERSION.SDK_INT
                val context = workManager.j_2
                // On API level 34 and above, cancelAll is also called on the object j6.a_2.b
                // returns for the context, before the per-job loop below.
                if (sdkInt >= 34) {
                    j6.a_2.b(context).cancelAll()
                }
                val systemService = context.getSystemService("jobscheduler")
                val jobScheduler = systemService as JobScheduler
                val pendingJobs = j6.d_2.c(context, jobScheduler)
                // A null or empty pending list skips the loop; otherwise each job is cancelled by
                // its integer id.
                if (pendingJobs != null && !pendingJobs.isEmpty()) {
                    val iterator = pendingJobs.iterator()
                    while (iterator.hasNext()) {
                        j6.d_2.b(jobScheduler, (iterator.next() as JobInfo).id)
                    }
                }

                val dao = database.B()
                val roomDatabase = dao.a
                // b is called on the database before the statement is acquired, and c opens the
                // block that u and q close.
                roomDatabase.b()
                val statement = dao.m
                val acquire = statement.a()
                try {
                    roomDatabase.c()
                    try {
                        acquire.executeUpdateDelete()
                        // u runs only when executeUpdateDelete returned without throwing, while q
                        // in the finally runs either way.
                        roomDatabase.u()
                    } finally {
                        roomDatabase.q()
                    }
                } finally {
                    // The acquired statement is handed back through i even when the transaction
                    // steps throw.
                    statement.i(acquire)
                }

                // Rescheduling is reached only after the update finished, so any exception above
                // skips it.
                g6.j.b(workManager.k, database, workManager.n)
            }
            5 -> { (target as Runnable).run() }
            6 -> { return (target as Callable<*>).call() }
            7 -> { return (target as f6.f0_2).e() }
            8 -> {
                val openHelper = target as o6.l_2
                return openHelper.d(":memory:")
            }
            9 -> {
                val owner = target as r5.d_2
                // Builds a new r5.a_2 from the owner and tag 0 and passes it to a on the object
                // owner.i() returns.
                owner.i().a(r5.a_2(owner, 0))
            }
            10 -> {
                val repository = target as StoreSearchRepository
                // Without an API key the branch throws at once, before any initialization call
                // below.
                if (!repository.hasApiKey()) {
                    throw IllegalStateException("Google Maps setup is required for live store search.")
                }
                // H is called only when v reports false; any Error or RuntimeException is passed
                // to d50.b and then rethrown, so the caller still sees it.
                if (!v8.a_2.v()){
                    val applicationContext = repository.app.applicationContext
                    try {
                        v8.a_2.H(applicationContext)
                    } catch (e: Error) {
                        d50.b(e)
                        throw e
                    } catch (e: RuntimeException) {
                        d50.b(e)
                        throw e
                    }
                }
                val applicationContext = repository.app.applicationContext
                // Locking on the v8.a_2 class object keeps this call from running at the same time
                // as other code holding that lock.
                synchronized(
                    v8.a_2::class.java
                ) {
                    return try {
                        q8.d_2.n(applicationContext, "Context must not be null.")

                        v8.a_2.I(applicationContext, a50.a(applicationContext).a())
                    } catch (e: Error) {
                        d50.b(e)
                        throw e
                    } catch (e: RuntimeException) {
                        d50.b(e)
                        throw e
                    }
                }
            }
            11 -> {
                val db = target as PocketDatabase_Impl
                // Each invocation builds a fresh repository on the given database.
                return CouponRepository(db)
            }
            else -> {
                val configuration = target as v5.h_2
                val name = configuration.b
                // With a name and flag d set, the helper gets an absolute path, so a name "x.db"
                // becomes the file x.db inside the no-backup files directory; otherwise b is
                // passed unchanged, null included.
                val helper: SQLiteOpenHelper = if (name != null && configuration.d) {
                    val context = configuration.a_3
                    val noBackupFilesDir: File = context.getNoBackupFilesDir()
                    val file = File(noBackupFilesDir, name)
                    val absolutePath = file.getAbsolutePath()
                    v5.g_2(configuration.a_3, absolutePath, qb.c_2(25), configuration.c, configuration.e)
                } else {
                    v5.g_2(configuration.a_3, configuration.b, qb.c_2(25), configuration.c, configuration.e)
                }
                // Write-ahead logging is set from flag q after construction and before the helper
                // is returned.
                helper.setWriteAheadLoggingEnabled(configuration.q)
                return helper
            }
        }
        return Unit
    }
}
