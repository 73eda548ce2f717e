/*
 * Reads one element of a VitIssue list: the element is read as a nested object, and
 * VehicleVitIssueObjectReader builds it.
 */
package com.melbebex.android.graphql

import com.apollographql.apollo.api.internal.ResponseReader

internal object VehicleVitIssueListItemReader : (ResponseReader.ListItemReader) -> TaskDetailsQuery.VitIssue {
    override fun invoke(reader: ResponseReader.ListItemReader): TaskDetailsQuery.VitIssue =
            reader.readObject<TaskDetailsQuery.VitIssue>(VehicleVitIssueObjectReader)
}
