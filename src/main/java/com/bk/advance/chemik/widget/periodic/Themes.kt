/*
 * Maps string keys to Theme bundles of R.color resource IDs and resolves a key to one of them.
 * getTheme reads the shared companion map and falls back to a default Theme when the key is
 * absent.
 */
package com.bk.advance.chemik.widget.periodic

import com.bk.advance.chemik.R

class Themes {
    companion object {
        /**
         * Keys are text, so a lookup must use "10" rather than 10. Keys "6", "7" and "11" have no
         * entry and get the default. Each entry's cellColor resource fills the topColor field.
         */
        val theme = mapOf(
            "1" to Theme(
                R.color.periodic_g1_backgroundColor,
                R.color.periodic_g1_cellColor,
                R.color.periodic_g1_textColor),
            "2" to Theme(
                R.color.periodic_g2_backgroundColor,
                R.color.periodic_g2_cellColor,
                R.color.periodic_g2_textColor),
            "3" to Theme(
                R.color.periodic_g3_backgroundColor,
                R.color.periodic_g3_cellColor,
                R.color.periodic_g3_textColor),
            "4" to Theme(
                R.color.periodic_g4_backgroundColor,
                R.color.periodic_g4_cellColor,
                R.color.periodic_g4_textColor),
            "5" to Theme(
                R.color.periodic_g5_backgroundColor,
                R.color.periodic_g5_cellColor,
                R.color.periodic_g5_textColor),
            "8" to Theme(
                R.color.periodic_g8_backgroundColor,
                R.color.periodic_g8_cellColor,
                R.color.periodic_g8_textColor),
            "9" to Theme(
                R.color.periodic_g9_backgroundColor,
                R.color.periodic_g9_cellColor,
                R.color.periodic_g9_textColor),
            "10" to Theme(
                R.color.periodic_g10_backgroundColor,
                R.color.periodic_g10_cellColor,
                R.color.periodic_g10_textColor),
            "12" to Theme(
                R.color.periodic_g12_backgroundColor,
                R.color.periodic_g12_cellColor,
                R.color.periodic_g12_textColor),
            "button" to Theme(
                R.color.periodic_gbutton_backgroundColor,
                R.color.periodic_gbutton_cellColor,
                R.color.periodic_gbutton_textColor))

        /**
         * An unknown key such as "6" yields a new Theme of R.color.green, red and blue, so the
         * non-null return type holds.
         */
        fun getTheme(name : String) : Theme = theme.get(name)?:Theme(R.color.green, R.color.red, R.color.blue)
    }
}
