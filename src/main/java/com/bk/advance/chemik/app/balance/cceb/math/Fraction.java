/*
 * Holds a rational number as an integer numerator and denominator. The value is found from a
 * double by searching for the smallest denominator that makes it whole within 1e-6. mult and
 * simplify reuse that search to keep the lowest-term form. cmult multiplies together the distinct
 * denominators of an array of fractions.
 */
package com.bk.advance.chemik.app.balance.cceb.math;

import java.util.ArrayList;

public class Fraction {

	private int numerator;
	private int denominator;

	/**
	 * For 0.75, multipliers 1 to 3 give 0.75, 1.5 and 2.25, which are not whole; 4 gives 3.0, so
	 * the result is 3/4.
	 */
	public Fraction(double value)
	{
		int n;
		Boolean done = false;
		int multiplier = 1;

		while(!done){
			double newInt = multiplier*value;
			n = Math.round( Math.round(newInt));
			if (Math.abs(newInt - n) < 1e-6){
				numerator = n;
				denominator = multiplier;
				done = true;
			}
			else
				multiplier++;

		}
	}

	/**
	 * Each denominator value counts only once: denominators 2, 3, 2 give 6, and denominators 2, 4
	 * give 8.
	 */
	public int cmult(Fraction[] f)
	{
		int mult = 1;
		ArrayList<Integer> denom = new ArrayList<Integer>();

		for(int i = 0 ; i < f.length ; i++)
		{
			if(!denom.contains(f[i].getDenominator())) {
				mult *= f[i].getDenominator();
				denom.add(f[i].getDenominator());
			}
		}

		return mult;
	}


	public int getDenominator() {
		return denominator;
	}

	public int getNumerator() {
		return numerator;
	}

	/**
	 * multiply this fraction by given integer
	 * @param m the multiplier
	 */
	public void mult(int m)
	{
		// The shared factor is cancelled before multiplying: 3/4 times 6 gives gcd 2, so m becomes
		// 3, the denominator becomes 2 and the result is 9/2.
		int gcd = GCD(m, denominator);
		m /= gcd; 
		denominator /= gcd;

		numerator *= m;

		simplify();
	}

	public void setDenominator(int denominator) {
		this.denominator = denominator;
	}

	public void setNumerator(int numerator) {
		this.numerator = numerator;
	}

	@Override
	public String toString()
	{
		return (denominator!=1)?(numerator+"/"+denominator):(numerator + "");
	}

	private int GCD(int a, int b) { return b==0 ? a : GCD(b, a%b); }

	private void simplify()
	{
		double value = (double) numerator/denominator;

		int n;
		Boolean done = false;
		int multiplier = 1;

		while(!done){
			double newInt = multiplier*value;
			n = Math.round( Math.round(newInt));
			if (Math.abs(newInt - n) < 1e-6){
				numerator = n;
				denominator = multiplier;
				done = true;
			}
			else
				multiplier++;

		}
	}
}
