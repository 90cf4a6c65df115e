package org.koin.android.viewmodel.ext.koin;

import com.google.sgom2.ac1;
import com.google.sgom2.eb1;
import com.google.sgom2.zb1;

import org.koin.dsl.definition.BeanDefinition;

public final class BeanDefinitionExtKt$isViewModel$2 extends ac1 implements eb1 {
  /**
   * Holds no state, so one shared instance serves every caller.
   */
  public static final BeanDefinitionExtKt$isViewModel$2 INSTANCE = new BeanDefinitionExtKt$isViewModel$2();
  
  public BeanDefinitionExtKt$isViewModel$2() {
    super(1);
  }
  
  public final boolean invoke(BeanDefinition<?> def) {
    zb1.f(def, "def");
    return BeanDefinitionExtKt.isViewModel(def);
  }
  
  @Override
  public Object invoke(Object o) {
    return invoke((BeanDefinition) o);
  }
}
