/*
 * Builds a BehamrahViewModel by reflection. invoke picks the class's first public constructor,
 * asks the stored Koin module definition for an instance of each parameter type in declared order,
 * and calls that constructor with the results.
 */
package ir.velvarex.etc.di

import androidx.lifecycle.ViewModel
import com.google.sgom2.BehamrahViewModel
import java.lang.reflect.Constructor
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import org.koin.experimental.builder.getForClass

/** A factory to resolve instance of [BehamrahViewModel] constructor. */
class BehamrahViewModelFactory(moduleDefinition: ModuleDefinition) : Function1<ParameterList, ViewModel> {

    val moduleDefinition: ModuleDefinition

    override fun invoke(parameterList: ParameterList): ViewModel {
        val constructor = getConstructor()
        // There is one slot for each declared parameter, so a constructor with no parameters
        // yields an empty array and a no-argument call.
        val constructorParams = Array(constructor.parameterTypes.size) { i ->
            val paramClass = constructor.parameterTypes[i]
            getParameterInstance(paramClass)
        }
        return constructor.newInstance(*constructorParams) as BehamrahViewModel
    }

    private fun getConstructor(): Constructor<*> {
        val clazz = BehamrahViewModel::class.java
        // Throws IllegalStateException when the class exposes no public constructor.
        return clazz
                .constructors
                .firstOrNull() ?: throw java.lang.IllegalStateException("No constructor found for class '$clazz'")
    }

    private fun getParameterInstance(paramClass: Class<*>): Any? {
        return moduleDefinition
                .getForClass(clazz = paramClass)
    }

    init {
        this.moduleDefinition = moduleDefinition
    }
}
