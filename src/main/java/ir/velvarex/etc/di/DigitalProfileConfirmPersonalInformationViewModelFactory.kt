/*
 * Creates a UidsPersonInfoViewModel through reflection and Koin lookups. invoke gets the
 * constructor from getConstructor, fills an argument array by calling getParameterInstance once
 * per parameter type, and instantiates the class with it.
 */
package ir.velvarex.etc.di

import androidx.lifecycle.ViewModel
import com.google.sgom2.UidsPersonInfoViewModel
import java.lang.reflect.Constructor
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import org.koin.experimental.builder.getForClass

/** A factory to resolve instance of [UidsPersonInfoViewModel] constructor. */
class DigitalProfileConfirmPersonalInformationViewModelFactory(moduleDefinition: ModuleDefinition) : Function1<ParameterList, ViewModel> {

    val moduleDefinition: ModuleDefinition

    override fun invoke(parameterList: ParameterList): ViewModel {
        val constructor = getConstructor()
        val constructorParams = Array(constructor.parameterTypes.size) { i ->
            val paramClass = constructor.parameterTypes[i]
            getParameterInstance(paramClass)
        }
        return constructor.newInstance(*constructorParams) as UidsPersonInfoViewModel
    }

    private fun getConstructor(): Constructor<*> {
        // Only public constructors are visible here, and the first entry of the reflected array is
        // taken.
        val clazz = UidsPersonInfoViewModel::class.java
        return clazz
                .constructors
                .firstOrNull() ?: throw java.lang.IllegalStateException("No constructor found for class '$clazz'")
    }

    private fun getParameterInstance(paramClass: Class<*>): Any? {
        // Returns whatever Koin's getForClass resolves for this class, and that value becomes the
        // argument at the matching position.
        return moduleDefinition
                .getForClass(clazz = paramClass)
    }

    init {
        this.moduleDefinition = moduleDefinition
    }
}
