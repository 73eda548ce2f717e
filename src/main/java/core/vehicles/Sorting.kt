/*
 * Lists the sort orders and resolves one by exact, case-sensitive name, returning null otherwise.
 */
package core.vehicles

enum class Sorting {
    Connected,
    Distance,
    DueData,
    LastUsageBefore,
    OperationState,
    Plate,
    Priority;

    companion object {
        fun of(name: String?): Sorting? = Sorting.values()
            .find { it.name == name }
    }
}
