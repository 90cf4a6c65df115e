/*
 * Supplies CreditContractViewModel instances through a function from ParameterList to ViewModel;
 * the constructor is found reflectively and every parameter is fetched from the receiver module.
 */
package ir.velvarex.etc.di

import androidx.lifecycle.ViewModel
import com.google.sgom2.CreditContractViewModel
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import org.koin.experimental.builder.getForClass

class CreditContractViewModelFactory(private val receiver: ModuleDefinition): Function1<ParameterList, ViewModel> {
  override fun invoke(it: ParameterList): ViewModel {
    val constructor = CreditContractViewModel::class.java.constructors.firstOrNull()
      ?: error("No constructor found for class '${CreditContractViewModel::class.java}'")
    val arguments = constructor.parameterTypes.map { receiver.getForClass(clazz = it) }.toTypedArray()
    // Spreading the array puts each resolved dependency in its matching parameter position; an
    // exception thrown inside the constructor arrives wrapped in InvocationTargetException.
    val instance = constructor.newInstance(*arguments)
    return instance as CreditContractViewModel
  }
}
