package ir.velvarex.etc.di

import androidx.lifecycle.ViewModel
import com.google.sgom2.InvitationViewModel
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import org.koin.experimental.builder.getForClass

/**
 * Creates an [InvitationViewModel] through its first public constructor,
 * resolving every constructor parameter from [receiver].
 */
class InvitationViewModelFactory(val receiver : ModuleDefinition) : (ParameterList) -> ViewModel
{
    /**
     * Builds a new instance; the given parameter list is not used.
     */
    override fun invoke(parameterList : ParameterList) : ViewModel {
        val clazz = InvitationViewModel::class.java
        // getConstructors returns public constructors only and in no defined order; a class with
        // two public constructors may be built through either.
        val constructor = clazz.constructors.firstOrNull()
            ?: throw IllegalStateException("No constructor found for class '$clazz'")
        val parameters = constructor.parameterTypes.map { receiver.getForClass(clazz = it) }.toTypedArray()
        // Exceptions thrown by the constructor arrive wrapped in InvocationTargetException.
        return constructor.newInstance(*parameters) as InvitationViewModel
    }
}
