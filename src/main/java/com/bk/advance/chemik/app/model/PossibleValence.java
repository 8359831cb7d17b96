/*
 * Indexes Row entries by element id, giving a map from each id to its list of possible valence
 * values, built once in the constructor.
 */
package com.bk.advance.chemik.app.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PossibleValence {
	
	private Map<Integer, List<Integer>> possibleValues;

	public PossibleValence(List<Row> rows) {
		super();
		this.possibleValues = new HashMap<>();
		for (Row row : rows) {
			// A repeated element id keeps only the last row's list, so getSize can be less than
			// the number of rows.
			possibleValues.put(row.getElementId(), row.getPossibleValence());
		}
	}
	
	/**
	 * Returns null for an id that no row supplied.
	 */
	public List<Integer> getPossibleValues(int elementId) {
		return possibleValues.get(elementId);
	}
	
	public int getSize() {
		return possibleValues.size();
	}
	
	public static class Row {
		private final int elementId;
		private final List<Integer> possibleValence;
		
		public Row(int elementId, List<Integer> possibleValence) {
			super();
			this.elementId = elementId;
			this.possibleValence = possibleValence;
		}

		public int getElementId() {
			return elementId;
		}

		public List<Integer> getPossibleValence() {
			return possibleValence;
		}
		
	}
	
}
