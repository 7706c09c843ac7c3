// Adapters: the code's names for WorkManager's job-scheduler helpers (androidx.lifecycle's g_2 kind 4): `a_2.b` the
// system JobScheduler (getWmJobScheduler), `d_2.c` its pending jobs and `d_2.b` a cancel by id.
package j6

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.Context

object a_2 {
    @JvmStatic
    fun b(context: Context): JobScheduler = context.getSystemService(JobScheduler::class.java)!!
}

object d_2 {
    @JvmStatic
    fun c(context: Context, scheduler: JobScheduler): List<JobInfo>? = scheduler.allPendingJobs

    @JvmStatic
    fun b(scheduler: JobScheduler, id: Int) = scheduler.cancel(id)
}
