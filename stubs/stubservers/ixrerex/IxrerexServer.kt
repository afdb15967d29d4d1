// Stand-in for the ID SDK's server and CDN (outside code): a small HTTP server on 127.0.0.1, at
// the port the setting ixrerex.stubserver.port gives (0: any free port).
//  - GET /v1/session (Authorization: Bearer <token>, X-Data-Center: <US|SG|EU>): the session the
//    token was issued for, {"parts": [...]}; 401 {"error":"invalid_token"} for a token it did not
//    issue, 403 {"error":"wrong_datacenter"} when asked at another data centre.
//  - GET /cdn/certificates: the CSCA certificates it holds, as PEM one after the other.
//  - GET /cdn/<path>: a file put there.
// Tokens are issued by issueToken, for a data centre and the scan parts the session asks for.
package stubservers.ixrerex

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONArray
import org.json.JSONObject

class IxrerexServer(port: Int = Integer.getInteger(PORT_SETTING, 0)) : AutoCloseable {
    private class Session(val dataCenter: String, val parts: JSONArray)

    private val sessions = ConcurrentHashMap<String, Session>()
    private val certificates = CopyOnWriteArrayList<X509Certificate>()
    private val files = ConcurrentHashMap<String, ByteArray>()
    private val random = SecureRandom()
    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    /** Every session request the server answered, as "<token>@<data centre>". */
    val sessionRequests = CopyOnWriteArrayList<String>()

    init {
        server.createContext("/v1/session") { exchange -> exchange.use { session(it) } }
        server.createContext("/cdn/") { exchange -> exchange.use { cdn(it) } }
        server.start()
    }

    val url: String
        get() = "http://127.0.0.1:${server.address.port}"

    val cdnUrl: String
        get() = "$url/cdn"

    fun issueToken(dataCenter: String, parts: JSONArray): String {
        val bytes = ByteArray(24).also { random.nextBytes(it) }
        val token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)
        sessions[token] = Session(dataCenter, parts)
        return token
    }

    fun addCertificate(certificate: X509Certificate) {
        certificates.add(certificate)
    }

    fun putFile(path: String, content: ByteArray) {
        files[path.removePrefix("/")] = content
    }

    private fun session(exchange: HttpExchange) {
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
        val dataCenter = exchange.requestHeaders.getFirst("X-Data-Center")
        sessionRequests.add("$token@$dataCenter")
        val session = token?.let { sessions[it] }
        when {
            session == null -> send(exchange, 401, JSONObject().put("error", "invalid_token").toString().toByteArray())
            session.dataCenter != dataCenter -> send(exchange, 403, JSONObject().put("error", "wrong_datacenter").toString().toByteArray())
            else -> send(exchange, 200, JSONObject().put("parts", session.parts).toString().toByteArray())
        }
    }

    private fun cdn(exchange: HttpExchange) {
        val path = exchange.requestURI.path.removePrefix("/cdn/")
        if (path == "certificates") {
            val pem = StringBuilder()
            certificates.forEach {
                pem.append("-----BEGIN CERTIFICATE-----\n")
                pem.append(Base64.getMimeEncoder(64, "\n".toByteArray()).encodeToString(it.encoded))
                pem.append("\n-----END CERTIFICATE-----\n")
            }
            send(exchange, 200, pem.toString().toByteArray())
            return
        }
        val content = files[path]
        if (content == null) send(exchange, 404, ByteArray(0)) else send(exchange, 200, content)
    }

    private fun send(exchange: HttpExchange, status: Int, body: ByteArray) {
        exchange.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
        if (body.isNotEmpty()) exchange.responseBody.use { it.write(body) }
    }

    override fun close() {
        server.stop(0)
    }

    companion object {
        const val PORT_SETTING = "ixrerex.stubserver.port"
    }
}
