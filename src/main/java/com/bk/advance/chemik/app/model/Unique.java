package com.bk.advance.chemik.app.model;

/**
 * Items with unique identifier.
 * 
 */
public interface Unique {

	/**
	 * Implementations expose an id that setId can reassign.
	 */
	public int getId();

	public void setId(int id);

}
