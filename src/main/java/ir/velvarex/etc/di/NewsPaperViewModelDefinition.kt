/*
 * Hands Koin a function that, on each call, picks a public NewsPaperViewModel constructor,
 * resolves its arguments from the module and returns the new instance; the passed ParameterList
 * has no effect.
 */
package ir.velvarex.etc.di

import androidx.lifecycle.ViewModel
import kotlin.jvm.internal.Lambda
import com.google.sgom2.NewsPaperViewModel
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import org.koin.experimental.builder.getForClass

// Creates the view model by reflection, resolving each constructor parameter from the module definition.
class NewsPaperViewModelDefinition(private val definition: ModuleDefinition) :
    Lambda<ViewModel>(1), Function1<ParameterList, ViewModel> {
    override fun invoke(parameters: ParameterList): ViewModel {
        val constructor =
            NewsPaperViewModel::class.java.constructors.firstOrNull() ?: throw IllegalStateException(
                "No constructor found for class '${NewsPaperViewModel::class.java}'"
            )
        val args =
            constructor.parameterTypes.map { definition.getForClass<Any>(clazz = it) }
                .toTypedArray()
        // Argument count and order match parameterTypes, as newInstance requires; a constructor
        // exception arrives wrapped in InvocationTargetException.
        return constructor.newInstance(*args) as NewsPaperViewModel
    }
}
