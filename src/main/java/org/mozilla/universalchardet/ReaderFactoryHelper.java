/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package org.mozilla.universalchardet;

public class ReaderFactoryHelper {

}
