/*
 * Runs one notifier check for NotifierJob, re-arms fast-mode jobs, then reports completion.
 */
package app.alerts

import android.app.job.JobParameters
import com.voskil.app.NotifierJob

internal class NotifierJobRunner(private val params: JobParameters?, private val job: NotifierJob) {
    suspend fun run() {
        runCatching { NotifierScheduler.fetchAndNotify(job.applicationContext) }
        // Si le job fait partie du mode rapide, re-arme la prochaine exécution.
        if (params?.jobId == 4202) NotifierScheduler.scheduleFastJob(job.applicationContext)
        // This is reached even if fetching failed, and false asks the system not to retry.
        job.jobFinished(params, false)
    }
}
