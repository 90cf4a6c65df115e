/*
 * Builds a new MessageViewModel each time Koin invokes this one-argument function, taking every
 * constructor argument from the module and leaving the ParameterList unread.
 */
package ir.velvarex.etc.di

import androidx.lifecycle.ViewModel
import kotlin.jvm.internal.Lambda
import ir.velvarex.etc.ui.menu.message.MessageViewModel
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import org.koin.experimental.builder.getForClass

// Creates the view model by reflection, resolving each constructor parameter from the module definition.
class MessageViewModelDefinition(private val definition: ModuleDefinition) :
    Lambda<ViewModel>(1), Function1<ParameterList, ViewModel> {
    override fun invoke(parameters: ParameterList): ViewModel {
        val constructor = MessageViewModel::class.java.constructors.firstOrNull() ?: throw IllegalStateException(
            "No constructor found for class '${MessageViewModel::class.java}'"
        )
        // One getForClass call per parameter type, in order; for a constructor of (X, Y) the array
        // holds the X instance, then the Y instance.
        val args = constructor.parameterTypes
            .map { definition.getForClass<Any>(clazz = it) }
            .toTypedArray()
        return constructor.newInstance(*args) as MessageViewModel
    }
}
