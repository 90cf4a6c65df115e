/*
 * Supplies Koin with a factory for BillEstelaamViewModel. The ModuleDefinition held by the
 * instance serves every dependency lookup, and each call to invoke reflects over the class to
 * build a new object.
 */
package ir.velvarex.etc.di

import androidx.lifecycle.ViewModel
import com.google.sgom2.BillEstelaamViewModel
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import org.koin.experimental.builder.getForClass

class BillEstelaamViewModelCreator(private val definition: ModuleDefinition) :
    (ParameterList) -> ViewModel {
    // Builds the view model through its first public constructor, resolving each parameter from Koin.
    override fun invoke(it: ParameterList): ViewModel {
        val clazz = BillEstelaamViewModel::class.java
        val constructor = clazz.constructors.firstOrNull()
            ?: throw IllegalStateException("No constructor found for class '$clazz'")
        // Lookups follow parameter declaration order, so a constructor with two parameters gets
        // two getForClass results passed positionally in that order.
        val args = constructor.parameterTypes.map {
            definition.getForClass(clazz = it)
        }
        return constructor.newInstance(*args.toTypedArray()) as BillEstelaamViewModel
    }
}
