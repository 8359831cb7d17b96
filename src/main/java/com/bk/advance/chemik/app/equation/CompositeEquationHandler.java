/*
 * Handles editing when the formula's last item is a composite component. Adding appends to that
 * composite, and selecting replaces it outright. Deleting shrinks it, and turns it back into a
 * single element once two members would drop to one. Operations can follow only after the
 * composite is marked selected.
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

public class CompositeEquationHandler extends BaseHandler implements EquationEventHandler {

    public CompositeEquationHandler(List<Object> formula, Context context, List<Operation> operations) {
        super(formula, operations, context);
    }

    @Override
    public void onAddComponent(Component added) {
        // The added component joins the composite. The composite then becomes unselected, so no
        // operation is offered until it is selected again.
        final ComponentComposite last = getLast();
        last.addElement(added, true);
        last.setSelected(false);

    }

    @Override
    public boolean isLastElement() {
        return false;
    }

    @Override
    public void onDelete() {
        final ComponentComposite last = getLast();
        // With two members, removing one would leave a single element, so the composite is
        // replaced by a ComponentElement built from its first element.
        if (last.getComponents().size() == 2) {
            formula.remove(formula.size() - 1);
            formula.add(new ComponentElement(last.getElementsList().get(0)));
        } else {
            last.getComponents().remove(last.getComponents().size() - 1);
        }
    }

    @Override
    public void onSelectComponent(Component selected) {
        formula.remove(formula.size() - 1);
        formula.add(selected);
    }

    @Override
    public void onAddOperation(OperationElement element) {
        // The operation is recorded in both lists, so deleting it later removes both entries
        // together.
        formula.add(element);
        operations.add(element.getOperation());
    }

    @Override
    public boolean isLastComponentCorrect() {
        return getLast().isSelected();
    }

    @Override
    public List<ComponentElement> getCurrentElements() {
        return getLast().getElementsList();
    }

    private ComponentComposite getLast() {
        return (ComponentComposite) formula.get(formula.size() - 1);

    }

    @Override
    public Operation[] getAvailiableOperations() {
        Operation[] operations;
        if (!getLast().isSelected()) {
            operations = new Operation[0];
        } else {
            List<Operation> list = new ArrayList<>();
            list.add(Operation.ADD);
            // RESULTS is offered at most once per formula: once it or DOUBLE_RESULTS is in the
            // operation list, only ADD remains.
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
        return false;
    }
}
