// Adapter: R8's name for androidx.biometric.BiometricPrompt.CryptoObject.
package ob

typealias s_2 = androidx.biometric.BiometricPrompt.CryptoObject
