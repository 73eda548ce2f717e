/*
 * Captures ShellFuelingState as a Gson type token for generic serialization and deserialization.
 */
package feature.digitalfueling.shell

import com.google.gson.reflect.TypeToken

class ShellFuelingStateTypeToken : TypeToken<ShellFuelingState>()
