package core.vehicles

/**
 * Data class that represents the assignment data of a fleet vehicle.
 *
 * This class is used to store information about the users linked to a fleet vehicle,
 * specifically identifying the user and whether they are the current user.
 *
 * @property isCurrentUser Indicates if the user is the current user.
 * @property userName The name of the user.
 */
data class AssignmentData(
    val isCurrentUser: Boolean?,
    val userName: String?,
)
