/*
 * Writes a list of VitIssue objects back out through an Apollo list item writer.
 */
package com.melbebex.android.graphql

import com.apollographql.apollo.api.internal.ResponseWriter

internal object VehicleVitIssuesWriter : (List<TaskDetailsQuery.VitIssue>?, ResponseWriter.ListItemWriter) -> Unit {
    override fun invoke(value: List<TaskDetailsQuery.VitIssue>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes no items; each element is written in order as an object through its
        // own marshaller.
        value?.forEach {
            listItemWriter.writeObject(it.marshaller())
        }
    }
}
