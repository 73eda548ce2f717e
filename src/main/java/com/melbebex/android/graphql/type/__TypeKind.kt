/*
 * GraphQL type kinds with their raw strings, plus a lenient lookup by raw string.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class __TypeKind(override val rawValue: String) : EnumValue {
  SCALAR("SCALAR"),
  OBJECT("OBJECT"),
  INTERFACE("INTERFACE"),
  UNION("UNION"),
  ENUM("ENUM"),
  INPUT_OBJECT("INPUT_OBJECT"),
  LIST("LIST"),
  NON_NULL("NON_NULL"),
  /**
   * Unknown enums are mapped to this value.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * This is a linear search over all constants; a string that matches none, including a
     * different case, returns UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): __TypeKind =
        values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
