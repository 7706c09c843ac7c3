// Stand-in: datatransport's JobInfoSchedulerService (not served here), whose job DispatchRunnable 2 finishes.
package com.google.android.datatransport.runtime.scheduling.jobscheduling

import android.app.job.JobParameters
import android.app.job.JobService

class JobInfoSchedulerService : JobService() {
    override fun onStartJob(params: JobParameters?): Boolean = false

    override fun onStopJob(params: JobParameters?): Boolean = false

    companion object {
        @JvmField
        val a = 0
    }
}
