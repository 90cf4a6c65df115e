package ir.velvarex.etc.di

import androidx.lifecycle.ViewModel
import com.google.sgom2.IpgViewModel
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import org.koin.experimental.builder.getForClass

/**
 * Creates an [IpgViewModel] through its first public constructor,
 * resolving every constructor parameter from [receiver].
 */
class IpgViewModelFactory(val receiver : ModuleDefinition) : (ParameterList) -> ViewModel
{
    /**
     * Builds a new instance; the given parameter list is not used.
     */
    override fun invoke(parameterList : ParameterList) : ViewModel {
        val clazz = IpgViewModel::class.java
        val constructor = clazz.constructors.firstOrNull()
            ?: throw IllegalStateException("No constructor found for class '$clazz'")
        // Every parameter type must be resolvable through receiver; with no parameters the array
        // is empty and newInstance takes none.
        val parameters = constructor.parameterTypes.map { receiver.getForClass(clazz = it) }.toTypedArray()
        // The cast cannot fail, since the constructor belongs to clazz.
        return constructor.newInstance(*parameters) as IpgViewModel
    }
}
