/*
 * Balances a chemical equation given as a flat list of formula tokens. Subclasses implement
 * balanceEquation. splitFormula must run first: it splits the tokens at the arrow into the
 * substracts and products lists, validates them and resets quantities. balance then reads those
 * lists and builds an element-by-component count matrix. It reduces that matrix, fixes the last
 * component at 1 and writes integer coefficients back into each Component's quantity, so the
 * components themselves hold the result.
 */
package com.bk.advance.chemik.app.balance

import android.util.Log

import com.bk.advance.chemik.app.balance.cceb.math.Fraction
import com.bk.advance.chemik.app.balance.cceb.math.HighMath
import com.bk.advance.chemik.app.balance.cceb.math.Matrix
import com.bk.advance.chemik.app.model.Component
import com.bk.advance.chemik.app.model.ComponentElement
import com.bk.advance.chemik.app.model.Operation
import com.bk.advance.chemik.app.model.OperationElement

import java.util.ArrayList
import java.util.TreeSet

/**
 * formulaElements mixes Component and OperationElement tokens; only the arrow and plus operation
 * markers and the Component instances are read.
 */
abstract class EquationBalancer(protected var formulaElements: List<Any?>) {

    /**
     * Components left of the arrow, in token order; their order fixes the first columns of the
     * balance matrix, ahead of the products.
     */
    protected val substracts: MutableList<Component> = ArrayList()
    protected val products: MutableList<Component> = ArrayList()
    protected val count: HashMap<Component, Int> = HashMap()

    protected fun balance() {
        //NOTE
        //as it is now implemented only define electron as charge for electron
        println(substracts.toString())
        println(products.toString())
        val solver = Matrix()
        val numcp = substracts.size + products.size
        // Distinct elements in first-seen order, reactants before products; each becomes one
        // matrix row.
        val distel = ArrayList<ComponentElement>()
        for (i in substracts.indices) {
            val elements = substracts[i].componentElements
            for (j in elements.indices) {
                if (!distel.contains(elements[j]))
                    distel.add(elements[j])
            }
        }
        for (i in products.indices) {
            val elements = products[i].componentElements
            for (j in elements.indices) {
                if (!distel.contains(elements[j]))
                    distel.add(elements[j])
            }
        }
        val allcomp = ArrayList<Component>()
        allcomp.addAll(substracts)
        allcomp.addAll(products)
        var values: Array<DoubleArray>
        if (isIonEquation)
            // Id -1 marks the electron pseudo-element, whose row holds each component's
            // charge so that charge is balanced too.
            distel.add(ComponentElement("e", "Electron", 0.0, Component.ELECTRON))
        // There is one row fewer than components, so with the last coefficient left free the
        // reduced matrix yields every other coefficient in its last column; rows beyond the
        // element count stay zero.
        values = Array(numcp - 1) { DoubleArray(numcp) }
        for (row in 0 until numcp - 1) {
            for (column in 0 until numcp) {
                if (row + 1 > distel.size) break
                val currentComponent = allcomp[column]
                val currentElement = distel[row]
                if (currentElement.id == Component.ELECTRON)
                    values[row][column] = currentComponent.electricCharge.toDouble()
                else
                    values[row][column] = currentComponent.getElementCound(currentElement.id).toDouble()
            }
        }
        solver.setValues(values)
        solver.rref()
        values = solver.getValues()
        // force a non-zero value on the last diagonal entry
        if (values[values.size - 1][values.size - 1] == 0.0) {
            println("Morgan hack happened")
            values[values.size - 1][values.size - 1] = 1.0
        }

        val balanced = DoubleArray(numcp)
        // For H2 + O2 -> H2O the rows are H [2,0,2] and O [0,2,1]; rref gives [1,0,1] and
        // [0,1,0.5], so balanced starts as [1, 0.5, 1].
        for (i in 0 until numcp - 1) {
            balanced[i] = values[i][numcp - 1]
        }
        // The matrix holds unsigned counts, so with the last product fixed at 1 the other products
        // solve to minus their last-column entry; negating them here makes those coefficients
        // positive, while reactant entries already are. With a single product this loop does not
        // run.
        for (i in allcomp.size - 2 downTo substracts.size) {
            balanced[i] *= -1.0
        }
        balanced[numcp - 1] = 1.0
        // convert the coefficients to fractions
        val fractions = Array(numcp) { Fraction(balanced[it]) }
        var coefficients = IntArray(numcp)
        // Each fraction is multiplied by m and its numerator taken as the coefficient, so the
        // numerators are whole coefficients only once m clears every denominator; in the example
        // 1, 1/2, 1 scaled by 2 give 2 H2 + O2 -> 2 H2O.
        val m = fractions[0].cmult(fractions)
        for (i in 0 until numcp) {
            fractions[i].mult(m)
            coefficients[i] = fractions[i].numerator
        }
        coefficients = HighMath.lcm(coefficients)
        // Coefficients are written back in allcomp order, reactants first and then products,
        // matching the matrix columns.
        for (i in 0 until allcomp.size)
            allcomp[i].quantity = coefficients[i]
    }

    /**
     * Becomes true as soon as any component on either side has a non-zero charge, and once set it
     * stays true.
     */
    private val isIonEquation: Boolean
        get() {
            var hasIons = false
            for (substract in substracts) {
                if (hasIons || substract.electricCharge != 0)
                    hasIons = true
            }
            for (product in products) {
                if (hasIons || product.electricCharge != 0)
                    hasIons = true
            }
            return hasIons

        }

    /**
     * Element ids from the splitter are gathered per side into sorted sets, so the comparison
     * ignores order and repeats and fails whenever an element appears on only one side.
     */
    @Throws(BalanceException::class)
    private fun checkElementsOccurence() {
        //get elements for each formula
        val leftSide = TreeSet<Int>()
        val rightSide = TreeSet<Int>()
        val splitter = CompoundSpliterToElements.getInstance()
        for (element in substracts) {
            splitter.getElements(leftSide, element)
        }
        for (element in products) {
            splitter.getElements(rightSide, element)
        }
        //cross check for each element on left and right side
        Log.d(EQUATION_BALANCER_TAG, "substracts: " + leftSide)
        Log.d(EQUATION_BALANCER_TAG, "products: " + rightSide)
        if (leftSide != rightSide)
            throw BalanceException.DifferentElementsException("Different elements in left and right side of equation! " + leftSide.toString() + " " + rightSide.toString())
    }

    // sets the quantity of every compound back to 1
    private fun resetCompoundQuantity() {
        for (element in substracts) {
            element.quantity = 1
        }
        for (element in products) {
            element.quantity = 1
        }
    }

    /**
     * Must run before balance, which reads the lists filled here; an exception thrown after the
     * lists are filled leaves them filled.
     */
    @Throws(BalanceException::class)
    protected fun splitFormula() {
        //check if there is a -> symbol
        if (!(formulaElements.contains(OperationElement(Operation.RESULTS)) || formulaElements.contains(OperationElement(Operation.DOUBLE_RESULTS))))
            throw BalanceException.NoResultSymbolException("no [->] symbol!")
        //check if there is + sign
        if (!formulaElements.contains(OperationElement(Operation.ADD)))
            throw BalanceException.NoPlusSymbolException("no [+] symbol!")
        var arrowIndex: Int = 0

        //add all coumponents before -> to substracts
        for (current in formulaElements) {
            if (current == OperationElement(Operation.RESULTS) || current == OperationElement(Operation.DOUBLE_RESULTS))
                break
            if (current is Component)
                substracts.add(current)
            arrowIndex += 1
        }
        //add all components after -> to products
        for (j in arrowIndex..(formulaElements.size - 1)) {
            val o = formulaElements[j] as? Component ?: continue
            products.add(o)
        }
        //check if are components on the right side
        if (products.isEmpty())
            throw BalanceException.NoReagentsException("Product list cannot be empty!", false)
        //check if are components on the left side
        if (substracts.isEmpty())
            throw BalanceException.NoReagentsException("Product list cannot be empty!", true)
        //iterate thru products to check, if everyone is recognized
        for (element in products) {
            // A compound with length above one that isn't selected counts as unrecognized; the
            // boolean passed with the exception tells which side it came from.
            if (element.compoundLenght > 1 && !element.isSelected) {
                throw BalanceException.CompoundNotRecognizedException("Unrecognized compound in products!", element, false)
            }
        }
        //same as previous, but with reagents
        for (element in substracts) {
            if (element.compoundLenght > 1 && !element.isSelected) {
                throw BalanceException.CompoundNotRecognizedException("Unrecognized compound in substracts!", element, true)
            }
        }
        //check if one element havn't occured on the other side
        checkElementsOccurence()

        resetCompoundQuantity()
    }

    @Throws(BalanceException::class)
    abstract fun balanceEquation(): List<Any>

    companion object {
        // Tag for the Log.d output of the element-occurrence check.
        private var EQUATION_BALANCER_TAG = "EQUATION BALANCER"
    }

}
