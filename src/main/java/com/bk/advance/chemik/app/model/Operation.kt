/*
 * Lists the three operators a formula can contain, each with its display symbol; create maps a
 * symbol back to its constant and falls back to ADD.
 */
package com.bk.advance.chemik.app.model

import java.io.Serializable

enum class Operation(val symbol: String) : Serializable {
    ADD("+"), RESULTS("\u279d"), DOUBLE_RESULTS("\u21c6");

    companion object {
        fun create(value: String): Operation {
            when (value) {
                "+" -> return ADD
                "\u279d" -> return RESULTS
                "\u21c6" -> return DOUBLE_RESULTS
            }
            return ADD
        }
    }
}
