package ir.velvarex.etc.di

import androidx.lifecycle.ViewModel
import com.google.sgom2.CardViewModel
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import org.koin.experimental.builder.getForClass

class CardViewModelFactory(private val receiver: ModuleDefinition): Function1<ParameterList, ViewModel> {
  override fun invoke(it: ParameterList): ViewModel {
    // Only public constructors appear here, in unspecified order, so CardViewModel
    // should keep a single public constructor for predictable injection.
    val constructor = CardViewModel::class.java.constructors.firstOrNull()
      ?: error("No constructor found for class '${CardViewModel::class.java}'")
    val arguments = constructor.parameterTypes.map { receiver.getForClass(clazz = it) }.toTypedArray()
    val instance = constructor.newInstance(*arguments)
    return instance as CardViewModel
  }
}
