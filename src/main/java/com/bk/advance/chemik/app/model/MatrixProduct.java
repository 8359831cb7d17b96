package com.bk.advance.chemik.app.model;

import java.util.ArrayList;
import java.util.List;

public class MatrixProduct {
	/**
	 * False until setIsReversible is called.
	 */
	protected boolean isReversible;
	/**
	 * Fixed at construction; only the products and the reversible flag change later.
	 */
	protected final int productId;

	protected List<Component> products;

	public MatrixProduct(int productId) {
		super();
		this.productId = productId;
		products = new ArrayList<>();
	}

	/**
	 * @return the products
	 */
	public List<Component> getProducts() {
		return products;
	}

	/**
	 * @param products the products to set
	 */
	public void setProducts(List<Component> products) {
		// Replaces the initial empty list; a null is stored as is.
		this.products = products;
	}

	/**
	 * @return the productId
	 */
	public int getProductId() {
		return productId;
	}

	/**
	 * @return the isReversible
	 */
	public boolean isReversible() {
		return isReversible;
	}

	/**
	 * @param isReversible the isReversible to set
	 */
	public void setIsReversible(boolean isReversible) {
		this.isReversible = isReversible;
	}

	
}
