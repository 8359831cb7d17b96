package com.bk.advance.chemik.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Result telling if there is something in the database that has to be
 * updated.
 * 
 */
public class UpdateResult {

	/**
	 * Each SerializedName value must match the JSON key; a missing count keeps its initial 0.
	 */
	@SerializedName("row_count")
	public int rowsToInsert = 0;
	@SerializedName("delete_row_count")
	public int rowsToDelete = 0;
	@SerializedName("insert_script")
	public String insertSQL;
	@SerializedName("delete_script")
	public String deleteSQL;
}
