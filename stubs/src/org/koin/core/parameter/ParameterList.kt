// Stand-in for Koin 1.x org.koin.core.parameter (ParameterList, ParameterDefinition, emptyParameterDefinition,
// parametersOf). A stand-in written from this app's callers, not the library's code.
package org.koin.core.parameter

/** The values handed to a definition lambda when an instance is asked for. */
class ParameterList(vararg values: Any?) {
    val values: List<Any?> = values.toList()

    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(i: Int): T = values[i] as T

    operator fun <T> component1(): T = get(0)
    operator fun <T> component2(): T = get(1)
    operator fun <T> component3(): T = get(2)
    operator fun <T> component4(): T = get(3)
    operator fun <T> component5(): T = get(4)

    fun size(): Int = values.size
    fun isEmpty(): Boolean = values.isEmpty()
    fun isNotEmpty(): Boolean = values.isNotEmpty()

    override fun toString(): String = "ParameterList$values"
}

/** Builds the parameters lazily, at the moment of the lookup. */
typealias ParameterDefinition = () -> ParameterList

fun emptyParameterDefinition(): ParameterDefinition = { ParameterList() }

fun parametersOf(vararg values: Any?): ParameterList = ParameterList(*values)
