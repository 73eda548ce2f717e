package core.cow

/**
 * Has no members; it only tags the types implementing it.
 */
interface WithHardwareVersionInTopic
