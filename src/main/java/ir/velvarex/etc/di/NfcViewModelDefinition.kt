/*
 * Works as Koin's one-argument factory for NfcViewModel: each invoke reflects over the class,
 * resolves every constructor parameter from the module and returns a new instance, ignoring the
 * ParameterList.
 */
package ir.velvarex.etc.di

import androidx.lifecycle.ViewModel
import kotlin.jvm.internal.Lambda
import com.google.sgom2.NfcViewModel
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import org.koin.experimental.builder.getForClass

// Creates the view model by reflection, resolving each constructor parameter from the module definition.
class NfcViewModelDefinition(private val definition: ModuleDefinition) :
    Lambda<ViewModel>(1), Function1<ParameterList, ViewModel> {
    override fun invoke(parameters: ParameterList): ViewModel {
        // With several public constructors, the one chosen depends on reflection order; with none,
        // IllegalStateException is thrown.
        val constructor =
            NfcViewModel::class.java.constructors.firstOrNull() ?: throw IllegalStateException(
                "No constructor found for class '${NfcViewModel::class.java}'"
            )
        val args =
            constructor.parameterTypes.map { definition.getForClass<Any>(clazz = it) }
                .toTypedArray()
        return constructor.newInstance(*args) as NfcViewModel
    }
}
