package lib.util.ui

import android.content.Context

/** Typically used for deferring a message to be used whenever.
 * e.g. if viewModel wants to show a message,
 * a Message subclass is submitted to view level so the view-level
 * can use context.getString method to provide the message */
sealed class Message {
  data class Res(
    private val id: Int,
    private val arguments: List<Any?>,
  ) : Message() {
    /**
     * Storing a List rather than the vararg array keeps data-class equality and hashCode comparing
     * argument contents.
     */
    constructor(id: Int, vararg arguments: Any?) : this(id, arguments.toList())

    override fun asString(context: Context): String {
      return context.getString(id, *arguments.toTypedArray())
    }
  }

  data class Text(
    private val it: String,
    private val arguments: List<Any?>,
  ) : Message() {
    constructor(it: String, vararg arguments: Any?) : this(it, arguments.toList())

    override fun asString(context: Context): String {
      // Only text given arguments runs through String.format; the context is unused.
      return if (arguments.isEmpty()) it else String.format(it, *arguments.toTypedArray())
    }
  }

  abstract fun asString(context: Context): String

  companion object {
    fun text(it: String) = Text(it)
    fun res(id: Int) = Res(id)
    fun res(id: Int, vararg arguments: Any?) = Res(id, *arguments)
  }
}
