// Stand-ins: the suspend lambdas of lifecycle's BlockRunner that androidx.lifecycle's i_2 launches, reached by no
// job: `i1_2` its maybeRun block (the live data's block is not kept by the b_2 stand-in, so it runs nothing) and
// `n1_2` its cancel, which cancels the running job.
package a0

import androidx.lifecycle.b_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** BlockRunner's maybeRun block. */
class i1_2(private val runner: b_2, completion: Any?, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}

/** BlockRunner's cancel: the running job is cancelled and dropped. */
class n1_2(private val runner: b_2, completion: Any?, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (runner.e as Job?)?.cancel()
        runner.e = null
    }
}
