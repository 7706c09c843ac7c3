// Stand-ins: compose ui's PopupLayout, PopupPositionProvider and the popup's DisposableEffect result, as
// TaggedCallback 16 (reached by no job) uses them.
package popup

import androidx.compose.runtime.DisposableEffectResult

interface PositionProvider

class PopupLayout {
    @JvmField
    var positionProvider: PositionProvider? = null

    fun setPositionProvider(provider: PositionProvider) {
        positionProvider = provider
    }

    fun updatePosition() {}
}

class PopupDisposable : DisposableEffectResult {
    override fun dispose() {}
}
