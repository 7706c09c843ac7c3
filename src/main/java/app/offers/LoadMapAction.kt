/*
 * Packages one of two load requests as a no-argument action that launches work on a supplied
 * coroutine scope. The constructor used fixes the mode. The wallet constructor stores a
 * WalletRepository and a Context, and the map constructor stores an OfferRepository and a target
 * state. Both go into untyped slots that invoke casts back. Each mode first writes the caller's
 * flag states, then hands the progress, error and status states to the launched task.
 */
package app.offers

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import maps.LoadMapAreaTask

// index 0 resets three flags and runs the wallet load; index 1 loads the selected map area.
class LoadMapAction : () -> Unit {
    /**
     * Set only by the constructors: 0 by the wallet one and 1 by the map one. invoke treats any
     * non-zero value as the map mode.
     */
    private val index: Int
    private val scope: CoroutineScope
    private val firstState: MutableState<Any?>
    private val secondState: MutableState<Any?>
    private val thirdState: MutableState<Any?>
    /**
     * Holds a WalletRepository in mode 0 and an OfferRepository in mode 1. invoke casts it by
     * index, so this pairing must match the constructors.
     */
    private val source: Any?
    private val resultState: MutableState<Any?>
    /**
     * Holds the Context in mode 0 and the target MutableState in mode 1, and is cast back the same
     * way.
     */
    private val extra: Any?
    private val progressState: MutableState<Any?>
    private val errorState: MutableState<Any?>
    private val statusState: MutableState<Any?>

    constructor(
        context: Context,
        scope: CoroutineScope,
        repository: WalletRepository,
        firstState: MutableState<Any?>,
        secondState: MutableState<Any?>,
        thirdState: MutableState<Any?>,
        resultState: MutableState<Any?>,
        progressState: MutableState<Any?>,
        errorState: MutableState<Any?>,
        statusState: MutableState<Any?>
    ) {
        this.index = 0
        this.firstState = firstState
        this.secondState = secondState
        this.thirdState = thirdState
        this.source = repository
        this.resultState = resultState
        this.extra = context
        this.scope = scope
        this.progressState = progressState
        this.errorState = errorState
        this.statusState = statusState
    }

    constructor(
        scope: CoroutineScope,
        firstState: MutableState<Any?>,
        secondState: MutableState<Any?>,
        thirdState: MutableState<Any?>,
        repository: OfferRepository,
        resultState: MutableState<Any?>,
        progressState: MutableState<Any?>,
        errorState: MutableState<Any?>,
        statusState: MutableState<Any?>,
        target: MutableState<Any?>
    ) {
        this.index = 1
        this.scope = scope
        this.firstState = firstState
        this.secondState = secondState
        this.thirdState = thirdState
        this.source = repository
        this.resultState = resultState
        this.progressState = progressState
        this.errorState = errorState
        this.statusState = statusState
        this.extra = target
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (index) {
            0 -> {
                val repository = source as WalletRepository
                val context = extra as Context
                // The flags are cleared synchronously, before the task is launched.
                firstState.value = false
                secondState.value = false
                thirdState.value = false

                val task = WalletLoadTask(repository, resultState, context, null, 1)
                launchWithStatus(scope, progressState, errorState, statusState, task)
            }
            else -> {
                val repository = source as OfferRepository
                val target = extra as MutableState<Any?>
                // Requires firstState to hold a MapArea. If it is null, the !! throws
                // NullPointerException before any state is written or any task starts.
                val area = (firstState.value as MapArea?)!!
                secondState.value = false
                // In this mode thirdState receives a label string, whereas mode 0 writes false to
                // it.
                thirdState.value = "Map area"

                // Unlike mode 0, the task is launched directly. It receives the area, the four
                // result and status states, and target.
                scope.launch(
                    block = LoadMapAreaTask(
                        repository, area, resultState, progressState, errorState, statusState, target, null
                    )
                )
            }
        }
    }
}
