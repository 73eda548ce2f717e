/*
 * Shows the lines held by InMemoryLogSink in a full-screen dialog list, with buttons to clear the
 * sink or close. While the fragment is resumed, a coroutine collects the sink's flow and rebinds
 * the list on each emission. onPause cancels that coroutine, so the list updates only between
 * resume and pause. The first two characters of each line choose an icon and text colour, and the
 * rest of the line is shown.
 */
package app.glue

import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.prironia.android.serviceapp.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import legacy.getAttrColor
import lib.logging.InMemoryLogSink
import lib.presentation.on
import lib.presentation.recycler
import lib.presentation.text
import lib.util.AutoCancelCx
import lib.util.ellipsized

class AppShowLogsFragment :
  DialogFragment(R.layout.show_logs_dialog),
  AutoCancelCx by AutoCancelCx("AppShowLogsFragment") {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(DialogFragment.STYLE_NORMAL, R.style.ISATheme)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    view.on<View>(R.id.clear).setOnClickListener {
      InMemoryLogSink.clear()
    }
    view.on<View>(R.id.close).setOnClickListener {
      dismiss()
    }
  }

  override fun onResume() {
    super.onResume()
    launch {
      // Computed once per resume and shared by every row; it is false when the fragment has no
      // context.
      val isDark = context?.resources?.configuration
        ?.run { uiMode and UI_MODE_NIGHT_MASK == UI_MODE_NIGHT_YES }
        ?: false
      // collectLatest drops binding of an older list as soon as a newer one is emitted.
      InMemoryLogSink.flow.collectLatest { list ->
        view?.recycler(data = list, type = { R.layout.show_logs_line }) { row, line -> row.run {
          // A prefix outside V, D, I, W and E falls back to the purple icon and the theme's text
          // colour.
          val icon = when {
            line.startsWith("V ") -> if (isDark) "🟨" else "⬛"
            line.startsWith("D ") -> "🟩"
            line.startsWith("I ") -> "🟪"
            line.startsWith("W ") -> "🟧"
            line.startsWith("E ") -> "🟥"
            else -> "🟪"
          }
          // For "W disk full" the row shows the orange icon followed by "disk full", passed
          // through ellipsized(256).
          text(R.id.text).text = icon + line.drop(2).ellipsized(256)
          text(R.id.text).setTextColor(
            when {
              line.startsWith("V ") -> context.getColor(if (isDark) R.color.yellow else R.color.black)
              line.startsWith("D ") -> context.getColor(R.color.pbColorSuccess)
              line.startsWith("I ") -> context.getColor(R.color.purple400)
              line.startsWith("W ") -> context.getColor(R.color.pbColorWarning)
              line.startsWith("E ") -> context.getColor(R.color.pbColorError)
              else -> getAttrColor(context, android.R.attr.textColor)
            },
          )
        } }
      }
    }.autoCancel("InMemoryLogSink")
  }

  override fun onPause() {
    // Stops the log collector before the dialog leaves the resumed state; onResume starts a fresh
    // one.
    cancelChildren()
    super.onPause()
  }
}
