/*
 * Creates WalletMoneyTransferViewModel instances for Koin. Every call reflects on the class,
 * resolves each constructor parameter type through the ModuleDefinition held since construction,
 * and returns a newly built object rather than a cached one.
 */
package ir.velvarex.etc.di

import androidx.lifecycle.ViewModel
import com.google.sgom2.WalletMoneyTransferViewModel
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import org.koin.experimental.builder.getForClass

class WalletMoneyTransferViewModelCreator(private val definition: ModuleDefinition) :
    (ParameterList) -> ViewModel {
    // Builds the view model through its first public constructor, resolving each parameter from Koin.
    override fun invoke(it: ParameterList): ViewModel {
        val clazz = WalletMoneyTransferViewModel::class.java
        val constructor = clazz.constructors.firstOrNull()
            ?: throw IllegalStateException("No constructor found for class '$clazz'")
        val args = constructor.parameterTypes.map {
            definition.getForClass(clazz = it)
        }
        // The spread passes resolved dependencies positionally, so their order must match the
        // parameter order from which the list was built.
        return constructor.newInstance(*args.toTypedArray()) as WalletMoneyTransferViewModel
    }
}
