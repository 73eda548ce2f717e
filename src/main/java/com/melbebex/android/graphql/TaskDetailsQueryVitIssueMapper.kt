/*
 * Lets Apollo turn a response reader into TaskDetailsQuery.VitIssue by handing the reader to the
 * invoke factory of VitIssue.
 */
package com.melbebex.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class TaskDetailsQueryVitIssueMapper : ResponseFieldMapper<TaskDetailsQuery.VitIssue> {
    override fun map(responseReader: ResponseReader): TaskDetailsQuery.VitIssue = TaskDetailsQuery.VitIssue.invoke(responseReader)
}
