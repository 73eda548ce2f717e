package feature.digitalfueling.shell

import core.network.NetworkError
import feature.digitalfueling.util.BackendCallFailure

fun Throwable.toDfError(): ShellFuelingError =
    (this as? BackendCallFailure)?.error?.let { ShellFuelingError(dto = it) }
        // Without a network error, report the cause's message (or its description) as undefined
        ?: with(if (this is BackendCallFailure) cause ?: this else this) {
            // A blank or null message falls back to toString(), which includes the class name, so
            // the description is never empty.
            ShellFuelingError(
                NetworkError(
                    "UNDEFINED",
                    null,
                    message?.takeIf { it.isNotBlank() } ?: toString()
                )
            )
        }
