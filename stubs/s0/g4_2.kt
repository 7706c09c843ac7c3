// Adapter: the code's name s0.g4_2 for androidx.compose.material3.OutlinedTextFieldKt.
package s0

import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.ui.graphics.Shape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object g4_2 {
    /**
     * `OutlinedTextField(value, onValueChange, …)` with 18 of its 23 parameters kept (the last two shape and colors); `default` is the mask over
     * the 23. The callers give the value, the change handler, the modifier, the label (parameter 6) or the
     * placeholder and leading icon (7, 8), at times the supporting text (12), single line (17) and shape (21); the
     * other slots keep their defaults.
     */
    @JvmStatic
    fun a(
        value: String,
        onValueChange: Function1<*, *>,
        modifier: Modifier?,
        enabled: Boolean,
        textStyle: Any?,
        label: Any?,
        placeholder: Any?,
        leadingIcon: Any?,
        trailingIcon: Any?,
        supportingText: (@Composable () -> Unit)?,
        prefix: Any?,
        suffix: Any?,
        visualTransformation: Any?,
        singleLine: Boolean,
        maxLines: Int,
        minLines: Int,
        shape: Any?,
        colors: Any?,
        composer: Composer,
        changed: Int,
        changed1: Int,
        default: Int,
    ) {
        val body: @Composable () -> Unit = {
            OutlinedTextField(
                value,
                { (onValueChange as (String) -> Unit)(it) },
                modifier = if (default and 4 != 0) Modifier else modifier ?: Modifier,
                label = if (default and 64 != 0) null else composable(label),
                placeholder = if (default and 128 != 0) null else composable(placeholder),
                leadingIcon = if (default and 256 != 0) null else composable(leadingIcon),
                trailingIcon = if (default and 512 != 0) null else composable(trailingIcon),
                supportingText = if (default and 4096 != 0) null else supportingText,
                singleLine = default and 131072 == 0 && singleLine,
                shape = if (default and 2097152 != 0) OutlinedTextFieldDefaults.shape else shape as Shape,
            )
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }

    /** A label or icon given as a composable lambda or a ComposableLambda (whose cast is left unchecked). */
    @Suppress("UNCHECKED_CAST")
    private fun composable(content: Any?): (@Composable () -> Unit)? = content as (@Composable () -> Unit)?
}
