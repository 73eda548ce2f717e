/*
 * Defines the three kinds of row in the vehicle data list and how each is drawn into a recycled
 * view. Header rows use their own layout. Loading and KeyValue rows share one layout, so binding
 * either one sets every view's visibility and starts or cancels a shared pulsing alpha animation
 * on the placeholders. isSame tells the list which old row a new row stands for.
 */
package feature.vehicledetails.data

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.annotation.DrawableRes
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.prironia.android.designsystem.view.context
import feature.base.databinding.ItemHeaderBinding
import feature.vehicledetails.R
import feature.vehicledetails.databinding.ItemTitleSubtitleWithImageBinding
import legacy.getAttrColor

sealed interface VehicleDataItem {
    /**
     * Equality by default: headers match by text, and Loading matches any Loading.
     */
    fun isSame(newItem: VehicleDataItem) = this == newItem

    object Loading : VehicleDataItem

    data class Header(
        val header: String,
    ) : VehicleDataItem

    data class KeyValue(
        val name: String,
        val value: String?,
        val highlight: Boolean = false,
        @DrawableRes val iconId: Int,
    ) : VehicleDataItem {

        /**
         * A row whose value, highlight or icon changes still counts as the same item if its name
         * matches.
         */
        override fun isSame(newItem: VehicleDataItem) = (newItem as? KeyValue)?.name == name
    }
}

fun View.bind(item: VehicleDataItem) = when (item) {
    is VehicleDataItem.Header -> ItemHeaderBinding.bind(this).root.setText(item.header)

    is VehicleDataItem.KeyValue -> with(ItemTitleSubtitleWithImageBinding.bind(this)) {
        // Views are recycled, so a view last bound as Loading must have every placeholder hidden
        // and every real view shown again.
        imagePlaceholder.isVisible = false
        thumbnail.isVisible = true
        titlePlaceholder.isVisible = false
        title.isVisible = true
        subtitlePlaceholder.isVisible = false
        subtitle.isVisible = true
        title.text = item.name
        subtitle.text = item.value
        thumbnail.setImageResource(item.iconId)
        subtitle.setTextColor(
            if (item.highlight) context.getColor(R.color.red) else
                getAttrColor(context, android.R.attr.textColorSecondary)
        )
        // Stops any pulse left over from an earlier Loading bind of this view.
        setPlaceholdersAnimated(false)
    }

    is VehicleDataItem.Loading -> with(ItemTitleSubtitleWithImageBinding.bind(this)) {
        imagePlaceholder.isVisible = true
        // Invisible views keep their space, and the underscore text gives the hidden title and
        // subtitle a width.
        thumbnail.isInvisible = true
        titlePlaceholder.isVisible = true
        title.isInvisible = true
        title.text = "______"
        subtitlePlaceholder.isVisible = true
        subtitle.isInvisible = true
        subtitle.text = "____________"
        setPlaceholdersAnimated(true)
    }
}

private fun ItemTitleSubtitleWithImageBinding.setPlaceholdersAnimated(animated: Boolean) {
    if (animated) {
        // The alpha goes from 1 to 0.5 in 300 ms and back again, so one full pulse takes 600 ms
        // and it never stops.
        val animation = AlphaAnimation(MAX_LOADING_ANIMATION_ALPHA, MIN_LOADING_ANIMATION_ALPHA)
        animation.duration = ANIMATION_DURATION_MS
        animation.repeatMode = Animation.REVERSE
        animation.repeatCount = Animation.INFINITE
        // One animation object is shared, so all three placeholders pulse in step.
        subtitlePlaceholder.animation = animation
        titlePlaceholder.animation = animation
        imagePlaceholder.animation = animation
        animation.start()
    } else {
        subtitlePlaceholder.animation?.cancel()
        titlePlaceholder.animation?.cancel()
        imagePlaceholder.animation?.cancel()
    }
}

private const val ANIMATION_DURATION_MS = 300L
private const val MAX_LOADING_ANIMATION_ALPHA = 1f // opaque
private const val MIN_LOADING_ANIMATION_ALPHA = 0.5f
