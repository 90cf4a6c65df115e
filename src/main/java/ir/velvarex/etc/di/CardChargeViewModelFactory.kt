/*
 * Creates a CardChargeViewModel on demand by reflection, filling each constructor parameter from
 * the receiver module's definitions by its class.
 */
package ir.velvarex.etc.di

import androidx.lifecycle.ViewModel
import com.google.app.CardChargeViewModel
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import org.koin.experimental.builder.getForClass

class CardChargeViewModelFactory(private val receiver: ModuleDefinition): Function1<ParameterList, ViewModel> {
  override fun invoke(it: ParameterList): ViewModel {
    val constructor = CardChargeViewModel::class.java.constructors.firstOrNull()
      ?: error("No constructor found for class '${CardChargeViewModel::class.java}'")
    // Lookups run in parameter order: a constructor taking (A, B) yields the two-element array [A,
    // B], and a no-arg constructor yields an empty array.
    val arguments = constructor.parameterTypes.map { receiver.getForClass(clazz = it) }.toTypedArray()
    val instance = constructor.newInstance(*arguments)
    return instance as CardChargeViewModel
  }
}
