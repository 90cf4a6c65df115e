/*
 * Creates InsuranceBimeDotComViewModel instances by reflection; the receiver module provides each
 * constructor argument by its parameter class, and the result is handed back as a ViewModel.
 */
package ir.velvarex.etc.di

import androidx.lifecycle.ViewModel
import com.google.sgom2.InsuranceBimeDotComViewModel
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import org.koin.experimental.builder.getForClass

class InsuranceBimeDotComViewModelFactory(private val receiver: ModuleDefinition): Function1<ParameterList, ViewModel> {
  override fun invoke(it: ParameterList): ViewModel {
    val constructor = InsuranceBimeDotComViewModel::class.java.constructors.firstOrNull()
      ?: error("No constructor found for class '${InsuranceBimeDotComViewModel::class.java}'")
    // Argument order mirrors parameterTypes, so a constructor (X, Y) receives the module's X first
    // and Y second.
    val arguments = constructor.parameterTypes.map { receiver.getForClass(clazz = it) }.toTypedArray()
    val instance = constructor.newInstance(*arguments)
    return instance as InsuranceBimeDotComViewModel
  }
}
