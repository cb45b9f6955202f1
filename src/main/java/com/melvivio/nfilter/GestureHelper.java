/*
 * Declares an empty public class with no fields or methods.
 */
package com.melvivio.nfilter;

public class GestureHelper {

}
