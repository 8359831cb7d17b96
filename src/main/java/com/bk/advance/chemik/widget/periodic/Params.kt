/*
 * Holds a cell's pixel scale in size, plus width, height, x and y in multiples of that size.
 */
package com.bk.advance.chemik.widget.periodic

data class Params(val size: Double, val width: Double, val height: Double, val x: Double, val y: Double)
