/*
 * A reflection-based factory for InternetChargeViewModel, exposed to Koin as a function from
 * ParameterList to ViewModel. The stored ModuleDefinition resolves each dependency, and every
 * invoke yields a separate instance.
 */
package ir.velvarex.etc.di

import androidx.lifecycle.ViewModel
import com.google.sgom2.InternetChargeViewModel
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import org.koin.experimental.builder.getForClass

class InternetChargeViewModelCreator(private val definition: ModuleDefinition) :
    (ParameterList) -> ViewModel {
    // Builds the view model through its first public constructor, resolving each parameter from Koin.
    override fun invoke(it: ParameterList): ViewModel {
        val clazz = InternetChargeViewModel::class.java
        // Java reflection returns public constructors in no fixed order, so if several exist, the
        // one chosen cannot be predicted.
        val constructor = clazz.constructors.firstOrNull()
            ?: throw IllegalStateException("No constructor found for class '$clazz'")
        val args = constructor.parameterTypes.map {
            definition.getForClass(clazz = it)
        }
        return constructor.newInstance(*args.toTypedArray()) as InternetChargeViewModel
    }
}
