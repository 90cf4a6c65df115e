// Stand-in for Koin 1.x org.koin.androidx.viewmodel.ext.koin.viewModel (the module DSL for view
// models, used by di/AppModule.2.kt). A stand-in written from this app's callers, not the library's code.
package org.koin.androidx.viewmodel.ext.koin

import androidx.lifecycle.ViewModel
import org.koin.dsl.context.ModuleDefinition
import org.koin.dsl.definition.BeanDefinition
import org.koin.dsl.definition.Definition
import org.koin.dsl.definition.Kind

/**
 * Declares a view model: a factory definition (the owner's ViewModelStore keeps the instance) bound
 * to ViewModel, which is what marks it as a view model.
 */
inline fun <reified T : ViewModel> ModuleDefinition.viewModel(
    name: String = "",
    override: Boolean = false,
    noinline definition: Definition<T>
): BeanDefinition<T> {
    val bean = provide(name, T::class, Kind.Factory, false, override, definition)
    bean.bind(ViewModel::class)
    return bean
}
