/*
 * Shared base for the equation handlers. It holds the formula being built, whose items are
 * components and operation elements, the parallel list of chosen operations, and a service
 * instance obtained from the context.
 */
package com.bk.advance.chemik.app.equation;

import android.content.Context;

import com.bk.advance.chemik.app.model.ComponentElement;
import com.bk.advance.chemik.app.model.Operation;
import com.bk.advance.chemik.db.ChemikService;
import com.bk.advance.chemik.db.ChemikServiceImpl;

import java.util.Collections;
import java.util.List;

public class BaseHandler {
    protected final List<Object> formula;
    protected static final List<ComponentElement> EMPTY_LIST = Collections.emptyList();
    protected final ChemikService dao;
    protected final List<Operation> operations;

    public BaseHandler(List<Object> formula, List<Operation> operations, Context context) {
        this.formula = formula;
        this.dao = ChemikServiceImpl.getInstance(context);
        this.operations = operations;
    }
}
