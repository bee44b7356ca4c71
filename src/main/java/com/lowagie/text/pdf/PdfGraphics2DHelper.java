/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.lowagie.text.pdf;

public class PdfGraphics2DHelper {

}
