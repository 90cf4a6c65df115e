package ir.velvarex.etc.di

import androidx.lifecycle.ViewModel
import com.google.sgom2.PhoneChargeViewModel
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import org.koin.experimental.builder.getForClass

/**
 * Creates a [PhoneChargeViewModel] through its first public constructor,
 * resolving every constructor parameter from [receiver].
 */
class PhoneChargeViewModelFactory(val receiver : ModuleDefinition) : (ParameterList) -> ViewModel
{
    /**
     * Builds a new instance; the given parameter list is not used.
     */
    override fun invoke(parameterList : ParameterList) : ViewModel {
        val clazz = PhoneChargeViewModel::class.java
        // Only public constructors are considered, and their order is unspecified, so several
        // public ones leave the choice open.
        val constructor = clazz.constructors.firstOrNull()
            ?: throw IllegalStateException("No constructor found for class '$clazz'")
        // Lookup is by parameter type only; each must be resolvable from receiver.
        val parameters = constructor.parameterTypes.map { receiver.getForClass(clazz = it) }.toTypedArray()
        return constructor.newInstance(*parameters) as PhoneChargeViewModel
    }
}
