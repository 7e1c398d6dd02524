/*
 * Sends form-encoded HTTP requests and turns the JSON answers into HmcCommonResultData. Both
 * public methods build their parameters with form and pass a path to call, which does the network
 * work on the IO dispatcher, so callers may suspend from the main thread. A 2xx answer has its
 * data member mapped by Gson to the requested type, and any other status takes the message member
 * instead.
 */
package app.telvetra.repository.datasource

import com.gm.camera.telvetra.model.HmcCommonResultData
import com.gm.camera.telvetra.model.HmcFeedback
import com.gm.camera.telvetra.model.HmcUpdateBean
import com.gm.camera.telvetra.model.HmcUpdateRequest
import com.gm.camera.telvetra.util.HmcMmkvUtil
import com.google.gson.Gson
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * The app's client of its backend, whose address is the KEY_SERVER_URL setting. An answer that the
 * server refuses comes back as Error; a failed connection throws.
 */
class DataSource {

    /**
     * Sent as a POST body: content "a b" and contact "qq 1" give content=a+b&contact=qq+1.
     */
    suspend fun submitFeedback(feedback: HmcFeedback): HmcCommonResultData<String> =
        call("feedback", form("content" to feedback.content, "contact" to feedback.contact), String::class.java)

    /**
     * A null body makes call use GET, and versionCode 2 gives the path update?versionCode=2.
     */
    suspend fun getUpdate(request: HmcUpdateRequest): HmcCommonResultData<HmcUpdateBean> =
        call("update?" + form("versionCode" to request.versionCode.toString()), null, HmcUpdateBean::class.java)

    /**
     * GET without a body, POST with the form body.
     */
    private suspend fun <T> call(path: String, body: String?, type: Class<T>): HmcCommonResultData<T> =
        withContext(Dispatchers.IO) {
            // The base address is read on every call, so a changed setting applies from the next
            // request on.
            val connection = URL(HmcMmkvUtil.getString(KEY_SERVER_URL) + "/" + path).openConnection() as HttpURLConnection
            try {
                if (body != null) {
                    connection.requestMethod = "POST"
                    connection.doOutput = true
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                    connection.outputStream.use { it.write(body.toByteArray()) }
                }
                // Reading the code is what sends the request, and a failed connection throws
                // IOException here, which call does not catch.
                val code = connection.responseCode
                val ok = code in 200..299
                val answer = (if (ok) connection.inputStream else connection.errorStream)
                    .bufferedReader().use { JsonParser.parseString(it.readText()).asJsonObject }
                if (ok) {
                    // For example, {"data":"feedback 1 received"} read as String gives
                    // Success("feedback 1 received").
                    HmcCommonResultData.Success(Gson().fromJson(answer.get("data"), type))
                } else {
                    // A missing message becomes an empty string.
                    HmcCommonResultData.Error(code, answer.get("message")?.asString.orEmpty())
                }
            } finally {
                connection.disconnect()
            }
        }

    /**
     * Keys and values are percent-encoded as UTF-8, so an & or = inside a value cannot split a
     * field.
     */
    private fun form(vararg fields: Pair<String, String>) =
        fields.joinToString("&") { (key, value) -> URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(value, "UTF-8") }

    companion object {
        const val KEY_SERVER_URL = "server_url"
    }
}
