/*
 * Holds an expense for a task. All three fields are required, so the marshaller always writes
 * taskId as the ID scalar, amount as a double and currency as a string.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class TaskExpensesInput(
  val taskId: String,
  val amount: Double,
  val currency: String
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeCustom("taskId", CustomType.ID, taskId)
    // amount is written as given, with no rounding or range check here.
    writer.writeDouble("amount", amount)
    writer.writeString("currency", currency)
  }
}
