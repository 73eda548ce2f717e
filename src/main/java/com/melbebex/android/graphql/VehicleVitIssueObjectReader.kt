/*
 * Builds a TaskDetailsQuery.VitIssue from a reader placed on that object by calling the invoke
 * factory of VitIssue.
 */
package com.melbebex.android.graphql

import com.apollographql.apollo.api.internal.ResponseReader

internal object VehicleVitIssueObjectReader : (ResponseReader) -> TaskDetailsQuery.VitIssue {
    override fun invoke(reader: ResponseReader): TaskDetailsQuery.VitIssue =
            TaskDetailsQuery.VitIssue.invoke(
                    reader
            )
}
