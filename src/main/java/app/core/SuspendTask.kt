/*
 * Runs many different suspend lambdas through one coroutine state machine, with the fixed integer
 * kind choosing the body. Kinds 0 through 28 each have their own branch, and any other value takes
 * the final branch. A caller builds an instance through one of the constructors, which store
 * captured objects in captured1, captured2 and captured3. invoke then calls create, which copies
 * those objects into a fresh instance and usually puts the lambda's first argument into captured2.
 * After that, invokeSuspend runs the body from label 0. Each suspension point stores the next
 * label, and any locals it needs, in the label and captured fields, so a later resume re-enters
 * the same branch at the right step. Resuming an instance that was never started through invoke or
 * create throws IllegalStateException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.core

import android.os.Build
import android.util.Log
import androidx.lifecycle.Lifecycle
import app.panel.CoroutineDispatchers
import app.panel.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import app.panel.Resumable
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import buffers.ChannelBuilder
import channels.BufferedQueue
import channels.ProducerJob
import channels.ProducerScope
import channels.QueueIterator
import channels.ReceiveSource
import collections.CollectionUtils
import collections.CollectionUtils2
import collections.EmptyList
import constraints.CloseAction
import constraints.ConstraintListener
import constraints.ConstraintResult
import constraints.FlowAdapter
import constraints.NetworkCallbackWrapper
import constraints.NetworkController
import constraints.NetworkLog
import constraints.SharedNetworkCallback
import dbutil.ArrayUtils
import dispatchers.MainDispatcherLoader
import effects.PressIndicator
import flow.FlowCollectorTarget
import flow.FlowSource
import flow.ListCollector
import flow.StateFlows
import flowinternal.ChannelFlowSource
import flows.CollectorAction
import flows.FlowHolder
import functions.PressHandler
import futures.Completer
import geometry.Bounds
import geometry.OffsetValue
import gesture.GestureRun
import androidx.compose.foundation.MutatePriority
import input.PointerChange
import interaction.InteractionHost
import io.AuthClients
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import loading.ValueLoader
import nodes.TargetCoordinates
import nodes.TargetNode
import org.json.JSONArray
import org.json.JSONObject
import platform.AndroidClipboard
import platform.AndroidTextToolbar
import platform.ClipEntry
import platform.SnapshotFlowTask
import platform.SnapshotSignal
import pocket.AccountRepository
import pocket.AccountService
import app.offers.ChatGptSession
import app.offers.parseIssues
import app.offers.toJsonObjects
import app.offers.ComposerViewModel
import pocket.CountSource
import app.offers.Coupon
import app.offers.CouponImportCoroutine
import pocket.LifecycleCallback
import androidx.compose.foundation.gestures.DragScope
import pointer.ScopeCancelledException
import relocation.BoundsProvider
import relocation.RevealRequester
import results.Failure
import results.Results
import search.InteractionTarget
import search.OffersFooterContent
import search.SearchController
import snapshots.SnapshotState
import specs.JobSpec
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import storage.SessionStore
import strings.LongParser
import support.ResultUtils
import support.WorkerAwait
import support.WorkerRunner
import text.MenuAction
import text.SelectionController
import text.StateReader
import textfield.TextFieldActions
import textrange.TextRanges
import tracking.ConstraintController
import updates.ForegroundTags
import updates.ForegroundUpdater
import androidx.work.ListenableWorker
import workers.NetworkConstraints
import workers.WorkLogger

/**
 * Coroutine body shared by several suspend lambdas; [kind] selects which one runs.
 */
class SuspendTask : SuspendLambda, Function2<Any?, Any?, Any?> {

    /**
     * Resume point of the state machine. 0 means a fresh start, and each body sets the next step
     * number before any call that may suspend. Any label a branch does not expect throws "call to
     * 'resume' before 'invoke'".
     */
    @JvmField
    var label: Int = 0

    /**
     * Fixed at construction and copied unchanged by create. It selects the branch in create,
     * invoke and invokeSuspend, so it must match the constructor arguments that were used.
     */
    @JvmField
    val kind: Int

    /**
     * Holds one captured object. Several bodies (kinds 9, 19 and 25) overwrite it with a local
     * that must survive a suspension, such as a queue iterator or a counter reference.
     */
    @JvmField
    var captured1: Any? = null

    /**
     * In most kinds, create fills this with the lambda's first argument, usually a scope or
     * receiver. Bodies also use it to keep a local across a suspension and set it back to null
     * afterwards so the object is no longer held.
     */
    @JvmField
    var captured2: Any? = null

    /**
     * Immutable main capture, usually the block, state holder or controller that the body works
     * on. create passes it into every new instance as target.
     */
    @JvmField
    val captured3: Any?

    constructor(
        session: GestureSession,
        target: MutatePriority,
        block: Function2<Any?, Any?, Any?>,
        completion: Continuation<Any?>?
    ) : super(2, completion) {
        // Kind 1 runs a block under a gesture session at a given MutatePriority. The priority sits
        // in captured2, so create does not overwrite it with the lambda argument.
        kind = 1
        captured1 = session
        captured2 = target
        captured3 = block
    }

    /**
     * Kind 7 launches lifecycle work on the main dispatcher. captured2 is left empty here, and
     * create later fills it with the receiving scope.
     */
    constructor(lifecycle: Lifecycle, callback: LifecycleCallback, completion: Continuation<Any?>?) : super(2, completion) {
        kind = 7
        Lifecycle.State.DESTROYED
        captured1 = lifecycle
        captured3 = callback
    }

    /**
     * Kind 17 runs the block and completes the deferred with the block's value or its failure.
     */
    constructor(deferred: CompletableDeferred<Any?>, block: Function2<Any?, Any?, Any?>, completion: Continuation<Any?>?) : super(2, completion) {
        kind = 17
        captured1 = deferred
        captured3 = block
    }

    /**
     * Kind 6 waits for the job to finish and then runs the block with the receiving scope.
     */
    constructor(job: Job, block: Function2<Any?, Any?, Any?>, completion: Continuation<Any?>?) : super(2, completion) {
        kind = 6
        captured1 = job
        captured3 = block
    }

    /**
     * General three-value constructor; create uses it for kinds 10, 11 and 14. The parameter order
     * puts captured2 first and captured1 second, matching the argument order at those call sites.
     */
    constructor(captured2: Any?, captured1: Any?, captured3: Any?, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.captured2 = captured2
        this.captured1 = captured1
        this.captured3 = captured3
    }

    /**
     * Two-value constructor; captured2 stays null unless create assigns the lambda argument
     * afterwards with apply. create uses it for most numbered kinds, and invokeSuspend kind 1 uses
     * it to build a kind-0 task.
     */
    constructor(captured1: Any?, captured3: Any?, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.captured1 = captured1
        this.captured3 = captured3
    }

    /**
     * One-value constructor, used by create for kinds 9, 19 and 25, whose bodies read only
     * captured3 at the start.
     */
    constructor(captured3: Any?, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.captured3 = captured3
    }

    constructor(
        action: Function1<Any?, Any?>,
        message: MutableState<Any?>,
        busy: MutableState<Any?>,
        completion: Continuation<Any?>?
    ) : super(2, completion) {
        // Kind 23 runs the action, writes an error message into message on failure, and always
        // resets busy to false.
        kind = 23
        captured2 = action
        captured1 = message
        captured3 = busy
    }

    constructor(block: Function2<Any?, Any?, Any?>, completer: Completer, completion: Continuation<Any?>?) : super(2, completion) {
        // Kind 8 runs the block and reports its value, cancellation or error through the
        // completer.
        kind = 8
        captured1 = block
        captured3 = completer
    }

    constructor(
        block: Function2<Any?, Any?, Any?>,
        argument: Any?,
        scope: CoroutineScope,
        completion: Continuation<Any?>?
    ) : super(2, completion) {
        // Sets kind 29, which has no numbered branch, so create and invokeSuspend route it to
        // their final else branches. Those branches run the block with argument and then cancel
        // scope.
        kind = 29
        captured3 = block
        captured2 = argument
        captured1 = scope
    }

    constructor(handler: PressHandler, scope: TapScope, change: PointerChange, completion: Continuation<Any?>?) : super(2, completion) {
        // Kind 5 passes the pointer change's position to the press handler within the tap scope.
        kind = 5
        captured2 = handler
        captured1 = scope
        captured3 = change
    }

    /**
     * Kind 24 body. It fetches a list from the repository in captured1, writes it into the state
     * in captured3, waits 1000 ms and repeats without end. It leaves only by throwing or by
     * returning COROUTINE_SUSPENDED. Label 1 marks the resume after fetchList and label 2 the
     * resume after delay.
     */
    private fun refreshListEverySecond(result: Result<Any?>): Any? {
        if (label != 0) {
            if (label == 1) {
                // Resuming at label 1 means fetchList delivered the list, so it is stored before
                // the delay. The state was kept in captured2 across the suspension.
                val state = captured2 as MutableState<Any?>
                state.setValue(result.getOrThrow())
                captured2 = null
                label = 2
                // If the delay completes without suspending, control falls into the loop below and
                // fetches again at once.
                if (CoroutineLauncher.delay(1000L, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            } else {
                if (label != 2) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Label 2 means the delay finished; getOrThrow rethrows a failed resume such as
                // cancellation, which ends the polling.
                result.getOrThrow()
            }
        } else {
            result.getOrThrow()
        }
        // Each pass saves the state, sets label 1 and fetches. A suspended fetch breaks out, and
        // the label-1 branch handles the list when it arrives.
        do {
            val state = captured3 as MutableState<Any?>
            val repo = captured1 as AccountRepository
            captured2 = state
            label = 1
            // fetchList receives this task as its continuation, so a suspended fetch later resumes
            // invokeSuspend at label 1.
            val list = repo.fetchList(this)
            if (list === COROUTINE_SUSPENDED) {
                break
            }
            state.setValue(list)
            captured2 = null
            label = 2
        } while (CoroutineLauncher.delay(1000L, this) !== COROUTINE_SUSPENDED)
        return COROUTINE_SUSPENDED
    }

    /**
     * Kind 25 body. It reads two stored settings for "local-device". When the first equals "3" and
     * the second equals "2", it returns Pair(0, 0) without doing any work. Otherwise it runs a
     * CouponImportCoroutine inside a database transaction and returns the two counters that task
     * fills. Labels 1 and 2 follow the two reads, and label 3 follows the transaction.
     */
    private fun resolveExtractionVersions(result: Result<Any?>): Any? {
        val repository = captured3 as AccountRepository
        val account = repository.service
        val first: Ref.IntRef
        val second: Ref.IntRef
        if (label == 3) {
            // Resuming after the transaction restores the two counters that were stored before
            // suspending. Their elements hold the values the import task wrote.
            second = captured1 as Ref.IntRef
            first = captured2 as Ref.IntRef
            result.getOrThrow()
        } else {
            var value: Any?
            var stage = label
            // Label 0 starts the first read. stage records which read produced value, so that a
            // resume at label 2 is treated as the second read.
            if (label == 0) {
                result.getOrThrow()
                label = 1
                value = account.repository.get("local-device", "gmail-extraction-version", this)
                if (value === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                // A first read that returns without suspending continues as stage 1, the same path
                // a resume at label 1 takes.
                stage = 1
            } else if (label == 1 || label == 2) {
                value = result.getOrThrow()
            } else {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // upToDate becomes true only when both stored values match. For example, a first value
            // of "2" skips the second read entirely and goes straight to the import.
            var upToDate = false
            if (stage == 1) {
                // The second read happens only when the first setting equals "3"; any other value,
                // including null, forces the import.
                if (value == "3") {
                    label = 2
                    value = account.repository.get("local-device", "gmail-import-policy-version", this)
                    if (value === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    upToDate = value == "2"
                }
            } else {
                upToDate = value == "2"
            }
            if (upToDate) {
                // Both stored values match, so no transaction runs and both counts are reported as
                // zero.
                return Pair(0, 0)
            }
            // Fresh counters for this run. The import task receives second before first, while the
            // returned pair lists first and then second, so this argument order decides the
            // meaning of each slot.
            first = Ref.IntRef()
            second = Ref.IntRef()
            val db = account.database
            val task = CouponImportCoroutine(repository, second, first, null)
            // The counters are stored before the transaction suspends, so the label-3 branch can
            // read them back.
            captured2 = first
            captured1 = second
            label = 3
            // The import task runs through ArrayUtils.runInTransaction on the account database. If
            // it suspends, this task resumes at label 3.
            if (ArrayUtils.runInTransaction(db, task, this) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        // Reached after a transaction that did not suspend, or on a resume at label 3.
        return Pair(first.element, second.element)
    }

    /**
     * Kind 26 body. It reads the view model's pendingAttachment. If the value is non-null, it
     * calls the search controller's clear with that value wrapped in OffersFooterContent and then
     * sets pendingAttachment to null. A null value ends the task at once.
     */
    private fun clearPendingUrl(result: Result<Any?>): Any? {
        var vm = captured1 as ComposerViewModel
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // On resume the view model comes back from captured2. If clear failed, getOrThrow
            // rethrows before the reset, so the attachment is kept.
            vm = captured2 as ComposerViewModel
            result.getOrThrow()
            vm.pendingAttachment.setValue(null)
        } else {
            result.getOrThrow()
            // The stored value is treated as a String; any other non-null type would fail this
            // cast.
            val pending = vm.pendingAttachment.getValue() as String?
            if (pending != null) {
                val controller = captured3 as SearchController
                captured2 = vm
                label = 1
                // Clearing the attachment depends on this call completing, whether it returns
                // directly or later resumes at label 1.
                if (controller.clear(OffersFooterContent(pending), this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                vm.pendingAttachment.setValue(null)
            }
        }
        return Unit
    }

    /**
     * Kind 27 body. It loads the "favorites" document from the account service, takes each
     * object's "merchantId" from its "favorites" array, and writes the resulting set into the
     * state in captured3. A missing array produces an empty set.
     */
    private fun loadFavoriteMerchants(result: Result<Any?>): Any? {
        val target: MutableState<Any?>
        val response: Any?
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            target = captured2 as MutableState<Any?>
            response = result.getOrThrow()
        } else {
            result.getOrThrow()
            target = captured3 as MutableState<Any?>
            val account = captured1 as AccountService
            captured2 = target
            label = 1
            val value = account.loadDocument("favorites", this)
            if (value === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            response = value
        }
        // The loaded document must be a JSONObject, or this cast throws. optJSONArray returns null
        // when the key is absent or is not an array.
        val array = (response as JSONObject).optJSONArray("favorites")
        var items: Iterable<*>? = if (array != null) {
            ChatGptSession.toJsonObjects(array)
        } else {
            null
        }
        // A null item list falls back to the empty list, so the state is always replaced, never
        // left as it was.
        if (items == null) {
            items = EmptyList.INSTANCE
        }
        // Preallocates one slot per favorite. Every item must be a JSONObject, or the cast in the
        // loop throws.
        val list = ArrayList<String>(CollectionUtils2.size(items))
        for (obj in items!!) {
            list.add((obj as JSONObject).optString("merchantId"))
        }
        // Converting to a set collapses duplicate merchant ids into one entry.
        target.setValue(CollectionUtils.toSet(list))
        return Unit
    }

    /**
     * Kind 28 body. It looks up a stored JSON array of image names for a coupon, reads each named
     * image file, and returns the bytes of every file that could be read. Files that fail to read
     * are dropped, so the result can be shorter than the name list.
     */
    private fun loadImageBytes(result: Result<Any?>): Any? {
        val client = captured1 as AccountService
        val scope = captured2 as CoroutineScope?
        val value: Any?
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            value = result.getOrThrow()
        } else {
            result.getOrThrow()
            val repository = client.repository
            val owner = client.store()
            // Storage key for the coupon's image names; for example, a coupon key of "abc" gives
            // "images:abc". The owner comes from client.store().
            val key = "images:" + (captured3 as Coupon).key()
            captured2 = scope
            label = 1
            val loaded = repository.get(owner, key, this)
            if (loaded === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            value = loaded
        }
        val raw = value as String?
        val paths = if (raw == null) "[]" else raw
        // A missing stored value is parsed as "[]", giving no images. Malformed stored text makes
        // JSONArray throw, and that error leaves the task.
        val list = ChatGptSession.parseIssues(JSONArray(paths))
        val images = ArrayList<ByteArray>()
        val size = list.size
        var index = 0
        while (index < size) {
            val name = list.get(index) as String
            index++
            var bytes: Any? = try {
                SessionStore.read(AuthClients.open(client.getImageFile(name, client.store())))
            } catch (e: Throwable) {
                ResultUtils.failure(e)
            }
            // A failed read becomes null, and the null check below skips it, so one bad file does
            // not stop the rest.
            if (bytes is Failure) {
                bytes = null
            }
            val data = bytes as ByteArray?
            if (data != null) {
                images.add(data)
            }
        }
        return images
    }

    /**
     * Builds the fresh instance that actually runs, copying the captured objects and passing the
     * caller's continuation. For kinds 0, 2, 3, 4, 6, 7, 8, 13, 15, 17, 18, 20, 21 and 28, value
     * becomes captured2. Every other kind ignores value.
     */
    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        val target = captured3
        val task: SuspendTask = when (kind) {
            // Kind 0 keeps the session and block and receives the gesture scope as value.
            0 -> SuspendTask(captured1, target, continuation, 0).apply { captured2 = value }
            // Kind 1 keeps its own captured2, the priority, and ignores value.
            1 -> SuspendTask(captured1 as GestureSession, captured2 as MutatePriority, target as Function2<Any?, Any?, Any?>, continuation)
            2 -> SuspendTask(captured1, target, continuation, 2).apply { captured2 = value }
            3 -> SuspendTask(captured1, target, continuation, 3).apply { captured2 = value }
            4 -> SuspendTask(captured1, target, continuation, 4).apply { captured2 = value }
            5 -> SuspendTask(captured2 as PressHandler, captured1 as TapScope, target as PointerChange, continuation)
            6 -> SuspendTask(captured1 as Job, target as Function2<Any?, Any?, Any?>, continuation).apply { captured2 = value }
            7 -> {
                val lifecycle = captured1 as Lifecycle
                Lifecycle.State.DESTROYED
                SuspendTask(lifecycle, target as LifecycleCallback, continuation).apply { captured2 = value }
            }
            8 -> SuspendTask(captured1 as Function2<Any?, Any?, Any?>, target as Completer, continuation).apply { captured2 = value }
            // Kinds 9, 19 and 25 need only captured3, so nothing else is copied.
            9 -> SuspendTask(target, continuation, 9)
            // Kinds 10, 11 and 14 copy all three captures; captured2 keeps its stored object
            // instead of taking value.
            10 -> SuspendTask(captured2, captured1, target, continuation, 10)
            11 -> SuspendTask(captured2, captured1, target, continuation, 11)
            12 -> SuspendTask(captured1, target, continuation, 12)
            13 -> SuspendTask(captured1, target, continuation, 13).apply { captured2 = value }
            14 -> SuspendTask(captured2, captured1, target, continuation, 14)
            15 -> SuspendTask(captured1, target, continuation, 15).apply { captured2 = value }
            16 -> SuspendTask(captured1, target, continuation, 16)
            17 -> SuspendTask(captured1 as CompletableDeferred<Any?>, target as Function2<Any?, Any?, Any?>, continuation).apply { captured2 = value }
            18 -> SuspendTask(captured1, target, continuation, 18).apply { captured2 = value }
            19 -> SuspendTask(target, continuation, 19)
            20 -> SuspendTask(captured1, target, continuation, 20).apply { captured2 = value }
            21 -> SuspendTask(captured1, target, continuation, 21).apply { captured2 = value }
            22 -> SuspendTask(captured1, target, continuation, 22)
            23 -> SuspendTask(captured2 as Function1<Any?, Any?>, captured1 as MutableState<Any?>, target as MutableState<Any?>, continuation)
            24 -> SuspendTask(captured1, target, continuation, 24)
            25 -> SuspendTask(target, continuation, 25)
            26 -> SuspendTask(captured1, target, continuation, 26)
            27 -> SuspendTask(captured1, target, continuation, 27)
            28 -> SuspendTask(captured1, target, continuation, 28).apply { captured2 = value }
            else -> SuspendTask(target as Function2<Any?, Any?, Any?>, captured2, captured1 as CoroutineScope, continuation)
        }
        // The new instance is returned as a Continuation, and invoke drives it right away.
        return task as Continuation<Unit>
    }

    /**
     * Starts the lambda: it creates a fresh task for this call and runs its first step. For kinds
     * 22 and 24 the first step's return is discarded and COROUTINE_SUSPENDED is returned, because
     * their polling loops never finish with a value.
     */
    public override fun invoke(p1: Any?, p2: Any?): Any? {
        val task = create(p1, p2 as Continuation<*>) as SuspendTask
        return when (kind) {
            // An exception thrown by the first step of kind 22 or 24 still propagates from here.
            22, 24 -> {
                task.invokeSuspend(Result.success(Unit))
                COROUTINE_SUSPENDED
            }
            else -> task.invokeSuspend(Result.success(Unit))
        }
    }

    /**
     * Dispatches on kind. Each branch starts at label 0, uses getOrThrow to rethrow a failed
     * resume, saves locals in the captured fields before suspending, and throws
     * IllegalStateException on an unknown label.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            0 -> {
                // Kind 0 sets the session's active flag to true while the block runs with the
                // gesture scope. It sets the flag back to false on normal completion and on every
                // exception.
                val active = (captured1 as GestureSession).active
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // A failure delivered on resume, such as cancellation, also clears active
                    // before it is rethrown, so the flag never stays true after the block ends.
                    try {
                        result.getOrThrow()
                    } catch (e: Throwable) {
                        active.setValue(java.lang.Boolean.FALSE)
                        throw e
                    }
                } else {
                    result.getOrThrow()
                    val scope = captured2 as GestureScope
                    // Active is set before the block is invoked, so code running inside the block
                    // sees it as true.
                    active.setValue(java.lang.Boolean.TRUE)
                    try {
                        val block = captured3 as Function2<Any?, Any?, Any?>
                        label = 1
                        if (block.invoke(scope, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } catch (e: Throwable) {
                        active.setValue(java.lang.Boolean.FALSE)
                        throw e
                    }
                }
                active.setValue(java.lang.Boolean.FALSE)
                return Unit
            }
            // Kind 1 wraps the block in a kind-0 task, which manages the active flag. It then runs
            // that task through GestureRun with the priority, the session's driver and its config,
            // inside coroutineScope.
            1 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val session = captured1 as GestureSession
                    val driver = session.driver
                    val config = session.config
                    val target = captured2 as MutatePriority
                    val block = captured3 as Function2<Any?, Any?, Any?>
                    // The inner task has a null completion. It serves as the lambda object passed
                    // on, and create gives each run its own continuation.
                    val inner = SuspendTask(session, block, null, 0)
                    label = 1
                    // coroutineScope waits for all work started inside the GestureRun before this
                    // task completes.
                    if (CoroutineLauncher.coroutineScope(GestureRun(target, driver, inner, config, null), this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            // Kind 2 pairs the drag scope it received with the captured target in a BoundAction,
            // then runs the captured ScopedAction on that pair.
            2 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val scope = captured2 as DragScope
                    val action = captured1 as ScopedAction
                    val target = captured3 as DragTarget
                    // The BoundAction is built anew on each run, so it always holds this
                    // invocation's scope.
                    val bound = BoundAction(1, scope, target)
                    label = 1
                    if (action.invoke(bound, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            // Kind 3 does the same pairing as kind 2, but with the received DragHandle and the
            // captured DragNode.
            3 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val handle = captured2 as DragHandle
                    val action = captured1 as ScopedAction
                    val node = captured3 as DragNode
                    val bound = BoundAction(2, handle, node)
                    label = 1
                    if (action.invoke(bound, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            // Kind 4 stores the received gesture scope on the node and then runs the block with
            // the node's handle.
            4 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val scope = captured2 as GestureScope
                    val node = captured1 as DragNode
                    // The scope is assigned before the block is invoked, so anything reading
                    // node.scope while the block runs sees this gesture's scope.
                    node.scope = scope
                    val block = captured3 as Function2<Any?, Any?, Any?>
                    val handle = node.handle
                    label = 1
                    if (block.invoke(handle, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            // Kind 5 forwards the captured pointer change's position, wrapped as an OffsetValue,
            // to the press handler.
            5 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val handler = captured2
                    val scope = captured1 as TapScope
                    // Only the change's position is used; nothing else on the change affects the
                    // call.
                    val position = (captured3 as PointerChange).position
                    val offset = OffsetValue(position)
                    label = 1
                    if ((handler as PressHandler).handle(scope, offset, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            // Kind 6 waits for the captured job and then runs the block with the receiving scope.
            // Label 1 follows join and label 2 follows the block.
            6 -> {
                val scope: CoroutineScope
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        result.getOrThrow()
                        // The block finished after a suspension, so this branch completes with
                        // Unit and discards the block's own value.
                        return Unit
                    }
                    scope = captured2 as CoroutineScope
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    scope = captured2 as CoroutineScope
                    val job = captured1 as Job
                    captured2 = scope
                    label = 1
                    // join returns once the job completes, whether normally or by failure, so the
                    // block runs in both cases. Only cancellation of this task stops it.
                    if (job.join(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                val block = captured3
                // The scope reference is dropped before the block runs, because nothing after the
                // block needs it.
                captured2 = null
                label = 2
                if ((block as Function2<Any?, Any?, Any?>).invoke(scope, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return Unit
            }
            // Kind 7 creates a LifecycleLaunchTask for the lifecycle, scope and callback, and runs
            // it with withContext on the main dispatcher's immediate variant.
            7 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val scope = captured2 as CoroutineScope
                    CoroutineDispatchers.defaultDispatcher
                    // The immediate dispatcher runs the task without re-dispatching when the
                    // caller is already on the main thread.
                    val immediate = MainDispatcherLoader.dispatcher.immediate
                    val lifecycle = captured1 as Lifecycle
                    Lifecycle.State.DESTROYED
                    val callback = captured3 as LifecycleCallback
                    val task = LifecycleLaunchTask(lifecycle, scope, callback, null)
                    label = 1
                    // This task resumes at label 1 only after the LifecycleLaunchTask finishes.
                    if (CoroutineLauncher.withContext(immediate, task, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            // Kind 8 runs the block with the received scope and hands the outcome to the
            // completer. A value goes to set, cancellation marks the completer cancelled, and any
            // other error goes to setException. Nothing propagates, so the task itself always
            // finishes with Unit.
            8 -> {
                val completer = captured3 as Completer
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    result.getOrThrow()
                }
                try {
                    // On resume, getOrThrow runs inside the try, so a failure delivered later
                    // still reaches the handlers below.
                    val value: Any? = if (label != 0) {
                        result.getOrThrow()
                    } else {
                        val scope = captured2 as CoroutineScope
                        val block = captured1
                        label = 1
                        val produced = (block as Function2<Any?, Any?, Any?>).invoke(scope, this)
                        if (produced === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        produced
                    }
                    completer.set(value)
                } catch (e: CancellationException) {
                    // kotlinx cancellation is a java.util.concurrent.CancellationException on the
                    // JVM, so coroutine cancellation lands here as well.
                    completer.cancelled = true
                    val future = completer.future
                    // The completer's key, future and extra are cleared only when a future exists
                    // and cancelling its inner future with interruption succeeds; otherwise they
                    // are left as they are.
                    if (future != null && future.inner.cancel(true)) {
                        completer.key = null
                        completer.future = null
                        completer.extra = null
                    }
                } catch (e: Throwable) {
                    // Any other error, including an Error, is stored in the completer instead of
                    // being thrown.
                    completer.setException(e)
                }
                return Unit
            }
            // Kind 9 drains a BufferedQueue. For each element, it clears SnapshotSignal.sent and
            // advances the global snapshot if that snapshot has modified entries. The element
            // values are not used. Label 1 is the only resume point, after hasNext.
            9 -> {
                val channel: ReceiveSource
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    channel = captured2 as ReceiveSource
                } else {
                    result.getOrThrow()
                    channel = captured3 as BufferedQueue
                }
                try {
                    val iterator: QueueIterator
                    var hasNext: Any?
                    if (label != 0) {
                        iterator = captured1 as QueueIterator
                        hasNext = result.getOrThrow()
                    } else {
                        // The iterator and channel go into captured1 and captured2, so a resume
                        // after a suspended hasNext continues the same iteration.
                        iterator = QueueIterator(channel as BufferedQueue)
                        captured2 = channel
                        captured1 = iterator
                        label = 1
                        hasNext = iterator.hasNext(this)
                        if (hasNext === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    // Each true result consumes one element. A false result means the queue
                    // closed, and the loop ends.
                    while (hasNext as Boolean) {
                        iterator.next()
                        // The sent flag is cleared for every received element, before the snapshot
                        // check.
                        SnapshotSignal.sent.set(false)
                        // Only advance the global snapshot when it holds pending changes.
                        val changed = synchronized(SnapshotState.lock) {
                            val modified = SnapshotState.globalSnapshot.modified
                            modified != null && modified.hasEntries()
                        }
                        // An empty or null modified set skips the advance, so elements that arrive
                        // without changes cost only the check.
                        if (changed) {
                            SnapshotState.advanceGlobal()
                        }
                        captured2 = channel
                        captured1 = iterator
                        label = 1
                        hasNext = iterator.hasNext(this)
                        if (hasNext === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                } catch (e: Throwable) {
                    // A cancellation is passed on to the channel as it is. Any other error is
                    // wrapped; for example, an IllegalStateException becomes a
                    // CancellationException with that error as its cause.
                    var cancellation: CancellationException? = null
                    if (e is CancellationException) {
                        cancellation = e
                    }
                    if (cancellation == null) {
                        cancellation = CancellationException("Channel was consumed, consumer had failed")
                        cancellation.initCause(e)
                    }
                    // The channel is cancelled before the original error is rethrown, so the
                    // producer side is always notified of the failure.
                    channel.cancel(cancellation)
                    throw e
                }
                // Normal end of iteration: the channel is still cancelled, with no cause, to
                // release it.
                channel.cancel(null)
                return Unit
            }
            // Kind 10 runs a ListenableWorker. For expedited work on API below 31, it first runs
            // SuspendStep on the task runner's main executor. It then logs, calls startWork, and
            // returns the awaited result of that future. Label 1 follows the foreground step and
            // label 2 follows the await.
            10 -> {
                val worker = captured1 as ListenableWorker
                val runner = captured2 as WorkerRunner
                val spec = runner.spec
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        return result.getOrThrow()
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val context = runner.context
                    val updater = captured3 as ForegroundUpdater
                    val taskRunner = runner.taskRunner
                    label = 1
                    ForegroundTags.TAG
                    var outcome: Any? = Unit
                    // Example: on API 33 an expedited spec skips this step, and on API 30 it runs
                    // first. A non-expedited spec always skips it.
                    if (spec.expedited && Build.VERSION.SDK_INT < 31) {
                        val executor = taskRunner.mainExecutor
                        val value = CoroutineLauncher.withContext(
                            CoroutineLauncher.asDispatcher(executor),
                            SuspendStep(worker, spec, updater, context, null, 10),
                            this
                        )
                        if (value === COROUTINE_SUSPENDED) {
                            outcome = value
                        }
                    }
                    if (outcome === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // Reached on the first pass or after resuming at label 1, and only then is
                // startWork called, so the worker never starts before the foreground step ends.
                WorkLogger.get().debug(WorkerAwait.TAG, "Starting work for " + spec.name)
                val future = worker.startWork()
                label = 2
                // Returns the awaited value directly, or the marker if the await suspends. A
                // resume at label 2 returns that value through getOrThrow.
                return WorkerAwait.await(future, worker, this)
            }
            // Kind 11 brings a target into view. When the provider's bounds are null or already
            // visible in the node's viewport, it finishes at once. Otherwise it queues a
            // cancellable request on the node, starts the node's animation if it is not already
            // animating, and suspends until that request's continuation is resumed.
            11 -> {
                var outcome: Any? = Unit
                val requester = captured2 as RevealRequester
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val node = requester.node
                    val targetNode = captured1 as TargetNode
                    val coordinates = captured3 as TargetCoordinates
                    val provider = BoundsProvider(requester, targetNode, coordinates)
                    label = 1
                    // label is set before suspending through the Resumable, which was created from
                    // the intercepted form of this task.
                    val bounds = provider.invoke() as Bounds?
                    var value: Any?
                    if (bounds != null && !node.isVisible(bounds, node.viewportSize)) {
                        // The continuation is made cancellable so that newer requests, or
                        // cancellation of this task, can end the wait.
                        val continuation = Resumable(1, suspension.Intercept.intercepted(this))
                        continuation.initCancellability()
                        val request = BringRequest(provider, continuation)
                        val queue = node.requestQueue
                        val vector = queue.requests
                        val current = provider.invoke() as Bounds?
                        if (current == null) {
                            // The bounds became null between the two provider calls, so the
                            // continuation is resumed with Unit immediately instead of being
                            // queued.
                            continuation.resumeWith(Result.success(Unit))
                        } else {
                            // The cancellation handler is registered before the request is
                            // inserted, so it applies as soon as the request is in the queue.
                            continuation.invokeOnCancellation(BoundAction(0, queue, request))
                            // The walk runs index from range.last down to range.first, visiting
                            // requests from the newest to the oldest.
                            val range = ResultUtils.until(0, vector.size)
                            val first = range.first
                            var index = range.last
                            var inserted = false
                            // Walk existing requests from newest to oldest to find where this one fits.
                            if (first <= index) {
                                // A request whose provider currently gives null bounds is skipped
                                // without affecting placement.
                                while (true) {
                                    val other = (vector.items[index] as BringRequest).provider.invoke() as Bounds?
                                    if (other != null) {
                                        val overlap = current.intersect(other)
                                        // When the intersection equals the new bounds, the new
                                        // area lies inside this request's area. The new request
                                        // goes just after it and the walk stops.
                                        if (overlap == current) {
                                            vector.add(index + 1, request)
                                            inserted = true
                                            break
                                        }
                                        // When this request's area is not contained in the new
                                        // one, every request from this index to the end of the
                                        // queue is cancelled with the interrupted exception, and
                                        // the walk continues.
                                        if (overlap != other) {
                                            val interrupted = CancellationException("bringIntoView call interrupted by a newer, non-overlapping call")
                                            var last = vector.size - 1
                                            if (index <= last) {
                                                while (true) {
                                                    (vector.items[last] as BringRequest).continuation.cancel(interrupted)
                                                    if (last == index) {
                                                        break
                                                    }
                                                    last--
                                                }
                                            }
                                        }
                                    }
                                    if (index == first) {
                                        break
                                    }
                                    index--
                                }
                            }
                            // If no existing request contains the new area, the request goes
                            // first, at index 0.
                            if (!inserted) {
                                vector.add(0, request)
                            }
                            // The animation is started only when it is not already running, so
                            // several queued requests share one animation.
                            if (!node.animating) {
                                node.startAnimation()
                            }
                        }
                        // getResult returns the marker while the request is pending; any other
                        // outcome is reduced to Unit.
                        value = continuation.getResult()
                        if (value !== COROUTINE_SUSPENDED) {
                            value = Unit
                        }
                    } else {
                        value = Unit
                    }
                    if (value === COROUTINE_SUSPENDED) {
                        outcome = COROUTINE_SUSPENDED
                    }
                }
                return outcome
            }
            // Kind 12 computes a value from the SelectionController through
            // TextFieldActions.computeState and writes it into the captured state. The state is
            // kept in captured2 while the call is suspended.
            12 -> {
                val value: Any?
                val state: MutableState<Any?>
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    state = captured2 as MutableState<Any?>
                    value = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    state = captured1 as MutableState<Any?>
                    val manager = captured3 as SelectionController
                    captured2 = state
                    label = 1
                    value = TextFieldActions.computeState(manager, this)
                    if (value === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                state.setValue(value)
                return Unit
            }
            // Kind 13 is a producer for a network constraint. Without a network request, it closes
            // the producer's channel immediately. Otherwise it launches a controller job,
            // registers a connectivity callback that reports through onChange, and waits in
            // awaitClose, whose close action unregisters.
            13 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val scope = captured2 as ProducerScope
                    val request = (captured1 as NetworkConstraints).request()
                    // A null request means no network constraint applies, so the channel closes
                    // and nothing is registered.
                    if (request == null) {
                        val producer = scope as ProducerJob
                        producer.channel.closeWith(false, null)
                        return Unit
                    }
                    val controller = captured3 as NetworkController
                    // The launched job and the scope are bound into onChange, which every callback
                    // path below uses to report changes.
                    val job = CoroutineLauncher.launch(scope, null, null, LaunchedBlock(controller, scope, null, 19), 3)
                    val onChange = BoundAction(21, job, scope)
                    val unregister: Unregister
                    // From API 30 onward, all requests share one default-network callback kept in
                    // a map. Earlier versions register one callback per request.
                    if (Build.VERSION.SDK_INT >= 30) {
                        val callback = SharedNetworkCallback.INSTANCE
                        val manager = (captured3 as NetworkController).connectivityManager
                        synchronized(SharedNetworkCallback.lock) {
                            val requests = SharedNetworkCallback.requests
                            val empty = requests.isEmpty()
                            // put replaces any existing entry for the same request. empty is read
                            // before the put, so registration happens only when the map goes from
                            // empty to holding one request.
                            requests.put(request, onChange)
                            if (empty) {
                                WorkLogger.get()
                                    .debug(NetworkLog.TAG,
                                        "NetworkRequestConstraintController register shared callback")
                                manager.registerDefaultNetworkCallback(callback)
                            }
                        }
                        unregister = Unregister(6, request, manager, callback)
                    } else {
                        NetworkCallbackWrapper.count
                        val manager = (captured3 as NetworkController).connectivityManager
                        val callback = NetworkCallbackWrapper(onChange)
                        // Records whether registration succeeded, and is passed to the unregister
                        // action along with the manager and callback.
                        val registered = Ref.BooleanRef()
                        try {
                            WorkLogger.get().debug(NetworkLog.TAG, "NetworkRequestConstraintController register callback")
                            manager.registerNetworkCallback(request, callback)
                            registered.element = true
                        } catch (e: RuntimeException) {
                            // Only an exception whose class name matches TooManyRequestsException
                            // by LongParser.matchesName is handled here; every other
                            // RuntimeException propagates.
                            if (!LongParser.matchesName(e.javaClass.name, "TooManyRequestsException")) {
                                throw e
                            }
                            val logger = WorkLogger.get()
                            val tag = NetworkLog.TAG
                            // Logs only when the logger level is at or below 3, the value of
                            // Log.DEBUG.
                            if (logger.level <= 3) {
                                Log.d(tag, "NetworkRequestConstraintController couldn't register callback", e)
                            }
                            // When registration is refused, onChange is called immediately with
                            // ConstraintResult(7) instead of waiting for a callback.
                            onChange.invoke(ConstraintResult(7))
                        }
                        unregister = Unregister(5, registered, manager, callback)
                    }
                    // The unregister action runs when the producer closes, so callbacks live
                    // exactly as long as the channel.
                    val close = CloseAction(0, unregister)
                    label = 1
                    if (AuthClients.awaitClose(scope, close, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            // Kind 14 keeps the constraint controllers that report hasConstraint for the spec,
            // turns each into a tracking flow for spec.constraints, combines those flows, and
            // collects the distinct combined values into a listener action.
            14 -> {
                val spec = captured1 as JobSpec
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val store = captured2 as SessionStore
                    val controllers = store.entries as ArrayList<*>
                    val matching = ArrayList<Any?>()
                    val size = controllers.size
                    var index = 0
                    while (index < size) {
                        val item = controllers.get(index)
                        index++
                        if ((item as ConstraintController).hasConstraint(spec)) {
                            matching.add(item)
                        }
                    }
                    // One flow per matching controller, in the controllers' list order.
                    val flows = ArrayList<Any?>(CollectionUtils2.size(matching))
                    val matchingSize = matching.size
                    var position = 0
                    while (position < matchingSize) {
                        val item = matching.get(position)
                        position++
                        flows.add((item as ConstraintController).track(spec.constraints))
                    }
                    // The flows become an array for FlowAdapter, whose combined output
                    // StateFlows.distinct then filters.
                    val flowArray = (CollectionUtils.toList(flows) as Collection<FlowSource>).toTypedArray()
                    // StateFlows.distinct receives the combined flow before collection, so the
                    // collector only sees what that filter lets through.
                    val combined = StateFlows.distinct(FlowAdapter(flowArray, 0))
                    val listener = captured3 as ConstraintListener
                    val collector = CollectorAction(1, listener, spec)
                    label = 1
                    if (combined.collect(collector, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            // Kind 15 starts a producer for a channel-backed flow source in a context built from
            // the receiving scope and the source's context, then emits everything the producer
            // sends into the collector.
            15 -> {
                var outcome: Any? = Unit
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val scope = captured2 as CoroutineScope
                    val collector = captured1 as FlowCollectorTarget
                    val source = captured3 as ChannelFlowSource
                    val context = source.context
                    val capacity = source.capacity
                    // A capacity of -3 is replaced with -2, and every other capacity passes
                    // through unchanged; for example, 64 stays 64.
                    val size = if (capacity == -3) -2 else capacity
                    val overflow = source.overflow
                    // ATOMIC start lets the producer's block begin running even if cancellation
                    // arrives before it is dispatched.
                    val start = CoroutineStart.ATOMIC
                    val block = LaunchedBlock(source, null, 21)
                    val channel = ChannelBuilder.create(size, 4, overflow)
                    val newContext = CoroutineLauncher.newContext(scope, context)
                    val producer = ProducerJob(newContext, channel)
                    // The producer starts before emitAllFrom is called, so sending may begin
                    // before collection does.
                    producer.start(start, producer, block)
                    label = 1
                    // Emission uses this task as its continuation; a suspension resumes at label
                    // 1.
                    val value = StateFlows.emitAllFrom(collector, producer, true, this)
                    if ((if (value !== COROUTINE_SUSPENDED) Unit else value) === COROUTINE_SUSPENDED) {
                        outcome = COROUTINE_SUSPENDED
                    }
                }
                return outcome
            }
            // Kind 16 runs the ValueLoader and stores its result in the captured ObjectRef. The
            // ref is kept in captured2 across the suspension.
            16 -> {
                val value: Any?
                val ref: Ref.ObjectRef<Any?>
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ref = captured2 as Ref.ObjectRef<Any?>
                    value = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    ref = captured1 as Ref.ObjectRef<Any?>
                    val loader = captured3 as ValueLoader
                    captured2 = ref
                    label = 1
                    value = loader.load(this)
                    if (value === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // The ref is written only after load returns; a failed load throws before this
                // point, and the ref is left as it was.
                ref.element = value
                return Unit
            }
            // Kind 17 runs the block with the received scope and completes the deferred with its
            // value, or exceptionally with its error. Errors from the first run and from a resume
            // are both caught, so this task itself finishes with Unit.
            17 -> {
                val value: Any?
                val deferred: CompletableDeferred<Any?>
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    deferred = captured2 as CompletableDeferred<Any?>
                    // A failed resume becomes a failure value rather than an exception, so the
                    // deferred is still completed.
                    value = try {
                        result.getOrThrow()
                    } catch (e: Throwable) {
                        ResultUtils.failure(e)
                    }
                } else {
                    result.getOrThrow()
                    val scope = captured2 as CoroutineScope
                    deferred = captured1 as CompletableDeferred<Any?>
                    val block = captured3
                    value = try {
                        captured2 = deferred
                        label = 1
                        val produced = (block as Function2<Any?, Any?, Any?>).invoke(scope, this)
                        if (produced === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        produced
                    } catch (e: Throwable) {
                        ResultUtils.failure(e)
                    }
                }
                // Separates a failure from a plain value; a non-failure value, even null,
                // completes the deferred normally.
                val error = Results.exceptionOf(value)
                if (error == null) {
                    deferred.complete(value)
                } else {
                    deferred.completeExceptionally(error)
                }
                return Unit
            }
            // Kind 18 builds a snapshot-based flow that reads the observed State through a
            // StateReader, then collects it into an action bound to the interaction host and the
            // received scope.
            18 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val scope = captured2 as CoroutineScope
                    val observed = captured1 as State<Any?>
                    // The reader wraps the observed State, and SnapshotFlowTask re-reads it each
                    // time a snapshot change affects it.
                    val reader = StateReader(observed, 1)
                    val snapshotTask = SnapshotFlowTask(reader, null)
                    val flow = FlowAdapter(snapshotTask)
                    val host = captured3 as InteractionHost
                    val collector = CollectorAction(4, host, scope)
                    label = 1
                    if (flow.collect(collector, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            // Kind 19 builds and shows the text toolbar. It adds copy, cut, paste, select-all and
            // a collapsed-selection action, each only when its condition holds. It then computes
            // the toolbar's anchor bounds from the selection handles and cursor positions.
            19 -> {
                val manager = captured3 as SelectionController
                val copy: MenuAction?
                val cut: MenuAction?
                var paste: MenuAction? = null
                var entry: Any? = null
                var readClip = false
                // Resume path for a suspended clipboard read. cut and copy come back from
                // captured1 and captured2, and the resumed value is the clip entry.
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    cut = captured1 as MenuAction?
                    copy = captured2 as MenuAction?
                    entry = result.getOrThrow()
                    readClip = true
                } else {
                    result.getOrThrow()
                    // Nothing is shown when the manager is disabled.
                    if (!manager.isEnabled()) {
                        return Unit
                    }
                    val fieldState = manager.fieldState
                    // A field state whose visible flag is false also stops the toolbar; a missing
                    // field state does not.
                    if (fieldState != null && !(fieldState.visible.getValue() as Boolean)) {
                        return Unit
                    }
                    // The selection packs start and end into one long. Copy appears when they
                    // differ; for example, start 3 and end 7 is not collapsed.
                    copy = if (!TextRanges.isCollapsed(manager.currentValue().selection)) {
                        MenuAction(manager, 1)
                    } else {
                        null
                    }
                    // Cut needs both a non-collapsed selection and an editable field.
                    cut = if (!TextRanges.isCollapsed(manager.currentValue().selection) && manager.isEditable()) {
                        MenuAction(manager, 2)
                    } else {
                        null
                    }
                    // The clipboard is checked only for editable fields, so read-only fields never
                    // get paste.
                    if (manager.isEditable()) {
                        val clipboard = manager.clipboard
                        if (clipboard != null) {
                            captured2 = copy
                            captured1 = cut
                            label = 1
                            // The primary clip is read on this call. cut, copy and label are
                            // stored beforehand, so the label-1 path can rebuild the state.
                            val primaryClip = (clipboard as AndroidClipboard).holder.manager.primaryClip
                            entry = if (primaryClip != null) ClipEntry(primaryClip) else null
                            if (entry === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            readClip = true
                        }
                    }
                }
                if (readClip) {
                    val clip = entry as ClipEntry?
                    if (clip != null && clip.clipData.description.hasMimeType("text/*")) {
                        paste = MenuAction(manager, 3)
                    }
                }
                // Select-all appears when the selection length differs from the text length. With
                // 10 characters, a selection of 2 to 5 gets it and 0 to 10 does not.
                val selectAll = if (TextRanges.length(manager.currentValue().selection) != manager.currentValue().annotated.text.length) {
                    MenuAction(manager, 4)
                } else {
                    null
                }
                // Collapsed-selection action 0 is offered only for an editable field with no
                // selected range.
                val collapsedAction = if (manager.isEditable() && TextRanges.isCollapsed(manager.currentValue().selection)) {
                    MenuAction(manager, 0)
                } else {
                    null
                }
                // Bounds are computed only when a toolbar exists; otherwise the method just
                // returns.
                val toolbar = manager.toolbar
                if (toolbar != null) {
                    val fieldState = manager.fieldState
                    val bounds: Bounds
                    if (fieldState != null) {
                        val visibleState = if (!fieldState.detached) fieldState else null
                        if (visibleState != null) {
                            // The high 32 bits of the selection hold the start and the low 32 bits
                            // hold the end. Each offset is mapped through offsetMapping into
                            // transformed text before its cursor rectangle is looked up.
                            val startOffset = manager.offsetMapping.toTransformed((manager.currentValue().selection shr 32).toInt())
                            val endOffset = manager.offsetMapping.toTransformed((manager.currentValue().selection and 0xffffffffL).toInt())
                            val startCoordinates = manager.fieldState?.coordinates()
                            // A handle position is converted to window coordinates as a packed
                            // long, with the x float bits in the high half and the y float bits in
                            // the low half. It falls back to 0 when there are no coordinates.
                            val startPosition = if (startCoordinates != null) {
                                startCoordinates.toWindow(manager.handlePosition(true))
                            } else {
                                0L
                            }
                            val endCoordinates = manager.fieldState?.coordinates()
                            val endPosition = if (endCoordinates != null) {
                                endCoordinates.toWindow(manager.handlePosition(false))
                            } else {
                                0L
                            }
                            var endTop = 0.0f
                            val startTop: Float
                            val topCoordinates = manager.fieldState?.coordinates()
                            if (topCoordinates != null) {
                                val layout = visibleState.layoutResult()
                                val top = if (layout != null) layout.layout.getCursorRect(startOffset).top else 0.0f
                                // Packs x = 0 with the cursor's top as y, converts the pair to
                                // window coordinates, and keeps only the low half: the window y of
                                // the start cursor's top.
                                val zero = 0.0f.toRawBits().toLong()
                                startTop = Float.fromBits((topCoordinates.toWindow(top.toRawBits().toLong()
                                        and 0xffffffffL or (zero shl 32)) and 0xffffffffL).toInt())
                            } else {
                                startTop = 0.0f
                            }
                            val endState = manager.fieldState
                            if (endState != null) {
                                val coordinates = endState.coordinates()
                                if (coordinates != null) {
                                    val layout = visibleState.layoutResult()
                                    val top = if (layout != null) layout.layout.getCursorRect(endOffset).top else 0.0f
                                    // Same packing for the end cursor, giving the window y of its
                                    // top. It stays 0 when there is no field state, coordinates or
                                    // layout.
                                    endTop = Float.fromBits((coordinates.toWindow((0.0f.toRawBits().toLong()
                                            shl 32) or (top.toRawBits().toLong() and 0xffffffffL)) and 0xffffffffL).toInt())
                                }
                            }
                            // Horizontal edges come from the handles' x values, using min and max
                            // so a reversed selection still gives a proper rectangle. For example,
                            // x values of 120 and 40 give left 40 and right 120.
                            val startX = (startPosition shr 32).toInt()
                            val startXFloat = Float.fromBits(startX)
                            val endX = (endPosition shr 32).toInt()
                            // left takes the smaller handle x, and right below takes the larger.
                            val left = Math.min(startXFloat, Float.fromBits(endX))
                            val right = Math.max(Float.fromBits(startX), Float.fromBits(endX))
                            val top = Math.min(startTop, endTop)
                            val lowest = Math.max(Float.fromBits((startPosition and 0xffffffffL).toInt()),
                                    Float.fromBits((endPosition and 0xffffffffL).toInt()))
                            // The bottom is the lower handle's y plus 25 times the density; for
                            // example, at density 2.0 a lowest y of 300 gives 350.
                            val bottom = visibleState.core.density.getDensity() * 25 + lowest
                            bounds = Bounds(left, top, right, bottom)
                        } else {
                            // A detached field state anchors the toolbar at Bounds.EMPTY instead
                            // of at the selection.
                            bounds = Bounds.EMPTY
                        }
                    } else {
                        bounds = Bounds.EMPTY
                    }
                    (toolbar as AndroidTextToolbar).show(bounds, copy, paste, cut, selectAll, collapsedAction)
                }
                return Unit
            }
            // Kind 20 collects the holder's flow into an action that feeds the press indicator
            // within the received scope.
            20 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val scope = captured2 as CoroutineScope
                    val flow = (captured1 as FlowHolder).flow()
                    val indicator = captured3 as PressIndicator
                    val collector = CollectorAction(5, indicator, scope)
                    label = 1
                    if (flow.collect(collector, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            // Kind 21 collects the holder's flow into a ListCollector built around a fresh list,
            // the received scope and the interaction target.
            21 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val scope = captured2 as CoroutineScope
                    val list = ArrayList<Any?>()
                    val flow = (captured1 as FlowHolder).flow()
                    val interactionTarget = captured3 as InteractionTarget
                    // The list is created anew on each run, so separate collections never share
                    // entries.
                    val collector = ListCollector(list, scope, interactionTarget, 3)
                    label = 1
                    if (flow.collect(collector, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            // Kind 22 polls the CountSource every 1500 ms and writes each count into the
            // MutableIntState. Label 1 follows fetchCount and label 2 follows delay. Like kind 24,
            // it never finishes with a value.
            22 -> {
                var counter: MutableIntState
                var value: Any?
                if (label == 1) {
                    counter = captured2 as MutableIntState
                    value = result.getOrThrow()
                } else {
                    // Label 0 and a resume after the delay (label 2) both lead to a new fetch.
                    if (label != 0 && label != 2) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                    counter = captured3 as MutableIntState
                    val source = captured1 as CountSource
                    captured2 = counter
                    label = 1
                    value = source.fetchCount(this)
                    if (value === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                do {
                    // The count may be any Number and is narrowed with toInt; for example, a Long
                    // of 42 becomes 42.
                    counter.setInt((value as Number).toInt())
                    captured2 = null
                    label = 2
                    // A delay that suspends ends this pass. The resume at label 2 then fetches
                    // again through the branch above.
                    if (CoroutineLauncher.delay(1500L, this) === COROUTINE_SUSPENDED) {
                        break
                    }
                    counter = captured3 as MutableIntState
                    val source = captured1 as CountSource
                    captured2 = counter
                    label = 1
                    value = source.fetchCount(this)
                } while (value !== COROUTINE_SUSPENDED)
                return COROUTINE_SUSPENDED
            }
            // Kind 23 runs the action. An ordinary Exception is turned into a status message and
            // does not propagate. Cancellation and Errors still propagate, but busy is set to
            // false on every path.
            23 -> {
                val busy = captured3 as MutableState<Any?>
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    result.getOrThrow()
                }
                // The outer try exists only to reset busy before rethrowing anything that the
                // inner catches let through.
                try {
                    try {
                        if (label != 0) {
                            result.getOrThrow()
                        } else {
                            val action = captured2 as Function1<Any?, Any?>
                            label = 1
                            if (action.invoke(this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }
                    } catch (e: CancellationException) {
                        // Cancellation is rethrown untouched, so the task stops instead of
                        // reporting it as an error.
                        throw e
                    } catch (e: Exception) {
                        // The exception's message is shown when it has one; otherwise a fixed
                        // fallback text is used.
                        val status = captured1 as MutableState<Any?>
                        val message = e.message
                        status.setValue(if (message == null)
                            "ChatGPT reading paused. Local coupons are still available." else message)
                    }
                } catch (e: Throwable) {
                    // busy is reset before the rethrow, so it is cleared even when the task is
                    // cancelled.
                    busy.setValue(java.lang.Boolean.FALSE)
                    throw e
                }
                // The normal and handled-error paths both end here with busy set to false.
                busy.setValue(java.lang.Boolean.FALSE)
                return Unit
            }
            // Kinds 24 through 28 run in separate helper methods that share the same label and
            // captured fields.
            24 -> return refreshListEverySecond(result)
            25 -> return resolveExtractionVersions(result)
            26 -> return clearPendingUrl(result)
            27 -> return loadFavoriteMerchants(result)
            28 -> return loadImageBytes(result)
            else -> {
                // Final branch (kind 29 and any unhandled kind): it runs the block with argument
                // and then cancels the captured scope with ScopeCancelledException.
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val block = captured3 as Function2<Any?, Any?, Any?>
                    val argument = captured2
                    label = 1
                    if (block.invoke(argument, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // The scope is cancelled only after the block completes normally; if the block
                // throws, the exception leaves before this line.
                CoroutineLauncher.cancel(captured1 as CoroutineScope, ScopeCancelledException())
                return Unit
            }
        }
    }
}
