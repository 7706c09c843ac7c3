// Stand-in: the code's name for a kotlinx.coroutines.flow collector whose suspend `e` (emit) ResumeContinuation resumes.
package ke

import kotlinx.coroutines.flow.FlowCollector

/** A flow collector; [e] hands the value on to [emit]. */
interface w_2 : FlowCollector<Any?> {
    suspend fun e(value: Any?) = emit(value)
}
