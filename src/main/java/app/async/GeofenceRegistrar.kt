/*
 * Holds three untyped slots (context, repo, client) whose meaning depends on which constructor
 * filled them, and each method casts them to the types it needs. The geofence path runs through
 * the Context plus AppRepository constructor, which puts a zzct geofencing client in client.
 * reloadGeofences checks permissions and preferences, picks targets, calls removeGeofences,
 * registers dwell geofences plus an optional region exit geofence, then records the ids and a new
 * generation in settings. The other methods read the same slots under other casts, so calling one
 * on an instance built for a different use fails with ClassCastException.
 */
package app.async

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.RemoteException
import android.os.SystemClock
import android.text.Editable
import android.text.Selection
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.KeyEvent
import androidx.core.content.ContextCompat
import app.renvavan.GeofenceReceiver
import c3.m_2
import com.google.android.gms.common.internal.g0_2
import com.google.android.gms.internal.location.zzct
import com.google.android.gms.internal.location.zzek
import com.google.android.gms.internal.maps.zzc
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import core.AppRepository
import core.MapCallback
import core.MerchantNames
import core.Offer
import core.SettingEntity
import core.StoreComparator
import core.StoreLocation
import d2.r_2
import java.nio.ByteBuffer
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.ScheduledFuture
import kotlinx.coroutines.tasks.await
import o1.n_2
import ob.c
import org.json.JSONArray
import s0.k3_2
import s4.v_2
import v0.h2
import x8.q_2
import z1.k
import z1.s_2
import z1.w_2
import z1.y_2

/**
 * The OnCompleteListener role works only when context, repo and client hold the tracker, key and
 * ScheduledFuture that onComplete casts them to.
 */
class GeofenceRegistrar : OnCompleteListener<Void?> {
    /**
     * Holds a Context, a name, a place id, an owner or a tracker, depending on the constructor;
     * never read without a cast.
     */
    @JvmField
    var context: Any? = null

    @JvmField
    var repo: Any? = null

    @JvmField
    var client: Any? = null

    /**
     * Stores the three values as given with no checks, so the caller must supply the types the
     * later method casts to.
     */
    constructor(
        context: Any?,
        repo: Any?,
        client: Any?,
    ) {
        this.context = context
        this.repo = repo
        this.client = client
    }

    /**
     * Mode 10 fills all three slots with WeakHashMaps; any other mode leaves context and repo null
     * and sets only client, to fc.b_2(24).
     */
    constructor(mode: Int) {
        when (mode) {
            10 -> {
                context = WeakHashMap<Any?, Any?>()
                repo = WeakHashMap<Any?, Any?>()
                client = WeakHashMap<Any?, Any?>()
            }
            else -> client = fc.b_2(24)
        }
    }

    /**
     * client becomes a zzct built from context, the object that removeGeofences and
     * reloadGeofences cast it back to.
     */
    constructor(context: Context, repo: AppRepository) {
        this.context = context
        this.repo = repo
        this.client = zzct(context)
    }

    /**
     * Links instances into a chain through repo, which isReady walks; client takes owner.a, the
     * value isReady compares against.
     */
    constructor(owner: u2.r_2, next: GeofenceRegistrar?) {
        this.context = owner
        this.repo = next
        this.client = owner.a
    }

    /**
     * Leaves all slots null, so build and buildRequest would report every required property as
     * missing.
     */
    constructor()

    /**
     * Builds once only to validate: the name must be non-empty and every type non-null and
     * non-empty. It then replaces the types slot with the result of ja.x_2.i and builds again, so
     * the returned object holds that value rather than the list first set.
     */
    fun buildValidated(): q_2 {
        val query = build()
        q8.d_2.g("Name must not be empty.", !query.a.isEmpty())
        val types = query.c
        for (type in types as List<String?>) {
            q8.d_2.g("Types must not contain null or empty values.", !TextUtils.isEmpty(type))
        }
        val immutableTypes = ja.x_2.i(types) ?: throw NullPointerException("Null types")
        this.client = immutableTypes
        return build()
    }

    /**
     * Unregisters whatever is tied to the GeofenceReceiver broadcast, then stores "[]" under
     * registered-geofences.
     */
    suspend fun removeGeofences() {
        // Failures while unregistering are ignored; the stored list is cleared either way.
        runCatching {
            val geofencingClient = this.client as zzct
            val appContext = this.context as Context
            // Request code 0, the same intent and the same flags as in reloadGeofences give a
            // PendingIntent matching the registered one, so removal targets those geofences.
            val broadcast = PendingIntent.getBroadcast(
                appContext, 0,
                Intent(appContext, GeofenceReceiver::class.java), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
            geofencingClient.removeGeofences(broadcast).await()
        }
        val repository = this.repo as AppRepository
        repository.settingsDao.upsert(SettingEntity(repository.userId(), "registered-geofences", "[]"))
    }

    /**
     * If any change in event.a reports b(), the event is passed once with a z1.x_2 wrapper and
     * flag true (only while repo is Dispatching), and the method returns early. Otherwise it is
     * passed with flag false, and while still Dispatching each change gets a() and event.b.c
     * becomes the negation of filter.c. context must hold the coordinates, or
     * IllegalStateException is thrown.
     */
    fun dispatchPointerEvent(event: k) {
        val filter = this.client as y_2
        val changes = event.a as List<*>
        for (index in 0 until changes.size) {
            if ((changes[index] as s_2).b()) {
                if (this.repo as w_2? == w_2.Dispatching) {
                    val coordinates = this.context as r_2?
                        ?: throw IllegalStateException("layoutCoordinates not set")
                    z1.r_2.g(event, coordinates.Q(0L), z1.x_2(filter, 0), true)
                }
                // Reset even if it was not Dispatching, so later events skip the dispatching
                // branches until repo is set to Dispatching again.
                this.repo = w_2.NotDispatching
                return
            }
        }
        val coordinates = this.context as r_2?
            ?: throw IllegalStateException("layoutCoordinates not set")
        z1.r_2.g(event, coordinates.Q(0L), k3_2(24, this, filter), false)
        // Read after the call rather than before it, because that call receives this through k3_2
        // and can change repo.
        if (this.repo as w_2? == w_2.Dispatching) {
            for (index in 0 until changes.size) {
                (changes[index] as s_2).a()
            }
            val motionHolder = event.b
            if (motionHolder != null) {
                motionHolder.c = !filter.c
            }
        }
    }

    /**
     * getCanvas, getSize and the setters below all go through (client as q1.b_2).a, so client must
     * hold a q1.b_2 for any of them.
     */
    fun getCanvas(): n_2 {
        return (this.client as q1.b_2).a.c
    }

    /**
     * Wraps the callback together with this in p8.d_2, writes it into the parcel from
     * delegate.zza() and sends it with code 9; a RemoteException is rethrown wrapped in he.x_2.
     */
    fun registerMapCallback(callback: MapCallback) {
        try {
            val delegate = this.repo as q8.h_2
            val wrapper = p8.d_2(this, callback)
            val parcel = delegate.zza()
            zzc.zzg(parcel, wrapper)
            delegate.zzc(9, parcel)
        } catch (e: RemoteException) {
            throw he.x_2(e)
        }
    }

    fun getSize(): Long {
        return (this.client as q1.b_2).a.d
    }

    /**
     * The low two bits of metadata.c cache the answer: 0 means unchecked, 1 no glyph, 2 glyph
     * present, and bit 4 is preserved. Only an unchecked value runs the check, so later calls cost
     * one mask.
     */
    fun checkGlyph(sequence: CharSequence, start: Int, end: Int, metadata: s4.u_2): Boolean {
        if ((metadata.c and 3) == 0) {
            val glyphChecker = this.client as s4.f_2
            val metadataItem = metadata.b()
            val offset = metadataItem.a(8)
            if (offset != 0) {
                (metadataItem.d as ByteBuffer).getShort(offset + metadataItem.a)
            }
            val defaultChecker = glyphChecker as s4.c_2
            @Suppress("UNCHECKED_CAST")
            val builderCache = s4.c_2.b as ThreadLocal<StringBuilder?>
            if (builderCache.get() == null) {
                builderCache.set(StringBuilder())
            }
            val builder = builderCache.get() as StringBuilder
            // Clears text left from the previous call on this thread before copying chars start
            // until end.
            builder.setLength(0)
            var index = start
            while (index < end) {
                builder.append(sequence[index])
                index++
            }
            val hasGlyph = u3.d_2.a(defaultChecker.a, builder.toString())
            val compatFlag = metadata.c and 4
            // Example: c = 4 and hasGlyph true gives 4 or 2 = 6; then 6 and 3 = 2, so the method
            // returns true.
            metadata.c = if (hasGlyph) compatFlag or 2 else compatFlag or 1
        }
        return (metadata.c and 3) == 2
    }

    /**
     * When context's value equals client, readiness is delegated down the repo chain, and a
     * missing next link means not ready. Example: a chain of three whose first two match returns
     * whatever the third returns; any non-matching link returns true at once.
     */
    fun isReady(): Boolean {
        if ((this.context as h2).value == this.client) {
            val next = this.repo as GeofenceRegistrar?
            if (next == null || !next.isReady()) {
                return false
            }
        }
        return true
    }

    /**
     * Walks code points from start toward end through nodes whose a map gives the child for a code
     * point and whose non-null b marks a match. State b == 2 means walking, f is the current node,
     * d the number of code points matched, and g the node of the last finished match. Reported
     * matches go to callback.b, and the result is callback.a(). start must lie inside sequence
     * even when it equals end, because codePointAt is read first.
     */
    fun segmentEmoji(
        sequence: CharSequence,
        start: Int,
        end: Int,
        maxEmojiCount: Int,
        replaceAll: Boolean,
        callback: s4.n_2,
    ): Any {
        val stateMachine = com.google.android.libraries.places.internal.i_2((this.repo as ob.s_2).c as s4.r_2)
        var index = start
        var codePoint = Character.codePointAt(sequence, index)
        var emojiCount = 0
        var keepGoing = true
        // Each pass of the outer loop begins a new segment at the current index.
        outer@ while (true) {
            val segmentStart = index
            // Stops at end, after maxEmojiCount reported matches, or once callback.b has returned
            // false.
            while (index < end && emojiCount < maxEmojiCount && keepGoing) {
                val children = (stateMachine.f as s4.r_2).a
                val node: s4.r_2? = if (children == null) null else children.get(codePoint) as s4.r_2?
                // 1: reset and move on, 2: keep walking the tree, 3: an emoji ended before this code point
                val action: Int
                if (stateMachine.b != 2) {
                    if (node == null) {
                        stateMachine.a()
                        action = 1
                    } else {
                        stateMachine.b = 2
                        stateMachine.f = node
                        stateMachine.d = 1
                        action = 2
                    }
                } else if (node != null) {
                    stateMachine.f = node
                    stateMachine.d++
                    action = 2
                } else if (codePoint == 65038) {
                    stateMachine.a()
                    action = 1
                } else if (codePoint != 65039) {
                    val current = stateMachine.f as s4.r_2
                    if (current.b != null) {
                        // A one-code-point match counts only if stateMachine.b() accepts it;
                        // longer matches always count.
                        if (stateMachine.d == 1) {
                            if (!stateMachine.b()) {
                                stateMachine.a()
                                action = 1
                            } else {
                                stateMachine.g = stateMachine.f as s4.r_2
                                stateMachine.a()
                                action = 3
                            }
                        } else {
                            stateMachine.g = current
                            stateMachine.a()
                            action = 3
                        }
                    } else {
                        stateMachine.a()
                        action = 1
                    }
                } else {
                    action = 2
                }
                stateMachine.c = codePoint
                if (action != 1) {
                    if (action != 2) {
                        if (action != 3) {
                            continue
                        }
                        // Without replaceAll, a match the font already draws is skipped without a
                        // callback or count. index is not advanced, so the code point that ended
                        // the match starts the next segment.
                        if (!replaceAll && checkGlyph(sequence, segmentStart, index, (stateMachine.g as s4.r_2).b)) {
                            continue@outer
                        }
                        // Only reported matches raise emojiCount, and the callback's return
                        // decides whether scanning goes on.
                        keepGoing = callback.b(sequence, segmentStart, index, (stateMachine.g as s4.r_2).b)
                        emojiCount++
                        continue@outer
                    }
                    index += Character.charCount(codePoint)
                    if (index < end) {
                        codePoint = Character.codePointAt(sequence, index)
                    }
                    continue
                }
                // A failed partial match restarts one code point after segmentStart, not at index.
                // Example: a segment starting at 0 with a two-char code point restarts at 2.
                index = Character.charCount(Character.codePointAt(sequence, segmentStart)) + segmentStart
                if (index < end) {
                    codePoint = Character.codePointAt(sequence, index)
                }
                continue@outer
            }
            // A match still open when the loop stops is reported under the same rules as inside
            // the loop; the callback's return is ignored here.
            if (stateMachine.b == 2 && (stateMachine.f as s4.r_2).b != null &&
                (stateMachine.d > 1 || stateMachine.b()) && emojiCount < maxEmojiCount && keepGoing &&
                (replaceAll || !checkGlyph(sequence, segmentStart, index, (stateMachine.f as s4.r_2).b))
            ) {
                callback.b(sequence, segmentStart, index, (stateMachine.f as s4.r_2).b)
            }
            return callback.a()
        }
    }

    suspend fun reloadGeofences() {
        val appContext = this.context as Context
        val repository = this.repo as AppRepository
        // Both fine and background location are needed. Lacking either, or with arrivalAlerts off,
        // every geofence is removed and nothing is added.
        val permitted = ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED
        if (!permitted || !repository.readJson("preferences").optBoolean("arrivalAlerts")) {
            removeGeofences()
            return
        }

        val regionTime = repository.settingsDao.find(repository.userId(), "region-time")
        // A missing or unparsable region-time becomes 0, which makes the region stale. No nearby
        // stores are loaded then, and no region-refresh geofence is added.
        val regionSavedAt = regionTime?.toLongOrNull() ?: 0L
        // The saved region is only trusted for a week.
        val regionIsFresh = System.currentTimeMillis() - regionSavedAt < DateUtils.WEEK_IN_MILLIS
        val nearby: List<StoreLocation> = if (!regionIsFresh) emptyList() else repository.nearbyStores()

        val offers = repository.offers()
        // Only merchants with an offer passing Offer.matchesChannel(it, "store", 2) qualify for
        // store geofences.
        val eligibleMerchants = offers
            .filter { Offer.matchesChannel(it, "store", 2) }
            .map { it.merchantName() }
            .toSet()
        val destinations = repository.destinations()

        // Destinations are deduplicated by id, capped at 10, and always placed ahead of stores.
        val destinationTargets = destinations.distinctBy { it.id }.take(10)
        val destinationIds = destinationTargets.map { it.id }.toSet()
        val normalizedMerchants = eligibleMerchants.map { MerchantNames.normalize(it) }.toSet()
        // Stores sharing an id with a destination are dropped, so no request id appears twice; the
        // rest must match a normalized merchant and have rank 0 or more.
        val storeTargets = nearby
            .filter {
                !destinationIds.contains(it.id) &&
                    normalizedMerchants.contains(MerchantNames.normalize(it.merchant)) && it.rank >= 0
            }
            .distinctBy { it.id }
        // At most 10 + 80 = 90 targets, plus one region geofence below.
        val targets = destinationTargets + storeTargets.sortedWith(StoreComparator(4)).take(80)

        // Old registrations are dropped before new ones are added. removeGeofences also stores
        // "[]", so if addGeofences throws, the stored list stays empty rather than naming
        // geofences that were never added.
        removeGeofences()

        // Each target becomes a 150 m dwell geofence whose request id is the store id, the same
        // ids later stored in registered-geofences.
        val geofences = targets.map { store ->
            val builder = o8.i_2()
            val requestId = store.id
            g0_2.h(requestId, "Request ID can't be set to null")
            builder.a = requestId
            builder.b(store.latitude, store.longitude, 150.0f)
            builder.b = Geofence.GEOFENCE_TRANSITION_DWELL
            builder.h = 90000
            // Expiry is set on the elapsedRealtime clock, seven days ahead.
            builder.c = SystemClock.elapsedRealtime() + DateUtils.WEEK_IN_MILLIS
            builder.a()
        }.toMutableList()

        val region = repository.readJson("region")
        // Needs both a fresh region-time and lat and lng in the region JSON; this geofence uses
        // 1500 m and the exit transition.
        if (regionIsFresh && region.has("lat") && region.has("lng")) {
            // Leaving the saved region triggers a refresh of the store geofences.
            val builder = o8.i_2()
            builder.a = "region-refresh"
            builder.b(region.getDouble("lat"), region.getDouble("lng"), 1500.0f)
            builder.b = Geofence.GEOFENCE_TRANSITION_EXIT
            builder.c = SystemClock.elapsedRealtime() + DateUtils.WEEK_IN_MILLIS
            geofences.add(builder.a())
        }
        // With nothing to add, the "[]" written by removeGeofences stays, and geofence-generation
        // is left unchanged.
        if (geofences.isEmpty()) {
            return
        }

        val geofencingClient = this.client as zzct
        val checked = ArrayList<zzek>()
        for (geofence in geofences) {
            g0_2.a("Geofence must be created using Geofence.Builder.", geofence is zzek)
            checked.add(geofence as zzek)
        }
        g0_2.a("No geofence has been added to this request.", !checked.isEmpty())
        val request = o8.k(GeofencingRequest.INITIAL_TRIGGER_DWELL, null, ArrayList(checked))
        val broadcast = PendingIntent.getBroadcast(
            appContext, 0,
            Intent(appContext, GeofenceReceiver::class.java), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
        // A failed task throws here, so neither setting below is written.
        geofencingClient.addGeofences(request, broadcast).await()

        // Only target ids are stored; "region-refresh" is never listed.
        repository.settingsDao.upsert(
            SettingEntity(repository.userId(), "registered-geofences", JSONArray(targets.map { it.id }).toString())
        )
        // Each successful registration stores a new random generation value.
        repository.settingsDao.upsert(
            SettingEntity(repository.userId(), "geofence-generation", UUID.randomUUID().toString())
        )
    }

    fun setCanvas(canvas: n_2) {
        (this.client as q1.b_2).a.c = canvas
    }

    fun setDensity(density: c3.c_2) {
        (this.client as q1.b_2).a.a = density
    }

    fun setLayoutDirection(layoutDirection: m_2) {
        (this.client as q1.b_2).a.b = layoutDirection
    }

    fun setSize(size: Long) {
        (this.client as q1.b_2).a.d = size
    }

    /**
     * Runs whether the task succeeded or failed. It removes the key from tracker.a while holding
     * that map's lock, then cancels the timeout future without interrupting it.
     */
    override fun onComplete(task: Task<Void?>) {
        val tracker = this.context as u7.b_2
        val key = this.repo as String?
        val timeout = this.client as ScheduledFuture<*>
        synchronized(tracker.a) {
            tracker.a.remove(key)
        }
        timeout.cancel(false)
    }

    /**
     * name comes from context and types from client, while repo is optional. Example: with both
     * required slots null, the message is "Missing required properties: name types".
     */
    fun build(): q_2 {
        val name = this.context as String?
        if (name != null) {
            val types = this.client as List<*>?
            if (types != null) {
                return q_2(name, this.repo as String?, types)
            }
        }
        val builder = StringBuilder()
        if (this.context == null) {
            builder.append(" name")
        }
        if (this.client == null) {
            builder.append(" types")
        }
        throw IllegalStateException("Missing required properties:" + builder.toString())
    }

    /**
     * Unlike build, the required list is in repo, and client is an optional CancellationToken.
     */
    fun buildRequest(): y8.g_2 {
        val placeId = this.context as String?
        if (placeId != null) {
            val placeFields = this.repo as List<*>?
            if (placeFields != null) {
                return y8.g_2(placeId, placeFields, this.client as CancellationToken?)
            }
        }
        val builder = StringBuilder()
        if (this.context == null) {
            builder.append(" placeId")
        }
        if (this.repo == null) {
            builder.append(" placeFields")
        }
        throw IllegalStateException("Missing required properties:" + builder.toString())
    }

    companion object {
        @JvmStatic
        fun deleteSpanAtCursor(editable: Editable, event: KeyEvent, forwardDelete: Boolean): Boolean {
            if (KeyEvent.metaStateHasNoModifiers(event.metaState)) {
                val selectionStart = Selection.getSelectionStart(editable)
                val selectionEnd = Selection.getSelectionEnd(editable)
                if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                    val spans = editable.getSpans(selectionStart, selectionEnd, v_2::class.java)
                    if (spans != null && spans.size > 0) {
                        for (span in spans) {
                            val spanStart = editable.getSpanStart(span)
                            val spanEnd = editable.getSpanEnd(span)
                            if (forwardDelete && spanStart == selectionStart ||
                                !forwardDelete && spanEnd == selectionStart ||
                                selectionStart > spanStart && selectionStart < spanEnd
                            ) {
                                editable.delete(spanStart, spanEnd)
                                return true
                            }
                        }
                    }
                }
            }
            return false
        }
    }
}
