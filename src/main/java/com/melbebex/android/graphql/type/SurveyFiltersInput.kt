/*
 * Holds listing filters. vin and categoryGroup are always written as strings, while startDate and
 * endDate are written only when set, so an unset date bound is left out of the variables.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * Listing parameters
 */
data class SurveyFiltersInput(
  val vin: String,
  val categoryGroup: String,
  val startDate: Input<String?> = Input.absent(),
  val endDate: Input<String?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("vin", vin)
    writer.writeString("categoryGroup", categoryGroup)
    // Dates go out as plain strings with no format check here, and either bound may be set without
    // the other.
    if (startDate.defined) {
      writer.writeString("startDate", startDate.value)
    }
    if (endDate.defined) {
      writer.writeString("endDate", endDate.value)
    }
  }
}
