/*
 * Gives Koin a function that produces a new BillEstelaamWithIdViewModel on every call. It reads
 * the class's public constructor by reflection and fills its arguments from the captured
 * ModuleDefinition.
 */
package ir.velvarex.etc.di

import androidx.lifecycle.ViewModel
import com.google.sgom2.BillEstelaamWithIdViewModel
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import org.koin.experimental.builder.getForClass

class BillEstelaamWithIdViewModelCreator(private val definition: ModuleDefinition) :
    (ParameterList) -> ViewModel {
    // Builds the view model through its first public constructor, resolving each parameter from Koin.
    override fun invoke(it: ParameterList): ViewModel {
        val clazz = BillEstelaamWithIdViewModel::class.java
        // If the class has no public constructor, this fails fast with IllegalStateException
        // before any dependency is resolved.
        val constructor = clazz.constructors.firstOrNull()
            ?: throw IllegalStateException("No constructor found for class '$clazz'")
        val args = constructor.parameterTypes.map {
            definition.getForClass(clazz = it)
        }
        // An exception thrown inside the view model's constructor surfaces wrapped in
        // InvocationTargetException.
        return constructor.newInstance(*args.toTypedArray()) as BillEstelaamWithIdViewModel
    }
}
