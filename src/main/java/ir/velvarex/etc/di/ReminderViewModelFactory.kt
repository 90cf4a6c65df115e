/*
 * Gives Koin a builder for ReminderViewModel that discovers its dependencies through reflection
 * instead of listing them, so each constructor parameter type must have a Koin definition.
 */
package ir.velvarex.etc.di

import androidx.lifecycle.ViewModel
import com.google.sgom2.ReminderViewModel
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import org.koin.experimental.builder.getForClass

@Suppress("unused")
class ReminderViewModelFactory(val receiver: ModuleDefinition) : Function1<ParameterList, ViewModel> {

    override fun invoke(parameters: ParameterList): ViewModel {
        val constructor = ReminderViewModel::class.java.getConstructors().firstOrNull()
            ?: error("No constructor found for class '${ReminderViewModel::class.java}'")

        // Resolve every constructor argument from the module by its type
        val params = constructor.parameterTypes
            .map { receiver.getForClass(clazz = it) }
            .toTypedArray()

        // A zero-argument constructor yields an empty array, so the view model is still created.
        return constructor.newInstance(*params) as ReminderViewModel
    }

}
