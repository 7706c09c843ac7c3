package app.offers

import v0.setValue

class StatusUpdateCallback(
    private val viewModel: ComposerViewModel,
    private val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        // kind picks the payload type. 0 expects a Boolean, 1 a Map of Boolean values, and any
        // other kind a String. A mismatched payload throws ClassCastException.
        return when (kind) {
            0 -> viewModel.statusMessage.setValue(
                if (p1 as Boolean) {
                    "Notifications enabled"
                } else {
                    "Reminders stay saved. Enable notifications in Android settings when you are ready."
                }
            )
            1 -> {
                val value = p1 as Map<*, *>
                viewModel.statusMessage.setValue(
                    if (value.values.any { it as Boolean }) {
                        "Location enabled. Nearby stores will refresh."
                    } else {
                        "Location is optional. Search by city or ZIP instead."
                    }
                )
            }
            else -> viewModel.subjectText.setValue(p1 as String)
        }
    }
}
