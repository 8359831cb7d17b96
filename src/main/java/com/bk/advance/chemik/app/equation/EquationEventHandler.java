/*
 * Defines the editing events and queries that drive building a formula. There is one
 * implementation per kind of last item, so each call is resolved against how the formula currently
 * ends.
 */
package com.bk.advance.chemik.app.equation;

import com.bk.advance.chemik.app.model.Component;
import com.bk.advance.chemik.app.model.ComponentElement;
import com.bk.advance.chemik.app.model.Operation;
import com.bk.advance.chemik.app.model.OperationElement;

import java.util.List;

public interface EquationEventHandler {

    void onAddComponent(Component added);

    void onDelete();

    void onSelectComponent(Component selected);

    void onAddOperation(OperationElement element);

    boolean isLastComponentCorrect();

    List<ComponentElement> getCurrentElements();

    Operation[] getAvailiableOperations();

    boolean isLastElementCorrect();

    boolean isLastElement();
}
