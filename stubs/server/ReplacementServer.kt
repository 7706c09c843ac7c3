// Stands for the servers the app talks to that can't be had: one HTTPS server on this machine,
// trusted by the JVM through its standard trust-store settings. It now carries the product backend.
package server

import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import java.io.Closeable
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.KeyStore

/** The replacement server: HTTPS on a free port of localhost, with a certificate made at start. */
class ReplacementServer private constructor(private val https: HttpsServer, val backend: ProductBackend) : Closeable {
    /** The address the `endpoint` setting points at. */
    val url = "https://localhost:${https.address.port}"

    /** The address the `sponsor-endpoint` setting points at. */
    val sponsorUrl = "$url/sponsor"

    /** A new token that the backend maps to [account]; the app sends it as `Authorization: Bearer <token>`. */
    fun issueToken(account: String): String = backend.issueToken(account)

    override fun close() = https.stop(0)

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
         * (the run's `-Dmailbox=dir`), its partner offers come from [partners] (`-Dpartners=file`).
         */
        fun start(
            mailbox: File? = System.getProperty("mailbox")?.let(::File),
            partners: File? = System.getProperty("partners")?.let(::File),
        ): ReplacementServer {
            val held = HeldCertificate.Builder().addSubjectAlternativeName("localhost").signedBy(authority).build()
            val tls = HandshakeCertificates.Builder().heldCertificate(held, authority.certificate).build()
            val https = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
            https.httpsConfigurator = HttpsConfigurator(tls.sslContext())
            val backend = ProductBackend(mailbox, partners)
            https.createContext("/v1/", backend)
            https.createContext("/sponsor/", SponsorBackend(backend, backend.partners))
            https.start()
            return ReplacementServer(https, backend)
        }
    }
}
