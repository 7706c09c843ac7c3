// Adapters: R8's names for the OkHttp members PendingSyncJob calls: Request.Builder d url, b header,
// a build; RealCall(client, request) a new call and e execute; Response d isSuccessful; ResponseBody h
// source; BufferedSource D inputStream.
package okhttp3.internal.connection

import java.io.InputStream
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okio.BufferedSource

fun RealCall(client: OkHttpClient, request: Request): RealCall = RealCall(client, request, forWebSocket = false)

fun RealCall.e(): Response = execute()

fun Request.Builder.d(url: String): Request.Builder = url(url)

fun Request.Builder.b(name: String, value: String): Request.Builder = header(name, value)

fun Request.Builder.a(): Request = build()

fun Response.d(): Boolean = isSuccessful

fun ResponseBody.h(): BufferedSource = source()

fun BufferedSource.D(): InputStream = inputStream()
