/*
 * One callback class whose kind decides how an untyped result updates the view model: 0 reads a
 * Boolean notification grant, 1 reads a map of location grants, and any other kind sets the
 * subject text.
 */
package app.offers

import v0.setValue

class StatusUpdateCallback(
    private val viewModel: ComposerViewModel,
    private val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        return when (kind) {
            // The casts are unchecked, so a value of the wrong type throws ClassCastException.
            0 -> viewModel.statusMessage.setValue(
                if (value as Boolean) {
                    "Notifications enabled"
                } else {
                    "Reminders stay saved. Enable notifications in Android settings when you are ready."
                }
            )
            1 -> {
                // Location counts as enabled if any single permission in the map was granted.
                val grants = value as Map<*, *>
                viewModel.statusMessage.setValue(
                    if (grants.values.any { it as Boolean }) {
                        "Location enabled. Nearby stores will refresh."
                    } else {
                        "Location is optional. Search by city or ZIP instead."
                    }
                )
            }
            else -> viewModel.subjectText.setValue(value as String)
        }
    }
}
