/*
 * Volley GET request that turns a JSON body into an object of the given class with Gson. Parsing
 * runs in parseNetworkResponse, and the parsed value then reaches listener through
 * deliverResponse.
 */
package common.network.legacy

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.google.gson.Gson
import java.nio.charset.Charset

/**
 * A GET whose response body is parsed from JSON into type with Gson; headers, when given, are
 * sent with it.
 */
internal class GsonRequest<T>(
    url: String,
    private val type: Class<T>,
    private val headers: Map<String, String>?,
    private val listener: Response.Listener<T>,
    errorListener: Response.ErrorListener,
) : Request<T>(Method.GET, url, errorListener) {

    /**
     * Each request builds its own Gson and shares it with no other request.
     */
    private val gson = Gson()

    override fun getHeaders(): Map<String, String> = headers ?: super.getHeaders()

    override fun deliverResponse(response: T) = listener.onResponse(response)

    /**
     * Any exception while decoding or parsing becomes a ParseError, which Volley passes to
     * errorListener instead of listener.
     */
    override fun parseNetworkResponse(response: NetworkResponse): Response<T> = try {
        // The charset comes from the Content-Type header; a response with "charset=ISO-8859-1" is
        // decoded as ISO-8859-1, and one without a charset as UTF-8.
        val json = String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers, "UTF-8")))
        // The cache entry built from the response headers lets the queue's disk cache store this
        // response.
        Response.success(gson.fromJson(json, type), HttpHeaderParser.parseCacheHeaders(response))
    } catch (e: Exception) {
        Response.error(ParseError(e))
    }
}
