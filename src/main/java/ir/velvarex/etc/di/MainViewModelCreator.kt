/*
 * Builds MainViewModel instances for Koin by reflection, pulling each constructor argument from
 * the ModuleDefinition kept since construction. Nothing is cached, so every call returns a new
 * object.
 */
package ir.velvarex.etc.di

import androidx.lifecycle.ViewModel
import com.google.sgom2.MainViewModel
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import org.koin.experimental.builder.getForClass

class MainViewModelCreator(private val definition: ModuleDefinition) :
    (ParameterList) -> ViewModel {
    // Builds the view model through its first public constructor, resolving each parameter from Koin.
    override fun invoke(it: ParameterList): ViewModel {
        val clazz = MainViewModel::class.java
        val constructor = clazz.constructors.firstOrNull()
            ?: throw IllegalStateException("No constructor found for class '$clazz'")
        // Each parameter type must be resolvable through the definition, and the resulting list
        // keeps the constructor's declaration order.
        val args = constructor.parameterTypes.map {
            definition.getForClass(clazz = it)
        }
        return constructor.newInstance(*args.toTypedArray()) as MainViewModel
    }
}
