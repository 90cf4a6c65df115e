/*
 * Gives Koin a one-argument function that returns a fresh GameViewModel per call; the
 * ParameterList it receives goes unused, so callers cannot pass values into the constructor.
 */
package ir.velvarex.etc.di

import androidx.lifecycle.ViewModel
import kotlin.jvm.internal.Lambda
import com.google.sgom2.GameViewModel
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import org.koin.experimental.builder.getForClass

// Creates the view model by reflection, resolving each constructor parameter from the module definition.
class GameViewModelDefinition(private val definition: ModuleDefinition) :
    Lambda<ViewModel>(1), Function1<ParameterList, ViewModel> {
    override fun invoke(parameters: ParameterList): ViewModel {
        val constructor =
            GameViewModel::class.java.constructors.firstOrNull() ?: throw IllegalStateException(
                "No constructor found for class '${GameViewModel::class.java}'"
            )
        // Each parameter type becomes one definition lookup, in declaration order; a no-argument
        // constructor yields an empty array and no lookups.
        val args =
            constructor.parameterTypes.map { definition.getForClass<Any>(clazz = it) }
                .toTypedArray()
        return constructor.newInstance(*args) as GameViewModel
    }
}
