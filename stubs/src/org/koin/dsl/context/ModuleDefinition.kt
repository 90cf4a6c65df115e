// Stand-in for Koin 1.x org.koin.dsl.context.ModuleDefinition (the receiver of module { }: single,
// factory, get, definitions). A stand-in written from this app's callers (di/*.kt), not the library's code.
package org.koin.dsl.context

import org.koin.core.KoinContext
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.definition.BeanDefinition
import org.koin.dsl.definition.Definition
import org.koin.dsl.definition.Kind
import kotlin.reflect.KClass

/**
 * Collects the definitions of one module while its declaration runs, and resolves dependencies
 * (get) through the container it is being loaded into.
 */
class ModuleDefinition(
    val path: String = "",
    val createOnStart: Boolean = false,
    val override: Boolean = false,
    val koinContext: KoinContext
) {
    /** The definitions declared so far, in declaration order. */
    val definitions: ArrayList<BeanDefinition<*>> = ArrayList()

    /** Registers [definition] under [clazz]; used by single/factory and the viewModel DSL. */
    fun <T> provide(
        name: String = "",
        clazz: KClass<*>,
        kind: Kind,
        createOnStart: Boolean = false,
        override: Boolean = false,
        definition: Definition<T>
    ): BeanDefinition<T> {
        val bean = BeanDefinition(
            name = name,
            primaryType = clazz,
            kind = kind,
            isEager = kind == Kind.Single && (createOnStart || this.createOnStart),
            allowOverride = override || this.override,
            definition = definition
        )
        definitions.add(bean)
        return bean
    }

    /** One instance, built at the first lookup (or at start when [createOnStart]) and kept. */
    inline fun <reified T : Any> single(
        name: String = "",
        createOnStart: Boolean = false,
        override: Boolean = false,
        noinline definition: Definition<T>
    ): BeanDefinition<T> = provide(name, T::class, Kind.Single, createOnStart, override, definition)

    /** A new instance on every lookup. */
    inline fun <reified T : Any> factory(
        name: String = "",
        override: Boolean = false,
        noinline definition: Definition<T>
    ): BeanDefinition<T> = provide(name, T::class, Kind.Factory, false, override, definition)

    /** Resolves a dependency of type [T] (and [name], if given) from the container. */
    inline fun <reified T : Any> get(
        name: String = "",
        noinline parameters: ParameterDefinition = emptyParameterDefinition()
    ): T = koinContext.get(name, T::class.java, parameters)

    override fun toString(): String = "ModuleDefinition[path='$path', ${definitions.size} definitions]"
}
