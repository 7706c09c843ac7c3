/*
 * Packs sixteen numbered kinds of deferred work, plus a fallback, into one Runnable. The
 * constructor captures an op code and two untyped values, and run() casts those values to the
 * types that branch expects and then acts on them. The branches share no state beyond the captured
 * pair, so each instance performs the same single action each time it runs. If the code and the
 * values don't match, the failure only shows up at run time, as a ClassCastException from the
 * cast. Codes 0 through 15 have their own branches, and any other code falls through to the
 * Callable branch.
 */
package app.dispatch

import android.app.Activity
import android.app.job.JobParameters
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Typeface
import android.os.Build
import android.os.Process
import android.os.StrictMode
import android.util.LongSparseArray
import android.view.View
import android.view.ViewParent
import android.view.Window
import app.controls.BarController
import app.core.LazyFactory
import app.dialog.WindowHolder
import app.events.PanelUpdate
import app.exec.SequentialRunner
import app.future.ResultFuture
import app.inject.DeferredSource
import app.inject.LazyValueSet
import app.insets.ModernBarController
import app.insets.LegacyBarController
import app.jobs.BackgroundTask
import app.model.JobKey
import app.model.Modifiers
import app.model.WorkQueue
import app.observe.StateListener
import app.offers.SkinLook
import app.options.MapOptions
import app.panel.PanelView
import app.pending.PendingHandler
import app.source.StateSource
import app.sources.ValueSource
import app.state.StateHolder
import app.tasks.Completion
import app.text.TypefaceTarget
import app.threads.TaskFuture
import app.threads.ThreadSettings
import app.work.ExecutionListener
import app.work.WorkItem
import app.work.WorkProcessor
import app.work.WorkStore
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.libraries.places.internal.w20
import java.util.UUID
import java.util.concurrent.Callable

/** Runs one of several small deferred actions, chosen by [opCode], on the two captured values. */
class DispatchRunnable(
    val opCode: Int,
    val first: Any?,
    val second: Any?
) : Runnable {
    override fun run() {
        when (opCode) {
            0 -> {
                val host = first as IconHost
                val task = second as IconContent
                val i = IconHost.STATE
                // Hands the work to the host's executor instead of doing it on the calling thread,
                // and IconTask receives both the content and the host.
                host.executor.execute(IconTask(task, host))
            }

            1 -> {
                val processor = first as WorkProcessor
                val key = second as JobKey
                // Listeners are walked while holding processor.lock, and each one is told the key
                // with a result of false.
                synchronized(processor.lock) {
                    for (listener in processor.listeners) {
                        (listener as ExecutionListener).onResult(key, false)
                    }
                }
            }

            2 -> {
                val jobService = first as JobInfoSchedulerService
                val jobParameters = second as JobParameters
                val i = JobInfoSchedulerService.a
                // Passing false as the reschedule flag tells JobScheduler that this job is
                // finished and should not be retried.
                jobService.jobFinished(jobParameters, false)
            }

            3 -> {
                val queueOwner = first as w20
                val item = second as WorkItem
                (queueOwner.f as WorkQueue).enqueue(item, 3)
            }

            4 -> {
                val runner = first as SequentialRunner
                val runnable = second as Runnable
                // The finally block makes the runner advance to its next task even when this
                // runnable throws, so one failure does not stall the sequence; the exception still
                // propagates afterward.
                try {
                    runnable.run()
                } finally {
                    runner.scheduleNext()
                }
            }

            5 -> {
                val panel = first as PanelView
                val update = second as PanelUpdate
                panel.onUpdate(update)
            }

            6 -> {
                val holder = first as StateHolder
                val sparseArray = second as LongSparseArray<*>
                Modifiers.update(holder, sparseArray)
            }

            7 -> {
                val task = first as Runnable
                val completion = second as Completion
                // completion.signal() runs in finally, so the completion is signalled whether the
                // task returns or throws.
                try {
                    task.run()
                } finally {
                    completion.signal()
                }
            }

            8 -> {
                val listeners = first as List<StateListener>
                val stateSource = second as StateSource
                // stateSource.value is read again for each listener, so if the value changes
                // during the loop, later listeners can see a different value than earlier ones.
                for (listener in listeners) {
                    listener.onChanged(stateSource.value)
                }
            }

            9 -> {
                val backgroundTask = first as BackgroundTask
                val taskCompletionSource = second as TaskCompletionSource<Any?>
                // Either branch settles the TaskCompletionSource. Only Exception is caught, so an
                // Error thrown by compute() leaves the task unset and propagates.
                try {
                    taskCompletionSource.setResult(backgroundTask.compute())
                } catch (exception: Exception) {
                    taskCompletionSource.setException(exception)
                }
            }

            10 -> {
                val store = first as WorkStore
                val uuid = second as UUID
                // The UUID is passed in its string form.
                LazyFactory.cancel(
                    store,
                    uuid.toString(),
                )
            }

            11 -> {
                val view = first as View
                val look = second as SkinLook
                // Unwrap to the hosting Activity, if any.
                var context: Context? = view.context
                // Stops at the first Activity or at a context that is not a ContextWrapper. If no
                // Activity is found, context ends as that non-Activity context or null.
                while (context is ContextWrapper && context !is Activity) {
                    context = context.baseContext
                }
                // A window-holding parent takes precedence over the Activity's window.
                var parent: ViewParent? = view.parent
                while (parent != null && parent !is WindowHolder) {
                    parent = parent.parent
                }
                val holder = parent as? WindowHolder
                val holderWindow: Window? = holder?.getHostWindow()
                // A view inside a WindowHolder whose getHostWindow() returns null still falls back
                // to the Activity window. If neither window exists, the bars are left unchanged.
                val window: Window? = holderWindow ?: (context as? Activity)?.window
                if (window != null) {
                    val options = MapOptions(view)
                    val controller: BarController
                    // Window.insetsController exists only from API 30, so older releases go
                    // through LegacyBarController.
                    if (Build.VERSION.SDK_INT >= 30) {
                        val modern = ModernBarController(window.insetsController, options)
                        controller = modern
                        modern.window = window
                    } else {
                        controller = LegacyBarController(window, options)
                    }
                    // A dark look sets light to false on both the status bar and the navigation
                    // bar, and a light look sets both to true.
                    controller.setStatusLight(!look.dark)
                    controller.setNavigationLight(!look.dark)
                }
            }

            12 -> {
                val target = first as TypefaceTarget
                val typeface = second as Typeface
                target.apply(typeface)
            }

            13 -> {
                val source = first as DeferredSource
                val value = second as ValueSource
                // A source that already holds a delegate other than EMPTY rejects a second value.
                if (source.delegate !== DeferredSource.EMPTY) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // The pending handler is taken and cleared and the delegate is installed inside
                // synchronized(source). The taken handler is called only after the lock is
                // released, so handler code never runs while holding it.
                val pending: PendingHandler? = synchronized(source) {
                    val current = source.pending
                    source.pending = null
                    source.delegate = value
                    current
                }
                pending?.handle(value)
            }

            14 -> {
                val set = first as LazyValueSet
                val source = second as ValueSource
                // While values is null, the source is parked in pendingSources without calling
                // get(). Once values exists, get() is called at once, inside the lock.
                synchronized(set) {
                    if (set.values == null) {
                        set.pendingSources.add(source)
                    } else {
                        set.values!!.add(source.get())
                    }
                }
            }

            15 -> {
                val settings = first as ThreadSettings
                val runnable = second as Runnable
                // Priority and StrictMode policy are applied to the current thread before the
                // runnable, so it runs under them. Nothing here restores the previous settings
                // afterward.
                Process.setThreadPriority(settings.priority)
                val threadPolicy = settings.threadPolicy
                // A null policy leaves the thread's current StrictMode policy in place.
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy)
                }
                runnable.run()
            }

            else -> {
                val callable = first as Callable<*>
                // The future comes from the MapOptions value, which must be a TaskFuture.
                val future: ResultFuture = (second as MapOptions).value as TaskFuture
                try {
                    // complete receives the call's result, and any Exception thrown by call() goes
                    // to fail instead.
                    future.complete(callable.call())
                } catch (exception: Exception) {
                    future.fail(exception)
                }
            }
        }
    }
}
