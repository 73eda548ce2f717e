/*
 * Three ordered levels; ordinals run INFO 0, WARNING 1, ERROR 2.
 */
package common.cow.rental

enum class AuditLogsLevel {
    INFO,
    WARNING,
    ERROR
}
