/*
 * Lets Apollo turn a response reader into TaskDetailsQuery.Vehicle by handing the reader to the
 * invoke factory of Vehicle.
 */
package com.melbebex.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class TaskDetailsQueryVehicleMapper : ResponseFieldMapper<TaskDetailsQuery.Vehicle> {
    override fun map(responseReader: ResponseReader): TaskDetailsQuery.Vehicle = TaskDetailsQuery.Vehicle.invoke(responseReader)
}
