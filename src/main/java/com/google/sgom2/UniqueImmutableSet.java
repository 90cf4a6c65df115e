package com.google.sgom2;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedSet;

/**
 * An {@link ImmutableCollection} whose contents are distinct, and a {@link Set}.
 *
 * <p>The {@code equals(Object)} method defaults to {@link Sets#setsEqual}.
 */
public abstract class UniqueImmutableSet<E> extends ImmutableCollection<E> implements Set<E> {

  /** Returns the empty immutable set. */
  // Casting to any type is safe because the set will never hold any elements.
  @SuppressWarnings("unchecked")
  public static <E> UniqueImmutableSet<E> empty() {
    return (UniqueImmutableSet<E>) RegularImmutableSet.EMPTY;
  }

  /** Returns an immutable set containing a single element. */
  public static <E> UniqueImmutableSet<E> ofSingle(E element) {
    return new SingletonImmutableSet<E>(element);
  }

  /**
   * Constructs a new immutable set from the first {@code nElements} entries of {@code elements}.
   * This function takes ownership of the {@code elements} array: unique entries are moved to its
   * front and the array may back the returned set.
   */
  public static <E> UniqueImmutableSet<E> create(int nElements, Object... elements) {
    switch (nElements) {
      case 0:
        return empty();
      case 1:
        return ofSingle((E) elements[0]);
      default:
    }
    // Hash table is no more than 70% full.
    int tableSize = chooseTableSize(nElements);
    Object[] table = new Object[tableSize];
    int mask = tableSize - 1;
    int hashCode = 0;
    int uniques = 0;
    for (int i = 0; i < nElements; i++) {
      Object element = ObjectArrays.checkElementNotNull(elements[i], i);
      int hash = element.hashCode();
      // Linear probing from the smeared hash; it always stops because the table is kept below
      // full.
      for (int j = Hashing.smear(hash); ; j++) {
        int index = j & mask;
        Object value = table[index];
        if (value == null) {
          // Unique elements are compacted to the front of the array.
          elements[uniques++] = element;
          table[index] = element;
          // Sums the hashes of unique elements only, matching the Set.hashCode contract.
          hashCode += hash;
          break;
        } else if (value.equals(element)) {
          break;
        }
      }
    }
    // Nulls the slots after the uniques so the array holds no stale duplicates.
    Arrays.fill(elements, uniques, nElements, null);
    if (uniques == 1) {
      // There is only one element in this set.
      Object element = elements[0];
      return new SingletonImmutableSet<E>((E) element, hashCode);
    }
    // Example: 10 inputs get a table of 16; if only 3 are unique they need 4, which is under 8, so
    // the set is rebuilt from the compacted array.
    if (chooseTableSize(uniques) < tableSize / 2) {
      // Resize the table when the number of uniques is less than half the tableSize
      return create(uniques, elements);
    }
    // Trims when uniques are under 3/4 of the array length; with length 8 the limit is 6, so 5
    // uniques are copied into a 5-slot array.
    if (isSparse(uniques, elements.length)) {
      elements = Arrays.copyOf(elements, uniques);
    }
    return new RegularImmutableSet<E>(elements, hashCode, table, mask, uniques);
  }

  public static int chooseTableSize(int setSize) {
    // The floor of 2 keeps highestOneBit(setSize - 1) above 0; for size 1 it would give a table of
    // 0 and the loop would never end.
    setSize = Math.max(setSize, 2);
    if (setSize < CUTOFF) {
      // round up to the next highest power of 2
      int tableSize = Integer.highestOneBit(setSize - 1) << 1;
      while (tableSize * DESIRED_LOAD_FACTOR < setSize) {
        tableSize <<= 1;
      }
      return tableSize;
    }

    // The table can't be completely full or we'll get infinite reprobes
    Preconditions.checkArgument(setSize < MAX_TABLE_SIZE, "collection too large");
    return MAX_TABLE_SIZE;
  }
  /** Returns {@code true} if {@code actualUnique} is small enough that the array is worth trimming. */
  public static boolean isSparse(int actualUnique, int expectedUnique) {
    // (n >> 1) + (n >> 2) is 3/4 of n, each term rounded down; for n = 8 it is 6.
    return actualUnique < (expectedUnique >> 1) + (expectedUnique >> 2);
  }
  // We use power-of-2 tables, and this is the highest int that's a power of 2
  private static final int MAX_TABLE_SIZE = 1 << 30;

  // Represents how tightly we can pack things, as a maximum.
  private static final double DESIRED_LOAD_FACTOR = 0.7;
  // If the set has this many elements, it will "max out" the table size
  private static final int CUTOFF =
          (int) (MAX_TABLE_SIZE * DESIRED_LOAD_FACTOR);

  /**
   * Returns an immutable set containing the elements of the given collection, reusing it when it
   * already is a non-sorted, full-view set of this type.
   */
  public static <E> UniqueImmutableSet<E> copyOfUnique(Collection<? extends E> elements) {
    if ((elements instanceof UniqueImmutableSet) && !(elements instanceof SortedSet)) {
      UniqueImmutableSet<E> set = (UniqueImmutableSet<E>) elements;
      // A partial view is copied rather than returned as is.
      if (!set.isPartialView()) {
        return set;
      }
    }
    Object[] array = elements.toArray();
    return create(array.length, array);
  }

  @Override
  public Iterator iterator() {
    return iteratorImpl();
  }
  /** Returns true if the {@code hashCode()} method runs quickly. */
  public boolean isHashCodeStable() {
    return false;
  }

  @Override
  public boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    // Warning: if the hashCode()/isHashCodeStable implementations change, this might break.
    if (object instanceof UniqueImmutableSet
            && isHashCodeStable()
            && ((UniqueImmutableSet) object).isHashCodeStable()
            && hashCode() != object.hashCode()) {
      return false;
    }
    return Sets.setsEqual(this, object);
  }

  @Override
  public int hashCode() {
    return Sets.computeSetHash(this);
  }

  public ImmutableList<E> asList() {
    // Not locked: concurrent callers may each build a list, and the last write wins.
    ImmutableList<E> result = asListCache;
    if (result == null) {
      asListCache = result = createAsList();
    }
    return result;
  }

  public transient ImmutableList<E> asListCache;

  public ImmutableList<E> createAsList() {
    return ImmutableList.fromArray(toArray());
  }
}
