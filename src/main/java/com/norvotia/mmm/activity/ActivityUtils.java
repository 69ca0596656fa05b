/*
 * Declares an empty final class that has no members and no behavior.
 */
package com.norvotia.mmm.activity;

public final class ActivityUtils {
}
