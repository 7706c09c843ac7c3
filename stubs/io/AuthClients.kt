// Adapters: the code's names for `File.inputStream()` and kotlinx.coroutines' `awaitClose(block)`, the latter with the
// caller's continuation (SuspendTask 13 and 28).
package io

import app.panel.CoroutineLauncher
import java.io.File
import java.io.FileInputStream
import kotlin.coroutines.Continuation
import kotlinx.coroutines.awaitCancellation

object AuthClients {
    @JvmStatic
    fun open(file: File): FileInputStream = FileInputStream(file)

    /** Suspends until the producer is cancelled, then runs [close]. */
    @JvmStatic
    fun awaitClose(scope: channels.ProducerScope, close: Function0<Any?>, completion: Continuation<*>): Any? =
        CoroutineLauncher.call(completion) {
            try {
                awaitCancellation()
            } finally {
                close()
            }
        }
}
