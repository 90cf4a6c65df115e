/*
 * Supplies AvaarezViewModel instances to Koin as a one-argument function: each invoke call picks a
 * constructor, asks the module for one object per parameter type, and builds a fresh instance,
 * never reading the ParameterList argument.
 */
package ir.velvarex.etc.di

import androidx.lifecycle.ViewModel
import com.google.sgom2.AvaarezViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import org.koin.experimental.builder.getForClass

// Creates the view model by reflection, resolving each constructor parameter from the module definition.
class AvaarezViewModelDefinition(private val definition: ModuleDefinition) :
    Lambda<ViewModel>(1), Function1<ParameterList, ViewModel> {
    override fun invoke(parameters: ParameterList): ViewModel {
        // Takes the first public constructor; if there is none, IllegalStateException is thrown
        // before any lookup.
        val constructor =
            AvaarezViewModel::class.java.constructors.firstOrNull() ?: throw IllegalStateException(
                "No constructor found for class '${AvaarezViewModel::class.java}'"
            )
        val args =
            constructor.parameterTypes.map { definition.getForClass<Any>(clazz = it) }
                .toTypedArray()
        return constructor.newInstance(*args) as AvaarezViewModel
    }
}
