/*
 * Turns a damage tree DTO into option lists for a chained selection: category, then item, then
 * type or location, then strength. Each level is found by walking down from the chosen parent
 * values using exact value matches. A null or unmatched choice at any level gives an empty level
 * instead of failing. Every public list starts with a "-" option whose value is null, and labels
 * entries through the tree's translation maps.
 */
package com.prironia.android.serviceapp.feature.fleet.damage.presentation

import com.prironia.android.serviceapp.feature.fleet.damage.data.DamageItemDto
import com.prironia.android.serviceapp.feature.fleet.damage.data.DamageLocationDto
import com.prironia.android.serviceapp.feature.fleet.damage.data.DamageTypeDto
import com.prironia.android.serviceapp.feature.fleet.damage.data.DamagesTreeDto
import com.prironia.android.serviceapp.feature.fleet.damage.data.StrengthDto

class DamageCategoryTree(
    private val tree: DamagesTreeDto
) {
    private fun getItemTree(
        category: String?
    ): List<DamageItemDto> {
        return tree.categories.find { it.value == category }?.items ?: emptyList()
    }

    private fun getTypeTree(
        category: String?,
        item: String?
    ): List<DamageTypeDto> {
        return getItemTree(category).find { it.value == item }?.types ?: emptyList()
    }

    /**
     * Locations come from the item, not the type, so they depend only on category and item.
     */
    private fun getLocationTree(
        category: String?,
        item: String?
    ): List<DamageLocationDto> {
        return getItemTree(category).find { it.value == item }?.itemLocations ?: emptyList()
    }

    /**
     * Strengths need the whole path to match; a miss at any of the three levels gives an empty
     * list.
     */
    private fun getStrengthTree(
        category: String?,
        item: String?,
        type: String?
    ): List<StrengthDto> {
        return getTypeTree(category, item).find { it.value == type }?.strengths ?: emptyList()
    }

    /**
     * A value with no translation entry is shown as its raw key rather than dropped.
     */
    private fun Map<String, String>.translate(key: String): String = this[key] ?: key

    fun getCategories(): List<Option> {
        // Example: categories a and b give [(null, "-"), (a, label of a), (b, label of b)]; with
        // no categories only the "-" option is left.
        return listOf(Option(null, "-")) + tree.translations.let { translation ->
            tree.categories.map { category ->
                Option(category.value, translation.category.translate(category.value))
            }
        }
    }

    fun getItems(category: String?): List<Option> {
        return listOf(Option(null, "-")) + tree.translations.let { translation ->
            getItemTree(category).map { item ->
                Option(item.value, translation.item.translate(item.value))
            }
        }
    }

    fun getTypes(category: String?, item: String?): List<Option> {
        return listOf(Option(null, "-")) + tree.translations.let { translation ->
            getTypeTree(category, item).map { type ->
                Option(type.value, translation.type.translate(type.value))
            }
        }
    }

    fun getLocations(category: String?, item: String?): List<Option> {
        return listOf(Option(null, "-")) + tree.translations.let { translation ->
            getLocationTree(category, item).map { location ->
                Option(
                    location.value,
                    translation.itemLocation.translate(location.value)
                )
            }
        }
    }

    fun getStrengths(category: String?, item: String?, type: String?): List<Option> {
        return listOf(Option(null, "-")) + tree.translations.let { translation ->
            getStrengthTree(category, item, type).map { strength ->
                Option(
                    strength.value,
                    translation.strength.translate(strength.value)
                )
            }
        }
    }
}
