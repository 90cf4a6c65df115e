/*
 * Provides two strategies for list-valued fields, reached through a message object and a raw field
 * offset and read and written with UnsafeAccess. Each strategy can freeze the stored list, swap in
 * a writable one, or merge a source message's list into a destination's. Any replacement list is
 * written back to the same offset so the message sees it. LazyListOps expects the field to hold a
 * Mutable list. ArrayListOps handles plain, unmodifiable, lazy-string, ProtoCollection and Mutable
 * lists.
 */
package com.google.sgom2;

import com.google.sgom2.ProtoInternal.Mutable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.Lazy;

public abstract class RepeatedFieldOps {
	public static RepeatedFieldOps arrayListOps() {
		return ARRAY_LIST_OPS;
	}

	public static RepeatedFieldOps lazyListOps() {
		return LAZY_LIST_OPS;
	}

	/**
	 * Fetches a list field and makes it immutable. The list field is updated with the
	 * immutable version.
	 */
	public abstract void makeImmutable(Object message, long offset);

	/** Replaces an existing list with a mutable list. */
	public abstract <L> List<L> mutableList(Object message, long offset);

	/** Merges the list field of sourceMessage into the list field of destMessage. */
	public abstract <L> void mergeList(Object destMessage, Object sourceMessage, long offset);

	public RepeatedFieldOps() {};

	public static final RepeatedFieldOps ARRAY_LIST_OPS = new ArrayListOps();
	public static final RepeatedFieldOps LAZY_LIST_OPS = new LazyListOps();

	public static final class LazyListOps extends RepeatedFieldOps {

		@Override
		public <L> List<L> mutableList(Object message, long offset) {
			Mutable<L> lazyList = getList(message, offset);
			if (!lazyList.isMutable()) {
				int size = lazyList.size();
				// Copies with room to grow: an empty list gets capacity 10, and a list of 4 gets
				// 8.
				int newCapacity = size == 0 ? 10 : size * 2;
				lazyList = lazyList.mutableCopyWithCapacity(newCapacity);
				UnsafeAccess.putObject(message, offset, lazyList);
			}
			return lazyList;
		}

		@Override
		public void makeImmutable(Object message, long offset) {
			Mutable<?> list = getList(message, offset);
			list.makeImmutable();
		}

		@SuppressWarnings("unchecked")
		@Override
		public <E> void mergeList(Object destMessage, Object sourceMessage, long offset) {
			Mutable<E> mine = getList(destMessage, offset);
			Mutable<E> other = getList(sourceMessage, offset);

			int mySize = mine.size();
			int otherSize = other.size();

			// The lists are combined only when both sides are non-empty. Otherwise the non-empty
			// side is stored unchanged, and the source list is stored when the destination is
			// empty.
			if (mySize > 0 && otherSize > 0) {
				if (!mine.isMutable()) {
					mine = mine.mutableCopyWithCapacity(mySize + otherSize);
				}
				mine.addAll(other);
			}

			// When the destination is empty, the source list object itself is stored, so both
			// messages then hold the same list.
			Mutable<E> merged = mySize > 0 ? mine : other;
			UnsafeAccess.putObject(destMessage, offset, merged);
		}

		@SuppressWarnings("unchecked")
		public static <E> Mutable<E> getList(Object message, long offset) {
			return (Mutable<E>) UnsafeAccess.getObject(message, offset);
		}

		public LazyListOps() {}
	}

	@SuppressWarnings("unchecked")
	public static final class ArrayListOps extends RepeatedFieldOps {

		/**
		 * Runtime class of Collections.unmodifiableList, used to detect lists that are already
		 * wrapped.
		 */
		public static final Class<?> UNMODIFIABLE_LIST_CLASS =
				Collections.unmodifiableList(Collections.emptyList()).getClass();

		@Override
		public <L> List<L> mutableList(Object message, long offset) {
			// Requests 10 spare slots for any list that has to be replaced.
			return getMutableList(message, offset, 10);
		}

		@Override
		@SuppressWarnings("unchecked")
		public void makeImmutable(Object message, long offset) {
			List<?> list = getList(message, offset);
			Object immutable;
			// A LazyStringList gets its own unmodifiable view. Plain lists are wrapped with
			// Collections.unmodifiableList, and the view or wrapper is stored back.
			if (list instanceof LazyStringList) {
				immutable = ((LazyStringList) list).getUnmodifiableView();
			} else if (UNMODIFIABLE_LIST_CLASS.isAssignableFrom(list.getClass())) {
				// already unmodifiable
				return;
			} else if ((list instanceof CopyableList) && (list instanceof Mutable)) {
				Mutable mutable = (Mutable) list;
				// such a list is frozen in place instead of being wrapped
				if (mutable.isMutable()) {
					mutable.makeImmutable();
				}
				return;
			} else {
				immutable = Collections.unmodifiableList(list);
			}
			UnsafeAccess.putObject(message, offset, immutable);
		}

		@SuppressWarnings("unchecked")
		public static <L> List<L> getMutableList(Object message, long offset, int additionalCapacity) {
			List<L> list = getList(message, offset);
			if (list.isEmpty()) {
				if (list instanceof LazyStringList) {
					list = (List<L>) new LazyArrayList(additionalCapacity);
				} else if ((list instanceof CopyableList) && (list instanceof Mutable)) {
					list = ((Mutable<L>) list).mutableCopyWithCapacity(additionalCapacity);
				} else {
					list = new ArrayList<>(additionalCapacity);
				}
				UnsafeAccess.putObject(message, offset, list);
			} else if (UNMODIFIABLE_LIST_CLASS.isAssignableFrom(list.getClass())) {
				// Since the existing list is unmodifiable, we must create a new mutable one.
				ArrayList<L> newList = new ArrayList<>(list.size() + additionalCapacity);
				newList.addAll(list);
				list = newList;
				UnsafeAccess.putObject(message, offset, list);
			} else if (list instanceof ProtoCollection) {
				// Lazy lists must be copied to Array Lists.
				LazyArrayList newList = new LazyArrayList(list.size() + additionalCapacity);
				newList.addAll((ProtoCollection) list);
				list = (List<L>) newList;
				UnsafeAccess.putObject(message, offset, list);
			} else if ((list instanceof CopyableList) && (list instanceof Mutable)) {
				Mutable<L> mutableList = (Mutable<L>) list;
				if (!mutableList.isMutable()) {
					list = mutableList.mutableCopyWithCapacity(list.size() + additionalCapacity);
					UnsafeAccess.putObject(message, offset, list);
				}
			}
			return list;
		}

		@SuppressWarnings("unchecked")
		@Override
		public <E> void mergeList(Object destMessage, Object sourceMessage, long offset) {
			List<E> other = getList(sourceMessage, offset);
			// Passing other.size() as the spare capacity gives any copy room for the source
			// elements before addAll.
			List<E> mine = getMutableList(destMessage, offset, other.size());

			int myCount = mine.size();
			int otherCount = other.size();
			if (myCount > 0 && otherCount > 0) {
				mine.addAll(other);
			}
			// When the destination is empty, the source list itself is stored. Both messages then
			// share it, and the fresh list from getMutableList is dropped.
			List<E> merged = myCount > 0 ? mine : other;
			UnsafeAccess.putObject(destMessage, offset, merged);
		}

		@SuppressWarnings("unchecked")
		public static <E> List<E> getList(Object message, long offset) {
			return (List<E>) UnsafeAccess.getObject(message, offset);
		}

		public ArrayListOps() {}
	}
}
