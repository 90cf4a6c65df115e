/*
 * Acts as the Koin factory for CharityViewModel: invoke finds a public constructor, fills its
 * arguments from the module and calls it, producing a new instance each time without reading the
 * passed ParameterList.
 */
package ir.velvarex.etc.di

import androidx.lifecycle.ViewModel
import kotlin.jvm.internal.Lambda
import com.google.sgom2.CharityViewModel
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import org.koin.experimental.builder.getForClass

// Creates the view model by reflection, resolving each constructor parameter from the module definition.
class CharityViewModelDefinition(private val definition: ModuleDefinition) : Lambda<ViewModel>(1),
    Function1<ParameterList, ViewModel> {
    override fun invoke(parameters: ParameterList): ViewModel {
        val constructor =
            CharityViewModel::class.java.constructors.firstOrNull() ?: throw IllegalStateException(
                "No constructor found for class '${CharityViewModel::class.java}'"
            )
        val args =
            constructor.parameterTypes.map { definition.getForClass<Any>(clazz = it) }
                .toTypedArray()
        // The spread passes the resolved array as separate arguments; an exception thrown by the
        // constructor reaches the caller wrapped in InvocationTargetException.
        return constructor.newInstance(*args) as CharityViewModel
    }
}
