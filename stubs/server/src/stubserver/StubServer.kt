// Replacement for the app's own server (its config service and its API), which can't be had here.
// It listens on this machine only and answers from the files in stubs/server/data:
//   GET  /config?key=K            config.json: the settings of config key K, with "api_url" (this
//                                 server's /api/) added; code 404 for an unknown key
//   GET  /api/config              values.json "config": the customer mail
//   GET  /api/getValue?key=K      values.json "values"[K]; a relative "url" becomes this server's
//   POST /api/sendVerifyCode      makes a 6-digit code for the phone, keeps it and writes it to the
//                                 log, standing in for the SMS
//   POST /api/login               checks the kept code; answers the mobileType that users.json
//                                 gives the phone (0 when it names none)
//   GET  /api/productList         products.json, the list of the asked mobileType (empty if none)
//   POST /api/logins, /api/productClick, /api/upload   recorded (see records)
//   GET  /pages/NAME              the pages in data/pages
package stubserver

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class StubServer(private val dataDir: File, port: Int = PORT) {

    companion object {
        /** The port that the app's setting R.string.config_url names. */
        const val PORT = 18731

        @JvmStatic
        fun main(args: Array<String>) {
            StubServer(File(args.getOrElse(0) { "stubs/server/data" })).start()
        }
    }

    /** One recorded call: what ("login", "logins", "productClick", "upload") and its fields. */
    data class Record(val kind: String, val fields: Map<String, String>)

    val records = CopyOnWriteArrayList<Record>()
    private val codes = ConcurrentHashMap<String, String>()
    private val random = SecureRandom()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    /** The code last sent to this phone and not yet used, as the user reads it in the SMS. */
    fun codeFor(phone: String): String? = codes[phone]

    fun recorded(kind: String) = records.filter { it.kind == kind }.map { it.fields }

    fun start(): StubServer {
        server.createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (e: Exception) {
                e.printStackTrace()
                reply(exchange, 500, "text/plain", e.toString())
            }
        }
        server.start()
        log("listening on ${server.address}")
        return this
    }

    fun stop() = server.stop(0)

    private fun log(line: String) = println("[stub-server] $line")

    private fun data(name: String): JsonObject = JsonParser.parseString(File(dataDir, name).readText()).asJsonObject

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val params = parse(exchange.requestURI.rawQuery) + parse(exchange.requestBody.readBytes().toString(Charsets.UTF_8))
        val base = "http://${exchange.requestHeaders.getFirst("Host")}/"
        log("${exchange.requestMethod} $path $params")
        if (path.startsWith("/pages/")) {
            val page = File(dataDir, path.removePrefix("/"))
            return if (page.isFile) reply(exchange, 200, "text/html; charset=utf-8", page.readText())
            else reply(exchange, 404, "text/plain", "no page")
        }
        val answer: JsonObject = when (path) {
            "/config" -> data("config.json").getAsJsonObject(params["key"] ?: "")
                ?.deepCopy()?.apply { addProperty("api_url", base + "api/") }
                ?.let { ok(it) } ?: fail(404, "unknown config key")
            "/api/config" -> ok(data("values.json").get("config"))
            "/api/getValue" -> data("values.json").getAsJsonObject("values").getAsJsonObject(params["key"] ?: "")
                ?.let { ok(absolute(it.deepCopy(), base)) } ?: fail(404, "no such value")
            "/api/sendVerifyCode" -> {
                val phone = params["phone"].orEmpty()
                if (phone.isEmpty()) fail(400, "手机号不能为空") else {
                    val code = String.format("%06d", random.nextInt(1_000_000))
                    codes[phone] = code
                    log("SMS to $phone: verification code $code")
                    ok(null)
                }
            }
            "/api/login" -> {
                val phone = params["phone"].orEmpty()
                if (phone.isEmpty() || codes[phone] == null || codes[phone] != params["code"]) {
                    fail(400, "验证码错误")
                } else {
                    codes.remove(phone)
                    records += Record("login", params)
                    val users = data("users.json")
                    ok(JsonObject().apply {
                        addProperty("phone", phone)
                        addProperty("device", params["device"])
                        addProperty("ip", params["ip"])
                        addProperty("mobileType", users.get(phone)?.asInt ?: 0)
                        addProperty("state", 1)
                    })
                }
            }
            "/api/productList" -> {
                val list = data("products.json").getAsJsonArray(params["mobileType"] ?: "")?.deepCopy()
                list?.forEach { absolute(it.asJsonObject, base) }
                ok(list ?: Gson().toJsonTree(emptyList<Any>()))
            }
            "/api/logins", "/api/productClick", "/api/upload" -> {
                records += Record(path.removePrefix("/api/"), params)
                ok(null)
            }
            else -> fail(404, "not found")
        }
        reply(exchange, 200, "application/json; charset=utf-8", answer.toString())
    }

    /** A "url" that starts with "/" is made an address on this server. */
    private fun absolute(item: JsonObject, base: String): JsonObject {
        val url = item.get("url")?.asString
        if (url != null && url.startsWith("/")) item.addProperty("url", base + url.removePrefix("/"))
        return item
    }

    private fun ok(data: JsonElement?) = JsonObject().apply {
        addProperty("code", 200)
        add("data", data)
    }

    private fun fail(code: Int, msg: String) = JsonObject().apply {
        addProperty("code", code)
        addProperty("msg", msg)
    }

    private fun parse(text: String?): Map<String, String> = text.orEmpty().split("&").filter { it.contains("=") }
        .associate { pair ->
            val (k, v) = pair.split("=", limit = 2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }

    private fun reply(exchange: HttpExchange, status: Int, type: String, body: String) {
        val bytes = body.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
