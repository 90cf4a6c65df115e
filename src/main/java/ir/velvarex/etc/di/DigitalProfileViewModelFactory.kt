/*
 * Resolves a DigitalProfileViewModel reflectively. getConstructor supplies the first public
 * constructor, getParameterInstance fetches an instance of each parameter type from the Koin
 * module definition, and invoke combines them into a constructor call.
 */
package ir.velvarex.etc.di

import androidx.lifecycle.ViewModel
import com.google.sgom2.DigitalProfileViewModel
import java.lang.reflect.Constructor
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import org.koin.experimental.builder.getForClass

/** A factory to resolve instance of [DigitalProfileViewModel] constructor. */
class DigitalProfileViewModelFactory(moduleDefinition: ModuleDefinition) : Function1<ParameterList, ViewModel> {

    val moduleDefinition: ModuleDefinition

    override fun invoke(parameterList: ParameterList): ViewModel {
        val constructor = getConstructor()
        val constructorParams = Array(constructor.parameterTypes.size) { i ->
            val paramClass = constructor.parameterTypes[i]
            getParameterInstance(paramClass)
        }
        // Exceptions thrown by the constructor reach the caller wrapped by reflection rather than
        // directly.
        return constructor.newInstance(*constructorParams) as DigitalProfileViewModel
    }

    private fun getConstructor(): Constructor<*> {
        // Public constructors come back in no guaranteed order, so if more than one exists the
        // chosen constructor is not fixed.
        val clazz = DigitalProfileViewModel::class.java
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
