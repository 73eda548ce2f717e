package common.network.legacy

import android.content.Context
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.prironia.android.base.configuration.Environment

/**
 * The Volley request queue the legacy client uses for one environment; it starts on creation.
 */
internal class IsaVolley(context: Context, val environment: Environment) {
    val queue: RequestQueue = Volley.newRequestQueue(context.applicationContext)
}
