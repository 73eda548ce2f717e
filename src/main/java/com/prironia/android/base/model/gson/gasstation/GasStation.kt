/*
 * Mutable gas station record; its defaults allow construction with no arguments.
 */
package com.prironia.android.base.model.gson.gasstation

data class GasStation (
        @JvmField var coordinates : List<Double> = ArrayList(),
        @JvmField var name : String? = null
)
