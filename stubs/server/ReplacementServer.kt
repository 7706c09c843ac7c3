// Stands for the servers the app talks to that can't be had: one HTTPS server on this machine,
// trusted by the JVM through its standard trust-store settings. It now carries the product backend, the Gmail
// API and OpenAI's sign-in and API, whose hosts the JVM's https.proxyHost/https.proxyPort route here through the server's CONNECT tunnel.
package server

import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import java.io.Closeable
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.KeyStore
import kotlin.concurrent.thread

/** The replacement server: HTTPS on a free port of localhost, with a certificate made at start. */
class ReplacementServer private constructor(private val https: HttpsServer, val backend: ProductBackend, val gmail: GmailApi, val openai: OpenAiApi) : Closeable {
    /** The address the `endpoint` setting points at. */
    val url = "https://localhost:${https.address.port}"

    /** The address the `sponsor-endpoint` setting points at. */
    val sponsorUrl = "$url/sponsor"

    /** A new token that the backend maps to [account]; the app sends it as `Authorization: Bearer <token>`. */
    fun issueToken(account: String): String = backend.issueToken(account)

    /** The plain port that answers `CONNECT host:443` by tunnelling to this server; the JVM's https.proxyPort. */
    private val proxy = ServerSocket(0, 50, InetAddress.getLoopbackAddress()).also { socket ->
        thread(isDaemon = true, name = "connect-tunnel") {
            while (!socket.isClosed) runCatching { socket.accept() }.getOrNull()?.let { thread(isDaemon = true) { tunnel(it) } }
        }
        System.setProperty("https.proxyHost", "localhost")
        System.setProperty("https.proxyPort", socket.localPort.toString())
    }

    /** Reads the CONNECT request's head, answers 200 and copies the bytes both ways to the HTTPS port. */
    private fun tunnel(client: Socket) = client.use {
        val input = client.getInputStream()
        val head = StringBuilder()
        while (!head.endsWith("\r\n\r\n")) head.append(input.read().takeIf { it >= 0 }?.toChar() ?: return)
        if (!head.startsWith("CONNECT ")) return client.getOutputStream().write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".toByteArray())
        Socket(InetAddress.getLoopbackAddress(), https.address.port).use { upstream ->
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".toByteArray())
            val back = thread(isDaemon = true) { runCatching { upstream.getInputStream().copyTo(client.getOutputStream()) }; runCatching { client.shutdownOutput() } }
            runCatching { input.copyTo(upstream.getOutputStream()) }
            runCatching { upstream.shutdownOutput() }
            back.join()
        }
    }

    override fun close() {
        proxy.close()
        https.stop(0)
    }

    companion object {
        /** The JVM property holding the process-wide authority (PEM), shared by every class loader of the run. */
        private const val AUTHORITY = "server.authority"

        /**
         * The authority that signs every server's certificate. The JVM's trust store, written once with it,
         * stays valid for later servers, whatever the JDK or a security provider caches.
         */
        private val authority: HeldCertificate by lazy {
            synchronized(System.getProperties()) {
                System.getProperty(AUTHORITY)?.let { return@lazy HeldCertificate.decode(it) }
                val ca = HeldCertificate.Builder().certificateAuthority(0).commonName("Replacement server CA").build()
                val file = File.createTempFile("server-trust", ".p12").apply { deleteOnExit() }
                val store = KeyStore.getInstance("PKCS12").apply { load(null, null) }
                store.setCertificateEntry("authority", ca.certificate)
                file.outputStream().use { store.store(it, "changeit".toCharArray()) }
                System.setProperty("javax.net.ssl.trustStore", file.path)
                System.setProperty("javax.net.ssl.trustStorePassword", "changeit")
                System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
                System.setProperty(AUTHORITY, ca.certificatePem() + ca.privateKeyPkcs8Pem())
                ca
            }
        }

        /**
         * Starts a server with an empty backend on a free port; its mailboxes read the .eml messages of [mailbox]
         * (the run's `-Dmailbox=dir`), its partner offers come from [partners] (`-Dpartners=file`); the Gmail API reads the same
         * messages.
         */
        fun start(
            mailbox: File? = System.getProperty("mailbox")?.let(::File),
            partners: File? = System.getProperty("partners")?.let(::File),
            chatgpt: String? = System.getProperty("chatgpt"),
            models: List<String> = System.getProperty("models")?.split(',')?.filter { it.isNotBlank() }.orEmpty(),
        ): ReplacementServer {
            val held = HeldCertificate.Builder().addSubjectAlternativeName("localhost").addSubjectAlternativeName("gmail.googleapis.com")
                .addSubjectAlternativeName("api.openai.com").addSubjectAlternativeName("auth.openai.com").signedBy(authority).build()
            val tls = HandshakeCertificates.Builder().heldCertificate(held, authority.certificate).build()
            val https = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
            https.httpsConfigurator = HttpsConfigurator(tls.sslContext())
            val backend = ProductBackend(mailbox, partners)
            val openai = OpenAiApi(chatgpt, models)
            // api.openai.com's /v1/ paths reach OpenAI's stand-in, the `endpoint` setting's the product backend.
            https.createContext("/v1/") { if (it.requestHeaders.getFirst("Host").orEmpty().startsWith("api.openai.com")) openai.handle(it) else backend.handle(it) }
            listOf("/oauth/", "/api/accounts/", "/.well-known/").forEach { https.createContext(it, openai) }
            https.createContext("/sponsor/", SponsorBackend(backend, backend.partners))
            val gmail = GmailApi(mailbox)
            https.createContext("/gmail/v1/users/me/", gmail)
            https.start()
            return ReplacementServer(https, backend, gmail, openai)
        }
    }
}
