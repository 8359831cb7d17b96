/*
 * Holds descriptive data about one chemical element as a serializable bean, where each field is
 * read and written through a plain getter and setter with no checks or conversion. Most values are
 * kept as strings, including numeric-looking ones such as the atomic number, mass, year and
 * particle counts, so callers parse them themselves. Only the id is an int and the
 * electronegativity a double.
 */
package com.bk.advance.chemik.app.model;

import java.io.Serializable;

/**
 * Element informations for elements.
 * 
 */
public class ElementInfo implements Serializable {

	/**
	 * serial version UID.
	 */
	private static final long serialVersionUID = -1547927758914131801L;

	/**
	 * Numeric-looking values stay as text here. Nothing initialises these string fields, so an
	 * unset one reads back as null.
	 */
	private String atomic_no;
	private String chemicalProperties;
	private String color;
	private String description;
	private String discoveredBy;
	private String discoveryPlace;
	/**
	 * The only int field, so an instance that was never given an id reports 0 rather than null.
	 */
	private int element_id;
	private String group_name;
	private String latinName;
	private String mass;
	private String name;
	private String nameOrigin;
	private String period;
	private String recive;
	private String smell;
	private String state;
	private String symbol;
	private String use;
	private String year;
	/**
	 * A primitive double, so an unset value reads as 0.0 and cannot be told apart from an explicit
	 * zero.
	 */
	private double electronegativity;
	/**
	 * The particle and shell counts are strings, not ints, so arithmetic on them needs parsing,
	 * and a non-numeric value is not rejected here.
	 */
	private String protonsCount;
	private String electronsCount;
	private String valenceElectronsCount;
	private String shellsCount;
	/**
	 * Stores a name string only, and the setter does not check that it refers to anything.
	 */
	private String imageName;
	
	public String getAtomic_no() {
		return atomic_no;
	}

	/**
	 * Setters assign the reference as given, so null or an empty string is accepted and the
	 * matching getter later returns it unchanged.
	 */
	public void setAtomic_no(String atomic_no) {
		this.atomic_no = atomic_no;
	}

	public String getChemicalProperties() {
		return chemicalProperties;
	}

	public void setChemicalProperties(String chemicalProperties) {
		this.chemicalProperties = chemicalProperties;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDiscoveredBy() {
		return discoveredBy;
	}

	public void setDiscoveredBy(String discoveredBy) {
		this.discoveredBy = discoveredBy;
	}

	public String getDiscoveryPlace() {
		return discoveryPlace;
	}

	public void setDiscoveryPlace(String discoveryPlace) {
		this.discoveryPlace = discoveryPlace;
	}

	public int getElement_id() {
		return element_id;
	}

	public void setElement_id(int element_id) {
		this.element_id = element_id;
	}

	public String getGroup_name() {
		return group_name;
	}

	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}

	public String getLatinName() {
		return latinName;
	}

	public void setLatinName(String latinName) {
		this.latinName = latinName;
	}

	public String getMass() {
		return mass;
	}

	public void setMass(String mass) {
		this.mass = mass;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNameOrigin() {
		return nameOrigin;
	}

	public void setNameOrigin(String nameOrigin) {
		this.nameOrigin = nameOrigin;
	}

	public String getPeriod() {
		return period;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	public String getRecive() {
		return recive;
	}

	public void setRecive(String recive) {
		this.recive = recive;
	}

	public String getSmell() {
		return smell;
	}

	public void setSmell(String smell) {
		this.smell = smell;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getSymbol() {
		return symbol;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

	public String getUse() {
		return use;
	}

	public void setUse(String use) {
		this.use = use;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public double getElectronegativity() {
		return electronegativity;
	}

	/**
	 * Accepts any double, including negative values or NaN, because nothing here checks the range.
	 */
	public void setElectronegativity(double electronegativity) {
		this.electronegativity = electronegativity;
	}

	public String getProtonsCount() {
		return protonsCount;
	}

	/**
	 * Nothing ties this value to the atomic number or the electron count, so the caller keeps them
	 * consistent.
	 */
	public void setProtonsCount(String protonsCount) {
		this.protonsCount = protonsCount;
	}

	public String getElectronsCount() {
		return electronsCount;
	}

	public void setElectronsCount(String electronsCount) {
		this.electronsCount = electronsCount;
	}

	public String getValenceElectronsCount() {
		return valenceElectronsCount;
	}

	public void setValenceElectronsCount(String valenceElectronsCount) {
		this.valenceElectronsCount = valenceElectronsCount;
	}

	public String getShellsCount() {
		return shellsCount;
	}

	public void setShellsCount(String shellsCount) {
		this.shellsCount = shellsCount;
	}

	public String getImageName() {
		return imageName;
	}

	public void setImageName(String imageName) {
		this.imageName = imageName;
	}
	
}
