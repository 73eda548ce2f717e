package core.cow

/**
 * Marker for payloads whose location ID is taken from the configuration.
 */
interface WithLocationIdFromConfiguration
