/*
 * Multimap whose value collections are Sets, with the kind of Set fixed per instance by SetType.
 * createSet returns a HashSet for REGULAR or a CopyOnWriteArraySet for THREAD_SAFE. The static
 * create pairs a fresh HashMap with the chosen type.
 */
package com.google.sgom2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class SetMultimap<K, V> extends AbstractMultimap<K, V, Set<V>> {

  /**
   * 创建set的类型
   */
  public final SetType setType;

  /**
   * 返回基于HashMap的多地图
   */
  public static <K, V> SetMultimap<K, V> create(SetType setType) {
    return new SetMultimap<K, V>(new HashMap<K, Set<V>>(), setType);
  }

  /**
   * 使用给定的map和set类型创建
   */
  public SetMultimap(Map<K, Set<V>> map, SetType setType) {
    super(map);
    this.setType = setType;
  }

  /**
   * 按set类型创建新的set
   */
  @Override
  public Set<V> createSet() {
    switch (setType) {
      case REGULAR:
        return new HashSet<>();
      case THREAD_SAFE:
        // CopyOnWriteArraySet copies its backing array on every add or remove, so it favours sets
        // that are read far more often than changed. The key map passed in, such as the HashMap
        // from create, is not made concurrent by this choice.
        return new CopyOnWriteArraySet<>();
      default:
        // A null setType never gets here: switching on a null enum throws NullPointerException
        // first.
        throw new IllegalStateException("Unknown set type: " + setType);
    }
  }

  public static enum SetType {
    REGULAR, THREAD_SAFE
  }
}
