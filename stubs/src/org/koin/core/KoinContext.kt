// Stand-in for the Koin 1.x container (org.koin.core.KoinContext and its bean registry): a small
// container holding definitions by type and name. A stand-in written from this app's callers, not
// the library's code.
package org.koin.core

import org.koin.core.error.BeanInstanceCreationException
import org.koin.core.error.BeanOverrideException
import org.koin.core.error.DependencyResolutionException
import org.koin.core.error.NoBeanDefFoundException
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.definition.BeanDefinition
import org.koin.dsl.definition.Kind
import org.koin.dsl.module.Module

/**
 * Holds the loaded definitions. Kind.Single instances are built once, at first lookup (or at load
 * when eager), and kept; Kind.Factory ones are built on every lookup. The parameters of a lookup are
 * handed to the definition's lambda. A definition that asks for itself while being built is reported.
 */
class KoinContext {
    private val definitions = ArrayList<BeanDefinition<*>>()
    private val singles = HashMap<BeanDefinition<*>, Any?>()
    private val underConstruction = ArrayList<BeanDefinition<*>>()

    /** The definitions loaded so far, in load order. */
    val allDefinitions: List<BeanDefinition<*>>
        @Synchronized get() = ArrayList(definitions)

    /** Runs each module's declaration, saves its definitions, then builds the eager singles. */
    @Synchronized
    fun loadModules(modules: List<Module>) {
        val loaded = ArrayList<BeanDefinition<*>>()
        for (module in modules) {
            for (definition in module.declare(this).definitions) {
                save(definition)
                loaded.add(definition)
            }
        }
        loaded.filter { it.isEager && it.kind == Kind.Single }.forEach { resolve(it, emptyParameterDefinition()) }
    }

    /**
     * Adds [definition]. One with the same name and primary type replaces the older one only if
     * either allows overriding; otherwise it is an error.
     */
    @Synchronized
    fun save(definition: BeanDefinition<*>) {
        val existing = definitions.firstOrNull { it.name == definition.name && it.primaryType == definition.primaryType }
        if (existing != null) {
            if (!definition.allowOverride && !existing.allowOverride) {
                throw BeanOverrideException("Already existing definition for $definition, try override = true")
            }
            definitions.remove(existing)
            singles.remove(existing)
        }
        definitions.add(definition)
    }

    /** The definition answering [clazz] (and [name] when not empty). */
    @Synchronized
    fun findDefinition(name: String, clazz: Class<*>, filter: (BeanDefinition<*>) -> Boolean = { true }): BeanDefinition<*> {
        var found = definitions.filter { (name.isEmpty() || it.name == name) && it.canAnswer(clazz) && filter(it) }
        if (found.size > 1) {
            // Several answer the type: the one registered under it as its own type wins, and an
            // unnamed one wins over named ones when no name was asked for.
            val primary = found.filter { it.primaryType.java == clazz }
            if (primary.isNotEmpty()) found = primary
            if (found.size > 1 && name.isEmpty()) {
                val unnamed = found.filter { it.name.isEmpty() }
                if (unnamed.isNotEmpty()) found = unnamed
            }
        }
        val what = if (name.isEmpty()) "class '${clazz.name}'" else "class '${clazz.name}' and name '$name'"
        return when (found.size) {
            0 -> throw NoBeanDefFoundException("No definition found for $what - check your definitions and modules")
            1 -> found[0]
            else -> throw DependencyResolutionException("Multiple definitions found for $what: $found")
        }
    }

    /** The instance for [clazz] / [name], built with the given parameters when it has to be built. */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(name: String, clazz: Class<*>, parameters: ParameterDefinition = emptyParameterDefinition()): T =
        resolve(findDefinition(name, clazz), parameters) as T

    /** Gives the kept instance of a single, or builds one. */
    @Synchronized
    fun resolve(definition: BeanDefinition<*>, parameters: ParameterDefinition): Any? {
        if (definition.kind == Kind.Single && singles.containsKey(definition)) return singles[definition]
        if (underConstruction.any { it === definition }) {
            throw DependencyResolutionException(
                "Cyclic dependency while building $definition: " + (underConstruction + definition).joinToString(" -> ")
            )
        }
        underConstruction.add(definition)
        try {
            val instance = try {
                definition.definition(parameters())
            } catch (e: NoBeanDefFoundException) {
                throw e
            } catch (e: DependencyResolutionException) {
                throw e
            } catch (e: BeanInstanceCreationException) {
                throw e
            } catch (e: Exception) {
                throw BeanInstanceCreationException("Can't create definition for $definition due to error: $e", e)
            }
            if (definition.kind == Kind.Single) singles[definition] = instance
            return instance
        } finally {
            underConstruction.removeAt(underConstruction.size - 1)
        }
    }

    /** Drops every instance and definition. */
    @Synchronized
    fun close() {
        singles.clear()
        definitions.clear()
        underConstruction.clear()
    }
}
