package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class SortingOrder(override val rawValue: String) : EnumValue {
  ASC("asc"),
  DESC("desc"),
  /**
   * Auto generated constant for unknown values encountered by [SortingOrder.safeValueOf]
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): SortingOrder  {
      // Matching is case-sensitive, so "ASC" or any other unmatched value maps to UNKNOWN__
      // instead of throwing.
      return values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
  }
}
