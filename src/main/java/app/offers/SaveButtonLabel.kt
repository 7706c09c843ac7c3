/*
 * Composable content lambda that shows one text label picked from two flags. Saving takes priority
 * over dirty, and the default label appears when neither is set.
 */
@file:OptIn(InternalComposeApi::class)

package app.offers

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi

class SaveButtonLabel(isSaving: Boolean, isDirty: Boolean) : (Any?, Any?, Any?) -> Any? {

    private val isSaving: Boolean = isSaving
    private val isDirty: Boolean = isDirty

    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        val changed = changedArg as Int
        // Only bits 0 and 4 of changed are tested. For changed = 16 the first argument is false
        // and the second 0; for changed = 17 it is true and 1.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            // With isSaving true, "Saving…" shows whatever isDirty holds.
            s0.j6_2.b(if (isSaving) "Saving…" else if (isDirty) "Save changes" else "Save coupon", null,
                0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
