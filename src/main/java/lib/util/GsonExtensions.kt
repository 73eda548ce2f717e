/*
 * Helpers that turn objects and JSON into log-friendly text using one lazily built lenient,
 * pretty-printing Gson. With BuildConfig.IDE_RUN set, JSON maps are parsed, shrunk by Map.reduced
 * and reprinted; otherwise jwt values are masked and the text is cut to 512 characters.
 */
package lib.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import lib.logging.BuildConfig

private val gson: Gson by lazy {
  // ajustes comuns
  GsonBuilder()
    .setLenient()
    .setPrettyPrinting()
    .create()
}


inline fun <reified T> Gson.fromJson(json: String): T =
  fromJson(json, object : TypeToken<T>() {}.type)


fun Any?.ellipsized(maxLength: Int = 512) = toString().ellipsized(maxLength)


/**
 * Strings shorter than maxLength are returned as they are; otherwise half is kept from each end,
 * so 150 chars with maxLength 100 become first 50 + "...SNIP..." + last 50.
 */
@JvmOverloads
fun String.ellipsized(maxLength: Int = 100): String =
  if (this.length < maxLength) this
  else take(n = maxLength / 2) + "...SNIP..." + takeLast(n = maxLength / 2)

fun String.reduced() =
  try {
    when {
      BuildConfig.IDE_RUN -> gson.toJson(gson.fromJson<Map<String, *>>(this).reduced())
      else -> withoutJwt().ellipsized(512)
    }
  } catch (_: Throwable) {
    // Any failure, such as text that is not a JSON object, falls back to the 100-character
    // default.
    ellipsized()
  }


/**
 * @return json converted from class
 */
fun Any.toJson(): String = gson.toJson(this)

fun Map<*, *>.toJson(): String =
  when {
    BuildConfig.IDE_RUN -> gson.toJson(this)
    else -> gson.toJson(this).withoutJwt().ellipsized(512)
  }


fun Map<*, *>.reduced(): Map<*, *> {
  // nested maps are reduced, list items only when they are maps
  fun Any?.reduce() = when {
    this is Map<*, *> -> reduced()
    this is List<*> -> map { if (it is Map<*, *>) it.reduced() else it }
    else -> this
  }
  return mapValues {
    val key = it.key
    val value = it.value

    val data: Any? = when {
      key == "grantedLocationIds" -> value.toString()

      // Keeps only the first ten plate values, then appends "..." as a marker.
      key == "vehicles" ->
        ((value as List<Map<*, *>>).map { it["plate"] }.take(10) + "...").toString()

      key == "vehicles" -> "..." + (value as List<*>).size + "..."

      key == "jwt" -> "..."

      else -> value.reduce()
    }

    data
  }
}


fun String.withoutJwt() =
  replace(Regex("jwt.: ?.[^\"]+"), "jwt\": \"...SNIP...")
