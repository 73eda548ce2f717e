package common.cloudboxxsdk.cbcommunication

/**
 * Inverts a boolean, so it yields true only when given false.
 */
internal object DisconnectFilter : suspend (Boolean) -> Boolean {
    override suspend operator fun invoke(value: Boolean): Boolean = !value
}
