// Stands for the sponsor service (the `sponsor-endpoint` setting), which can't be had: it records the partner
// offers card's preferences, interactions and invalidations for the product accounts, in [PartnerOffers], and
// exports them.
package server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import org.json.JSONObject

/** The sponsor service's paths under /sponsor/v1, for the accounts the product backend's tokens name. */
class SponsorBackend(private val backend: ProductBackend, private val partners: PartnerOffers) : HttpHandler {
    override fun handle(exchange: HttpExchange) {
        try {
            val body = exchange.requestBody.readBytes().decodeToString()
            val (status, reply) = try {
                val account = backend.accountFor(exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer "))
                    ?: throw ProductBackend.Failure(401, "unauthorized", "A valid sign-in token is required")
                val json = runCatching { JSONObject(body.ifBlank { "{}" }) }.getOrElse { throw ProductBackend.Failure(400, "invalid_request", "The body is not JSON") }
                val path = exchange.requestURI.path.removePrefix("/sponsor").trimEnd('/')
                200 to (partners.sponsorRoute(account, exchange.requestMethod, path, json) ?: throw ProductBackend.Failure(404, "not_found", "No ${exchange.requestMethod} $path"))
            } catch (e: ProductBackend.Failure) {
                e.status to JSONObject().put("error", JSONObject().put("code", e.code).put("message", e.message))
            }
            val bytes = reply.toString().toByteArray()
            exchange.responseHeaders.set("Content-Type", "application/json")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.write(bytes)
        } finally {
            exchange.close()
        }
    }
}
