package core.vehicles

/**
 * Data class that represents the comment data of a fleet vehicle.
 *
 * This class is used to store information about the comment, createdAt date, and creator of the comment of a fleet vehicle.
 *
 * @property comment The comment associated with the fleet vehicle.
 * @property createdAt The date and time when the comment was created.
 * @property createdBy The user who created the comment.
 */
data class CommentData(
	val comment: String?,
	val createdAt: String?,
	val createdBy: String?,
)
