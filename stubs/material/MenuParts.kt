// Adapters and stand-ins: the invented names material.MenuTokens (DropdownMenuVerticalPadding, in dp), MenuSizes,
// SheetConfig, SheetDrawLambda (the text field's outline-cutout drawing) and SheetLayouts (the sheet's layout), as
// ComposableLambda (reached by no job) names them.
package material

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.Modifier

object MenuTokens {
    @JvmField
    val maxHeight: Int = 8
}

/** The menu's size constants: [defaultSize] its minimum width, in dp. */
object MenuSizes {
    @JvmField
    val defaultSize: Int = 112
}

/** A sheet's configuration. */
class SheetConfig

/** Draws a text field's content with the label's cutout; here the content alone. */
class SheetDrawLambda(@JvmField val kind: Int, @JvmField val label: Any?, @JvmField val padding: PaddingValues) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        scope.drawContent()
    }
}

object SheetLayouts {
    /** Lays out a sheet of [config]: its content in [modifier]. */
    @JvmStatic
    fun sheet(config: SheetConfig, modifier: Modifier, content: Function3<Any?, Any?, Any?, Any?>, composer: Composer, changed: Int) {
        content(modifier, composer, changed)
    }
}
