// Adapters: the code's names for compose runtime's ProduceStateScope (`i1_2`) and the collectAsState collector
// (`f2_2(scope, 1)`, writing each value into the state), as BackgroundTaskCoroutine kind 11 uses them.
package v0

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.flow.FlowCollector

typealias i1_2 = ProduceStateScope<Any?>

class f2_2(@JvmField val scope: ProduceStateScope<Any?>, @JvmField val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        scope.value = value
    }
}
