/*
 * Declares an empty final utility class with no fields or methods.
 */
package com.ralmetec.camera;

public final class Utils {
}
