/*
 * A component built from child components, either elements or further composites. It derives its
 * mass, element counts, flattened element list and markup by recursing into the children, then
 * scaling by its own index and quantity. draw nests each child's HTML table inside its own and
 * adds optional brackets and a charge/index cell. setSelected passes down to every child, so a
 * colorful draw marks the whole subtree.
 */
package com.bk.advance.chemik.app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ComponentComposite extends Component implements Serializable {
	private static final long serialVersionUID = 7113868055372959485L;
		
	/**
	 * getName and setName below use this field, not the name field declared in Component.
	 */
	protected String name;
	
	protected int structureType;
	
	private boolean squaredParenthesis;
	
	private boolean roundParenthesis;
	
	private boolean hydrant;
	
	private List<Component> elements;	
	
	public ComponentComposite() {
		elements = new ArrayList<Component>();
	}
	
	/**
	 * Children are added with reset false, so this composite keeps its default index 1, quantity 1
	 * and charge 0.
	 */
	public ComponentComposite(Component[] elements) {
		this();
		for (Component e : elements) {
			addElement(e, false);
		}
	}
		
	/**
	 * The given list is stored as is, so later addElement calls also add to the caller's list.
	 */
	public ComponentComposite(List<Component> elements) {
		this.elements = elements;
	}
	
	public boolean isRoundParenthesis() {
		return roundParenthesis;
	}

	public void setRoundParenthesis(boolean roundParenthesis) {
		this.roundParenthesis = roundParenthesis;
	}	
	
	/**
	 * With reset true, this composite's own index, quantity and charge return to 1, 1 and 0 before
	 * the add; the added child is left unchanged.
	 */
	public void addElement(Component mainElement, boolean reset) {
		if (reset) {
			index = 1;
			quantity = 1;
			electricCharge = 0;
		}
		elements.add(mainElement);
	}
	
	@Override
	public void draw(StringBuilder builder, boolean colorfull) {
		if (builder == null) {
			throw new IllegalArgumentException("Builder cannto be null!");
		}
		String openTable = "<table class='component-table #color-class'><tr>";
		openTable	= openTable.replace("#color-class", getColorClass(colorfull));	
		String content = "<td>:quant:square_start:round_start</td><td>:sym</td><td>:round_end:square_end</td>";
		String indexAndCharge = "<td><table class='element-index-charge #color-class'>"
				+ "<tr><td>:electric</td></tr><tr><td>:index</td></tr>"
				+ "</table></td>";	
		String endTable = "</td></tr></table>";
		content = content.replace(":quant", quantity > 1 ? String.valueOf(quantity) : "");
		StringBuilder inside = new StringBuilder();
		// Children draw into a separate builder so that their markup can be substituted into the
		// :sym placeholder.
		for (Component component : getComponents()){
			component.draw(inside, colorfull);
		}
		content = content.replace(":sym", inside.toString());
		// The charge text comes from getCharge; for example, -2 gives "2-" and +1 gives "+". When
		// only the index is set, the charge slot gets "&nbsp;".
		indexAndCharge = indexAndCharge.replace(":electric", electricCharge != 0 ? getCharge() : getSpaceSymbol());
		indexAndCharge = indexAndCharge.replace(":index", index > 1 ? String.valueOf(index) : getSpaceSymbol());
		indexAndCharge = indexAndCharge.replace("#color-class", getColorClass(colorfull));
		content = content.replace(":round_start", roundParenthesis ?  "(" : "");
		// Square brackets sit outside round ones, giving "[(" before the symbols and ")]" after
		// them.
		content = content.replace(":square_start", squaredParenthesis ?  "[" : "");
		content = content.replace(":round_end", roundParenthesis ?  ")" : "");
		content = content.replace(":square_end", squaredParenthesis ? "]" : "");
		builder.append(openTable);
		builder.append(content);
		// The charge/index cell is appended only when the index is not 1 or the charge is not 0,
		// so a plain group adds no extra cell.
		if(index != 1 || electricCharge != 0) {
			builder.append(indexAndCharge);
		}
		builder.append(endTable);
	}
	
	@Override
	public List<ComponentElement> getComponentElements() {
		List<ComponentElement> e = new ArrayList<ComponentElement>();
		for (Component element : elements) {
			e.addAll(element.getComponentElements());
		}
		return e;
	}

	
	@Override
	public int getCompoundLenght() {
		int length = 0;
		for (Component element : elements) {
			length += element.getCompoundLenght();
		}
		return length;
	}

	/**
	 * For ELECTRON, only this composite's own charge counts, as index times quantity times charge,
	 * and the children's charges are ignored. For an element ID, each child's count is scaled; for
	 * example, a child count of 2 with index 3 and quantity 2 gives 12.
	 */
	@Override
	public int getElementCound(int elementID) {
		int sum = 0;
		if (elementID == ELECTRON) {
			sum = index * quantity * electricCharge; 
		} else {
			for (Component e : elements) {
				sum += e.getElementCound(elementID) * quantity * index;
			}
		}		
		return sum;
	}

	public List<Component> getElements() {
		return elements;
	}

	public void setElements(List<Component> elements) {
		this.elements = elements;
	}
	
	/**
	 * Every child that is not a ComponentElement is cast to ComponentComposite, so any other
	 * Component subclass here would throw ClassCastException.
	 */
	public List<ComponentElement> getElementsList(){
		List<ComponentElement> array = new ArrayList<ComponentElement>();
		for (Component element : elements) {
			if (element instanceof ComponentElement) {
				array.add((ComponentElement) element);
			} else {
				array.addAll(((ComponentComposite) element).getElementsList());
			}
		}
		return array;
	}
	
	@Override
	public String getName() {
		return name;
	}
	@Override
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String printSimplified() {
		String result = "";
		result += squaredParenthesis  ? "[" : "";
		result += roundParenthesis ? "(" : "";
		for (Component component : getComponents()) {
			result = result + component.printSimplified();
		}
		result += roundParenthesis ? ")" : "";
		result += squaredParenthesis  ? "]" : "";
		if (index != 1) {
			result += String.valueOf(index);
		}
		return result;
	}
	
	public int getStructure() {
		return structureType;
	}
	
	public void setStructure(int structure) {
		this.structureType = structure;
	}

	@Override
	public boolean isElement() {
		// This is true only when there is exactly one child and that child is an element. An empty
		// composite gives false.
		return elements.size() <=1 && elements.size() != 0 ? elements.get(0).isElement() : false;
	}
	
	@Override
	public void setSelected(boolean selected) {
		this.selected = selected;
		for (Component element : elements) {
			element.setSelected(selected);
		}
	}

	/**
	 * Children's full masses, which already include their own quantity, are summed and then
	 * multiplied by this quantity and index. For example, children of 16 and 1 with index 2 and
	 * quantity 1 give 34.
	 */
	@Override
	public double getMolecularMass() {
		double mass = 0;
		for (Component element : elements) {
			mass += element.getMolecularMass();
		}
		return quantity * mass * index;
	}

	@Override
	public double getMolecularMassWithoutQuantity() {
		double mass = 0;
		for (Component element : elements) {
			mass += element.getMolecularMassWithoutQuantity();
		}
		return index * mass;
	}

	@Override
	public List<Component> getComponents() {
		return elements;
	}

	public boolean isSquaredParenthesis() {
		return this.squaredParenthesis;
	}

	public void setSquaredParenthesis(boolean squaredParenthesis) {
		this.squaredParenthesis = squaredParenthesis;
	}

	public boolean isHydrant() {
		return hydrant;
	}

	public void setHydrant(boolean hydrant) {
		this.hydrant = hydrant;
	}

	@Override
	public boolean isMetal() {
		// This is true only when the flattened list holds exactly one element and that element is
		// a metal.
		return getElementsList().size() == 1 ? getElementsList().get(0).isMetal() : false;
	}	
}
