// Stand-ins: compose ui's ProvideAndroidCompositionLocals and ProvideCommonCompositionLocals (internal there), the
// AndroidComposeView that hosts them, and the property reference of a state's value, as ComposableLambda (reached by
// no job) names them: the content runs with the locals the composition has.
package platform

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.UriHandler

/** The view hosting a composition (AndroidComposeView). */
typealias AndroidOwnerView = android.view.ViewGroup

object CompositionLocals {
    @JvmStatic
    fun provideViewLocals(owner: AndroidOwnerView, uriHandler: UriHandler, content: (Any?, Any?) -> Any?, composer: Composer, changed: Int) {
        content(composer, changed and 14)
    }

    @JvmStatic
    fun provideOwnerLocals(owner: node.Owner, uriHandler: UriHandler, content: (Any?, Any?) -> Any?, composer: Composer, changed: Int) {
        content(composer, changed and 14)
    }
}

/** A reference to [receiver]'s `value` (a property reference object: kind, flags, owner class, name, signature). */
class StateValueReference(
    @JvmField val kind: Int,
    @JvmField val flags: Int,
    @JvmField val owner: Class<*>,
    @JvmField val receiver: MutableState<*>,
    @JvmField val name: String,
    @JvmField val signature: String,
) : () -> Any? {
    override fun invoke(): Any? = receiver.value
}
