/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.galbevo;

public class DataBindingInfo {
}
