/*
 * Runs a Gmail scan through the app repository's scanner. With no email input it drains all
 * pending emails; with one, it scans that account and maps errors to retry or failure.
 */
package app.renvavan

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.offers.gmailScanner
import kotlinx.coroutines.CancellationException

class GmailScanWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val scanner = (applicationContext as PocketApp).repository.gmailScanner()
        val targetEmail = inputData.getString("email")

        if (targetEmail == null) {
            // Without a target email: process every pending email.
            for (email in scanner.pendingEmails()) scanner.processEmail(email)
            return Result.success()
        }

        val status = scanner.fetchStatus(targetEmail)
        // A status without an email is treated as nothing to do, ending as success so no retry
        // follows.
        if (status.optString("email").isBlank()) return Result.success()
        return try {
            scanner.scanGmail(targetEmail)
            Result.success()
        } catch (e: CancellationException) {
            // Rethrown so a stopped worker is cancelled rather than turned into failure or retry.
            throw e
        } catch (e: Exception) {
            val reconnectNeeded = scanner.fetchStatus(targetEmail).optString("status") == "reconnect"
            // runAttemptCount starts at 0, so failures at counts 0 to 3 retry and the fifth run
            // fails. A reconnect status fails at once.
            if (reconnectNeeded || runAttemptCount >= 4) Result.failure() else Result.retry()
        }
    }
}
