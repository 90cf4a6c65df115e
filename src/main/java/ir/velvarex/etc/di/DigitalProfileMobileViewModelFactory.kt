/*
 * Builds a SwitchViewModel by reflection. invoke takes the first public constructor, resolves each
 * parameter type from the Koin module definition kept in moduleDefinition, and invokes the
 * constructor with the resolved values.
 */
package ir.velvarex.etc.di

import androidx.lifecycle.ViewModel
import com.google.sgom2.SwitchViewModel
import java.lang.reflect.Constructor
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import org.koin.experimental.builder.getForClass

/** A factory to resolve instance of [SwitchViewModel] constructor. */
class DigitalProfileMobileViewModelFactory(moduleDefinition: ModuleDefinition) : Function1<ParameterList, ViewModel> {

    val moduleDefinition: ModuleDefinition

    override fun invoke(parameterList: ParameterList): ViewModel {
        val constructor = getConstructor()
        val constructorParams = Array(constructor.parameterTypes.size) { i ->
            val paramClass = constructor.parameterTypes[i]
            getParameterInstance(paramClass)
        }
        // Each call creates a new instance, with the arguments ordered as in parameterTypes.
        return constructor.newInstance(*constructorParams) as SwitchViewModel
    }

    private fun getConstructor(): Constructor<*> {
        val clazz = SwitchViewModel::class.java
        // If SwitchViewModel declares no public constructor, firstOrNull yields null and an
        // IllegalStateException naming the class is thrown.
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
