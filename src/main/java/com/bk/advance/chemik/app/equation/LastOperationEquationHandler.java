/*
 * Handles a formula that ends with an operation. The next component is appended after it, a second
 * operation is ignored, and no operations are offered until a component follows.
 */
package com.bk.advance.chemik.app.equation;

import android.content.Context;

import com.bk.advance.chemik.app.model.Component;
import com.bk.advance.chemik.app.model.ComponentElement;
import com.bk.advance.chemik.app.model.Operation;
import com.bk.advance.chemik.app.model.OperationElement;

import java.util.List;

public class LastOperationEquationHandler extends BaseHandler implements EquationEventHandler {

    public LastOperationEquationHandler(List<Object> formula, List<Operation> operations, Context context) {
        super(formula, operations, context);
    }

    @Override
    public void onAddComponent(Component added) {
        formula.add(added);
    }

    @Override
    public boolean isLastElement() {
        return false;
    }

    @Override
    public void onDelete() {
        // The trailing operation element and the last recorded operation are removed together.
        // This keeps the two lists in step with the entries that onAddOperation adds in the
        // element and composite handlers.
        formula.remove(formula.size() - 1);
        operations.remove(operations.size() - 1);
    }

    @Override
    public void onAddOperation(OperationElement opElement) {
    }

    @Override
    public void onSelectComponent(Component selected) {
        // Selecting appends like adding, since there is no component at the end to replace.
        formula.add(selected);
    }

    @Override
    public boolean isLastComponentCorrect() {
        return false;
    }

    @Override
    public List<ComponentElement> getCurrentElements() {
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
