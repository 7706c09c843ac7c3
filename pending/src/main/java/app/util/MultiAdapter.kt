package app.util

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.res.Resources
import android.location.Location
import android.net.Uri
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.HandlerThread
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.b0_2
import androidx.lifecycle.k1_2
import androidx.lifecycle.w_2
import app.renvavan.personal.R
import checks.Checks
import collect.ArrayChecks
import collect.ArrayFixedList
import collect.FixedList
import collect.ScanOrder
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.u_2
import com.google.android.gms.common.internal.g0_2
import com.google.android.gms.internal.firebase_auth_api.zzaem
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.internal.c20
import com.google.android.libraries.places.internal.cv
import com.google.android.libraries.places.internal.e20
import com.google.android.libraries.places.internal.ev
import com.google.android.libraries.places.internal.h40
import com.google.android.libraries.places.internal.hp
import com.google.android.libraries.places.internal.l20
import com.google.android.libraries.places.internal.ln
import com.google.android.libraries.places.internal.o20
import com.google.android.libraries.places.internal.o_2
import com.google.android.libraries.places.internal.u30
import com.google.android.libraries.places.internal.v30
import com.google.android.libraries.places.internal.y10
import com.google.android.libraries.places.internal.yl
import com.google.firebase.auth.internal.GenericIdpActivity
import common.CommonUtils
import completion.PendingTasks
import holders.IntHolder
import http.CacheEntry
import http.HttpAuthFailure
import http.HttpClientFailure
import http.HttpFailure
import http.HttpLog
import http.HttpNetworkFailure
import http.HttpNoConnection
import http.HttpRequest
import http.HttpServerFailure
import http.HttpTimeout
import java.io.IOException
import java.io.InputStream
import java.io.PrintWriter
import java.net.MalformedURLException
import java.net.SocketTimeoutException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.logging.Level
import loader.LoaderEntry
import loader.LoaderStore
import matching.CharFilter
import net.HttpStack
import net.TabIntentBuilder
import placesapi.CurrentPlaceRequest
import placesapi.PredictionsRequest
import placesapi.PredictionsResponse
import recycler.BoundsCallback
import recycler.BoundsCheckState
import registry.StateRegistryCore
import savedstate.StateProvider
import splitting.SplitStrategy
import state.StateSource
import state.StateView
import streams.ResponseReader
import strings.CharFilters
import strings.CharMatch
import strings.SplitIterator
import support.CustomTabLauncher
import support.PlacesHttpClient
import support.StateRegistry
import support.TaggedPair
import support.ViewModelFactoryProvider
import text.RangeValue
import text.StyledText
import textinput.EditBuffer
import textinput.EditCommand
import textinput.EditorState
import transport.HttpPayload
import viewmodel.Extras

/**
 * Behaviour is picked by kind, which each constructor fixes, and primary and secondary hold
 * different types per kind. Methods cast these fields without checking kind, so calling one on an
 * instance built by a different constructor throws ClassCastException.
 */
@Suppress("unchecked_cast")
class MultiAdapter : ln, SuccessContinuation<Any?, Any?>, Continuation<Any?, Any?>, OnCompleteListener<Any?> {
    @JvmField
    val kind: Int

    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Only kind is set; primary and secondary stay null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(b1: l20, c1: PredictionsRequest, options: y10) {
        kind = 6
        primary = b1
        secondary = c1
    }

    /**
     * primary stays null here.
     */
    constructor(c1: Any?, kind: Int) {
        this.kind = kind
        secondary = c1
    }

    /**
     * The package name is that of the package owning this resource, so getString looks names up in
     * that package.
     */
    constructor(context: Context) {
        kind = 2
        g0_2.g(context)
        val resources = context.resources
        primary = resources
        secondary = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue)
    }

    constructor(b1: hp, c1: Any?) {
        kind = 3
        Checks.requireNotNull(b1, "status")
        primary = b1
        secondary = c1
    }

    constructor(b1: StateRegistryCore) {
        kind = 15
        primary = b1
        secondary = StateRegistry(b1)
    }

    /**
     * The key is "...DefaultKey:" plus the qualified class name. Local and anonymous classes have
     * no qualified name, hence the check before the key is built.
     */
    constructor(b1: b0_2, store: k1_2) {
        kind = 8
        primary = b1

        val aVar = Extras.EMPTY
        val vVar = ViewModelFactoryProvider(store, LoaderStore.FACTORY, aVar)
        val dVar = LoaderStore::class
        val canonicalName = dVar.qualifiedName
        requireNotNull(canonicalName) {
            "Local and anonymous classes can not be ViewModels"
        }
        secondary = vVar.get(dVar, "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName") as LoaderStore
    }

    constructor(b1: View) {
        kind = 0
        primary = b1
        // NONE does no locking, so the first access must not race across threads; after that the
        // same manager is reused.
        secondary = lazy(LazyThreadSafetyMode.NONE) {
            (primary as View).context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        }
    }

    constructor(b1: HttpStack) {
        kind = 17
        val pool = HttpPayload()
        primary = b1
        secondary = pool
    }

    constructor(c1: SplitStrategy, b1: CharFilter) {
        kind = 11
        secondary = c1
        primary = b1
    }

    /**
     * next and isViewWithinBounds overwrite every field of this state on each call, so its
     * starting values never matter.
     */
    constructor(b1: BoundsCallback) {
        kind = 12
        primary = b1
        val i1_ = BoundsCheckState()
        i1_.flags = 0
        secondary = i1_
    }

    constructor(c1: StateSource) {
        kind = 16
        secondary = c1
        primary = StateView(c1)
    }

    /**
     * The parameter becomes kind. A value of 9 stores the same empty list twice; any other value
     * stores two separate counters starting at 0.
     */
    constructor(size: Int) {
        kind = size
        if (size == 9) {
            primary = Collections.EMPTY_LIST
            secondary = primary
        } else {
            primary = IntHolder(0)
            secondary = IntHolder(0)
        }
    }

    /**
     * Applies the commands in order to the buffer in secondary and stores the resulting state in
     * primary. Nothing is rolled back: if a command throws, earlier ones have already changed the
     * buffer, primary keeps the previous state, and the exception lists the whole batch with " > "
     * before the failing command.
     */
    fun applyCommands(commands: List<*>): EditorState {
        var failedCommand: EditCommand? = null
        try {
            val size = commands.size
            failedCommand = null
            for (i in 0 until size) {
                failedCommand = commands[i] as EditCommand
                failedCommand.applyTo(secondary as EditBuffer)
            }
        } catch (e: Exception) {
            val builder = StringBuilder()
            val length = (secondary as EditBuffer).content.length()
            val composition = (secondary as EditBuffer).composition().toString()
            val buffer = secondary as EditBuffer
            builder.append(
                "Error while applying EditCommand batch to buffer (length=" + length + ", composition=" + composition +
                    ", selection=" + RangeValue.describe(CommonUtils.packRange(buffer.selectionStart, buffer.selectionEnd)) + "):"
            )
            builder.append('\n')
            val failed = failedCommand
            commands.joinTo(builder, separator = "\n") { command ->
                (if (command === failed) " > " else "   ") + command
            }
            throw RuntimeException(builder.toString(), e)
        }
        val buffer = secondary as EditBuffer
        val text = StyledText(buffer.content.toString())
        val current = secondary as EditBuffer
        val newSelection = CommonUtils.packRange(current.selectionStart, current.selectionEnd)
        val newRange = RangeValue(newSelection)
        // A reversed previous selection keeps the new one reversed too
        val kept = if (!RangeValue.isReversed((primary as EditorState).selection)) newRange else null
        val selection = kept?.packedValue
            ?: CommonUtils.packRange(RangeValue.endOf(newSelection), RangeValue.startOf(newSelection))
        val composition = (secondary as EditBuffer).composition()
        val value = EditorState(text, selection, composition)
        primary = value
        return value
    }

    /**
     * Walks children from `from` towards `to`, excluding `to`; from 0 to 3 checks 0, 1, 2 and from
     * 3 to -1 checks 3, 2, 1, 0. The first child passing the preferred flags is returned at once;
     * otherwise the last one passing the acceptable flags is returned, or null. A flag value of 0
     * skips that test, and from == to gives null.
     */
    fun next(from: Int, to: Int, preferredFlags: Int, acceptableFlags: Int): View? {
        val helper = secondary as BoundsCheckState
        val layoutManager = primary as BoundsCallback
        val paddedLeft = layoutManager.parentStart()
        val childStart = layoutManager.parentEnd()
        val step = if (to > from) 1 else -1
        var acceptable: View? = null
        var i = from
        while (i != to) {
            val child = layoutManager.childAt(i)
            val childLeft = layoutManager.childStart(child)
            val childRight = layoutManager.childEnd(child)
            helper.parentStart = paddedLeft
            helper.parentEnd = childStart
            helper.childStart = childLeft
            helper.childEnd = childRight
            if (preferredFlags != 0) {
                helper.flags = preferredFlags
                if (helper.passes()) {
                    return child
                }
            }
            if (acceptableFlags != 0) {
                helper.flags = acceptableFlags
                if (helper.passes()) {
                    acceptable = child
                }
            }
            i += step
        }
        return acceptable
    }

    fun com_google_firebase_installations_DefaultFirebaseInstallationsApi_getInputMethodManager(): InputMethodManager {
        return (secondary as Lazy<*>).value as InputMethodManager
    }

    /**
     * getIdentifier returns 0 for an unknown name, so a missing string gives null instead of a
     * NotFoundException.
     */
    fun getString(name: String): String? {
        val packageName = secondary as String
        val resources = primary as Resources
        val identifier = resources.getIdentifier(name, "string", packageName)
        if (identifier == 0) {
            return null
        }
        return resources.getString(identifier)
    }

    fun isViewWithinBounds(view: View): Boolean {
        val helper = secondary as BoundsCheckState
        val layoutManager = primary as BoundsCallback
        val paddedLeft = layoutManager.parentStart()
        val childStart = layoutManager.parentEnd()
        val childLeft = layoutManager.childStart(view)
        val childRight = layoutManager.childEnd(view)
        helper.parentStart = paddedLeft
        helper.parentEnd = childStart
        helper.childStart = childLeft
        helper.childEnd = childRight
        helper.flags = 24579
        return helper.passes()
    }

    fun apply() {
        (primary as StateRegistryCore).attach()
    }

    /**
     * Must run before the owner reaches STARTED, and only once per registry. restoredState ends up
     * null when the bundle is null or lacks the registry key.
     */
    fun performRestore(savedState: Bundle?) {
        val b1 = primary as StateRegistryCore
        val a = b1.owner
        if (!b1.attached) {
            b1.attach()
        }
        if (a.i().c.compareTo(w_2.STARTED) >= 0) {
            throw IllegalStateException("performRestore cannot be called when owner is ${a.i().c}")
        }
        if (b1.restored) {
            throw IllegalStateException("SavedStateRegistry was already restored.")
        }
        b1.restoredState = if (savedState != null && savedState.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key")) Checks.readBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", savedState) else null
        b1.restored = true
    }

    /**
     * Restored entries are copied first, so state for keys with no registered provider is still
     * saved. A provider with the same key replaces the restored entry.
     */
    fun performSave(outBundle: Bundle) {
        val b1 = this.primary as StateRegistryCore
        val state = CommonUtils.bundleOf(*Arrays.copyOf(arrayOf<Pair<String, Any?>>(), 0))
        val savedState = b1.restoredState
        if (savedState != null) {
            state.putAll(savedState)
        }

        synchronized(b1.lock) {
            for (entry in (b1.providers as Map<*, *>).entries) {
                val key = entry.key as String
                val providedState = (entry.value as StateProvider).saveState()
                state.putBundle(key, providedState)
            }
        }
        // When there is nothing to save, the out bundle is left untouched instead of getting an
        // empty entry.
        if (!state.isEmpty) {
            outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", state)
        }
    }

    fun split(sequence: String): List<String> {
        val strategy = secondary as SplitStrategy
        val iterator = SplitIterator(strategy, this, sequence)
        val list = ArrayList<String>()
        while (iterator.hasNext()) {
            list.add(iterator.next() as String)
        }
        // Callers get a read-only list.
        return Collections.unmodifiableList(list)
    }

    /**
     * Prints nothing when there are no loaders; the loop ends by returning once i reaches the
     * loader count.
     */
    fun dump(prefix: String, writer: PrintWriter) {
        val c1 = secondary as LoaderStore
        if (c1.loaders.size > 0) {
            writer.print(prefix)
            writer.println("Loaders:")
            val innerPrefix = "$prefix    "
            var i = 0
            while (true) {
                val loaders = c1.loaders
                if (i >= loaders.size) {
                    return
                }
                val info = loaders.valueAt(i) as LoaderEntry
                writer.print(prefix)
                writer.print("  #")
                writer.print(c1.loaders.keys[i])
                writer.print(": ")
                writer.println(info.toString())
                writer.print(innerPrefix)
                writer.print("mId=")
                writer.print(0)
                writer.print(" mArgs=")
                writer.println(null as Any?)
                writer.print(innerPrefix)
                writer.print("mLoader=")
                writer.println(info.loader)
                val loader = info.loader
                val innerPrefix2 = "$innerPrefix  "
                writer.print(innerPrefix2)
                writer.print("mId=")
                writer.print(0)
                writer.print(" mListener=")
                writer.println(loader.listener)
                if (loader.started || loader.contentChanged) {
                    writer.print(innerPrefix2)
                    writer.print("mStarted=")
                    writer.print(loader.started)
                    writer.print(" mContentChanged=")
                    writer.print(loader.contentChanged)
                    writer.print(" mProcessingChange=")
                    writer.println(false)
                }
                if (loader.abandoned || loader.reset) {
                    writer.print(innerPrefix2)
                    writer.print("mAbandoned=")
                    writer.print(loader.abandoned)
                    writer.print(" mReset=")
                    writer.println(loader.reset)
                }
                if (loader.task != null) {
                    writer.print(innerPrefix2)
                    writer.print("mTask=")
                    writer.print(loader.task)
                    writer.print(" waiting=")
                    writer.println(false)
                }
                if (loader.cancellingTask != null) {
                    writer.print(innerPrefix2)
                    writer.print("mCancellingTask=")
                    writer.print(loader.cancellingTask)
                    writer.print(" waiting=")
                    writer.println(false)
                }
                if (info.observer != null) {
                    writer.print(innerPrefix)
                    writer.print("mCallbacks=")
                    writer.println(info.observer)
                    val loaderObserver = info.observer
                    val observerPrefix = "$innerPrefix  "
                    writer.print(observerPrefix)
                    writer.print("mDeliveredData=")
                    writer.println(loaderObserver.deliveredData)
                }
                writer.print(innerPrefix)
                writer.print("mData=")
                val data: Any? = info.currentData()
                val sb = StringBuilder(64)
                if (data == null) {
                    sb.append("null")
                } else {
                    val dataClass = data.javaClass
                    sb.append(dataClass.simpleName)
                    sb.append("{")
                    sb.append(Integer.toHexString(System.identityHashCode(dataClass)))
                    sb.append("}")
                }
                writer.println(sb.toString())
                writer.print(innerPrefix)
                writer.print("mStarted=")
                // Here mStarted is true when the entry has at least one active observer.
                writer.println(info.activeObservers > 0)
                i++
            }
        }
    }

    /**
     * When r2.o is set, the report is only logged as a warning and nothing is stored.
     */
    override fun c(subconn: yl) {
        val r2 = secondary as ev
        val o = r2.o
        val subchannelStateInfo = r2.i
        if (o) {
            ev.s.logp(
                Level.WARNING, "io.grpc.internal.PickFirstLeafLoadBalancer\$HealthListener", "onSubchannelState",
                "Ignoring health status {0} for subchannel {1} as this is not under a petiole policy",
                arrayOf<Any?>(subconn, (primary as cv).a)
            )
            return
        }
        ev.s.logp(
            Level.FINE, "io.grpc.internal.PickFirstLeafLoadBalancer\$HealthListener", "onSubchannelState",
            "Received health status {0} for subchannel {1}", arrayOf<Any?>(subconn, (primary as cv).a)
        )

        (primary as cv).d = subconn
        // The status is stored on primary before this check, whatever its outcome.
        if (subchannelStateInfo.d() && (primary as cv) === r2.h.get(subchannelStateInfo.f())) {
            r2.h(primary as cv)
        }
    }

    /**
     * Runs the request and retries in place until it succeeds or a failure is thrown, so one call
     * may send the request several times.
     */
    fun finishWithError(request: HttpRequest): u_2 {
        val url = request.url
        val requestStart = SystemClock.elapsedRealtime()
        // Retries until a response arrives or the retry policy gives up
        while (true) {
            var responseData: HttpPayload? = null
            var rawData: ByteArray? = null
            val e: IOException = try {
                val cacheEntry: CacheEntry? = request.cacheEntry
                val headers: Map<String, String>
                if (cacheEntry == null) {
                    headers = Collections.emptyMap()
                } else {
                    val conditionalHeaders = HashMap<String, String>()
                    val etag = cacheEntry.etag
                    if (etag != null) {
                        conditionalHeaders["If-None-Match"] = etag
                    }
                    val lastModified = cacheEntry.lastModified
                    // A last-modified time of 0 or less counts as unknown and adds no header.
                    if (lastModified > 0L) {
                        // Locale.US keeps day and month names in English whatever the device
                        // locale, and the zone is forced to GMT to match the literal suffix.
                        val format: DateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
                        format.timeZone = TimeZone.getTimeZone("GMT")
                        conditionalHeaders["If-Modified-Since"] = format.format(Date(lastModified))
                    }
                    headers = conditionalHeaders
                }
                val current = (primary as HttpStack).execute(request, headers)
                responseData = current
                val statusCode = current.statusCode
                val responseHeaders = Collections.unmodifiableList(current.headers)
                // A 304 returns at once, before any body is read.
                if (statusCode == 304) {
                    SystemClock.elapsedRealtime()
                    return ResponseReader.notModified(request, responseHeaders)
                }
                // A response with no body stream yields an empty array, not null.
                val content = current.content as InputStream?
                rawData = if (content != null) {
                    ResponseReader.readFully(content, current.contentLength, secondary as HttpPayload)
                } else {
                    ByteArray(0)
                }
                val lifetime = SystemClock.elapsedRealtime() - requestStart
                // Responses slower than 3000 ms are logged even when HTTP logging is off.
                if (HttpLog.enabled || lifetime > 3000L) {
                    val size: Any = rawData?.size ?: "null"
                    HttpLog.debug(
                        "HTTP response for request=<%s> [lifetime=%d], [size=%s], [rc=%d], [retryCount=%s]",
                        request, lifetime, size, statusCode, request.retryPolicy.retryCount
                    )
                }
                // Any status outside 2xx, including a 3xx other than 304, goes through the failure
                // handling below with the body already read.
                if (statusCode < 200 || statusCode > 299) {
                    throw IOException()
                }
                SystemClock.elapsedRealtime()
                return u_2(statusCode, rawData, false, responseHeaders)
            } catch (ioe: IOException) {
                ioe
            }

            // Timeouts, 401/403 responses with a body, and responses whose body could not be read
            // are retried. A bad URL, no response at all, other 4xx codes and everything else
            // throw at once.
            val exception: TaggedPair
            if (e is SocketTimeoutException) {
                val m = HttpTimeout()
                exception = TaggedPair(17, "socket", m)
            } else {
                if (e is MalformedURLException) {
                    throw RuntimeException("Bad URL $url", e)
                }
                // With no response object, no status ever arrived; this case is not retried.
                if (responseData == null) {
                    throw HttpNoConnection(e)
                }
                val statusCode = responseData.statusCode
                HttpLog.error("Unexpected response code %d for %s", statusCode, url)
                if (rawData != null) {
                    val headers = Collections.unmodifiableList(responseData.headers)
                    SystemClock.elapsedRealtime()
                    val response = u_2(statusCode, rawData, false, headers)
                    // 401 and 403 are retried as auth failures. Other 4xx codes throw a client
                    // failure and any remaining code a server failure, and neither is retried.
                    if (statusCode != 401 && statusCode != 403) {
                        if (statusCode >= 400 && statusCode <= 499) {
                            throw HttpClientFailure(response)
                        }
                        throw HttpServerFailure(response)
                    }
                    exception = TaggedPair(17, "auth", HttpAuthFailure(response))
                } else {
                    exception = TaggedPair(17, "network", HttpNetworkFailure())
                }
            }
            val logPrefix = exception.first as String
            val retryPolicy = request.retryPolicy
            val timeout = retryPolicy.timeoutMs
            try {
                val error = exception.second as HttpFailure
                // Each failure increments retryCount and grows the timeout by timeout ×
                // backoffMultiplier. For example, 2500 ms with a multiplier of 1.0 becomes 5000
                // ms. With maxRetries 1, the first failure retries and the second gives up by
                // rethrowing the failure.
                val attempt = ++retryPolicy.retryCount
                retryPolicy.timeoutMs = (timeout * retryPolicy.backoffMultiplier).toInt() + timeout
                if (attempt > retryPolicy.maxRetries) {
                    throw error
                }
            } catch (giveUp: HttpFailure) {
                // The marker records the timeout from before this attempt's increase.
                request.addMarker("$logPrefix-timeout-giveup [timeout=$timeout]")
                throw giveUp
            }
            request.addMarker("$logPrefix-retry [timeout=$timeout]")
        }
    }

    /**
     * Kinds 7 and 10 drop the finished completion source from their registry, and 7 also quits the
     * thread kept for it. Any other kind opens the sign-in link from task.result, which throws if
     * the task failed.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            7 -> {
                val b1 = primary as o_2
                val c1 = secondary as TaskCompletionSource<*>
                val thread = b1.a.remove(c1) as HandlerThread?
                thread?.quit()
                return
            }
            10 -> {
                val b1 = primary as PendingTasks
                val c1 = secondary as TaskCompletionSource<*>
                synchronized(b1.lock) {
                    b1.pending.remove(c1)
                    return
                }
            }
            else -> {
                val activity = primary as GenericIdpActivity
                val applicationId = secondary as String
                val intent = Intent("android.intent.action.VIEW")
                // A custom tab is used only when some app handles plain VIEW intents and at least
                // one Custom Tabs service exists. Otherwise a browser intent is sent, and with no
                // VIEW handler at all the case goes to zzaem.zzb.
                if (activity.packageManager.resolveActivity(intent, 0) != null) {
                    val list: List<ResolveInfo>? = activity.packageManager
                        .queryIntentServices(Intent("android.support.customtabs.action.CustomTabsService"), 0)
                    if (list != null && !list.isEmpty()) {
                        val launcher: CustomTabLauncher = TabIntentBuilder(5, 0.toByte()).build()
                        Log.i("GenericIdpActivity", "Opening IDP Sign In link in a custom chrome tab.")
                        launcher.launchUrl(activity, task.result as Uri)
                    } else {
                        val browserIntent = Intent("android.intent.action.VIEW", task.result as Uri)
                        // This extra lets the browser reuse one window for this application id
                        // instead of opening a new one each time.
                        browserIntent.putExtra("com.android.browser.application_id", applicationId)
                        Log.i("GenericIdpActivity", "Opening IDP Sign In link in a browser window.")
                        browserIntent.addFlags(1073741824)
                        browserIntent.addFlags(268435456)
                        activity.startActivity(browserIntent)
                    }
                } else {
                    Log.e("GenericIdpActivity", "Device cannot resolve intent for: android.intent.action.VIEW")
                    zzaem.zzb(activity, applicationId)
                }
                return
            }
        }
    }

    /**
     * Builds the current-place request from the location and nearby Wi-Fi scans. The scan happens
     * before the placeFields check, and empty fields then fail the task without sending anything.
     */
    override fun then(result: Any?): Task<Any?> {
        val location = result as Location
        val b1 = primary as l20
        val c1 = secondary as CurrentPlaceRequest
        Checks.requireNotNull(location, "Location must not be null.")
        val c3 = b1.c
        val wifiManager = c3.b.getSystemService("wifi") as WifiManager?
        val wifiList: FixedList
        // No manager, Wi-Fi off or no scan results all give an empty list rather than a failure.
        if (wifiManager != null && wifiManager.isWifiEnabled) {
            val scanResults = wifiManager.scanResults
            if (scanResults != null && !scanResults.isEmpty()) {
                val order = ScanOrder()
                val results: Array<Any?> = scanResults.toTypedArray<Any?>()
                ArrayChecks.checkElementsNotNull(results.size, results)
                // Kept networks follow the order set by this sort.
                Arrays.sort(results, order as Comparator<Any?>)
                val sorted: ArrayFixedList = FixedList.fromArray(results.size, results)
                val list = ArrayList<c20>()
                val connectionInfo = wifiManager.connectionInfo
                val count = sorted.count
                for (i in 0 until count) {
                    val scanResult = sorted.get(i) as ScanResult
                    if (!TextUtils.isEmpty(scanResult.SSID)) {
                        // Both sides are in microseconds, since elapsedRealtime is in ms and the
                        // scan timestamp in µs since boot. For example, 10,000 ms of uptime and a
                        // timestamp of 9,500,000 give an age of 500,000 µs.
                        val age = SystemClock.elapsedRealtime() * 1000L - scanResult.timestamp
                        val maxAge = e20.c
                        val ssid: String = scanResult.SSID ?: throw IllegalArgumentException("Null SSID.")
                        // Networks whose SSID asks not to be mapped are skipped
                        var optedOut: Int
                        // Only SSIDs containing an underscore can carry the markers, which match
                        // case-insensitively, so "Cafe_NoMap" and "lab_optout_5g" are both
                        // skipped.
                        if (ssid.indexOf('_') >= 0) {
                            val lower = ssid.lowercase(Locale.ENGLISH)
                            val contains = lower.contains("_nomap")
                            optedOut = 1
                            if (!contains && !lower.contains("_optout")) {
                                optedOut = 0
                            }
                        } else {
                            optedOut = 0
                        }
                        if (age <= maxAge && optedOut == 0) {
                            list.add(c20(connectionInfo, scanResult))
                        }
                    }
                }
                wifiList = FixedList.copyOf(list)
            } else {
                wifiList = ArrayFixedList.EMPTY
            }
        } else {
            wifiList = ArrayFixedList.EMPTY
        }
        val a1 = b1.a
        if (c1.placeFields.isEmpty()) {
            return Tasks.forException(
                com.google.android.gms.common.api.j(Status(9012, "Place Fields must not be empty.", null, null))
            )
        }
        val f = a1.f
        val a3 = a1.a
        val u1 = u30(c1, location, wifiList, f.b(), f.a(), a3)
        val b2: PlacesHttpClient = a1.b
        val elapsedRealtime = SystemClock.elapsedRealtime()
        return b2.send(u1, v30::class.java).continueWith(o20(13))
            .continueWith(h40(a1, elapsedRealtime, 2)) as Task<Any?>
    }

    /**
     * Kind 8 prints "LoaderManager{<hash of this> in <owner class>{<hash of owner class>}}"; other
     * kinds fall back to the default.
     */
    override fun toString(): String {
        return when (kind) {
            8 -> {
                val builder = StringBuilder(128).append("LoaderManager{")
                    .append(Integer.toHexString(System.identityHashCode(this))).append(" in ")
                val ownerClass = (primary as b0_2).javaClass
                builder.append(ownerClass.simpleName).append("{")
                    .append(Integer.toHexString(System.identityHashCode(ownerClass))).append("}}").toString()
            }
            else -> super.toString()
        }
    }

    /**
     * task.result throws if the predictions task failed, so that failure becomes the failure of
     * the task this continuation produces.
     */
    override fun then(task: Task<Any?>): Any? {
        val b1 = primary as l20
        val c1 = secondary as PredictionsRequest
        b1.d.a(c1, 2)
        "FindAutocompletePredictions" + "Duration"
        "FindAutocompletePredictions" + "Battery"
        return task.result as PredictionsResponse
    }

    companion object {
        @JvmStatic
        fun splitOn(separator: Char): MultiAdapter {
            val matcher = CharMatch(separator)
            return MultiAdapter(SplitStrategy(matcher, 9), CharFilters.DEFAULT)
        }
    }
}
