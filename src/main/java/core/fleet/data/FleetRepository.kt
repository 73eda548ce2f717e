/*
 * Declares the fleet data contract. The watch methods return Flows of NetworkResult for a vehicle,
 * for vehicle lists around a position, or for a task. Each suspend method returns a single
 * NetworkResult. Most task actions take a task id and return a Task fragment, so callers get the
 * task state from the result.
 */
package core.fleet.data

import com.melbebex.android.graphql.FmmAccountQuery
import com.melbebex.android.graphql.SubmitQualityCheckFormResultsMutation
import com.melbebex.android.graphql.TaskCategoriesQuery
import com.melbebex.android.graphql.TaskDetailsQuery
import com.melbebex.android.graphql.VehicleQuery
import com.melbebex.android.graphql.fragment.Task
import com.melbebex.android.graphql.fragment.TaskType
import com.melbebex.android.graphql.fragment.Vehicle
import com.melbebex.android.graphql.fragment.Workshop
import com.melbebex.android.graphql.type.QualityCheckFormInputType
import com.melbebex.android.graphql.type.TaskInput
import core.network.NetworkResult
import kotlinx.coroutines.flow.Flow

interface FleetRepository {
    /**
     * The result wraps a nullable vehicle, so even a success may hold no vehicle.
     */
    fun watchVehicle(vin: String): Flow<NetworkResult<VehicleQuery.Vehicle?>>

    /**
     * Takes the same coordinates as watchPool but no search text.
     */
    fun watchMine(latitude: Double, longitude: Double): Flow<NetworkResult<List<Vehicle>>>

    /**
     * query may be null.
     */
    fun watchPool(latitude: Double, longitude: Double, query: String?): Flow<NetworkResult<List<Vehicle>>>
    /**
     * Unlike the other watch methods, it emits bare VIN lists with no NetworkResult wrapper, so
     * its values carry no error state.
     */
    fun watchMyVehicleVins(): Flow<List<String>>

    /**
     * Emits a nullable task, whereas watchTaskDetails declares the same type as non-null.
     */
    fun watchTask(id: String): Flow<NetworkResult<TaskDetailsQuery.Task?>>

    fun watchTaskDetails(taskId: String): Flow<NetworkResult<TaskDetailsQuery.Task>>

    suspend fun addComment(taskId: String, comment: String): NetworkResult<Task>

    suspend fun assignVehicle(vin: String): NetworkResult<String>

    suspend fun complete(taskId: String): NetworkResult<Task>

    suspend fun connectUser(emailAddress: String, password: String): NetworkResult<String>

    suspend fun createTasks(tasks: List<TaskInput>): NetworkResult<List<Task>>

    suspend fun deleteTaskPhoto(taskId: String, photoId: String): NetworkResult<Task>

    /**
     * One-shot counterpart of watchTask with the same nullable result type.
     */
    suspend fun fetchTask(id: String): NetworkResult<TaskDetailsQuery.Task?>

    suspend fun fetchTaskTypes(): NetworkResult<List<TaskType>>

    suspend fun fetchTaskCategories(): NetworkResult<List<TaskCategoriesQuery.TaskTypeCategory>>

    suspend fun fmmAccount(): NetworkResult<FmmAccountQuery.CurrentUser?>

    /**
     * The comment is optional, but a reason is always required; TaskRejectionReason supplies its
     * raw string through toString.
     */
    suspend fun rejectTask(taskId: String, comment: String?, reason: TaskRejectionReason): NetworkResult<Task>

    suspend fun setTaskExpenses(taskId: String, amount: Double, currency: String): NetworkResult<Task>

    suspend fun start(taskId: String): NetworkResult<Task>

    /**
     * Takes a position and returns a Vehicle fragment, whereas start returns a Task.
     */
    suspend fun startTask(taskId: String, latitude: Double, longitude: Double): NetworkResult<Vehicle>

    suspend fun stopTask(taskId: String, comment: String): NetworkResult<Task>

    suspend fun submitQualityCheck(
        taskId: String,
        results: List<QualityCheckFormInputType>
    ): NetworkResult<SubmitQualityCheckFormResultsMutation.SubmitQualityCheckFormResults>

    /**
     * Requires a comment, while assignVehicle takes only the VIN; both return a String.
     */
    suspend fun unassignVehicle(vin: String, comment: String): NetworkResult<String>

    suspend fun uploadPhoto(taskId: String, fileName: String): NetworkResult<Task>

    /**
     * The list itself is nullable, matching what WorkshopsDataToWorkshops produces when the
     * workshops field is absent.
     */
    suspend fun workshops(): NetworkResult<List<Workshop>?>

    suspend fun fetchEquipmentDevices(): NetworkResult<List<String>>
}
