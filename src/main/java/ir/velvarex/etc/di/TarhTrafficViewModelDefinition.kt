/*
 * Produces a new TollAndPollutionViewModel whenever Koin invokes this one-argument function; the
 * ParameterList is ignored, so construction depends only on what the module can resolve by type.
 */
package ir.velvarex.etc.di

import androidx.lifecycle.ViewModel
import kotlin.jvm.internal.Lambda
import com.google.sgom2.TollAndPollutionViewModel
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import org.koin.experimental.builder.getForClass

// Creates the view model by reflection, resolving each constructor parameter from the module definition.
class TarhTrafficViewModelDefinition(private val definition: ModuleDefinition) :
    Lambda<ViewModel>(1), Function1<ParameterList, ViewModel> {
    override fun invoke(parameters: ParameterList): ViewModel {
        // Only public constructors are considered; an empty list throws IllegalStateException
        // naming the class.
        val constructor = TollAndPollutionViewModel::class.java.constructors.firstOrNull()
            ?: throw IllegalStateException(
                "No constructor found for class '${TollAndPollutionViewModel::class.java}'"
            )
        // Lookups run in parameter order, one per type.
        val args = constructor.parameterTypes
            .map { definition.getForClass<Any>(clazz = it) }
            .toTypedArray()
        return constructor.newInstance(*args) as TollAndPollutionViewModel
    }
}
