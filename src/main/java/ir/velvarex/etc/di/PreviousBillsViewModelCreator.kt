/*
 * Produces PreviousBillsViewModel objects on demand for Koin. Each invoke inspects the class's
 * public constructor, asks the captured ModuleDefinition for one instance per parameter type, and
 * constructs a new view model from those values.
 */
package ir.velvarex.etc.di

import androidx.lifecycle.ViewModel
import com.google.sgom2.PreviousBillsViewModel
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import org.koin.experimental.builder.getForClass

class PreviousBillsViewModelCreator(private val definition: ModuleDefinition) :
    (ParameterList) -> ViewModel {
    // Builds the view model through its first public constructor, resolving each parameter from Koin.
    override fun invoke(it: ParameterList): ViewModel {
        val clazz = PreviousBillsViewModel::class.java
        val constructor = clazz.constructors.firstOrNull()
            ?: throw IllegalStateException("No constructor found for class '$clazz'")
        // The argument list has exactly as many entries as the constructor has parameters, so a
        // zero-parameter constructor gets an empty array.
        val args = constructor.parameterTypes.map {
            definition.getForClass(clazz = it)
        }
        return constructor.newInstance(*args.toTypedArray()) as PreviousBillsViewModel
    }
}
