/*
 * Creates CreditRegisterViewModel for Koin by reading its public constructor's parameter types and
 * fetching one instance per type from the module, so adding a dependency only needs a matching
 * Koin definition.
 */
package ir.velvarex.etc.di

import androidx.lifecycle.ViewModel
import com.google.sgom2.CreditRegisterViewModel
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import org.koin.experimental.builder.getForClass

@Suppress("unused")
class CreditRegisterViewModelFactory(val receiver: ModuleDefinition) : Function1<ParameterList, ViewModel> {

    override fun invoke(parameters: ParameterList): ViewModel {
        val constructor = CreditRegisterViewModel::class.java.getConstructors().firstOrNull()
            ?: error("No constructor found for class '${CreditRegisterViewModel::class.java}'")

        // Resolve every constructor argument from the module by its type
        val params = constructor.parameterTypes
            .map { receiver.getForClass(clazz = it) }
            .toTypedArray()

        // newInstance returns Any, hence the cast; constructor exceptions arrive wrapped in
        // InvocationTargetException.
        return constructor.newInstance(*params) as CreditRegisterViewModel
    }

}
