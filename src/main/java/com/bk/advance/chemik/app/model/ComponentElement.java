/*
 * A single chemical element and the leaf of the component tree. It lists itself as its only
 * element and component, counts as length 1, and scales mass and counts by its index and quantity.
 * equals, hashCode and compareTo use only the id, so instances with the same id but a different
 * index or charge are equal. group holds one of the class constants, and isMetal tests it against
 * METAL.
 */
package com.bk.advance.chemik.app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ComponentElement extends Component implements Comparable<ComponentElement>, Serializable {
	private static final long serialVersionUID = -885916557069275035L;

	public static final int NONMETAL = 1;
	
	public static final int HALFMETAL = 2;
	
	public static final int METAL = 3;
	
	public static final int NOBLE_GASE = 4;
	
	/**
	 * These are element ids, checked by isGase against getId().
	 */
	private static final Set<Integer> GASES = new HashSet<Integer>(Arrays.asList(1, 7, 8, 9, 17, 35, 53));

	protected int group = -1;
	protected String symbol;
	protected double mass;
	protected double electronegativity;
	
	/**
	 * electricCharge, electronegativity, selected, formula and parentId are not copied, so the
	 * copy keeps their default values.
	 */
	public ComponentElement(ComponentElement element) {
		this.symbol = element.symbol;
		this.name = element.name;
		this.mass = element.mass;
		this.componentId = element.componentId;
		this.id = element.id;
		this.valence = element.valence;
		this.index = element.index;
		this.quantity = element.quantity;
		this.group = element.group;
	}
	
	/**
	 * group stays -1 until setGroup is called, so isMetal returns false until then.
	 */
	public ComponentElement(String symbol, String name, double mass, int id) {
		this.symbol = symbol;
		this.name = name;
		this.mass = mass;
		this.id = id;
	}

	@Override
	public int compareTo(ComponentElement element) {		
		// Orders by ascending id; for example, this id 8 against another id 1 returns 1.
		return element.getId() == this.id ? 0 : (element.getId() < this.id ? 1 : -1);
	}
	
	@Override
	public void draw(StringBuilder builder, boolean colorfull){
		String table = "<table class='element-table #color-class'>";
		String element = "<tr><td>:quant:sym</td>";
		String indexAndCharge = "<td><table class='element-index-charge #color-class'>"
							+ "<tr><td>:electric</td></tr><tr><td>:index</td></tr>"
							+ "</table></td>";	
		String endTable = "</td></tr></table>";
		table = table.replace("#color-class", getColorClass(colorfull));
		element = element.replace(":quant", quantity > 1 ? String.valueOf(quantity) : "");
		element = element.replace(":sym", symbol);
		indexAndCharge = indexAndCharge.replace(":electric", electricCharge != 0 ? getCharge() : getSpaceSymbol());
		indexAndCharge = indexAndCharge.replace(":index", index > 1 ? String.valueOf(index) : getSpaceSymbol());
		indexAndCharge = indexAndCharge.replace("#color-class", getColorClass(colorfull));
		builder.append(table);
		builder.append(element);
		if(index != 1 || electricCharge != 0) {
			builder.append(indexAndCharge);			
		}
		builder.append(endTable);
	}
	
	@Override
	public List<ComponentElement> getComponentElements() {
		List<ComponentElement> e = new ArrayList<ComponentElement>();
		e.add(this);
		return e;
	}
	
	@Override
	public List<Component> getComponents() {
		List<Component> e = new ArrayList<Component>();
		e.add(this);
		return e;
	}

	@Override
	public int getCompoundLenght() {
		return 1;
	}
	
	@Override
	public int getElementCound(int elementID) {
		// An element with index 1, quantity 2 and charge -1 returns -2.
		if (elementID == ELECTRON) {
			return index * quantity * electricCharge;
		}
		// A matching id with index 2 and quantity 3 returns 6; any other id returns 0.
		return id == elementID ? index * quantity : 0;
	}
	
	public int getGroup() {
		return group;
	}
	public void setGroup(int group) {
		this.group = group;
	}
	public double getMass() {
		return this.mass;
	}
	public void setMass(double mass) {
		this.mass = mass;
	}
	@Override
	public String getName() {
		return name;
	}
	@Override
	public void setName(String name) {
		this.name = name;
	}
	
	public String getSymbol() {
		return symbol;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

	@Override
	public boolean isElement() {
		return true;
	}
	public boolean isGase(){
		return GASES.contains(getId());
	}	

	public double getElectronegativity() {
		return electronegativity;
	}

	public void setElectronegativity(double electronegativity) {
		this.electronegativity = electronegativity;
	}

	/**
	 * For a non-negative id the high word is zero, so the result is 31 + id; for example, id 8
	 * hashes to 39.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		long temp = id;
		result = prime * result + (int) (temp ^ (temp >>> 32));
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (!(obj instanceof ComponentElement)) {
			return false;
		}
		ComponentElement other = (ComponentElement) obj;
		if (this.id != other.id) {
			return false;
		}
		return true;
	}

	@Override
	public double getMolecularMass() {
		return index * mass * quantity;
	}

	@Override
	public double getMolecularMassWithoutQuantity() {
		return index * mass;
	}
	
	@Override
	public boolean isMetal() {
		return group == METAL;
	}

	@Override
	public String toString() {
		return "Element [symbol=" + symbol + "]";
	}
	
	@Override
	public int getComponentId(){
		// A charged element reports its componentId, and a neutral one falls back to its element
		// id.
		return electricCharge != 0 ? componentId : id;
	}

	@Override
	public String printSimplified() {
		// Only the symbol and an index other than 1 are printed; for example, "O" with index 2
		// prints "O2", and quantity and charge are left out.
		return symbol + "" + (index != 1 ? String.valueOf(index) : "");
	}	
}
