package ir.velvarex.etc.di

import androidx.lifecycle.ViewModel
import com.google.sgom2.CalculatedFacilitiesViewModel
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import org.koin.experimental.builder.getForClass

/**
 * Builds CalculatedFacilitiesViewModel by reflection. A constructor with three parameters
 * makes three lookups in the receiver module, one per parameter, in declaration order.
 */
class CalculatedFacilitiesViewModelFactory(private val receiver: ModuleDefinition): Function1<ParameterList, ViewModel> {
  override fun invoke(it: ParameterList): ViewModel {
    val constructor = CalculatedFacilitiesViewModel::class.java.constructors.firstOrNull()
      ?: error("No constructor found for class '${CalculatedFacilitiesViewModel::class.java}'")
    val arguments = constructor.parameterTypes.map { receiver.getForClass(clazz = it) }.toTypedArray()
    val instance = constructor.newInstance(*arguments)
    return instance as CalculatedFacilitiesViewModel
  }
}
