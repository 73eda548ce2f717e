/*
 * Hands out one wrapper per preferences file name, created lazily over that private
 * SharedPreferences file and cached for reuse.
 */
package common.storage

import android.content.Context
import com.google.gson.Gson
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import lib.util.Preferences

@Singleton
class MetaPreferences @Inject constructor(
    private val context: Context,
    private val gson: Gson,
) {

    private val basicCache = ConcurrentHashMap<String, Preferences>()
    /**
     * Under a race the factory may run twice, but only one instance stays in the map.
     */
    fun scoped(key: String) = basicCache.getOrPut(key) {
        Preferences(context.getSharedPreferences(key, Context.MODE_PRIVATE))
    }

    /**
     * Separate cache, so one name can back both wrapper kinds.
     */
    private val gsonCache = ConcurrentHashMap<String, GsonPreferences>()
    fun scopedGson(key: String) = gsonCache.getOrPut(key) {
        GsonPreferences(
            context.getSharedPreferences(key, Context.MODE_PRIVATE),
            gson,
        )
    }

}
