/*
 * Creates ResultViewModel objects for Koin by reading the first public constructor through
 * reflection. It resolves one instance per parameter type from the module definition stored at
 * construction and calls the constructor with those arguments in declared order.
 */
package ir.velvarex.etc.di

import androidx.lifecycle.ViewModel
import com.google.sgom2.ResultViewModel
import java.lang.reflect.Constructor
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import org.koin.experimental.builder.getForClass

/** A factory to resolve instance of [ResultViewModel] constructor. */
class DigitalProfileNationalCodeViewModelFactory(moduleDefinition: ModuleDefinition) : Function1<ParameterList, ViewModel> {

    val moduleDefinition: ModuleDefinition

    override fun invoke(parameterList: ParameterList): ViewModel {
        val constructor = getConstructor()
        // A constructor with no parameters gives an empty array here, which results in a plain
        // no-argument call.
        val constructorParams = Array(constructor.parameterTypes.size) { i ->
            val paramClass = constructor.parameterTypes[i]
            getParameterInstance(paramClass)
        }
        return constructor.newInstance(*constructorParams) as ResultViewModel
    }

    private fun getConstructor(): Constructor<*> {
        val clazz = ResultViewModel::class.java
        return clazz
                .constructors
                .firstOrNull() ?: throw java.lang.IllegalStateException("No constructor found for class '$clazz'")
    }

    private fun getParameterInstance(paramClass: Class<*>): Any? {
        // Delegates each lookup to Koin's getForClass, keyed by the parameter's class.
        return moduleDefinition
                .getForClass(clazz = paramClass)
    }

    init {
        this.moduleDefinition = moduleDefinition
    }
}
