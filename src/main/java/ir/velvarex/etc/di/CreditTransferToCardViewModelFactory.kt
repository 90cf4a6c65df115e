/*
 * Constructs a LoadingViewModel reflectively. invoke reads the constructor's parameter types,
 * fetches an instance for each from the Koin module definition set in init, and passes them to the
 * constructor.
 */
package ir.velvarex.etc.di

import androidx.lifecycle.ViewModel
import com.google.sgom2.LoadingViewModel
import java.lang.reflect.Constructor
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import org.koin.experimental.builder.getForClass

/** A factory to resolve instance of [LoadingViewModel] constructor. */
class CreditTransferToCardViewModelFactory(moduleDefinition: ModuleDefinition) : Function1<ParameterList, ViewModel> {

    val moduleDefinition: ModuleDefinition

    override fun invoke(parameterList: ParameterList): ViewModel {
        val constructor = getConstructor()
        val constructorParams = Array(constructor.parameterTypes.size) { i ->
            val paramClass = constructor.parameterTypes[i]
            getParameterInstance(paramClass)
        }
        // The cast cannot fail, because the constructor belongs to LoadingViewModel itself.
        // Exceptions thrown inside that constructor arrive wrapped by reflection.
        return constructor.newInstance(*constructorParams) as LoadingViewModel
    }

    private fun getConstructor(): Constructor<*> {
        val clazz = LoadingViewModel::class.java
        // getConstructors returns only public constructors, in no guaranteed order, so with
        // several the chosen one is not fixed. With none, an IllegalStateException follows.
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
