/*
 * Implements a one-argument function whose action is picked by kind from two captured values, with
 * p1 as the runtime argument. The branches handle scroll and drag deltas, layout placement and
 * modifiers, and registering listeners or callbacks that return a DisposeAction holding what was
 * registered. Others tear down a text input session, handle key events by reporting whether the
 * event was consumed, update selections and menus, track regex matches and scale a sheet layer.
 * The result type depends on kind: Unit, Boolean, a newly built object or an empty string.
 */
package app.core

import android.content.Context
import android.view.Choreographer
import android.view.View
import androidx.lifecycle.Lifecycle
import platform.ClipEntry
import collection.EntryMap
import androidx.compose.runtime.internal.composableLambdaInstance
import concurrent.CancellableFuture
import constraints.ConstraintsState
import kotlinx.coroutines.Job
import coroutines.Launchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import channels.Sender
import channels.SenderImpl
import focus.DefaultFocusManager
import androidx.compose.ui.focus.FocusManager
import geometry.Offsets
import geometry.Sizes
import graphics.GraphicsLayerNode
import graphics.LayerNode
import graphics.LayerScope
import graphics.TransformOrigins
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.interaction.InteractionSource
import key.KeyEventTypes
import key.KeyEventWrapper
import kotlin.jvm.internal.Ref
import layout.DisposeAction
import layout.InsetsHolder
import lazy.PlacedItem
import material.SheetScaling
import material.SheetStateHolder
import androidx.compose.ui.layout.Placeable
import measure.PlacementScope
import menu.MenuScope
import menu.MenuState
import node.LayoutNode
import node.WeakHandle
import animation.AnimatedValue
import platform.ChoreographerClock
import platform.CompositionContentLambda
import platform.ConfigurationCallbacks
import platform.DefaultKeyboardController
import platform.FrameClock
import platform.InputSession
import platform.LifecycleComposition
import platform.MemoryCallbacks
import platform.PlatformClipboard
import platform.TextInputHost
import platform.ViewTreeOwners
import popup.PopupDisposable
import popup.PopupLayout
import popup.PositionProvider
import androidx.compose.runtime.MutableState
import saveable.SaveableStateRegistry
import scroll.ScrollDeltaHandler
import selection.Selectable
import selection.Selection
import selection.SelectionController
import selection.SelectionManager
import selection.SelectionMenuAction
import selection.SelectionSupport
import selection.SelectionTask
import state.RegistryKey
import state.RegistryOwner
import text.InputConnectionWrapper
import textfield.HandleState
import textfield.MenuItem
import textfield.TextFieldState
import textfield.TextFieldSupport
import textinput.InputRequest
import androidx.compose.ui.Modifier
import views.ViewSupport
import views.ViewSupportApi
import work.StopException
import worker.WorkerRun

/**
 * first and second are cast differently in each branch; the two secondary constructors at the end
 * fix kind to 5 and 23.
 */
class TaggedCallback(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                (first as BoxAligner).requests.remove(second as AlignRequest)
                Unit
            }

            1 -> {
                // p1 is a drag delta whose packed offset is reduced to one float along the node's
                // orientation.
                val delta = p1 as DragDelta
                val handler = first as ScrollDeltaHandler
                val node = second as ScrollableNode
                val scaled = Offsets.times(1.0f, delta.offset)
                val orientation = node.orientation
                ScrollDefaults.config
                // The packed offset keeps x in the high and y in the low 32 bits.
                val axisValue = Float.fromBits(
                    (if (orientation == Orientation.Vertical) 0xffffffffL and scaled else scaled shr 32).toInt()
                )
                val state = handler.state
                val owner = state.owner
                val adjusted = state.adjustDelta(axisValue)
                val target = owner.state
                // The adjusted delta goes to owner.state, reached through handler.state, and that
                // state's velocity is set to zero on every delta.
                target.offset.set(adjusted)
                target.velocity.set(0.0f)
                Unit
            }

            2 -> {
                val delta = p1 as DragDelta
                val scope = first as ScrollingScope
                val logic = second as ScrollingLogic
                val value = delta.offset
                // Orientation only picks which Offsets.copy variant is applied to the delta; any
                // orientation other than Horizontal takes the second one.
                scope.scrollBy(
                    1,
                    if (logic.orientation == Orientation.Horizontal) Offsets.copy(value, 0.0f, 1)
                    else Offsets.copy(value, 0.0f, 2)
                )
                Unit
            }

            3 -> {
                val accumulator = first as ScrollAccumulator
                // Pending is read and zeroed before the callback runs, so the callback gets the
                // whole sum, for example 12.5, and any amount added during the call is kept for
                // the next flush.
                val pending = accumulator.pending
                accumulator.pending = 0.0f
                (second as (Any?) -> Any?).invoke(pending)
                Unit
            }

            4 -> {
                val holder = first as InsetsHolder
                val view = second as View
                val listener = holder.listener
                // The insets listener, attach listener and animation callback are installed only
                // while accessCount is 0, so only the first access installs them; insets are
                // requested at once only if the view is already attached.
                if (holder.accessCount == 0) {
                    ViewSupport.tags
                    ViewSupportApi.setOnApplyWindowInsetsListener(view, listener)
                    if (view.isAttachedToWindow) {
                        view.requestApplyInsets()
                    }
                    view.addOnAttachStateChangeListener(listener)
                    ViewSupport.setInsetsAnimationCallback(view, listener)
                }
                // The count grows on every call, the first included, and the returned
                // DisposeAction holds both holder and view.
                holder.accessCount++
                DisposeAction(0, holder, view)
            }

            5 -> {
                val scope = p1 as PlacementScope
                val items = first as ArrayList<*>
                // Items in first are placed before those in second, each list in index order, and
                // each size is read once before its loop.
                val size = items.size
                var index = 0
                while (index < size) {
                    (items[index] as PlacedItem).place(scope)
                    index++
                }
                val rest = second
                val size1 = (rest as Collection<*>).size
                var i = 0
                while (i < size1) {
                    ((rest as List<*>)[i] as PlacedItem).place(scope)
                    i++
                }
                Unit
            }

            6 -> {
                (first as LayoutNode).setModifier((p1 as Modifier).then(second as Modifier))
                Unit
            }

            // Builds a registry from the restored map passed as p1 and the captured owner and key.
            7 -> SaveableStateRegistry(first as RegistryOwner, p1 as Map<*, *>, second as RegistryKey)
            8 -> {
                val registry = first as SaveableStateRegistry
                val keys = registry.keys
                val key = second
                // The key is added to the registry's keys, and the returned action holds both
                // registry and key.
                keys.add(key)
                DisposeAction(1, registry, key)
            }

            9 -> {
                val context = first as Context
                val applicationContext = context.applicationContext
                val callbacks = second as ConfigurationCallbacks
                // Callbacks are registered on the application context, not the given one, while
                // the returned action keeps the given context.
                applicationContext.registerComponentCallbacks(callbacks)
                DisposeAction(2, context, callbacks)
            }

            10 -> {
                val context = first as Context
                val applicationContext = context.applicationContext
                val callbacks = second as MemoryCallbacks
                // Same steps as kind 9, with memory callbacks and action kind 3.
                applicationContext.registerComponentCallbacks(callbacks)
                DisposeAction(3, context, callbacks)
            }

            // The host is wrapped in a TaggedFunction of kind 9 before it is handed to the new
            // session.
            11 -> InputSession(first as InputRequest, TaggedFunction(second as TextInputHost, 9))
            12 -> {
                val session = first as InputSession
                // disposed is set and connections are released while holding the session lock, so
                // other holders of that lock never see a partly cleared list.
                synchronized(session.lock) {
                    session.disposed = true
                    val connections = session.connections
                    val items = connections.items
                    val count = connections.size
                    var i = 0
                    while (i < count) {
                        // Entries whose weak reference is cleared or whose delegate is already
                        // null are skipped; the delegate is nulled after release so it is released
                        // only once.
                        val connection = (items[i] as WeakHandle).get() as InputConnectionWrapper?
                        if (connection != null) {
                            val delegate = connection.delegate
                            if (delegate != null) {
                                connection.release(delegate)
                                connection.delegate = null
                            }
                        }
                        i++
                    }
                    session.connections.clear()
                }
                // The service is cleared and input is stopped only after the lock is released.
                val service = (second as TextInputHost).service
                service.current.set(null)
                service.input.stop()
                Unit
            }

            13 -> {
                val clock = first as FrameClock
                val callback = second as Choreographer.FrameCallback
                // The callback is removed while holding the clock's lock.
                synchronized(clock.lock) {
                    clock.callbacks.remove(callback)
                }
                Unit
            }

            14 -> {
                ((first as ChoreographerClock).choreographer as Choreographer)
                    .removeFrameCallback(second as Choreographer.FrameCallback)
                Unit
            }

            15 -> {
                val owners = p1 as ViewTreeOwners
                val content = second as (Any?, Any?) -> Any?
                val composition = first as LifecycleComposition
                // A disposed composition ignores new owners entirely.
                if (!composition.disposed) {
                    val lifecycle = owners.lifecycleOwner.lifecycle
                    // lastContent is updated even when no setContent follows.
                    composition.lastContent = content
                    // On the first call the lifecycle is only recorded and observed, with no
                    // setContent here; later calls set content at once only when the lifecycle is
                    // at least CREATED, and otherwise just keep lastContent.
                    if (composition.addedToLifecycle == null) {
                        composition.addedToLifecycle = lifecycle
                        lifecycle.addObserver(composition)
                    } else if (lifecycle.currentState >= Lifecycle.State.CREATED) {
                        val original = composition.original
                        val body = CompositionContentLambda(composition, content, 1)
                        original.setContent(composableLambdaInstance(-2000640158, true, body))
                    }
                }
                Unit
            }

            16 -> {
                val popup = first as PopupLayout
                // The provider is replaced before the position is recalculated, and each call
                // returns a new PopupDisposable.
                popup.setPositionProvider(second as PositionProvider)
                popup.updatePosition()
                PopupDisposable()
            }

            17 -> {
                val cause = p1 as Throwable?
                if (cause is StopException) {
                    val worker = first as WorkerRun
                    val reason = cause.stopReason
                    worker.stopReason.compareAndSet(-256, reason)
                }
                (second as CancellableFuture).cancel(false)
                Unit
            }

            18 -> {
                val event = (p1 as KeyEventWrapper).nativeEvent
                var handled = false
                // Returns true only when the handle is in selection state and the event passes
                // both key checks, in which case the selection is cleared.
                if ((first as TextFieldState).handleState() == HandleState.Selection &&
                    event.keyCode == 4 && KeyEventTypes.type(event) == 1
                ) {
                    (second as SelectionManager).setSelection(null)
                    handled = true
                }
                handled
            }

            19 -> {
                val event = (p1 as KeyEventWrapper).nativeEvent
                val focusManager = first as FocusManager
                val device = event.device
                var handled = false
                // Every device condition must hold, starting with a non-null, non-virtual device;
                // otherwise the event is reported as not handled.
                if (device != null && (device.supportsSource(513) &&
                        (!device.isVirtual && (KeyEventTypes.type(event) == 2 && event.source != 257)))
                ) {
                    // Only the first matching key is acted on. The last key shows the keyboard if
                    // there is one and counts as handled even when the controller is null, while
                    // unmatched keys return false.
                    if (TextFieldSupport.isKey(19, event)) {
                        handled = (focusManager as DefaultFocusManager).moveFocus(5)
                    } else if (TextFieldSupport.isKey(20, event)) {
                        handled = (focusManager as DefaultFocusManager).moveFocus(6)
                    } else if (TextFieldSupport.isKey(21, event)) {
                        handled = (focusManager as DefaultFocusManager).moveFocus(3)
                    } else if (TextFieldSupport.isKey(22, event)) {
                        handled = (focusManager as DefaultFocusManager).moveFocus(4)
                    } else if (TextFieldSupport.isKey(23, event)) {
                        val keyboard = (second as TextFieldState).keyboardController
                        if (keyboard != null) {
                            (keyboard as DefaultKeyboardController).show()
                        }
                        handled = true
                    }
                }
                handled
            }

            // Returns an action holding the captured state and interaction source.
            20 -> DisposeAction(4, first as MutableState<*>, second as InteractionSource)
            21 -> {
                val state = p1 as ConstraintsState
                (first as Job).cancel(null)
                ((second as Sender) as SenderImpl).offer(state)
                Unit
            }

            22 -> {
                val match = p1 as MatchResult
                val start = first as Ref.IntRef
                // start is taken from the first match only, while the end is overwritten on every
                // match as one past its last index. For example, matches at 2..4 and 8..9 give
                // start 2 and end 10. Each match maps to an empty string.
                if (start.element == -1) {
                    start.element = match.range.first
                }
                (second as Ref.IntRef).element = match.range.last + 1
                ""
            }

            23 -> {
                val selectable = p1 as Selectable
                // The range runs from 0 to the full text length, so the whole text of each
                // selectable is covered.
                SelectionSupport.collectSelectables(
                    first as EntryMap,
                    second as Selection?,
                    selectable,
                    0,
                    selectable.layout.input.annotatedText.text.length
                )
                Unit
            }

            24 -> {
                val clip = p1 as ClipEntry?
                Launchers.launch(
                    first as CoroutineScope,
                    null,
                    CoroutineStart.UNDISPATCHED,
                    SelectionTask(second as PlatformClipboard, clip, null, 0),
                    1
                )
                Unit
            }

            25 -> {
                val selection = p1 as Selection?
                (first as SelectionController).updateSelection(selection)
                (second as (Any?) -> Any?).invoke(selection)
                Unit
            }

            26 -> {
                val menu = p1 as MenuScope
                val state = first as MenuState
                val copy = MenuItem.Copy
                val controller = second as SelectionController
                // Copy is offered only when copying is possible and select-all only when not
                // everything is already selected, so the menu gets zero, one or two items.
                if (controller.canCopy()) {
                    MenuScope.item(menu, MenuLabelLambda(copy, 11), SelectionMenuAction(state, controller, 0))
                }
                val unit = Unit
                val selectAll = MenuItem.SelectAll
                if (!controller.allSelected()) {
                    MenuScope.item(menu, MenuLabelLambda(selectAll, 11), SelectionMenuAction(state, controller, 1))
                }
                listOf(unit, unit)
                unit
            }

            27 -> {
                // Places the captured placeable using the layer block of the captured node.
                PlacementScope.placeWithLayer(p1 as PlacementScope, first as Placeable, (second as LayerNode).layerBlock)
                Unit
            }

            28 -> {
                PlacementScope.placeWithLayer(
                    p1 as PlacementScope,
                    first as Placeable,
                    (second as GraphicsLayerNode).layerBlock
                )
                Unit
            }

            else -> {
                val layer = p1 as LayerScope
                val offset = (first as SheetStateHolder).state.offset.floatValue()
                val height = Sizes.height(layer.size)
                // Scaling is skipped when the offset or height is NaN or the height is zero, which
                // keeps the division below defined.
                if (!offset.isNaN() && !height.isNaN() && height != 0.0f) {
                    val fraction = ((second as AnimatedValue).value() as Number).toFloat()
                    layer.setScaleX(SheetScaling.scaleX(layer, fraction))
                    layer.setScaleY(SheetScaling.scaleY(layer, fraction))
                    // The origin's y is (offset + height) / height; for example, an offset of -50
                    // with a height of 200 gives 0.75.
                    layer.setTransformOrigin(TransformOrigins.of(0.5f, (offset + height) / height))
                }
                Unit
            }
        }
    }

    /**
     * flag is ignored, and both lists become the captured values of kind 5.
     */
    constructor(
        first: ArrayList<*>,
        second: List<*>,
        flag: Boolean,
    ) : this(5, first, second)

    /**
     * support is ignored, and map and selection become the captured values of kind 23.
     */
    constructor(
        support: SelectionSupport,
        map: EntryMap,
        selection: Selection,
    ) : this(23, map, selection)
}
