// Stand-in for Koin 1.x org.koin.android.ext.android.startKoin (called from the Application, G.kt).
// A stand-in written from this app's callers, not the library's code.
package org.koin.android.ext.android

import android.app.Application
import android.content.ComponentCallbacks
import android.content.Context
import org.koin.core.KoinContext
import org.koin.dsl.definition.BeanDefinition
import org.koin.dsl.definition.Kind
import org.koin.dsl.module.Module
import org.koin.standalone.StandAloneContext

/**
 * Starts the container with [modules]. The given Android context is registered first, so
 * definitions can ask for Context (and Application, when it is one).
 */
fun ComponentCallbacks.startKoin(androidContext: Context, modules: List<Module>): KoinContext =
    StandAloneContext.startKoin(modules) { context ->
        val android = BeanDefinition<Context>(primaryType = Context::class, kind = Kind.Single, definition = { androidContext })
        if (androidContext is Application) {
            android.bind(Application::class)
            if (androidContext.javaClass != Application::class.java) android.bind(androidContext.javaClass.kotlin)
        }
        context.save(android)
    }
