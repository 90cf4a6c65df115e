/*
 * Instantiates CreditDeferredFeesViewModel by reflection, with the receiver module supplying one
 * dependency per constructor parameter type.
 */
package ir.velvarex.etc.di

import androidx.lifecycle.ViewModel
import com.google.sgom2.CreditDeferredFeesViewModel
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import org.koin.experimental.builder.getForClass

class CreditDeferredFeesViewModelFactory(private val receiver: ModuleDefinition): Function1<ParameterList, ViewModel> {
  override fun invoke(it: ParameterList): ViewModel {
    val constructor = CreditDeferredFeesViewModel::class.java.constructors.firstOrNull()
      ?: error("No constructor found for class '${CreditDeferredFeesViewModel::class.java}'")
    // Each parameter is looked up by its class alone, so two parameters of the same type both
    // receive what the module resolves for that class.
    val arguments = constructor.parameterTypes.map { receiver.getForClass(clazz = it) }.toTypedArray()
    val instance = constructor.newInstance(*arguments)
    // The cast fixes the concrete type, which then leaves through the ViewModel return type.
    return instance as CreditDeferredFeesViewModel
  }
}
