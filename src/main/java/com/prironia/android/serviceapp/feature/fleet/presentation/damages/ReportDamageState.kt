/*
 * Holds the state of a damage report form: the category tree, the option lists and current
 * selections for category, item, type, location and strength, and the sync status. Only syncState
 * has no default, and isValid checks each selection against its own list through the validate
 * extension.
 */
package com.prironia.android.serviceapp.feature.fleet.presentation.damages

import com.prironia.android.serviceapp.feature.fleet.damage.presentation.DamageCategoryTree
import com.prironia.android.serviceapp.feature.fleet.damage.presentation.Option
import com.prironia.android.serviceapp.feature.fleet.damage.presentation.SyncState
import com.prironia.android.serviceapp.feature.fleet.damage.presentation.validate

data class ReportDamageState(
        val damageTree: DamageCategoryTree? = null,

        val categoryOptions: List<Option>? = emptyList(),
        val itemOptions: List<Option>? = emptyList(),
        val typeOptions: List<Option>? = emptyList(),
        val locationOptions: List<Option>? = emptyList(),
        val strengthOptions: List<Option>? = emptyList(),

        val selectedCategory: Option = Option(label = "-"),
        val selectedItem: Option = Option(label = "-"),
        val selectedType: Option = Option(label = "-"),
        val selectedLocation: Option = Option(label = "-"),
        val selectedStrength: Option = Option(label = "-"),

        val syncState: SyncState
) {

    /**
     * This is recomputed on every read. The && chain goes from category to strength and stops at
     * the first check that fails, and a null option list is still passed to validate.
     */
    val isValid: Boolean
        get() = categoryOptions.validate(selectedCategory)
                && itemOptions.validate(selectedItem)
                && typeOptions.validate(selectedType)
                && locationOptions.validate(selectedLocation)
                && strengthOptions.validate(selectedStrength)
}
