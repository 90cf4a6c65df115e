/*
 * Reflectively constructs DestinationViewModel, asking the receiver module for an object of each
 * constructor parameter's class in declaration order.
 */
package ir.velvarex.etc.di

import androidx.lifecycle.ViewModel
import com.google.sgom2.DestinationViewModel
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import org.koin.experimental.builder.getForClass

class DestinationViewModelFactory(private val receiver: ModuleDefinition): Function1<ParameterList, ViewModel> {
  override fun invoke(it: ParameterList): ViewModel {
    val constructor = DestinationViewModel::class.java.constructors.firstOrNull()
      ?: error("No constructor found for class '${DestinationViewModel::class.java}'")
    // Resolution happens once per invocation, so each DestinationViewModel built has its
    // dependencies looked up again from the module.
    val arguments = constructor.parameterTypes.map { receiver.getForClass(clazz = it) }.toTypedArray()
    val instance = constructor.newInstance(*arguments)
    return instance as DestinationViewModel
  }
}
