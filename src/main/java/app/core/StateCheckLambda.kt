package app.core

import app.core.t0_2
import app.core.v_2
import kotlin.jvm.internal.Lambda

/**
 * Two no-argument lambda bodies on [owner]; [kind] selects which body runs.
 */
class StateCheckLambda(@JvmField val owner: t0_2, @JvmField val kind: Int) : Lambda<Any?>(0),
    () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // With E null nothing is called, and Unit is still returned.
                val lookaheadDelegate = owner.E
                lookaheadDelegate?.h(v_2.a)
                Unit
            }

            else -> !owner.R0()
        }
    }
}
