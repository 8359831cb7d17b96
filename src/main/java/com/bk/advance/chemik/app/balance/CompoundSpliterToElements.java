/*
 * Gathers the distinct element ids found anywhere inside a component into a caller-supplied set.
 * getElements dispatches on type: composites recurse over their getComponents(), leaves add their
 * id, and the set drops duplicates, so a component holding the same element twice contributes one
 * id.
 */
package com.bk.advance.chemik.app.balance;

import com.bk.advance.chemik.app.model.Component;
import com.bk.advance.chemik.app.model.ComponentComposite;
import com.bk.advance.chemik.app.model.ComponentElement;

import java.util.Set;

class CompoundSpliterToElements {
	/**
	 * Returns a new object on each call; the class keeps no state.
	 */
	public static CompoundSpliterToElements getInstance() {
		return new CompoundSpliterToElements();
	}

	public void getElements(Set<Integer> list, Component element) {
		if(element instanceof ComponentComposite) {
			addElement(list, (ComponentComposite) element);
		} else {
			// Anything that is not a ComponentComposite is cast to ComponentElement, so another
			// Component type throws ClassCastException.
			addElement(list, (ComponentElement) element);
		}
	}

	private void addElement(Set<Integer> list, ComponentComposite compound) {
		for(Component element :compound.getComponents()) {
			getElements(list, element);
		}
	}

	private void addElement(Set<Integer> list, ComponentElement compound) {
		// The electron is left out of the set.
		if(compound.getId() != Component.ELECTRON) {
			list.add(compound.getId());
		}
	}

}
