/*
 * Creates CardToCardTransferViewModel instances for Koin without naming their dependencies. The
 * constructor's parameter types are read at call time, and each is resolved from the module
 * definition kept in moduleDefinition before the constructor is invoked reflectively.
 */
package ir.velvarex.etc.di

import androidx.lifecycle.ViewModel
import com.google.sgom2.CardToCardTransferViewModel
import java.lang.reflect.Constructor
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import org.koin.experimental.builder.getForClass

/** A factory to resolve instance of [CardToCardTransferViewModel] constructor. */
class CardToCardTransferViewModelFactory(moduleDefinition: ModuleDefinition) : Function1<ParameterList, ViewModel> {

    val moduleDefinition: ModuleDefinition

    override fun invoke(parameterList: ParameterList): ViewModel {
        val constructor = getConstructor()
        // For a constructor taking two parameters this makes two lookups, index 0 then index 1, so
        // the arguments line up with the declared types.
        val constructorParams = Array(constructor.parameterTypes.size) { i ->
            val paramClass = constructor.parameterTypes[i]
            getParameterInstance(paramClass)
        }
        return constructor.newInstance(*constructorParams) as CardToCardTransferViewModel
    }

    private fun getConstructor(): Constructor<*> {
        val clazz = CardToCardTransferViewModel::class.java
        return clazz
                .constructors
                .firstOrNull() ?: throw java.lang.IllegalStateException("No constructor found for class '$clazz'")
    }

    private fun getParameterInstance(paramClass: Class<*>): Any? {
        // Lookup is by the exact parameter class, through Koin's getForClass.
        return moduleDefinition
                .getForClass(clazz = paramClass)
    }

    init {
        this.moduleDefinition = moduleDefinition
    }
}
