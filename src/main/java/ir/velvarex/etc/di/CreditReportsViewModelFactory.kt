/*
 * Supplies TransactionListViewModel objects through invoke, which reflects over the class's public
 * constructors, takes the first, resolves its parameter types against the stored ModuleDefinition
 * in declaration order and spreads the results as constructor arguments.
 */
package ir.velvarex.etc.di

import androidx.lifecycle.ViewModel
import com.google.sgom2.TransactionListViewModel
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import org.koin.experimental.builder.getForClass

/**
 * Creates TransactionListViewModel instances with arguments from the held module definition.
 */
class CreditReportsViewModelFactory(definition: ModuleDefinition) : Function1<ParameterList, ViewModel> {
  /**
   * Set once in init; every invoke call resolves dependencies from this same definition.
   */
  private val definition: ModuleDefinition
  
  init {
    this.definition = definition
  }
  
  override fun invoke(it: ParameterList): ViewModel {
    val targetDefinition: ModuleDefinition = definition
    val targetType: Class<TransactionListViewModel> = TransactionListViewModel::class.java
    // With several public constructors, which one comes first is not fixed by reflection.
    val targetConstructor: java.lang.reflect.Constructor<*> = targetType.constructors.firstOrNull() ?: throw IllegalStateException("No constructor found for class '$targetType'")
    // Each constructor parameter is resolved from the module definition by its class.
    return targetConstructor.newInstance(
        *(targetConstructor.parameterTypes.map(transform = { cls -> targetDefinition.getForClass(clazz = cls) }).toTypedArray())
    ) as TransactionListViewModel
  }
}
