/*
 * Adapts QualityCheckForm to Apollo's ResponseFieldMapper interface; map passes the response
 * reader to QualityCheckForm.invoke and returns whatever it builds.
 */
package com.melbebex.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.melbebex.android.graphql.TaskDetailsQuery.QualityCheckForm

class QualityCheckFormFieldMapper : ResponseFieldMapper<QualityCheckForm> {
  override fun map(responseReader: ResponseReader): QualityCheckForm {
    return QualityCheckForm.invoke(responseReader)
  }
}
