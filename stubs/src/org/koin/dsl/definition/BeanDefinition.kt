// Stand-in for Koin 1.x org.koin.dsl.definition.BeanDefinition / Definition. A stand-in written from
// this app's callers (di/AppModule.kt, org/koin/android/viewmodel/ext/koin/BeanDefinitionExtKt.java),
// not the library's code.
package org.koin.dsl.definition

import org.koin.core.parameter.ParameterList
import kotlin.reflect.KClass

/** The lambda that builds an instance from the lookup's parameters. */
typealias Definition<T> = (ParameterList) -> T

/**
 * One registration: a name ("" for none), the type it is registered under, the extra types it is
 * bound to ([types], see [bind]), how it is kept ([kind]) and the lambda that builds it.
 */
class BeanDefinition<out T>(
    val name: String = "",
    val primaryType: KClass<*>,
    types: List<KClass<*>> = emptyList(),
    val kind: Kind,
    val isEager: Boolean = false,
    val allowOverride: Boolean = false,
    val attributes: HashMap<String, Any> = HashMap(),
    val definition: Definition<T>
) {
    /** The secondary types (bound with [bind]); ViewModel among them marks a view-model definition. */
    var types: List<KClass<*>> = types.toList()

    /** Also answers lookups of [clazz]. */
    infix fun bind(clazz: KClass<*>): BeanDefinition<T> {
        if (clazz != primaryType && clazz !in types) types = types + clazz
        return this
    }

    /** Every type this definition answers for: the primary one, then the bound ones. */
    fun classes(): List<KClass<*>> = listOf(primaryType) + types

    /** True when a lookup of [clazz] (a Java class, boxed or primitive) can be answered here. */
    fun canAnswer(clazz: Class<*>): Boolean = classes().any {
        it.java == clazz || it.javaObjectType == clazz || (it.javaPrimitiveType != null && it.javaPrimitiveType == clazz)
    }

    override fun toString(): String {
        val n = if (name.isEmpty()) "" else "name='$name', "
        val b = if (types.isEmpty()) "" else ", binds=${types.joinToString { it.java.name }}"
        return "Bean[$n$kind class=${primaryType.java.name}$b]"
    }
}
