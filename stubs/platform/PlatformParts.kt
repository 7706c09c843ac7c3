// Stand-ins: compose ui's platform pieces TaggedCallback (reached by no job) uses: the frame clocks and their
// callbacks, the text input session and service, the wrapped composition and its content, the view tree's owners,
// the component callbacks of the resource caches, the keyboard controller and the clipboard.
package platform

import android.content.ComponentCallbacks
import android.content.res.Configuration
import android.view.Choreographer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleEventObserver
import java.util.concurrent.atomic.AtomicReference

/** AndroidUiFrameClock: the choreographer it posts frame callbacks to. */
class ChoreographerClock(@JvmField val choreographer: Choreographer)

/** AndroidUiDispatcher: its frame callbacks and their lock. */
class FrameClock {
    @JvmField
    val lock = Any()

    @JvmField
    val callbacks = ArrayList<Choreographer.FrameCallback>()
}

/** The image vector cache's configuration callbacks. */
open class ConfigurationCallbacks : ComponentCallbacks {
    override fun onConfigurationChanged(newConfig: Configuration) {}

    @Deprecated("Deprecated in Java")
    override fun onLowMemory() {}
}

/** The resource id cache's memory callbacks. */
open class MemoryCallbacks : ConfigurationCallbacks()

/** The software keyboard controller. */
interface DefaultKeyboardController {
    fun show()
}

/** The platform clipboard. */
interface PlatformClipboard

/** The text input service: the session running now and the input it drives. */
class TextInputService(@JvmField val input: TextInput) {
    @JvmField
    val current = AtomicReference<Any?>(null)
}

/** The platform's text input, which can be stopped. */
interface TextInput {
    fun stop()
}

/** AndroidPlatformTextInputSession: its service. */
class TextInputHost(@JvmField val service: TextInputService)

/** The weak references to the input connections a session opened. */
class ConnectionList {
    @JvmField
    val items = ArrayList<Any?>()

    val size: Int get() = items.size

    fun clear() = items.clear()
}

/** An input method session for [request], closed by [onClose]. */
class InputSession(@JvmField val request: textinput.InputRequest, @JvmField val onClose: () -> Any?) {
    @JvmField
    val lock = Any()

    @JvmField
    var disposed = false

    @JvmField
    val connections = ConnectionList()
}

/** The view tree's owners, once attached. */
class ViewTreeOwners(@JvmField val lifecycleOwner: LifecycleOwner)

/** The composition a view wraps (WrappedComposition), set up once its lifecycle allows. */
class LifecycleComposition(@JvmField val original: OriginalComposition) : LifecycleEventObserver {
    @JvmField
    var disposed = false

    @JvmField
    var lastContent: Any? = null

    @JvmField
    var addedToLifecycle: Lifecycle? = null

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {}
}

/** A composition whose content can be set. */
interface OriginalComposition {
    fun setContent(content: Any?)
}

/** The wrapped composition's content: kind 1 the latest content with its locals. */
class CompositionContentLambda(@JvmField val composition: LifecycleComposition, @JvmField val content: (Any?, Any?) -> Any?, @JvmField val kind: Int) :
    (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? = content(p1, p2)
}
