/*
 * Checker Framework helpers that mark an argument as non-null; for arrays, they also walk every
 * nested object array at runtime. A null argument or null element fails with NullPointerException;
 * otherwise the same reference is returned. requireNonNull does no check and only carries the
 * annotation.
 */
package unnamed;

import org.checkerframework.checker.nullness.qual.EnsuresNonNull;

public final class NonNullArrays {
  private NonNullArrays() {
    throw new AssertionError("shouldn't be instantiated");
  }

  @SuppressWarnings("unchecked")
  @EnsuresNonNull("#1")
  public static <T> T[] requireNonNullArray(T[] arr) {
    // Every element is passed on, so a null element throws even in a one-level array. For a
    // non-array element the walk stops, because its component type is null.
    for (int i = 0; i < arr.length; i++) {
      checkElementsDeep(arr[i]);
    }
    return arr;
  }

  @SuppressWarnings("unchecked")
  @EnsuresNonNull("#1")
  public static <T> T[][] requireNonNull2DArray(T[][] arr) {
    for (int i = 0; i < arr.length; i++) {
      checkElementsDeep(arr[i]);
    }
    return arr;
  }

  @SuppressWarnings("unchecked")
  @EnsuresNonNull("#1")
  public static <T> T[][][] requireNonNull3DArray(T[][][] arr) {
    for (int i = 0; i < arr.length; i++) {
      checkElementsDeep(arr[i]);
    }
    return arr;
  }

  @SuppressWarnings("unchecked")
  @EnsuresNonNull("#1")
  public static <T> T[][][][] requireNonNull4DArray(T[][][][] arr) {
    for (int i = 0; i < arr.length; i++) {
      checkElementsDeep(arr[i]);
    }
    return arr;
  }

  @SuppressWarnings("unchecked")
  @EnsuresNonNull("#1")
  public static <T> T[][][][][] requireNonNull5DArray(T[][][][][] arr) {
    for (int i = 0; i < arr.length; i++) {
      checkElementsDeep(arr[i]);
    }
    return arr;
  }

  // Walks nested object arrays; a null element fails on getClass().
  private static void checkElementsDeep(final Object array) {
    Class<?> componentType = array.getClass().getComponentType();
    // Primitive arrays such as int[] are not walked, because their elements cannot be null and
    // they cannot be cast to Object[].
    if (componentType != null && !componentType.isPrimitive()) {
      Object[] nested = (Object[]) array;
      for (int e = 0; e < nested.length; e++) {
        checkElementsDeep(nested[e]);
      }
    }
  }

  @EnsuresNonNull("#1")
  public static <T> T requireNonNull(T val) {
    // Returns val unchanged; a null passes through, and only the annotation asserts non-null.
    return val;
  }
}
