/*
 * Three zone kinds; name() and valueOf use these exact lowercase spellings.
 */
package com.prironia.android.base.model.gson.homearea

enum class ZoneType {
    included,
    excluded,
    parking
}
