// Stand-in for Koin 1.x org.koin.android.viewmodel.ext.android (viewModel, viewModelByClass,
// getViewModel, getViewModelByClass on a LifecycleOwner; Java callers use LifecycleOwnerExtKt).
// A stand-in written from this app's callers, not the library's code.
package org.koin.android.viewmodel.ext.android

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.standalone.StandAloneContext
import kotlin.reflect.KClass

/** Gives the ViewModelStoreOwner whose store keeps the view model (default: the owner itself). */
typealias ViewModelStoreOwnerDefinition = () -> ViewModelStoreOwner

/** Lazily gets the view model of type [T] for this owner. */
inline fun <reified T : ViewModel> LifecycleOwner.viewModel(
    key: String? = null,
    name: String? = null,
    noinline from: ViewModelStoreOwnerDefinition? = null,
    noinline parameters: ParameterDefinition = emptyParameterDefinition()
): Lazy<T> = viewModelByClass(T::class, key, name, from, parameters)

/** Lazily gets the view model of [clazz] for this owner. */
fun <T : ViewModel> LifecycleOwner.viewModelByClass(
    clazz: KClass<T>,
    key: String? = null,
    name: String? = null,
    from: ViewModelStoreOwnerDefinition? = null,
    parameters: ParameterDefinition = emptyParameterDefinition()
): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) { getViewModelByClass(clazz, key, name, from, parameters) }

inline fun <reified T : ViewModel> LifecycleOwner.getViewModel(
    key: String? = null,
    name: String? = null,
    noinline from: ViewModelStoreOwnerDefinition? = null,
    noinline parameters: ParameterDefinition = emptyParameterDefinition()
): T = getViewModelByClass(T::class, key, name, from, parameters)

/**
 * Gets the view model through androidx's ViewModelProvider on the owner's ViewModelStore, so it is
 * made once per owner (and key) and cleared with it; the container builds it from its definition
 * (looked up by class and [name]) with [parameters].
 */
fun <T : ViewModel> LifecycleOwner.getViewModelByClass(
    clazz: KClass<T>,
    key: String? = null,
    name: String? = null,
    from: ViewModelStoreOwnerDefinition? = null,
    parameters: ParameterDefinition = emptyParameterDefinition()
): T {
    val storeOwner = from?.invoke()
        ?: (this as? ViewModelStoreOwner)
        ?: throw IllegalStateException("$this is not a ViewModelStoreOwner: give 'from'")
    val context = StandAloneContext.koinContext
    val factory = object : ViewModelProvider.Factory {
        override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
            val definition = context.findDefinition(name ?: "", modelClass)
            @Suppress("UNCHECKED_CAST")
            return context.resolve(definition, parameters) as VM
        }
    }
    val provider = ViewModelProvider(storeOwner.viewModelStore, factory)
    val storeKey = key ?: name
    return if (storeKey != null) provider.get(storeKey, clazz.java) else provider.get(clazz.java)
}
