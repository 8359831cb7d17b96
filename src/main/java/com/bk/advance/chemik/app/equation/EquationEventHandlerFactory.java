/*
 * Picks the equation handler that matches how the formula currently ends: empty, an operation, a
 * single element or a composite. Every handler receives the same context and operation list held
 * here, so all of them share and change one operation history.
 */
package com.bk.advance.chemik.app.equation;

import android.content.Context;

import com.bk.advance.chemik.app.model.ComponentComposite;
import com.bk.advance.chemik.app.model.ComponentElement;
import com.bk.advance.chemik.app.model.Operation;
import com.bk.advance.chemik.app.model.OperationElement;

import java.util.List;

public class EquationEventHandlerFactory {
    private final Context context;
    private final List<Operation> operations;

    /**
     * The operations list is kept by reference and passed to every handler, which adds entries to
     * it and removes them.
     */
    public EquationEventHandlerFactory(Context context, List<Operation> operations) {
        this.context = context;
        this.operations = operations;
    }

    /**
     * Creates appropriate event handler based on current state of formula's last element
     *
     * @param formula complete formula
     * @return appropriate event handler
     */
    public EquationEventHandler createHandler(List<Object> formula) {
        final int size = formula.size();
        final EquationEventHandler handler;
        if (size == 0) {
            handler = new EmptyEquationEventHandler(formula, operations, context);
        } else {
            // Only the last item decides which handler is built; an item of any other type yields
            // null.
            final Object last = formula.get(size - 1);
            if (last instanceof OperationElement) {
                handler = new LastOperationEquationHandler(formula, operations, context);
            } else if (last instanceof ComponentElement) {
                handler = new ElementEquationHandler(formula, operations, context);
            } else if (last instanceof ComponentComposite) {
                handler = new CompositeEquationHandler(formula, context, operations);
            } else {
                handler = null;
            }
        }
        return handler;
    }

}
