/*
 * Adds a substracts list to MatrixProduct. It starts empty, so getSubstracts returns null only if
 * null was passed to the setter.
 */
package com.bk.advance.chemik.app.model;

import java.util.ArrayList;
import java.util.List;

public class MatrixReaction extends MatrixProduct {

	protected List<Component> substracts;

	public MatrixReaction(int productId) {
		super(productId);
		substracts = new ArrayList<>();

	}

	/**
	 * @return the substracts
	 */
	public List<Component> getSubstracts() {
		return substracts;
	}

	/**
	 * @param substracts the substracts to set
	 */
	public void setSubstracts(List<Component> substracts) {
		this.substracts = substracts;
	}
	
}
