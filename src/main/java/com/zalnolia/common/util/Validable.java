/*
 * Contract for objects that can report whether their current state is usable.
 */
package com.zalnolia.common.util;

public interface Validable {
    boolean isValid();
}
