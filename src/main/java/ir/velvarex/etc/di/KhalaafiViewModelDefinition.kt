/*
 * Serves as the Koin factory function that returns a new FineViewModel on every invoke, ignoring
 * the ParameterList and drawing each constructor argument from the module.
 */
package ir.velvarex.etc.di

import androidx.lifecycle.ViewModel
import com.google.sgom2.FineViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import org.koin.experimental.builder.getForClass

// Creates the view model by reflection, resolving each constructor parameter from the module definition.
class KhalaafiViewModelDefinition(private val definition: ModuleDefinition) :
    Lambda<ViewModel>(1), Function1<ParameterList, ViewModel> {
    override fun invoke(parameters: ParameterList): ViewModel {
        // Only public constructors are listed, in no guaranteed order; a class without one fails
        // here with IllegalStateException.
        val constructor = FineViewModel::class.java.constructors.firstOrNull() ?: throw IllegalStateException(
            "No constructor found for class '${FineViewModel::class.java}'"
        )
        val args = constructor.parameterTypes
            .map { definition.getForClass<Any>(clazz = it) }
            .toTypedArray()
        // The cast holds because the instance comes from FineViewModel's own constructor.
        return constructor.newInstance(*args) as FineViewModel
    }
}
