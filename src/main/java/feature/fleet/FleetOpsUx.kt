/*
 * Shows a bottom sheet asking for free text before unassigning. Typed text drives the confirm
 * button's activated state, and confirming hands the text to the caller's callback and closes the
 * sheet.
 */
package feature.fleet

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import feature.fleet.databinding.BottomSheetInputDialogBinding

object FleetOpsUx {

	fun confirmBackToPool(
		activity: Activity,
		unassign: (text: String) -> Unit,
	) {
		val dialog = BottomSheetDialog(activity)

		// Inflated with the dialog's context so the layout gets the dialog's theme; no parent,
		// since setContentView attaches it.
		val binding = BottomSheetInputDialogBinding.inflate(LayoutInflater.from(dialog.context), null, false)

		dialog.setContentView(binding.root)

		// shared texts

		binding.title.text = activity.getString(R.string.unassign_dialog_title)
		binding.subtitle.text = activity.getString(R.string.unassign_dialog_placeholder)

		// text area
		binding.textArea.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit
			override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit
			override fun afterTextChanged(s: Editable?) {
				// Activated only when the text has a non-whitespace character, so empty or
				// all-space input leaves it off.
				binding.buttonConfirm.isActivated = s.toString().isNotBlank()
			}
		})

		// negative button
		binding.buttonCancel.text = activity.getString(R.string.unassign_dialog_btn_negative)
		binding.buttonCancel.setOnClickListener {
			dialog.dismiss()
		}

		// positive button
		binding.buttonConfirm.text = activity.getString(R.string.unassign_dialog_btn_positive)
		// Starts off because the text area begins empty and afterTextChanged has not run yet.
		binding.buttonConfirm.isActivated = false
		binding.buttonConfirm.setOnClickListener {
			// Passes the text as typed, untrimmed, then closes the sheet.
			unassign(binding.textArea.text.toString())
			dialog.dismiss()
		}

		// init
		with(dialog) {
			// Fully expanded and not draggable, so the sheet cannot be swiped down while typing.
			behavior.state = BottomSheetBehavior.STATE_EXPANDED
			behavior.isDraggable = false
			// ADJUST_RESIZE shrinks the window so the keyboard does not cover the text area.
			window?.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)
			show()
		}
	}

}
