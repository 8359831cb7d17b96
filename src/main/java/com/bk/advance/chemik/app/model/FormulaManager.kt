/*
 * Keeps a chemical equation being edited as one list of components and operation elements, plus a
 * parallel list of operations. Every edit goes through a handler built fresh from
 * EquationEventHandlerFactory, then sets or clears the balanced flag and redraws the view, or
 * shows a random example hint when the list is empty. Adding the result operation starts an
 * asynchronous product lookup. One match is appended and balanced at once, while several open
 * SelectEquationDialog, whose choice comes back through onEquationSelected. Balancing goes through
 * EquationBalancerFactory, and each balancing failure becomes a toast.
 */
package com.bk.advance.chemik.app.model

import android.content.Context
import android.content.res.Resources
import android.text.Html
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.bk.advance.chemik.R
import com.bk.advance.chemik.activity.MainActivity.HelperObserver
import com.bk.advance.chemik.app.FormulaDrawer
import com.bk.advance.chemik.app.Helper
import com.bk.advance.chemik.app.MenuState
import com.bk.advance.chemik.app.balance.BalanceException
import com.bk.advance.chemik.app.balance.BalanceException.CompoundNotRecognizedException
import com.bk.advance.chemik.app.balance.BalanceException.DifferentElementsException
import com.bk.advance.chemik.app.balance.BalanceException.NoPlusSymbolException
import com.bk.advance.chemik.app.balance.BalanceException.NoReagentsException
import com.bk.advance.chemik.app.balance.BalanceException.NoResultSymbolException
import com.bk.advance.chemik.app.balance.EquationBalancer
import com.bk.advance.chemik.app.balance.EquationBalancerFactory
import com.bk.advance.chemik.app.equation.EquationEventHandlerFactory
import com.bk.advance.chemik.app.helpers.TrackerHelper
import com.bk.advance.chemik.db.ChemikService
import com.bk.advance.chemik.db.ChemikServiceImpl
import com.bk.advance.chemik.exception.DefinedNotPossibleReactionException
import com.bk.advance.chemik.exception.SubstractsNotFoundException
import com.bk.advance.chemik.util.Util
import com.bk.advance.chemik.widget.FormulaWebView
import com.bk.advance.chemik.widget.SelectEquationDialog
import java.util.Collections
import java.util.Random

/**
 * Implements SelectEquationListener so that the product dialog it opens can hand the user's choice
 * back to this same instance.
 */
class FormulaManager(private val view: FormulaWebView, private val hint: TextView) : SelectEquationDialog.SelectEquationListener {
    /**
     * Mixed list of Component and OperationElement objects in display order; handlers, the
     * balancer factory and the drawer are all given this same list.
     */
    private val formulaElements: MutableList<Any> = mutableListOf()
    /**
     * Operations added so far, kept alongside formulaElements; the handler factory holds this
     * list, and menuState and isOnlyOperationAdd read it.
     */
    private val operations: MutableList<Operation> = mutableListOf()
    private val dao: ChemikService = ChemikServiceImpl.getInstance(view.context)
    private val random = Random()
    /**
     * Index of the example shown last, -1 before the first, so the hint never shows the same
     * example twice in a row.
     */
    private var lastRandomId = -1
    private val handlerFactory = view.context.let { EquationEventHandlerFactory(it, operations) }
    private var balancer: EquationBalancer? = null
    /**
     * Set after a successful balance or a single predicted match, and cleared by each add, delete
     * and clear.
     */
    var equationBalanced: Boolean = false

    fun isEquationBalanced(): Boolean {
        return equationBalanced
    }

    fun addElement(element: ComponentElement, observer: HelperObserver) {
        // Gases get index 2 before the handler sees them.
        if (element.isGase) element.index = 2
        handlerFactory.createHandler(formulaElements).onAddComponent(element)
        runHelpers(observer)
        equationBalanced = false
        draw()
    }

    fun addOperation(operationElement: OperationElement, helperObserver: HelperObserver) {
        handlerFactory.createHandler(formulaElements).onAddOperation(operationElement)
        // Passes null to the helpers panel callback rather than running a helper lookup.
        helperObserver.onShowHelpersPanel(null)
        draw()
        // Only the result operation triggers product prediction, and it runs after the redraw.
        if (operationElement.operation == Operation.RESULTS) predictProducts(helperObserver)
    }

    fun runHelpers(observer: HelperObserver) {
        // The handler supplies the elements of the component being typed, and these are the query
        // for helper compounds.
        val helperContainer = handlerFactory.createHandler(formulaElements).currentElements
        // Asynchronous: the panel is updated from the callback, and a failure only prints its
        // stack trace, leaving the panel as it was.
        dao.findHelpers(helperContainer, object : ChemikService.AsyncCallback<List<Helper>> {
            override fun onSuccess(result: List<Helper>?) {
                observer.onShowHelpersPanel(result)
            }

            override fun onFailure(ex: Throwable) {
                ex.printStackTrace()
            }
        })
    }

    private fun predictProducts(helperObserver: HelperObserver) {
        // Every Component already in the list counts as a substrate, since prediction runs right
        // after the result operation is added.
        dao.findProductsBySubstracts(getSubstracts(), object : ChemikService.AsyncCallback<List<MatrixProduct>> {
            override fun onSuccess(products: List<MatrixProduct>) {
                // Several matches are left to the user through the dialog, exactly one is applied
                // here, and an empty list changes nothing.
                if (products.size > 1) {
                    val dialog = SelectEquationDialog(view.context, formulaElements, products, this@FormulaManager)
                    dialog.show()
                } else if (products.isNotEmpty()) {
                    equationBalanced = true
                    val matrix = products[0]
                    // A reversible match turns the existing result operator into the double result
                    // one before the products are appended.
                    if (matrix.isReversible) convertReactionToReversible(formulaElements)
                    // Each product is followed by a plus element, so the list ends with one;
                    // deleteObject then runs the handler's delete step with no helper lookup, and
                    // balancing comes last because deleteObject resets quantities to 1 and clears
                    // the flag.
                    for (compound in matrix.products) {
                        val element = OperationElement(Operation.ADD)
                        formulaElements.add(compound)
                        formulaElements.add(element)
                        operations.add(element.operation)
                    }
                    deleteObject(null)
                    trackReactionHelper(matrix.productId)
                    balanceEquation()
                }
            }

            override fun onFailure(ex: Throwable) {
                // Missing substrates and impossible reactions each get their own message; any
                // other failure is only printed.
                if (ex is SubstractsNotFoundException) {
                    Toast.makeText(context, resources.getString(R.string.reaction_not_found), Toast.LENGTH_LONG).show()
                } else if (ex is DefinedNotPossibleReactionException) {
                    Toast.makeText(context, resources.getString(R.string.reaction_not_possible), Toast.LENGTH_LONG).show()
                } else ex.printStackTrace()
            }
        })
    }

    /**
     * Collects every Component in list order, whichever side of an operator it is on.
     */
    private fun getSubstracts(): List<Component> {
        val substracts: MutableList<Component> = mutableListOf()
        for (element in formulaElements) if (element is Component) substracts.add(element)
        return substracts
    }

    fun avalibleOperations(): Array<Operation> {
        return handlerFactory.createHandler(formulaElements).availiableOperations
    }

    fun balanceEquation() {
        try {
            // A new balancer is built from the current list on each call and kept in the balancer
            // field.
            balancer = EquationBalancerFactory.newInstance(formulaElements)
            balancer!!.balanceEquation()
            equationBalanced = true
            trackBalanced()
            draw()
            Toast.makeText(context, resources.getString(R.string.balance_succeed), Toast.LENGTH_SHORT).show()
        } catch (ex: CompoundNotRecognizedException) {
            // The exception tells which side the unknown compound was on, and its name is appended
            // to the message.
            if (ex.isSubstract) {
                Toast.makeText(context, resources.getString(R.string.balance_substract_not_exists) + " " + ex.element!!.name, Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(context, resources.getString(R.string.balance_product_not_exists) + " " + ex.element!!.name, Toast.LENGTH_SHORT).show()
            }
        } catch (e: DifferentElementsException) {
            Toast.makeText(context, resources.getString(R.string.balance_different_elements), Toast.LENGTH_LONG).show()
        } catch (e: NoPlusSymbolException) {
            Toast.makeText(context, resources.getString(R.string.balance_no_plus_symbol), Toast.LENGTH_LONG).show()
        } catch (e: NoReagentsException) {
            if (e.isSubstracts) Toast.makeText(context, resources.getString(R.string.balance_no_substracts), Toast.LENGTH_LONG).show()
            else Toast.makeText(context, resources.getString(R.string.balance_no_products), Toast.LENGTH_LONG).show()
        } catch (e: NoResultSymbolException) {
            Toast.makeText(context, resources.getString(R.string.balance_no_result_symbol), Toast.LENGTH_LONG).show()
        } catch (ex: BalanceException) {
            ex.printStackTrace()
        }
    }

    private fun trackReactionHelper(productId: Int) {
        TrackerHelper.trackCore("Equation suggested for user", productId.toString())
    }

    private fun trackBalanced() {
        TrackerHelper.trackCore("Equation balanced", createReactionToSend())
    }

    // Sorted substrate and product ids, written as "[substrates]:[products]"
    private fun createReactionToSend(): String {
        val substracts: MutableList<Int> = mutableListOf()
        val products: MutableList<Int> = mutableListOf()
        // Components before the first result or double result operator are substrates and later
        // ones are products; for example, ids 5, 3, then result, then 7 give [3, 5]:[7].
        var wasResult = false
        for (item in formulaElements) {
            if (item is Component) {
                if (wasResult) products.add(item.componentId)
                else substracts.add(item.componentId)
            } else if (item is OperationElement) if (item.operation == Operation.RESULTS || item.operation == Operation.DOUBLE_RESULTS) wasResult = true
        }
        Collections.sort(substracts)
        Collections.sort(products)
        return substracts.toString() + ":" + products.toString()
    }

    val context: Context
    get() = view.context

    val resources: Resources
    get() = context.getResources()

    /**
     * Empties both lists together; the redraw then shows a new example hint.
     */
    fun clearFormula() {
        formulaElements.clear()
        operations.clear()
        equationBalanced = false
        draw()
    }

    /**
     * A null observer skips the helper lookup, as when products are appended by predictProducts or
     * onEquationSelected.
     */
    fun deleteObject(helperObserver: HelperObserver?) {
        handlerFactory.createHandler(formulaElements).onDelete()
        if (helperObserver != null) runHelpers(helperObserver)
        equationBalanced = false
        // Every component's quantity goes back to 1, so quantities set before the edit do not
        // carry over.
        cleanElementsQuantity()
        draw()
    }

    val menuState: MenuState
    get() {
            val handler = handlerFactory.createHandler(formulaElements)
            // An equation needs more than one item and a result or double result operator;
            // otherwise the handler decides between element, compound or nothing.
            return if (formulaElements.size > 1 && (operations.contains(Operation.RESULTS) || operations.contains(Operation.DOUBLE_RESULTS))) MenuState.EQUATION
            else if (handler.isLastElementCorrect) MenuState.ELEMENT
            else if (handler.isLastComponentCorrect) MenuState.COMPOUND
            else MenuState.NONE
        }

    fun selectCompoundFromHelpers(cmp: Component) {
        handlerFactory.createHandler(formulaElements).onSelectComponent(cmp)
        draw()
    }

    private fun cleanElementsQuantity() {
        for (o in formulaElements) if (o is Component) o.quantity = 1
    }

    private fun draw() {
        // An empty list hides the formula view and shows the hint, with a new random example on
        // each redraw.
        val hasElements = formulaElements.isNotEmpty()
        FormulaDrawer.draw(formulaElements, view, true)
        if (hasElements) {
            view.setVisibility(View.VISIBLE)
            hint.setVisibility(View.GONE)
        } else {
            view.setVisibility(View.GONE)
            hint.setVisibility(View.VISIBLE)
            hint.setText(Html.fromHtml(getRandomReaction()))
        }
    }

    // Picks an example reaction different from the one shown last time
    private fun getRandomReaction(): String {
        var reaction: Int
        // Draws again until the index differs from lastRandomId; with 8 examples, each draw has a
        // 7 in 8 chance to pass.
        do {
            reaction = random.nextInt(REACTIONS_COUNT)
        } while (reaction == lastRandomId)
        lastRandomId = reaction
        return context.getString(R.string.example, getReactionById(reaction))
    }

    private fun getReactionById(reaction: Int): String {
        // Looks up the resource named from the reaction_ prefix and the index; an id of 0 gives
        // the text Not found.
        val id = Util.getNameResource(context, "reaction_", reaction)
        var string: String = "Not found"
        if (id != 0) string = context.getString(id)
        return string
    }

    /**
     * Called by SelectEquationDialog with the chosen match; appends its products and balances the
     * same way as the single-match path in predictProducts, but without the reversible conversion.
     */
    override fun onEquationSelected(selectedProducts: MatrixProduct) {
        for (compound in selectedProducts.getProducts()) {
            formulaElements.add(compound)
            val plusSymbol = OperationElement(Operation.ADD)
            formulaElements.add(plusSymbol)
            operations.add(plusSymbol.operation)
        }
        trackReactionHelper(selectedProducts.productId)
        deleteObject(null)
        draw()
        balanceEquation()
    }

    val equation: Equation
        get() {
            // Built from the live list on each read.
            return Equation(formulaElements)
        }

    val isOnlyElementMetal: Boolean
    get() {
            // True only for a list of one or two items whose first item is a metal component.
            if (formulaElements.isNotEmpty() && formulaElements.size <= 2) {
                return (formulaElements[0] as Component).isMetal()
            }
            return false
        }

    val lastCompound: ComponentComposite
    get() {
            // Callers must ensure the last item is a ComponentComposite; otherwise the index or
            // the cast fails.
            return formulaElements[formulaElements.size - 1] as ComponentComposite
        }

    val lastElement: ComponentElement
    get() {
            var component: Component? = null
            // If the last item is an element, it is returned; for an empty list or a last
            // component that is not an element, a new hydrogen ComponentElement is returned.
            if (!formulaElements.isEmpty()) {
                component = formulaElements[formulaElements.size - 1] as Component
                if (component.isElement()) return component as ComponentElement
            }
            return ComponentElement("H", "Hydrogen", 0.0, 1)
        }

    val isOnlyOperationAdd: Boolean
    get() {
            // True only when exactly one operation has been added and it is a plus.
            return operations.size == 1 && operations.contains(Operation.ADD)
        }

    val lastComponentElements: List<Int>
    get() {
            val variants: MutableList<Int> = mutableListOf()
            // Ids of the elements in the component being typed, sorted ascending.
            val lastComponentElements = handlerFactory.createHandler(formulaElements).currentElements

            for (element in lastComponentElements) variants.add(element.getId())
            Collections.sort(variants)
            return variants
        }

    companion object {
        /**
         * Number of example reactions for the hint; indexes 0 to 7 are requested.
         */
        private var REACTIONS_COUNT = 8

        @JvmStatic
        fun convertReactionToReversible(formulaElements: List<Any>) {
            // Changes the operation in place on each result element and leaves every other element
            // untouched.
            for (element in formulaElements) if (element is OperationElement) if (element.operation == Operation.RESULTS) element.operation = Operation.DOUBLE_RESULTS
        }
    }
}
