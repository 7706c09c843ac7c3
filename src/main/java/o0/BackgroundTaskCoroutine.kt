/*
 * Suspending function object that runs one of fourteen separate jobs picked by mode, casting
 * target, argument and the scope parameter to the types that branch needs, so a wrong type for the
 * mode fails with a cast exception. The jobs include emitting or collecting interaction flows,
 * driving animations, fetching a high-accuracy location, revoking Google account access and
 * passing a local file to an upload block. Nothing is kept between calls: each invoke reads only
 * the three values it receives. The two-argument constructor leaves target null, which suits only
 * branches that do not need it.
 */
package o0

import app.core.c3_2
import android.accounts.Account
import android.location.Location
import app.renvavan.PocketApp
import com.google.android.gms.auth.api.identity.RevokeAccessRequest
import com.google.android.gms.internal.auth_api.zbbj
import location.FusedLocationClient
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.Task
import s0.b2_2
import s0.j5_2
import s0.n5_2
import s0.x5_2
import s0.y1_2
import app.offers.FileSyncRepository
import app.offers.GeoPoint
import app.offers.GoogleAccountManager
import app.offers.LocationFix
import app.offers.SyncListener
import app.offers.UploadBlock
import t7.LocationRepository
import v0.f2_2
import kotlinx.coroutines.tasks.await

class BackgroundTaskCoroutine(
    private val target: Any?,
    private val argument: Any?,
    private val mode: Int
) : suspend (Any?) -> Any? {
    /**
     * With target null, only modes 2 and 6, which never read target, and mode 7, which returns
     * Unit at once on null, can run; every other mode casts target to a non-null type.
     */
    constructor(argument: Any?, mode: Int) : this(null, argument, mode)

    override suspend fun invoke(scope: Any?): Any? {
        when (mode) {
            0 -> {
                val node = target as g2.j1_2
                // target must be both a g2.j1_2 and a g2.h_2 for the two casts to pass; argument
                // is converted by g8.b_2.D before being handed to a.
                val request = g8.b_2.D(argument as q2.g_2)
                (node as g2.h_2).a(request)
                return Unit
            }

            1 -> {
                val database = target as k5.s_2
                // flag is true when either o() or p() returns false; for example, o() true and p()
                // false gives true. The flag becomes the first argument of the q5.a_2 block run by
                // v.
                val flag = !database.o() || !database.p()
                val action = argument as jd.a_2
                val block = q5.a_2(flag, database, null, action)
                return database.v(false, block)
            }

            2 -> {
                val state = argument as r0.b_2
                // Mode 2 requires the scope parameter to be an he.e0_2, which the collector
                // receives together with state.
                val coroutineScope = scope as he.e0_2
                val flow = state.y.interactions
                val collector = b0.f_2(6, state, coroutineScope)
                flow.collect(collector)
                return Unit
            }

            3 -> {
                val animatable = (target as f0.r_2).c as x.b_2
                val animationSpec = argument as x.i_2
                x.b_2.c(animatable, 0.0f, animationSpec, null, 12)
                return Unit
            }

            4 -> {
                val animation = target as b2_2
                val values = argument as y1_2
                val first = values.a
                val second = values.b
                val fourth = values.d
                val third = values.c
                // c and d are crossed: values.d goes into animation.c and values.c into
                // animation.d, and only then does animation.b() run.
                animation.a = first
                animation.b = second
                animation.c = fourth
                animation.d = third
                animation.b()
                return Unit
            }

            5 -> {
                val animation = target as b2_2
                animation.a(argument as b0.i_2)
                return Unit
            }

            6 -> {
                val pointerScope = scope as z1.v_2
                @Suppress("UNCHECKED_CAST")
                val mapper = LocationResultMapper(3, argument as () -> Any?)
                c3_2.d(pointerScope, mapper)
                return Unit
            }

            7 -> {
                val host = target as n5_2?
                if (host == null) {
                    return Unit
                }
                val accessibilityManager = argument as g2.f_2?
                // Base display time for the snackbar duration.
                val baseTimeout = when (j5_2.b(1)) {
                    0 -> 4000L
                    1 -> 10000L
                    2 -> Long.MAX_VALUE
                    else -> throw NoWhenBranchMatchedException()
                }
                // timeout keeps Long.MAX_VALUE only when the manager recommends Int.MAX_VALUE. For
                // example, base 4000 with a recommendation of 6000 gives 6000. A base of
                // Long.MAX_VALUE skips the manager, because it would not fit an Int.
                var timeout = Long.MAX_VALUE
                if (accessibilityManager != null) {
                    val manager = accessibilityManager as g2.g_2
                    if (baseTimeout < 2147483647L) {
                        // 3 combines the AccessibilityManager icon and text content flags, so the
                        // recommendation assumes the message shows both.
                        val recommendedTimeoutMillis = manager.accessibilityManager.getRecommendedTimeoutMillis(baseTimeout.toInt(), 3)
                        if (recommendedTimeoutMillis != Int.MAX_VALUE) {
                            timeout = recommendedTimeoutMillis.toLong()
                        }
                    } else {
                        timeout = baseTimeout
                    }
                } else {
                    timeout = baseTimeout
                }
                he.h0_2.k(timeout)
                val continuation = host.b
                // Dismissed is delivered only while the continuation is active, so an already finished
                // continuation is not resumed again.
                if (continuation.isActive) {
                    continuation.resumeWith(Result.success(x5_2.Dismissed))
                }
                return Unit
            }

            8 -> {
                // The request uses high accuracy and the token of the given
                // CancellationTokenSource, so cancelling that source ends the request.
                val app = (target as LocationRepository).app as PocketApp
                val currentLocation: Task<Location?> = FusedLocationClient(app)
                    .getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, (argument as CancellationTokenSource).token)
                // await suspends until the Task finishes and rethrows its failure. A null location
                // yields null instead of a LocationFix, whose time is Location.time in
                // milliseconds.
                val location = currentLocation.await()
                return location?.let {
                    LocationFix(GeoPoint(it.latitude, it.longitude), it.accuracy, it.time)
                }
            }

            9 -> {
                val client = i8.f_2.r((target as GoogleAccountManager).contextProvider.context)
                // argument is used as the account name, and the account type is always com.google.
                val account = Account(argument as String, "com.google")
                // The revoke request covers GoogleAccountManager.authScopes, converted by
                // zbbj.zbi.
                val scopes = zbbj.zbi(GoogleAccountManager.authScopes)
                val task = client.revokeAccess(RevokeAccessRequest.builder().setScopes(scopes).setAccount(account).build())
                // A failed revoke throws from await, so false is never returned.
                task.await()
                // True is returned once the revoke task has completed.
                return true
            }

            10 -> {
                val repository = target as FileSyncRepository
                // Without a local file nothing is uploaded and Unit is returned. Otherwise the
                // file bytes, remoteName and listener go into an UploadBlock with flag true, which
                // is handed to he.h0_2.I together with oe.d_2.c.
                if (repository.localFile().exists()) {
                    val listener = argument as SyncListener
                    val bytes = ec.d_2.o(i8.f_2.B(repository.localFile()))
                    val name = repository.remoteName()
                    he.h0_2.I(oe.d_2.c, UploadBlock(repository, name, bytes, listener, true, null))
                }
                return Unit
            }

            11 -> {
                val flow = target as ke.g_2
                // target is collected with an f2_2 built from argument in its mode 1.
                flow.collect(f2_2(argument as v0.i1_2, 1))
                return Unit
            }

            12 -> {
                val interactions = target as b0.k
                // Mode 12 and the else branch differ only in the kind of value emitted into the
                // same b0.k: a b0.g_2 here, a b0.h_2 below.
                interactions.emit(argument as b0.g_2)
                return Unit
            }

            else -> {
                val interactions = target as b0.k
                interactions.emit(argument as b0.h_2)
                return Unit
            }
        }
    }
}
