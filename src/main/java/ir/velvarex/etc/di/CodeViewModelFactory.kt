/*
 * Builds a CodeViewModel each time it is invoked, resolving its constructor arguments through the
 * receiver module by class.
 */
package ir.velvarex.etc.di

import androidx.lifecycle.ViewModel
import com.google.sgom2.CodeViewModel
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import org.koin.experimental.builder.getForClass

class CodeViewModelFactory(private val receiver: ModuleDefinition): Function1<ParameterList, ViewModel> {
  override fun invoke(it: ParameterList): ViewModel {
    val constructor = CodeViewModel::class.java.constructors.firstOrNull()
      ?: error("No constructor found for class '${CodeViewModel::class.java}'")
    val arguments = constructor.parameterTypes.map { receiver.getForClass(clazz = it) }.toTypedArray()
    // All arguments are resolved before this call, so a failed lookup means the constructor never
    // runs.
    val instance = constructor.newInstance(*arguments)
    return instance as CodeViewModel
  }
}
