// Stand-in for Koin 1.x org.koin.standalone.StandAloneContext (the process-wide container that
// startKoin fills). A stand-in written from this app's callers, not the library's code.
package org.koin.standalone

import org.koin.core.KoinContext
import org.koin.core.error.KoinNotStartedException
import org.koin.dsl.module.Module

object StandAloneContext {
    @Volatile
    private var current: KoinContext? = null

    /** The started container; throws when startKoin has not run. */
    val koinContext: KoinContext
        get() = current ?: throw KoinNotStartedException()

    val isStarted: Boolean get() = current != null

    /**
     * Starts a container with [modules]. Starting again (a new Application, as each Robolectric test
     * makes) closes the previous container first, so no definitions or singles leak between runs.
     * [before] runs on the new container before the modules load (e.g. to register the Android context).
     */
    @Synchronized
    fun startKoin(modules: List<Module>, before: (KoinContext) -> Unit = {}): KoinContext {
        current?.close()
        val context = KoinContext()
        current = context
        before(context)
        context.loadModules(modules)
        return context
    }

    /** Adds modules to the started container. */
    fun loadKoinModules(modules: List<Module>): KoinContext = koinContext.also { it.loadModules(modules) }

    @Synchronized
    fun stopKoin() {
        current?.close()
        current = null
    }
}
