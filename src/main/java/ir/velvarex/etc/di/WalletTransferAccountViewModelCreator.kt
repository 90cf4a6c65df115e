/*
 * Exposes WalletTransferAccountViewModel creation to Koin as a function value. The captured
 * ModuleDefinition supplies one dependency per constructor parameter, and each invocation builds a
 * fresh instance through reflection.
 */
package ir.velvarex.etc.di

import androidx.lifecycle.ViewModel
import com.google.sgom2.WalletTransferAccountViewModel
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import org.koin.experimental.builder.getForClass

class WalletTransferAccountViewModelCreator(private val definition: ModuleDefinition) :
    (ParameterList) -> ViewModel {
    // Builds the view model through its first public constructor, resolving each parameter from Koin.
    override fun invoke(it: ParameterList): ViewModel {
        val clazz = WalletTransferAccountViewModel::class.java
        // An empty public-constructor array ends in IllegalStateException naming the class; with
        // more than one, the pick depends on reflection order.
        val constructor = clazz.constructors.firstOrNull()
            ?: throw IllegalStateException("No constructor found for class '$clazz'")
        val args = constructor.parameterTypes.map {
            definition.getForClass(clazz = it)
        }
        return constructor.newInstance(*args.toTypedArray()) as WalletTransferAccountViewModel
    }
}
