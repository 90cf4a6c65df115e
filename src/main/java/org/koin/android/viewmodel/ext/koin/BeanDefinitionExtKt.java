/*
 * Tests whether a bean definition lists ViewModel among its types, offered both as a static method
 * and as a reusable function value.
 */
package org.koin.android.viewmodel.ext.koin;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.koin.dsl.definition.BeanDefinition;

public final class BeanDefinitionExtKt {
  /**
   * Shared function value that delegates back to the static test.
   */
  public static final Function1<BeanDefinition<?>, Boolean> isViewModel = BeanDefinitionExtKt$isViewModel$2.INSTANCE;
  
  public static final Function1<BeanDefinition<?>, Boolean> isViewModel() {
    return isViewModel;
  }
  
  public static final <T> boolean isViewModel(BeanDefinition<? extends T> definition) {
    Intrinsics.checkNotNullParameter(definition, "$receiver");
    // Exact KClass equality: subclasses alone don't match; empty type lists return false.
    for (Object type : definition.getTypes()) {
      KClass kClass = (KClass) type;
      if (Intrinsics.areEqual(kClass, Reflection.getOrCreateKotlinClass(ViewModel.class)))
        return true; 
    } 
    return false;
  }
}
