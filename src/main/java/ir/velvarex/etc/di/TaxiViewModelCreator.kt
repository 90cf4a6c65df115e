/*
 * A factory that Koin calls to get a TaxiViewModel. The ModuleDefinition passed in at construction
 * resolves each constructor dependency, and each call constructs a distinct instance through
 * reflection.
 */
package ir.velvarex.etc.di

import androidx.lifecycle.ViewModel
import com.google.sgom2.TaxiViewModel
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import org.koin.experimental.builder.getForClass

class TaxiViewModelCreator(private val definition: ModuleDefinition) :
    (ParameterList) -> ViewModel {
    // Builds the view model through its first public constructor, resolving each parameter from Koin.
    override fun invoke(it: ParameterList): ViewModel {
        val clazz = TaxiViewModel::class.java
        // Only public constructors are visible here, returned in unspecified order, which makes
        // the choice among several unstable.
        val constructor = clazz.constructors.firstOrNull()
            ?: throw IllegalStateException("No constructor found for class '$clazz'")
        val args = constructor.parameterTypes.map {
            definition.getForClass(clazz = it)
        }
        return constructor.newInstance(*args.toTypedArray()) as TaxiViewModel
    }
}
