/*
 * Builds a QualityCheckForm from a ResponseReader through QualityCheckForm.invoke;
 * TaskQualityCheckFormListItemReader calls it for each list item.
 */
package com.melbebex.android.graphql

import com.apollographql.apollo.api.internal.ResponseReader
import com.melbebex.android.graphql.TaskDetailsQuery.QualityCheckForm

internal object TaskQualityCheckFormReader : Function1<ResponseReader, QualityCheckForm> {
  override fun invoke(reader: ResponseReader): QualityCheckForm {
    return QualityCheckForm.invoke(reader)
  }
}
