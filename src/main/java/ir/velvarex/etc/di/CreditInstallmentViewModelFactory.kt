/*
 * Produces CreditInstallmentViewModel objects for dependency injection: reflection picks a public
 * constructor, the receiver module resolves each parameter by class, and the new instance is
 * returned as a ViewModel.
 */
package ir.velvarex.etc.di

import androidx.lifecycle.ViewModel
import com.google.sgom2.CreditInstallmentViewModel
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import org.koin.experimental.builder.getForClass

class CreditInstallmentViewModelFactory(private val receiver: ModuleDefinition): Function1<ParameterList, ViewModel> {
  override fun invoke(it: ParameterList): ViewModel {
    // With no public constructor, the elvis branch fails fast and no lookup is attempted.
    val constructor = CreditInstallmentViewModel::class.java.constructors.firstOrNull()
      ?: error("No constructor found for class '${CreditInstallmentViewModel::class.java}'")
    val arguments = constructor.parameterTypes.map { receiver.getForClass(clazz = it) }.toTypedArray()
    val instance = constructor.newInstance(*arguments)
    return instance as CreditInstallmentViewModel
  }
}
