// Stand-in for Koin 1.x org.koin.experimental.builder (getForClass). A stand-in written from this
// app's callers (di/*ViewModel*.kt), not the library's code.
package org.koin.experimental.builder

import org.koin.core.parameter.ParameterDefinition
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

/**
 * Resolves a dependency by its Java class, e.g. a constructor parameter type. Callers either give
 * the result type (`getForClass<Any>(clazz = c)`) or none (`getForClass(clazz = c)`, which picks the
 * non-generic overload below, as nothing else fixes the type).
 */
fun <T> ModuleDefinition.getForClass(
    name: String = "",
    clazz: Class<*>,
    parameters: ParameterDefinition = emptyParameterDefinition()
): T = koinContext.get(name, clazz, parameters)

@JvmName("getForClassAny")
fun ModuleDefinition.getForClass(
    name: String = "",
    clazz: Class<*>,
    parameters: ParameterDefinition = emptyParameterDefinition()
): Any = koinContext.get<Any>(name, clazz, parameters)
