package common.network.legacy

import android.content.Context
import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.DiskBasedCache
import com.android.volley.toolbox.HurlStack
import com.prironia.android.base.configuration.Environment
import java.io.File

/**
 * The Volley request queue the legacy client uses for one environment; it starts on creation.
 * It is built on HttpURLConnection only, as Volley.newRequestQueue also refers to the Apache HTTP
 * client that Android no longer ships.
 */
internal class IsaVolley(context: Context, val environment: Environment) {
    val queue: RequestQueue = RequestQueue(
        DiskBasedCache(File(context.cacheDir, "volley")),
        BasicNetwork(HurlStack())
    ).apply { start() }
}
