/*
 * Carries an issue ID and a snoozedUntil value, both required and always written; snoozedUntil is
 * sent as a plain string, with no format check here.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class SnoozeIssueInput(
  val issueId: String,
  val snoozedUntil: String
) : InputType {
  override fun marshaller() = InputFieldMarshaller {
    it.writeCustom("issueId", CustomType.ID, issueId)
    it.writeString("snoozedUntil", snoozedUntil)
  }
}
