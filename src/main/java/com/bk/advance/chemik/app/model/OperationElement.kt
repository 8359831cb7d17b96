/*
 * Wraps an Operation so it can sit in a formula's element list; equality and hash follow the
 * operation alone, and the companion holds one shared instance per operation.
 */
package com.bk.advance.chemik.app.model

import java.io.Serializable

class OperationElement(var operation: Operation) : Serializable {
    override fun equals(other: Any?): Boolean {
        return other is OperationElement && this.operation == other.operation
    }

    override fun hashCode(): Int = operation.hashCode()

    companion object {
        private const val serialVersionUID = 1140357354699801364L
        @JvmStatic
        val OPERATION_RESULT: OperationElement = OperationElement(Operation.RESULTS)
        val OPERATION_DOUBLE_RESULT: OperationElement = OperationElement(Operation.DOUBLE_RESULTS)
        val OPERATION_ADD: OperationElement = OperationElement(Operation.ADD)
    }
}
