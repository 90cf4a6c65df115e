package ir.velvarex.etc.di

import androidx.lifecycle.ViewModel
import com.google.sgom2.AccreditationViewModel
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import org.koin.experimental.builder.getForClass

/**
 * Creates an [AccreditationViewModel] through its first public constructor,
 * resolving every constructor parameter from [receiver].
 */
class AccreditationViewModelFactory(val receiver : ModuleDefinition) : (ParameterList) -> ViewModel
{
    /**
     * Builds a new instance; the given parameter list is not used.
     */
    override fun invoke(parameterList : ParameterList) : ViewModel {
        val clazz = AccreditationViewModel::class.java
        // Only public constructors are listed, in no fixed order, so with several the chosen one
        // is unspecified.
        val constructor = clazz.constructors.firstOrNull()
            ?: throw IllegalStateException("No constructor found for class '$clazz'")
        // Each parameter type must resolve from receiver; a no-argument constructor yields an
        // empty array.
        val parameters = constructor.parameterTypes.map { receiver.getForClass(clazz = it) }.toTypedArray()
        return constructor.newInstance(*parameters) as AccreditationViewModel
    }
}
