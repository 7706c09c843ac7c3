package app.offers

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState

/** Shows a bitmap of the coupon sheet (its image or its barcode) enlarged: it goes into imageState. */
class BitmapAction(private val bitmap: Bitmap, private val imageState: MutableState<Bitmap?>, private val kind: Int) :
    () -> Unit {
    override fun invoke() {
        imageState.value = bitmap
    }
}

/** Flips a flag of the coupon sheet (7 the edit section, 8 the barcode). */
class StateToggle(private val state: MutableState<Boolean>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = !state.value
    }
}

/** Writes a text field's new value into its state (5 title, 6 code, 7 terms). */
class TextStateSetter(private val state: MutableState<String>, private val kind: Int) : (String) -> Unit {
    override fun invoke(value: String) {
        state.value = value
    }
}
