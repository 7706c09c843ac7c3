/*
 * Drives the two jobs of an optional block runner: g cancels any job held in f and starts a job in
 * e if e is empty, while h launches a new job into f. A null blockRunner makes both overrides do
 * nothing beyond their superclass calls.
 */
package androidx.lifecycle

import kotlinx.coroutines.Job

class i_2 : m0_2() {

    @JvmField
    var blockRunner: b_2? = null

    override fun g() {
        super.g()
        val runner = blockRunner
        if (runner != null) {
            val cancellationJob: Job? = runner.f as Job?
            cancellationJob?.cancel(null)
            runner.f = null
            if (runner.e as Job? == null) {
                runner.e = he.h0_2.z(runner.c as me.d_2, null, null, a0.i1_2(runner, null, 4), 3)
            }
        }
    }

    override fun h() {
        super.h()
        val runner = blockRunner
        if (runner != null) {
            // Calling h a second time with no g in between finds f still set and throws.
            if (runner.f as Job? != null) {
                throw IllegalStateException(
                    "Cancel call cannot happen without a maybeRun"
                )
            }
            val scope = runner.c as me.d_2
            runner.f = he.h0_2.z(scope, me.n_2.a.f, null, a0.n1_2(runner, null, 1), 2)
        }
    }

    suspend fun n() {
    }
}
