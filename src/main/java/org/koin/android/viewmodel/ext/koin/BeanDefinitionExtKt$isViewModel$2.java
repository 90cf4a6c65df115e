/*
 * Wraps the isViewModel check as a stateless one-argument function object, exposed through the
 * shared INSTANCE so callers need no new allocation.
 */
package org.koin.android.viewmodel.ext.koin;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.dsl.definition.BeanDefinition;

public final class BeanDefinitionExtKt$isViewModel$2 extends Lambda implements Function1 {
  public static final BeanDefinitionExtKt$isViewModel$2 INSTANCE = new BeanDefinitionExtKt$isViewModel$2();
  
  public BeanDefinitionExtKt$isViewModel$2() {
    super(1);
  }
  
  public final boolean invoke(BeanDefinition<?> def) {
    Intrinsics.checkNotNullParameter(def, "def");
    return BeanDefinitionExtKt.isViewModel(def);
  }
  
  /**
   * Generic entry point casts to BeanDefinition, then the typed overload rejects null.
   */
  @Override
  public Object invoke(Object o) {
    return invoke((BeanDefinition) o);
  }
}
