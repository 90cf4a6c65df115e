/*
 * Builds a new CharityReceiptViewModel on each invoke, so Koin can call this object as its
 * one-argument factory; the supplied ParameterList is ignored and every argument comes from the
 * module.
 */
package ir.velvarex.etc.di

import androidx.lifecycle.ViewModel
import kotlin.jvm.internal.Lambda
import com.google.sgom2.CharityReceiptViewModel
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import org.koin.experimental.builder.getForClass

// Creates the view model by reflection, resolving each constructor parameter from the module definition.
class CharityAmountViewModelDefinition(private val definition: ModuleDefinition) :
    Lambda<ViewModel>(1),
    Function1<ParameterList, ViewModel> {
    override fun invoke(parameters: ParameterList): ViewModel {
        val constructor =
            CharityReceiptViewModel::class.java.constructors.firstOrNull() ?: throw IllegalStateException(
                "No constructor found for class '${CharityReceiptViewModel::class.java}'"
            )
        // Lookups follow parameter order, so a constructor taking (A, B) resolves A then B; one
        // failing lookup aborts creation.
        val args =
            constructor.parameterTypes.map { definition.getForClass<Any>(clazz = it) }
                .toTypedArray()
        return constructor.newInstance(*args) as CharityReceiptViewModel
    }
}
