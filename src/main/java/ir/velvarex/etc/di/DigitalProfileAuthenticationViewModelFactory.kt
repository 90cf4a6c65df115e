/*
 * Produces a DigitalProfileAuthenticationViewModel for Koin by reflection. The first public
 * constructor is located, each of its parameter types is resolved against the module definition
 * held in moduleDefinition, and the constructor is then called with those values in order.
 */
package ir.velvarex.etc.di

import androidx.lifecycle.ViewModel
import com.google.sgom2.DigitalProfileAuthenticationViewModel
import java.lang.reflect.Constructor
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import org.koin.experimental.builder.getForClass

/** A factory to resolve instance of [DigitalProfileAuthenticationViewModel] constructor. */
class DigitalProfileAuthenticationViewModelFactory(moduleDefinition: ModuleDefinition) : Function1<ParameterList, ViewModel> {

    /**
     * Assigned once in init and read on every invoke to resolve constructor arguments.
     */
    val moduleDefinition: ModuleDefinition

    override fun invoke(parameterList: ParameterList): ViewModel {
        val constructor = getConstructor()
        val constructorParams = Array(constructor.parameterTypes.size) { i ->
            val paramClass = constructor.parameterTypes[i]
            getParameterInstance(paramClass)
        }
        // Arguments are resolved afresh on each call, and newInstance always builds a new view
        // model object.
        return constructor.newInstance(*constructorParams) as DigitalProfileAuthenticationViewModel
    }

    private fun getConstructor(): Constructor<*> {
        val clazz = DigitalProfileAuthenticationViewModel::class.java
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
