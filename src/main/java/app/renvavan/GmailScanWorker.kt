package app.renvavan

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.offers.gmailScanner
import kotlinx.coroutines.CancellationException

class GmailScanWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val repository = (applicationContext as PocketApp).repository.gmailScanner()
        val targetEmail = inputData.getString("email")

        if (targetEmail == null) {
            // Without a target email: process every pending email.
            for (inner in repository.pendingEmails()) repository.processEmail(inner)
            return Result.success()
        }

        val status = repository.fetchStatus(targetEmail)
        // A blank email in the status means nothing to scan, so success stops retries.
        if (status.optString("email").isBlank()) return Result.success()
        return try {
            repository.scanGmail(targetEmail)
            Result.success()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val reconnectNeeded = repository.fetchStatus(targetEmail).optString("status") == "reconnect"
            // Attempts 0 to 3 retry; attempt 4 or a reconnect status fails, so five attempts at
            // most.
            if (reconnectNeeded || runAttemptCount >= 4) Result.failure() else Result.retry()
        }
    }
}
