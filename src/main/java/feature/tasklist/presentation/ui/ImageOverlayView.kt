/*
 * Full-screen photo overlay that inflates its binding into itself and reports user actions to the
 * host through the onDelete and onClose callbacks. Delete first asks for confirmation in a bottom
 * dialog, and only the positive button reports the photo. photo must be set, directly or through
 * updatePhoto, before a delete is confirmed, or the lateinit access throws.
 */
package feature.tasklist.presentation.ui

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.prironia.android.designsystem.view.dialog.BottomDialogBuilder
import com.prironia.android.designsystem.view.layoutInflater
import com.melbebex.android.graphql.fragment.Task

import feature.base.lifecycle
import feature.tasklist.R
import feature.tasklist.databinding.ImageFullscreenOverlayBinding

import lib.util.autoDismissOnPause
import lib.util.dismissable

class ImageOverlayView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Both callbacks default to no-ops, so clicks before the host assigns them do nothing.
     */
    var onDelete: ((Task.Photo) -> Unit) = {}
    var onClose: (() -> Unit) = {}

    lateinit var photo: Task.Photo
    private val binding: ImageFullscreenOverlayBinding =
        ImageFullscreenOverlayBinding.inflate(
            context.layoutInflater,
            this,
            true
        )

    fun updatePhoto(photo: Task.Photo) {
        this.photo = photo
    }

    init {
        binding.btnDeletePhoto.setOnClickListener {

            // photo is read when the positive button is clicked, not when the dialog opens, so the
            // latest updatePhoto decides which photo is reported.
            val dialog = BottomDialogBuilder(context)
                .setNegativeButton(R.string.task_detail_dialog_delete_photo_btn_negative) { dialog, _ ->
                    dialog.dismiss()
                }
                .setPositiveButton(R.string.task_detail_dialog_delete_photo_btn_positive) { dialog, _ ->
                    onDelete(photo)
                    dialog.dismiss()
                }
                .show()

            dialog.dismissable().autoDismissOnPause(lifecycle)
        }
        binding.btnClose.setOnClickListener {
            onClose()
        }
    }
}
