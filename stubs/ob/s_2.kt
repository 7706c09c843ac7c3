// Adapter: the code's name for androidx.biometric.BiometricPrompt.CryptoObject.
package ob

typealias s_2 = androidx.biometric.BiometricPrompt.CryptoObject

/** GeofenceRegistrar's unreached emoji copy reads emoji2's MetadataRepo root (`c`) under this name: none here. */
val s_2.c: Any? get() = null
