/*
 * Callback that receives the new calculation mode as an int.
 */
package com.bk.advance.chemik.interfaces;

public interface CalculationModeListener
{
    void onCalculationModeChanged(int newMode);
}
