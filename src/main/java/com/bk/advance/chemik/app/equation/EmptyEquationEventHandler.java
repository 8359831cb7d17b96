/*
 * Handles an empty formula. Adding or selecting a component appends it as the first item. Deletion
 * and operations do nothing, and no operations are offered.
 */
package com.bk.advance.chemik.app.equation;

import android.content.Context;

import com.bk.advance.chemik.app.model.Component;
import com.bk.advance.chemik.app.model.ComponentElement;
import com.bk.advance.chemik.app.model.Operation;
import com.bk.advance.chemik.app.model.OperationElement;

import java.util.List;

public class EmptyEquationEventHandler extends BaseHandler implements EquationEventHandler {

    public EmptyEquationEventHandler(List<Object> formula, List<Operation> operations, Context context) {
        super(formula, operations, context);
    }

    @Override
    public void onAddComponent(Component added) {
        // After this append the formula is no longer empty, so the factory will pick the next
        // handler by the new item's type.
        formula.add(added);
    }

    @Override
    public boolean isLastElement() {
        return false;
    }

    @Override
    public void onDelete() {
    }

    @Override
    public void onAddOperation(OperationElement operation) {
        //do nothing, this is empty handler after all
    }

    @Override
    public void onSelectComponent(Component selected) {
        formula.add(selected);
    }

    @Override
    public boolean isLastComponentCorrect() {
        return false;
    }

    @Override
    public List<ComponentElement> getCurrentElements() {
        // Returns the immutable empty list shared from the base class instead of allocating one
        // per call.
        return EMPTY_LIST;
    }

    @Override
    public Operation[] getAvailiableOperations() {
        return new Operation[0];
    }

    @Override
    public boolean isLastElementCorrect() {
        return false;
    }
}
