/*
 * Builds a dynamic proxy that implements the interface TARGET by forwarding calls to an object of
 * an unrelated type. Before the proxy is created, each method declared on TARGET is checked
 * against the first same-named method on the source, and any mismatch throws
 * IllegalStateException. The proxy's handler does a second lookup on each call, matching by name
 * and argument count, and then invokes that method on the source by reflection.
 */
package lib.util

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import lib.logging.Log

/**
 * Wraps [source] in a proxy implementing [TARGET]. Every method of [TARGET] must have a
 * same-named counterpart on [source] with matching parameter and return types; calls are
 * forwarded to that counterpart.
 */
inline fun <reified TARGET, SOURCE : Any> duckTyped(source: SOURCE): TARGET =
    run {
        // The check covers only methods declared directly on TARGET, not inherited ones.
        val methods = TARGET::class.java.declaredMethods
        methods.forEach { method ->
            val sourceMethod = source.javaClass
                .declaredMethods
                .find { it.name == method.name }
                ?: error("missing $method on $source")
            check(sourceMethod.parameterTypes.size == method.parameterTypes.size) {
                "parameter count mismatch: $method on $source"
            }
            sourceMethod.parameterTypes.forEachIndexed { index, type ->
                check(method.parameterTypes[index] == type) {
                    "parameter type mismatch: $method on $source"
                }
            }
            check(sourceMethod.returnType == method.returnType) {
                "return type mismatch: $method on $source"
            }
        }
        val invocationHandler = InvocationHandler { _, method, arguments ->
            val args = arguments ?: emptyArray()
            Log.verbose { "invoke $method on $source with ${args.toList()}" }
            // Overloads are told apart by parameter count only.
            val sourceMethod = source
                .javaClass
                .declaredMethods
                .filter { it.name == method.name }
                .also { Log.verbose { "seeing $it" } }
                .firstOrNull { it.parameterTypes.size == args.size }
                ?: error("method mismatch: $method not found on $source")
            // This allows non-public source methods to be invoked.
            sourceMethod.isAccessible = true
            sourceMethod.invoke(source, *args)
        }
        // The proxy is defined in the source's class loader, so TARGET must be visible from it.
        val classLoader = source.javaClass.classLoader
        @Suppress("UNCHECKED_CAST")
        Proxy.newProxyInstance(
            classLoader,
            arrayOf(TARGET::class.java),
            invocationHandler
        ) as TARGET
    }
