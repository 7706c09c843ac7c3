// Stand-ins and adapters: the code's names for material3's FAB elevation and snackbar internals (BackgroundTaskCoroutine
// kinds 4, 5 and 7, reached by no job): FloatingActionButtonElevation (`y1_2`: its default, pressed, focused and
// hovered elevations) and its animatable (`b2_2`), SnackbarDataImpl (`n5_2`, `b` its continuation), SnackbarResult
// (`x5_2`) and the SnackbarDuration mapping (`j5_2.b`).
package s0

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.material3.SnackbarResult
import kotlinx.coroutines.CancellableContinuation

typealias x5_2 = SnackbarResult

/** The four elevations, in dp. */
class y1_2(@JvmField val a: Float, @JvmField val b: Float, @JvmField val c: Float, @JvmField val d: Float)

/** The elevations the FAB animates between; `b()` snaps to the current one, `a` animates for an interaction. */
class b2_2 {
    @JvmField
    var a = 0f

    @JvmField
    var b = 0f

    @JvmField
    var c = 0f

    @JvmField
    var d = 0f

    @JvmField
    var current = 0f

    @JvmField
    var interaction: Interaction? = null

    suspend fun b() {
        current = a
    }

    suspend fun a(interaction: Interaction) {
        this.interaction = interaction
    }
}

/** A shown snackbar's data; `b` resumes its caller with the result. */
class n5_2(@JvmField val b: CancellableContinuation<SnackbarResult>)

object j5_2 {
    /** The when-mapping of a SnackbarDuration's ordinal: Short 0, Long 1, Indefinite 2. */
    @JvmStatic
    fun b(ordinal: Int): Int = ordinal
}
