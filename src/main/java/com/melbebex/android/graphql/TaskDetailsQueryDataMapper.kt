/*
 * Lets Apollo turn a response reader into TaskDetailsQuery.Data by handing the reader to the
 * invoke factory of Data.
 */
package com.melbebex.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class TaskDetailsQueryDataMapper : ResponseFieldMapper<TaskDetailsQuery.Data> {
    override fun map(responseReader: ResponseReader): TaskDetailsQuery.Data = TaskDetailsQuery.Data.invoke(responseReader)
}
