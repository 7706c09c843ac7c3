// Adapter: the code's name for androidx.biometric's package-private BiometricManager.DefaultInjector, made by
// reflection; `a` is its context (the application context, as the library keeps it).
package v7

import android.content.Context

class h_2(context: Context, classId: Int) {
    /** The library's own DefaultInjector. */
    val injector: Any = Class.forName("androidx.biometric.BiometricManager\$DefaultInjector")
        .declaredConstructors.single().apply { isAccessible = true }.newInstance(context)

    val a: Context = context.applicationContext
}
