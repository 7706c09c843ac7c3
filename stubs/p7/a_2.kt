// Adapter: R8's name for play-services-auth's AuthorizationClient (BackgroundTaskCoroutine kind 9).
package p7

typealias a_2 = com.google.android.gms.auth.api.identity.AuthorizationClient
