/*
 * Lets Apollo turn a response reader into TaskDetailsQuery.Value by handing the reader to the
 * invoke factory of Value.
 */
package com.melbebex.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class TaskDetailsQueryValueMapper : ResponseFieldMapper<TaskDetailsQuery.Value> {
    override fun map(responseReader: ResponseReader): TaskDetailsQuery.Value = TaskDetailsQuery.Value.invoke(responseReader)
}
