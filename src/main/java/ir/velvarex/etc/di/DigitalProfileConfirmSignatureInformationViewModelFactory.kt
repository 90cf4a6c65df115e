package ir.velvarex.etc.di

import androidx.lifecycle.ViewModel
import com.google.sgom2.SetPlusViewModel
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import org.koin.experimental.builder.getForClass

/**
 * Creates a [SetPlusViewModel] through its first public constructor,
 * resolving every constructor parameter from [receiver].
 */
class DigitalProfileConfirmSignatureInformationViewModelFactory(val receiver : ModuleDefinition) : (ParameterList) -> ViewModel
{
    /**
     * Builds a new instance; the given parameter list is not used.
     */
    override fun invoke(parameterList : ParameterList) : ViewModel {
        val clazz = SetPlusViewModel::class.java
        // Reflection lists only public constructors, unordered, so adding a second public
        // constructor makes the choice unspecified.
        val constructor = clazz.constructors.firstOrNull()
            ?: throw IllegalStateException("No constructor found for class '$clazz'")
        // Parameters are resolved by type alone, in declaration order; two parameters of one type
        // get the same lookup.
        val parameters = constructor.parameterTypes.map { receiver.getForClass(clazz = it) }.toTypedArray()
        return constructor.newInstance(*parameters) as SetPlusViewModel
    }
}
