package ir.velvarex.etc.di

import androidx.lifecycle.ViewModel
import com.google.sgom2.CompletableHelper
import com.google.sgom2.CharityAmountViewModel
import com.google.sgom2.FunctionBase
import com.google.sgom2.UrlHandler
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import org.koin.experimental.builder.getForClass

// Creates the view model by reflection, resolving each constructor parameter from the module definition.
class CharityAmountViewModelDefinition(private val definition: ModuleDefinition) :
    FunctionBase<ViewModel>(1),
    UrlHandler<ParameterList, ViewModel> {
    /**
     * The incoming parameters are not passed on. Every constructor argument comes from the
     * definition instead.
     */
    override fun invoke(parameters: ParameterList): ViewModel {
        // Public constructors only, in no fixed order, so a single one is assumed. With none, an
        // IllegalStateException is thrown.
        val constructor =
            CompletableHelper.firstOrNull(CharityAmountViewModel::class.java.constructors) ?: throw IllegalStateException(
                "No constructor found for class '${CharityAmountViewModel::class.java}'"
            )
        val args =
            constructor.parameterTypes.map { definition.getForClass<Any>(clazz = it) }
                .toTypedArray()
        // A throw inside the constructor arrives wrapped in InvocationTargetException.
        return constructor.newInstance(*args) as CharityAmountViewModel
    }
}
