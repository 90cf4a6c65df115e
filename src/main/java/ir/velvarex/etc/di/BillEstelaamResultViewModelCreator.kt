/*
 * A factory function Koin can call to produce a BillEstelaamResultViewModel. It uses the
 * ModuleDefinition captured at construction for every dependency lookup, and each invocation
 * creates a fresh instance by reflection.
 */
package ir.velvarex.etc.di

import androidx.lifecycle.ViewModel
import com.google.sgom2.BillEstelaamResultViewModel
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import org.koin.experimental.builder.getForClass

class BillEstelaamResultViewModelCreator(private val definition: ModuleDefinition) :
    (ParameterList) -> ViewModel {
    // Builds the view model through its first public constructor, resolving each parameter from Koin.
    override fun invoke(it: ParameterList): ViewModel {
        val clazz = BillEstelaamResultViewModel::class.java
        // The constructors array lists only public constructors, in no guaranteed order, so if the
        // class has several, which one is chosen is not fixed.
        val constructor = clazz.constructors.firstOrNull()
            ?: throw IllegalStateException("No constructor found for class '$clazz'")
        val args = constructor.parameterTypes.map {
            definition.getForClass(clazz = it)
        }
        return constructor.newInstance(*args.toTypedArray()) as BillEstelaamResultViewModel
    }
}
