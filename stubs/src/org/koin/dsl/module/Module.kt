// Stand-in for Koin 1.x org.koin.dsl.module (module { } and Module). A stand-in written from this
// app's callers (di/AppModule*.kt, G.kt), not the library's code.
package org.koin.dsl.module

import org.koin.core.KoinContext
import org.koin.dsl.context.ModuleDefinition

/** A module: its declaration runs against a fresh ModuleDefinition each time it is loaded. */
class Module(
    val path: String,
    val createOnStart: Boolean,
    val override: Boolean,
    val declaration: ModuleDefinition.() -> Unit
) {
    /** Runs the declaration for [context] and gives back the definitions it made. */
    fun declare(context: KoinContext): ModuleDefinition {
        val moduleDefinition = ModuleDefinition(path, createOnStart, override, context)
        moduleDefinition.declaration()
        return moduleDefinition
    }
}

fun module(
    path: String = "",
    createOnStart: Boolean = false,
    override: Boolean = false,
    definition: ModuleDefinition.() -> Unit
): Module = Module(path, createOnStart, override, definition)
