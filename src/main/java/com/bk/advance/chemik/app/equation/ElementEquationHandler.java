/*
 * Handles editing when the formula ends with a single element. Adding a component resets that
 * element and wraps it together with the new one in a composite that takes its place. Selecting a
 * component replaces the element, and deleting drops it. Operations are offered only once the
 * element is selected.
 */
package com.bk.advance.chemik.app.equation;

import android.content.Context;

import com.bk.advance.chemik.app.model.Component;
import com.bk.advance.chemik.app.model.ComponentComposite;
import com.bk.advance.chemik.app.model.ComponentElement;
import com.bk.advance.chemik.app.model.Operation;
import com.bk.advance.chemik.app.model.OperationElement;

import java.util.ArrayList;
import java.util.List;

public class ElementEquationHandler extends BaseHandler implements EquationEventHandler {

    public ElementEquationHandler(List<Object> formula, List<Operation> operations, Context context) {
        super(formula, operations, context);
    }

    @Override
    public void onAddComponent(Component added) {
        // The element's index, charge and quantity go back to 1, 0 and 1, and its selection is
        // cleared, before it becomes the first member of the composite.
        final ComponentElement last = getLast();
        last.setIndex(1);
        last.setElectricCharge(0);
        last.setQuantity(1);
        last.setSelected(false);

        ComponentComposite composite = new ComponentComposite(new Component[]{last, added});

        // The composite takes the element's place, so the last item is no longer a
        // ComponentElement. A new handler from the factory is needed after this, because this
        // handler's getLast cast would fail.
        formula.remove(formula.size() - 1);
        formula.add(composite);
    }

    private ComponentElement getLast() {
        return (ComponentElement) formula.get(formula.size() - 1);
    }

    @Override
    public void onDelete() {
        formula.remove(formula.size() - 1);
    }

    @Override
    public void onSelectComponent(Component selected) {
        // Selection swaps the last element for the chosen component rather than appending it.
        onDelete();
        formula.add(selected);
    }

    @Override
    public void onAddOperation(OperationElement element) {
        formula.add(element);
        operations.add(element.getOperation());
    }

    @Override
    public boolean isLastElement() {
        return true;
    }

    @Override
    public boolean isLastComponentCorrect() {
        return false;
    }

    @Override
    public List<ComponentElement> getCurrentElements() {
        // Wraps the single last element in a new list, matching the list shape the composite
        // handler returns.
        List<ComponentElement> list = new ArrayList<>();
        list.add(getLast());
        return list;
    }

    @Override
    public Operation[] getAvailiableOperations() {
        Operation[] operations;
        if (!getLast().isSelected()) {
            operations = new Operation[0];
        } else {
            List<Operation> list = new ArrayList<>();
            list.add(Operation.ADD);
            final List<Operation> operationList = this.operations;
            if (!operationList.contains(Operation.RESULTS)
                    && !operationList.contains(Operation.DOUBLE_RESULTS)) {
                list.add(Operation.RESULTS);
            }
            operations = list.toArray(new Operation[list.size()]);
        }
        return operations;
    }

    @Override
    public boolean isLastElementCorrect() {
        final ComponentElement element = getLast();
        // The electron counts as not correct even when selected.
        return element.isSelected() && element.getId() != Component.ELECTRON;
    }
}
