package ir.velvarex.etc.di

import androidx.lifecycle.ViewModel
import com.google.sgom2.LoginViewModel
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import org.koin.experimental.builder.getForClass

/**
 * Creates a [LoginViewModel] through its first public constructor,
 * resolving every constructor parameter from [receiver].
 */
class LoginViewModelFactory(val receiver : ModuleDefinition) : (ParameterList) -> ViewModel
{
    /**
     * Builds a new instance; the given parameter list is not used.
     */
    override fun invoke(parameterList : ParameterList) : ViewModel {
        val clazz = LoginViewModel::class.java
        // Public constructors come back in no guaranteed order; keep exactly one public
        // constructor so the pick is fixed.
        val constructor = clazz.constructors.firstOrNull()
            ?: throw IllegalStateException("No constructor found for class '$clazz'")
        val parameters = constructor.parameterTypes.map { receiver.getForClass(clazz = it) }.toTypedArray()
        // Constructor failures surface wrapped in InvocationTargetException, not as the original
        // exception.
        return constructor.newInstance(*parameters) as LoginViewModel
    }
}
