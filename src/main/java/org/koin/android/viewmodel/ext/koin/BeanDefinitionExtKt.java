package org.koin.android.viewmodel.ext.koin;

import androidx.lifecycle.ViewModel;

import com.google.sgom2.eb1;
import com.google.sgom2.lc1;
import com.google.sgom2.zb1;
import com.google.sgom2.zc1;

import org.koin.dsl.definition.BeanDefinition;

public final class BeanDefinitionExtKt {
  /**
   * One shared function object, which the no-argument isViewModel() returns.
   */
  public static final eb1<BeanDefinition<?>, Boolean> isViewModel = BeanDefinitionExtKt$isViewModel$2.INSTANCE;
  
  public static final eb1<BeanDefinition<?>, Boolean> isViewModel() {
    return isViewModel;
  }
  
  /**
   * True only when a listed type equals ViewModel itself. A subclass type alone gives false, and
   * so does an empty type list.
   */
  public static final <T> boolean isViewModel(BeanDefinition<? extends T> definition) {
    zb1.f(definition, "$receiver");
    for (Object type : definition.getTypes()) {
      zc1 kClass = (zc1) type;
      if (zb1.a(kClass, lc1.a(ViewModel.class)))
        return true; 
    } 
    return false;
  }
}
