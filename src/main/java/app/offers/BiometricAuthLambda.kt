/*
 * Implements a one-argument callback whose behavior depends on kind, with scope, extra and state
 * holding different objects for each kind. Kind 0 handles a Boolean toggle. Turning it off writes
 * false to state and settings at once. Turning it on first runs a capability check that depends on
 * the SDK version, and writes true only when that check yields 0. Kind 1 stores a MapPoint into
 * state, then passes the coroutine scope and a value built from the LazyListState to he.h0_2.z.
 * Any other kind reads three v0.y0_2 holders and passes their g() values to an o1.e0_2 layer.
 */
package app.offers

import android.app.KeyguardManager
import android.content.Context
import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricPrompt
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.util.Log

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

import app.renvavan.personal.R

import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException

import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey

import kotlinx.coroutines.CoroutineScope

import o1.f
import o1.g
import o1.m
import o1.u

class BiometricAuthLambda : Function1<Any?, kotlin.Unit> {
    /**
     * Selects the branch of invoke: 0 for the toggle, 1 for point selection, and any other value
     * for the layer update.
     */
    val kind: Int
    /**
     * Holds a Context for kind 0, a CoroutineScope for kind 1 and a v0.y0_2 for other kinds;
     * invoke casts it without checking, so a mismatched object throws ClassCastException.
     */
    val scope: Any
    /**
     * Receives the Boolean toggle result for kind 0 and the MapPoint for kind 1; for other kinds
     * it is cast to v0.y0_2.
     */
    val state: MutableState<Any?>
    /**
     * Holds an AppViewModel for kind 0, a LazyListState for kind 1 and a v0.y0_2 for other kinds.
     */
    val extra: Any

    /**
     * This constructor always builds kind 1. extra must be the LazyListState that kind 1 casts back.
     */
    constructor(scope: CoroutineScope, state: MutableState<Any?>, listState: LazyListState) {
        kind = 1
        this.scope = scope
        this.state = state
        extra = listState
    }

    /**
     * General constructor: the caller picks kind and must supply the objects that branch casts.
     * Arguments come in the order scope, extra, state, kind, which differs from the order of the
     * fields.
     */
    constructor(scope: Any, extra: Any, state: MutableState<Any?>, kind: Int) {
        this.kind = kind
        this.scope = scope
        this.extra = extra
        this.state = state
    }

    override fun invoke(value: Any?): kotlin.Unit {
        when (kind) {
                0 -> {
                    val context = scope as Context
                    val settings = (extra as AppViewModel).settings
                    // The toggle value must be a Boolean; any other type fails the cast.
                    val enabled: Boolean = value as Boolean
                    if (enabled) {
                        val injector = v7.h_2(context, 1)
                        val manager = o6.c_2(injector)
                        // May be null; the SDK 30 and later path and the fallback status
                        // computation then log an error and use 1.
                        val platformManager = manager.b as BiometricManager?
                        val sdk = Build.VERSION.SDK_INT
                        // 32783 = strong biometrics or device credential
                        val result: Int = run {
                            // Worked example: on SDK 31 with a non-null manager, the result is
                            // whatever q.n_2.a returns for 32783; on SDK 28 with p8.c_2.R() false,
                            // it is -2 and no further calls are made.
                            if (sdk >= 30) {
                                if (platformManager == null) {
                                    Log.e("BiometricManager",
                                            "Failure in canAuthenticate(). BiometricManager was null.")
                                    1
                                } else {
                                    q.n_2.a(platformManager, 32783)
                                }
                            } else if (!p8.c_2.R()) {
                                -2
                            } else {
                                val appContext: Context = injector.a
                                // When q.b0_2.a(appContext) is null, the whole check yields 12 and
                                // nothing below runs.
                                if (q.b0_2.a(appContext) != null) {
                                    if (p8.c_2.O(32783)) {
                                        val keyguard: KeyguardManager? = q.b0_2.a(appContext)
                                        // Yields 0 only when a keyguard is present and q.b0_2.b
                                        // accepts it; otherwise yields 11.
                                        if (if (keyguard == null) false else q.b0_2.b(keyguard)) 0 else 11
                                    } else if (sdk == 29) {
                                        val method: Method? = q.m_2.c()
                                        if (method != null) {
                                            // Stays null if key or cipher creation throws one of
                                            // the listed exceptions; q8.d_2.V then receives null.
                                            var fakeCrypto: ob.s_2? = null
                                            try {
                                                // Creates an AES key under the alias
                                                // androidxBiometric in the Android keystore, plus an
                                                // AES/CBC/PKCS7Padding cipher initialised for
                                                // encryption with that key. Both serve only to build
                                                // the CryptoObject for the reflective call below.
                                                val keyStore: KeyStore = KeyStore.getInstance("AndroidKeyStore")
                                                keyStore.load(null)
                                                val builder: KeyGenParameterSpec.Builder =
                                                        q.u_2.b("androidxBiometric", 3)
                                                q.u_2.d(builder)
                                                q.u_2.e(builder)
                                                val keyGenerator: KeyGenerator =
                                                        KeyGenerator.getInstance("AES", "AndroidKeyStore")
                                                q.u_2.c(keyGenerator, q.u_2.a(builder))
                                                keyGenerator.generateKey()
                                                val key = keyStore.getKey("androidxBiometric", null) as SecretKey?
                                                val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
                                                cipher.init(Cipher.ENCRYPT_MODE, key)
                                                fakeCrypto = ob.s_2(cipher)
                                            } catch (e: Exception) {
                                                // Only the listed keystore and crypto exceptions are
                                                // logged and swallowed; any other exception
                                                // propagates out of invoke.
                                                when (e) {
                                                    is NoSuchPaddingException, is NoSuchAlgorithmException,
                                                    is CertificateException, is KeyStoreException,
                                                    is InvalidKeyException, is InvalidAlgorithmParameterException,
                                                    is UnrecoverableKeyException, is IOException,
                                                    is NoSuchProviderException ->
                                                        Log.w("CryptoObjectUtils",
                                                                "Failed to create fake crypto object.", e)
                                                    else -> throw e
                                                }
                                            }
                                            val cryptoObject: BiometricPrompt.CryptoObject? = q8.d_2.V(fakeCrypto)
                                            if (cryptoObject != null) {
                                                try {
                                                    // Invokes the method from q.m_2.c() reflectively. An
                                                    // Int return becomes the result at once; any other
                                                    // return, or a listed reflection exception, falls
                                                    // through to the status computation below.
                                                    val returned = method.invoke(platformManager, cryptoObject)
                                                    if (returned is Int) {
                                                        return@run returned
                                                    }
                                                    Log.w("BiometricManager",
                                                            "Invalid return type for canAuthenticate(CryptoObject).")
                                                } catch (e: Exception) {
                                                    when (e) {
                                                        is IllegalAccessException, is IllegalArgumentException,
                                                        is InvocationTargetException ->
                                                            Log.w("BiometricManager",
                                                                    "Failed to invoke canAuthenticate(CryptoObject).", e)
                                                        else -> throw e
                                                    }
                                                }
                                            }
                                        }
                                        // Fallback path: starts from q.m_2.a(platformManager), or
                                        // from 1 if the manager is null.
                                        var status: Int = if (platformManager == null) {
                                            Log.e("BiometricManager",
                                                    "Failure in canAuthenticate(). BiometricManager was null.")
                                            1
                                        } else {
                                            q.m_2.a(platformManager)
                                        }
                                        val model: String? = Build.MODEL
                                        // Some models are known to report strong biometrics correctly
                                        val assumeStrong: Boolean = run {
                                            if (Build.VERSION.SDK_INT < 30 && model != null) {
                                                val models = appContext.resources
                                                        .getStringArray(R.array.assume_strong_biometrics_models)
                                                for (candidate in models) {
                                                    if (model == candidate) {
                                                        return@run true
                                                    }
                                                }
                                            }
                                            false
                                        }
                                        // Only a status of 0 on a model not in the list is
                                        // rechecked. Without a keyguard accepted by q.b0_2.b, the
                                        // status becomes manager.m(). With one, it stays 0 only if
                                        // manager.m() returns 0, and becomes -1 otherwise. Any
                                        // non-zero status is returned unchanged.
                                        if (!assumeStrong && status == 0) {
                                            val keyguard: KeyguardManager? = q.b0_2.a(appContext)
                                            status = if (if (keyguard == null) true else !q.b0_2.b(keyguard)) manager.m()
                                                    else if (manager.m() == 0) 0 else -1
                                        }
                                        status
                                    } else {
                                        manager.m()
                                    }
                                } else {
                                    12
                                }
                            }
                        }
                        // A non-zero result leaves state and the biometric setting as they were.
                        if (result == 0) {
                            state.value = true
                            settings.put("biometric", "true")
                        }
                    } else {
                        // Turning the toggle off runs no check and always writes false.
                        state.value = false
                        settings.put("biometric", "false")
                    }
                    return kotlin.Unit
                }
            1 -> {
                    val coroutineScope = scope as CoroutineScope
                    val listState = extra as LazyListState
                    // value must be a MapPoint.
                    val it: MapPoint = value as MapPoint
                    // The point is stored before he.h0_2.z is called, so state already holds it by
                    // then.
                    state.value = it
                    he.h0_2.z(coroutineScope, null, null, f0.w_2(listState, null, 3), 3)
                    return kotlin.Unit
                }
                else -> {
                    // Every kind other than 0 and 1 lands here, so scope, extra and state must all
                    // be v0.y0_2 and value must be an o1.e0_2, or the casts throw.
                    val scaleValue = scope as v0.y0_2
                    val shiftValue = extra as v0.y0_2
                    val turnValue = state as v0.y0_2
                    val layer = value as o1.e0_2
                    // scaleValue.g() is passed to both f and g.
                    layer.f(scaleValue.g())
                    layer.g(scaleValue.g())
                    layer.m(shiftValue.g())
                    layer.u(turnValue.g())
                    return kotlin.Unit
                }
            }
    }
}
