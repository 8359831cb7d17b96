/*
 * Holds three color resource IDs used for background, top and text.
 */
package com.bk.advance.chemik.widget.periodic

data class Theme(val backgroundColor : Int,
                 val topColor : Int,
                 val textColor : Int)
