/*
 * Instantiates DigitalProfileFeeViewModel reflectively for a Koin module. The parameter types of
 * the first public constructor drive a lookup of one instance each from the stored module
 * definition, and the gathered values go to that constructor in the same order.
 */
package ir.velvarex.etc.di

import androidx.lifecycle.ViewModel
import com.google.sgom2.DigitalProfileFeeViewModel
import java.lang.reflect.Constructor
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import org.koin.experimental.builder.getForClass

/** A factory to resolve instance of [DigitalProfileFeeViewModel] constructor. */
class DigitalProfileFeeViewModelFactory(moduleDefinition: ModuleDefinition) : Function1<ParameterList, ViewModel> {

    val moduleDefinition: ModuleDefinition

    override fun invoke(parameterList: ParameterList): ViewModel {
        val constructor = getConstructor()
        // With three declared parameters, the array has length 3 and index i holds the instance
        // resolved for parameterTypes[i].
        val constructorParams = Array(constructor.parameterTypes.size) { i ->
            val paramClass = constructor.parameterTypes[i]
            getParameterInstance(paramClass)
        }
        return constructor.newInstance(*constructorParams) as DigitalProfileFeeViewModel
    }

    private fun getConstructor(): Constructor<*> {
        val clazz = DigitalProfileFeeViewModel::class.java
        return clazz
                .constructors
                .firstOrNull() ?: throw java.lang.IllegalStateException("No constructor found for class '$clazz'")
    }

    private fun getParameterInstance(paramClass: Class<*>): Any? {
        return moduleDefinition
                .getForClass(clazz = paramClass)
    }

    init {
        // The constructor argument is stored here so that each later invoke resolves against the
        // same module definition.
        this.moduleDefinition = moduleDefinition
    }
}
