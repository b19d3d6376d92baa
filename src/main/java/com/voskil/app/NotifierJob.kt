package com.voskil.app

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import app.alerts.NotifierJobRunner
import kotlinx.coroutines.launch

/** The system's call to check for new notifications (periodically, and every few minutes in fast mode). */
class NotifierJob : JobService() {
    override fun onStartJob(params: JobParameters?): Boolean {
        VoskilApp.appScope.launch { NotifierJobRunner(params, this@NotifierJob).run() }
        return true
    }

    override fun onStopJob(params: JobParameters?): Boolean = true

    companion object {
        const val PERIODIC_ID = 4201

        /** The periodic check, every hour on any network; scheduling it again keeps the one job. */
        fun schedulePeriodic(ctx: Context) {
            val js = ctx.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            if (js.getPendingJob(PERIODIC_ID) != null) return
            runCatching {
                js.schedule(JobInfo.Builder(PERIODIC_ID, ComponentName(ctx, NotifierJob::class.java))
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    .setPeriodic(60 * 60_000L)
                    .build())
            }
        }
    }
}
