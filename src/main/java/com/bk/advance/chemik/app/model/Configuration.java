/*
 * Holds the run environment as a mutable static that defaults to PRODUCTION.
 */
package com.bk.advance.chemik.app.model;

public class Configuration {

	public static final int PRODUCTION = 1;
	
	public static final int TEST = 2;
	
	public static int RUN_ENVIRONMENT = PRODUCTION;

}
