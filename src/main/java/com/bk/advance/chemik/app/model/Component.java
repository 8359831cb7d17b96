package com.bk.advance.chemik.app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Base of the compound tree. ComponentElement is a single element and ComponentComposite is a
 * group that can carry parentheses, index, quantity and charge.
 */
public abstract class Component implements Serializable, Unique{
	private static final long serialVersionUID = 1L;

	/**
	 * Kladny, zaporny nebo neutralni naboj
	 */
	protected int electricCharge = 0;
	
	/**
	 * Prosty gramatrosky index
	 */
	protected int index = 1;
	
	/**
	 * Veliky prosty index slouzici pro zjednoduseni a zmenseni formulari
	 */
	protected int quantity = 1; 
	
	protected String name;
	
	protected int valence = 1;
	
	protected boolean selected;
	
	protected int componentId;
	
	protected int id;
	
	/**
	 * This is a sentinel passed to getElementCound() in place of an element ID. It asks for the
	 * charge total instead of an atom count.
	 */
	public static final int ELECTRON = -1; 
	
	private String formula;
	
	protected int parentId;
	
	public Component() {
	}
		
	/**
	 * Placeholder element with symbol "A", mass 0 and id 1.
	 */
	public static Component dummy(){
		ComponentElement element = new ComponentElement("A", "asd", 0, 1);
		element.setName("asd");
		return element;
	}
				
	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getQuantity() {
		return quantity;
	}
	
	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}
	
	public int getValence() {
		return valence;
	}
	
	public void setValence(int valence) {
		this.valence = valence;
	}	
	
	public boolean isSelected() {
		return selected;
	}
	
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
	@Override
	public int getId(){
		return id;
	}
	
	@Override
	public void setId(int id) {
		this.id = id; 
	}

	public abstract List<ComponentElement> getComponentElements();
	
	public abstract List<Component> getComponents();
	
	/**
	 * Builds a key from the IDs of all nested elements, sorted so the order of components does not
	 * matter. Duplicates are kept, and every ID is followed by a comma. For example, IDs 8, 1, 1
	 * give "1,1,8,".
	 */
	public String getChecksum(){
		List<Integer> ids = new ArrayList<Integer>();
		for (ComponentElement element : getComponentElements()) {
			ids.add(element.getId());
		}
		StringBuilder checksum = new StringBuilder();
		Collections.sort(ids);
		for (Integer elementId : ids) {
			checksum.append(String.valueOf(elementId));
			checksum.append(",");
		}
		return checksum.toString();
	}
	
	/**
	 * Returns number of elements in compound
	 * @return
	 */
	public abstract int getCompoundLenght();
	
	
	public abstract double getMolecularMassWithoutQuantity();
	
	public abstract double getMolecularMass();
	
	public String getFormula() {
		return formula;
	}

	public void setFormula(String formula) {
		this.formula = formula;
	}
	
	public abstract int getElementCound(int elementID);
	
	/**
	 * Each component based of single element should return true, otherwise not
	 * @return
	 */
	public abstract boolean isElement();
	
	/**
	 * Method will return charge of element. 1,2,3...- +, 1,2,3...-
	 * @return
	 */
	protected String getCharge(){
		int charge = Math.abs(electricCharge);
		return (charge == 1 ? "" : String.valueOf(charge)) + (electricCharge > 0 ? "+" : "-");
	}
	
	/**
	 * Simplified draw. True params means that compound can be colorfull
	 * @param builder - composition of all elements into HTML 
	 * @param colorfull - true means that compound is drawn in colors
	 */
	public abstract void draw(StringBuilder builder, boolean colorfull);
	
	public abstract String printSimplified();
	
	/**
	 * If index or electric charge is shown, an empty cell is represented
	 * as '&nbsp;' char. Otherwise not
	 * @return - space or empty string
	 */
	protected String getSpaceSymbol() {
		// The empty half of the index/charge cell gets a non-breaking space when the other half is
		// filled. That keeps the two-row layout intact.
		return index <= 1 && electricCharge == 0 ? "" : "&nbsp;";
	}
	
	public abstract boolean isMetal();
		
	/**
	 * Check to name exist. Name is used for special elements (hydrogen halogenites
	 * And for special acids (i.e. sulfuric acid)
	 * @return
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * We need to know what name for specific compound
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}

	protected String getColorClass(boolean colorfull) {
		// Selected components are green and the others red in colored mode. Without color
		// everything is black.
		return colorfull ? (selected ? "green" : "red") :  "black" ;
	};
	
	@Override
	public String toString() {
		return "Component [name=" + name + "]";
	}

	public int getElectricCharge() {
		return electricCharge;
	}

	public void setElectricCharge(int electricCharge) {
		this.electricCharge = electricCharge;
	}
	
	/**
	 * Returns ID of the component
	 * @return
	 */
	public int getComponentId() {
		return componentId;
	}

	public void setComponentId(int componentId) {
		this.componentId = componentId;
	}	
	
	public int getParentId() {
		return parentId;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}
}
