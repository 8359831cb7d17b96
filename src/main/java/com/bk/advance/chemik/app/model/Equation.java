/*
 * Wraps an ordered list of mixed objects that forms an equation. The setter, unlike the
 * constructor, replaces each Component that is a non-element wrapper around exactly one component
 * by that inner component.
 */
package com.bk.advance.chemik.app.model;

import java.io.Serializable;
import java.util.List;

public class Equation implements Serializable {
	private static final long serialVersionUID = 1302664677568066850L;

	protected List<Object> equation;

	public Equation(List<Object> equation) {
		this.equation = equation;
	}

	/**
	 * @return the equation
	 */
	public List<Object> getEquation() {
		return equation;
	}

	/**
	 * @param equation
	 *            the equation to set
	 */
	public void setEquation(List<Object> equation) {
		// The list passed in is changed in place before it is stored.
		for (int i = 0; i < equation.size(); i++)
			if (equation.get(i) instanceof Component)
				equation.set(i, extractElement((Component) equation.get(i)));
		this.equation = equation;
	}

	private Component extractElement(Component component) {
		if (component.getComponentElements().size() == 1 && !component.isElement()) {
			Component element = component.getComponentElements().get(0);
			// The inner object itself is changed, not a copy. For example, a wrapper with quantity
			// 2 and index 3 around one with quantity 1 and index 2 yields quantity 2 and index 6.
			element.quantity *= component.quantity;
			element.index *= component.index;
			return element;
		} else
			return component;

	}
	
}
