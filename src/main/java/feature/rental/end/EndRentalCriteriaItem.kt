/*
 * Holds one end-rental criterion: an id, optional local drawable and string resources, optional
 * remote icon and label strings, and an overwritable flag.
 */
package feature.rental.end

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Stable

@Stable
data class EndRentalCriteriaItem(
    val id: String,
    @DrawableRes val icon: Int? = null,
    @StringRes val label: Int? = null,
    val remoteIcon: String? = null,
    val remoteLabel: String? = null,
    val overwritable: Boolean = false
)
