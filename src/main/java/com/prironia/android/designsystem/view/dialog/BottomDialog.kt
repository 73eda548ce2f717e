/*
 * Keeps a Material bottom-sheet dialog pinned to the bottom of the screen and stretched to full
 * screen width once it is created.
 */
package com.prironia.android.designsystem.view.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomDialog(context: Context) : BottomSheetDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.let {
            // The attributes are assigned back so the window applies the changed layout params; if
            // there is no window, nothing changes.
            it.attributes = it.attributes.apply {
                gravity = Gravity.BOTTOM
                width = WindowManager.LayoutParams.MATCH_PARENT
            }
        }
    }
}
