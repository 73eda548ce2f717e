/*
 * Five task states, declared without the raw strings the other enums carry.
 */
package core.fleet.data

enum class TaskStatus { OPEN, ACTIVE, REJECT, COMPLETE, ABORT }
