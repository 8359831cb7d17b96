/*
 * Builds the app's table of chemical elements, plus one electron entry, as ElementUI objects whose
 * display names come from localized string resources. getElements creates every entry from fixed
 * literal values, reads each name through getString on the stored Context, and files the entry in
 * a SparseArray under that entry's own pos value. Each call builds a fresh array, so names follow
 * the resources of the Context at the time of the call. test walks keys 0 to 199 of such an array
 * and prints one tab-separated line per entry found, which is a quick way to inspect the localized
 * names.
 */
package com.bk.advance.chemik.util;

import android.content.Context;
import android.util.SparseArray;

import com.bk.advance.chemik.R;
import com.bk.advance.chemik.app.ElementUI;
import com.bk.advance.chemik.app.model.ComponentElement;

public class ElementsHelper {

    /**
     * Used only to resolve string resources in getString; the Context passed to test is a separate
     * argument and does not replace this one.
     */
    private final Context context;

    public ElementsHelper(Context context) {
        this.context = context;
    }

    /**
     * Returns a new array on every call, with no caching, so callers that need it repeatedly
     * should keep the result. Entries are keyed by el.pos, which ElementUI works out itself.
     * SparseArray.put replaces any value already stored under the same key, so every entry must
     * yield a distinct pos or an earlier one is silently lost. Insertion order does not matter for
     * lookups, because SparseArray keeps its keys sorted.
     */
    public SparseArray<ElementUI> getElements() {
        // SparseArray is used instead of a HashMap with Integer keys, so the int pos keys are not
        // boxed.
        final SparseArray<ElementUI> temp = new SparseArray<>();
        // Each entry follows the same two steps: construct with a symbol, a localized name and
        // fixed numbers, then put it under its own pos. New entries must keep to this pattern, or
        // they never reach the returned array.
        ElementUI el = new ElementUI("H", getString(R.string.Hydrogen), 1.01, 1, 1, 1, 1, 1);
        temp.put(el.pos, el);
        // The electron is not a chemical element but lives in the same array, so anything that
        // treats the array purely as elements will also meet this entry.
        el = new ElementUI("e", getString(R.string.electron), 0, -1, 2, 1, 12, 1);
        // Only the electron gets a charge and a component id here. Every other entry keeps
        // whatever defaults ElementUI assigns.
        el.setElectricCharge(-1);
        // Both setters run before the put, so the stored object already carries these values when
        // a caller reads it.
        el.setComponentId(-1);
        temp.put(el.pos, el);

        el = new ElementUI("He", getString(R.string.Helium), 4, 2, 18, 1, 2, 4);
        temp.put(el.pos, el);

        el = new ElementUI("Li", getString(R.string.Lithium), 6.94, 3, 1, 2, 3, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Be", getString(R.string.Beryllium), 9.01, 4, 2, 2, 4, 3);
        temp.put(el.pos, el);

        el = new ElementUI("B", getString(R.string.Boron), 10.81, 5, 13, 2, 5, 2);
        temp.put(el.pos, el);

        el = new ElementUI("C", getString(R.string.Carbon), 12.01, 6, 14, 2, 6, 1);
        temp.put(el.pos, el);
        
        el = new ElementUI("N", getString(R.string.Nitrogen), 14.01, 7, 15, 2, 1, 1);
        temp.put(el.pos, el);

        el = new ElementUI("O", getString(R.string.Oxygen), 16.00, 8, 16, 2, 1, 1);
        temp.put(el.pos, el);

        el = new ElementUI("F", getString(R.string.Fluorine), 19.00, 9, 17, 2, 7, 1);
        temp.put(el.pos, el);

        el = new ElementUI("Ne", getString(R.string.Neon), 20.18, 10, 18, 2, 2, 4);
        temp.put(el.pos, el);

        el = new ElementUI("Na", getString(R.string.Sodium), 23.00, 11, 1, 3, 3, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Mg", getString(R.string.Magnesium), 24.31, 12, 2, 3, 4, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Al", getString(R.string.Aluminum), 26.98, 13, 13, 3, 8, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Si", getString(R.string.Silicon), 28.08, 14, 14, 3, 5, 2);
        temp.put(el.pos, el);

        el = new ElementUI("P", getString(R.string.Phosphorus), 30.97, 15, 15, 3, 6, 1);
        temp.put(el.pos, el);

        el = new ElementUI("S", getString(R.string.Sulfur), 32.07, 16, 16, 3, 1, 1);
        temp.put(el.pos, el);

        el = new ElementUI("Cl", getString(R.string.Chlorine), 35.45, 17, 17, 3, 1, 1);
        temp.put(el.pos, el);

        el = new ElementUI("Ar", getString(R.string.Argon), 39.95, 18, 18, 3, 2, 4);
        temp.put(el.pos, el);

        el = new ElementUI("K", getString(R.string.Potassium), 39.10, 19, 1, 4, 3, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Ca", getString(R.string.Calcium), 40.08, 20, 2, 4, 4, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Sc", getString(R.string.Scandium), 44.96, 21, 3, 4, 9, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Ti", getString(R.string.Titanium), 47.88, 22, 4, 4, 9, 3);
        temp.put(el.pos, el);

        el = new ElementUI("V", getString(R.string.Vanadium), 50.94, 23, 5, 4, 9, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Cr", getString(R.string.Chrome), 52.00, 24, 6, 4, 9, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Mn", getString(R.string.Manganese), 54.94, 25, 7, 4, 9, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Fe", getString(R.string.Iron), 55.85, 26, 8, 4, 9, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Co", getString(R.string.Cobalt), 58.93, 27, 9, 4, 9, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Ni", getString(R.string.Nickel), 58.69, 28, 10, 4, 9, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Cu", getString(R.string.Copper), 63.50, 29, 11, 4, 9, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Zn", getString(R.string.Zinc), 65.39, 30, 12, 4, 9, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Ga", getString(R.string.Gal), 69.72, 31, 13, 4, 8, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Ge", getString(R.string.Germanium), 72.61, 32, 14, 4, 5, 2);
        temp.put(el.pos, el);

        el = new ElementUI("As", getString(R.string.Arsenic), 74.92, 33, 15, 4, 5, 2);
        temp.put(el.pos, el);

        el = new ElementUI("Se", getString(R.string.Selenium), 78.96, 34, 16, 4, 6, 1);
        temp.put(el.pos, el);

        el = new ElementUI("Br", getString(R.string.Bromine), 79.90, 35, 17, 4, 1, 1);
        temp.put(el.pos, el);

        el = new ElementUI("Kr", getString(R.string.Krypton), 83.90, 36, 18, 4, 2, 4);
        temp.put(el.pos, el);

        el = new ElementUI("Rb", getString(R.string.Rubidium), 85.47, 37, 1, 5, 3, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Sr", getString(R.string.Strontium), 87.62, 38, 2, 5, 4, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Y", getString(R.string.Yttrium), 88.91, 39, 3, 5, 9, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Zr", getString(R.string.Zirconium), 91.22, 40, 4, 5, 9, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Nb", getString(R.string.Niobium), 92.91, 41, 5, 5, 9, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Mo", getString(R.string.Molybdenum), 95.94, 42, 6, 5, 9, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Tc", getString(R.string.Technetium), 97.91, 43, 7, 5, 9, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Ru", getString(R.string.Ruthenium), 101.07, 44, 8, 5, 9, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Rh", getString(R.string.Rhodium), 102.91, 45, 9, 5, 9, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Pd", getString(R.string.Palladium), 106.42, 46, 10, 5, 9, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Ag", getString(R.string.Silver), 107.87, 47, 11, 5, 9, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Cd", getString(R.string.Cadmium), 112.41, 48, 12, 5, 9, 3);
        temp.put(el.pos, el);

        el = new ElementUI("In", getString(R.string.Indium), 114.82, 49, 13, 5, 8, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Sn", getString(R.string.Tin), 118.71, 50, 14, 5, 8, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Sb", getString(R.string.Antimony), 121.76, 51, 15, 5, 5, 2);
        temp.put(el.pos, el);

        el = new ElementUI("Te", getString(R.string.Tellurium), 127.60, 52, 16, 5, 5, 2);
        temp.put(el.pos, el);

        el = new ElementUI("I", getString(R.string.Iodine), 126.90, 53, 17, 5, 1, 1);
        temp.put(el.pos, el);

        el = new ElementUI("Xe", getString(R.string.Xenon), 131.29, 54, 18, 5, 2, 4);
        temp.put(el.pos, el);

        el = new ElementUI("Cs", getString(R.string.Cesium), 132.91, 55, 1, 6, 3, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Ba", getString(R.string.Barium), 137.33, 56, 2, 6, 4, 3);
        temp.put(el.pos, el);

        // Hf is added straight after La. The La–Lu series that belongs between them is added
        // later, after the last row, together with the Ac–Lr series.
        el = new ElementUI("La", getString(R.string.Lanthanum), 138.91, 57, 3, 6, 10, 3);
        temp.put(el.pos, el);

        // el is reused for each new object. The previous object is already held by the array, so
        // reassigning the variable does not affect it.
        el = new ElementUI("Hf", getString(R.string.Hafnium), 178.49, 72, 4, 6, 9, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Ta", getString(R.string.Tantalum), 180.95, 73, 5, 6, 9, 3);
        temp.put(el.pos, el);

        el = new ElementUI("W", getString(R.string.Tungsten), 183.84, 74, 6, 6, 9, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Re", getString(R.string.Rhenium), 186.21, 75, 7, 6, 9, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Os", getString(R.string.Osmium), 190.23, 76, 8, 6, 9, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Ir", getString(R.string.Iridium), 192.22, 77, 9, 6, 9, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Pt", getString(R.string.Platinum), 195.08, 78, 10, 6, 9, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Au", getString(R.string.Gold), 196.97, 79, 11, 6, 9, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Hg", getString(R.string.Mercury), 200.59, 80, 12, 6, 9, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Tl", getString(R.string.Thallium), 204.38, 81, 13, 6, 8, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Pb", getString(R.string.Lead), 207.20, 82, 14, 6, 8, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Bi", getString(R.string.Bismuth), 208.98, 83, 15, 6, 8, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Po", getString(R.string.Polonium), 208.98, 84, 16, 6, 8, 3);
        temp.put(el.pos, el);

        el = new ElementUI("At", getString(R.string.Astatine), 209.99, 85, 17, 6, 6, 1);
        temp.put(el.pos, el);

        el = new ElementUI("Rn", getString(R.string.Radon), 222.02, 86, 18, 6, 2, 4);
        temp.put(el.pos, el);

        el = new ElementUI("Fr", getString(R.string.Frans), 223.02, 87, 1, 7, 3, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Ra", getString(R.string.Radium), 226.03, 88, 2, 7, 4, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Ac", getString(R.string.Actinium), 227.03, 89, 3, 7, 10, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Rf", getString(R.string.Rutherford), 261.11, 104, 4, 7, 9, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Db", getString(R.string.Dubna), 263.11, 105, 5, 7, 9, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Sg", getString(R.string.Seaborg), 265.12, 106, 6, 7, 9, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Bh", getString(R.string.Bohr), 264.10, 107, 7, 7, 9, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Hs", getString(R.string.Has), 269.10, 108, 8, 7, 9, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Mt", getString(R.string.Meitner), 268.10, 109, 9, 7, 9, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Ds", getString(R.string.Darmstadtium), 281.00, 110, 10, 7, 9, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Rg", getString(R.string.Reontgen), 280.00, 111, 11, 7, 9, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Cn", getString(R.string.Copernicium), 285.00, 112, 12, 7, 9, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Uut", getString(R.string.Ununtrium), 284.00, 113, 13, 7, 8, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Fl", getString(R.string.Flerovium), 289.00, 114, 14, 7, 8, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Uup", getString(R.string.Ununpentium), 288.00, 115, 15, 7, 8, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Lv", getString(R.string.Livermorium), 292.00, 116, 16, 7, 8, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Uus", getString(R.string.Ununseptium), 293.00, 117, 17, 7, 8, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Uuo", getString(R.string.Ununoctium), 294.00, 118, 18, 7, 8, 3);
        temp.put(el.pos, el);

        // Start of the two trailing rows (Ce–Lu, then Th–Lr). They are placed after Uuo in the
        // code only, since the map is ordered by pos and not by when entries are put.
        el = new ElementUI("Ce", getString(R.string.Cerium), 140.12, 58, 5, 8, 10, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Pr", getString(R.string.Prazedym), 140.91, 59, 6, 8, 10, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Nd", getString(R.string.Neodymium), 144.24, 60, 7, 8, 10, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Pm", getString(R.string.Illinium), 144.91, 61, 8, 8, 10, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Sm", getString(R.string.Samarium), 150.36, 62, 9, 8, 10, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Eu", getString(R.string.Europium), 151.96, 63, 10, 8, 10, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Gd", getString(R.string.Gadolinium), 157.25, 64, 11, 8, 10, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Tb", getString(R.string.Terbium), 158.93, 65, 12, 8, 10, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Dy", getString(R.string.Dysprosium), 162.50, 66, 13, 8, 10, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Ho", getString(R.string.Holm), 164.93, 67, 14, 8, 10, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Er", getString(R.string.Erbium), 167.26, 68, 15, 8, 10, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Tm", getString(R.string.Thulium), 168.93, 69, 16, 8, 10, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Yb", getString(R.string.Ytterbium), 173.04, 70, 17, 8, 10, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Lu", getString(R.string.Lutecium), 174.97, 71, 18, 8, 10, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Th", getString(R.string.Thorium), 232.04, 90, 5, 9, 10, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Pa", getString(R.string.Protactinium), 231.04, 91, 6, 9, 10, 3);
        temp.put(el.pos, el);

        el = new ElementUI("U", getString(R.string.Uranium), 238.03, 92, 7, 9, 10, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Np", getString(R.string.Neptune), 237.05, 93, 8, 9, 10, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Pu", getString(R.string.Pluto), 244.06, 94, 9, 9, 10, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Am", getString(R.string.Americas), 243.06, 95, 10, 9, 10, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Cm", getString(R.string.Curium), 247.07, 96, 11, 9, 10, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Bk", getString(R.string.Berkel), 247.07, 97, 12, 9, 10, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Cf", getString(R.string.Californium), 251.08, 98, 13, 9, 10, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Es", getString(R.string.Einstein), 252.09, 99, 14, 9, 10, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Fm", getString(R.string.Ferm), 257.10, 100, 15, 9, 10, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Md", getString(R.string.Mendelevium), 258.10, 101, 16, 9, 10, 3);
        temp.put(el.pos, el);

        el = new ElementUI("No", getString(R.string.Nobel), 259.10, 102, 17, 9, 10, 3);
        temp.put(el.pos, el);

        el = new ElementUI("Lr", getString(R.string.Lorens), 262.11, 103, 18, 9, 10, 3);
        temp.put(el.pos, el);

        // The caller owns the returned array. Changes to it do not affect later calls, because
        // each call starts from an empty array.
        return temp;
    }

    /**
     * Resolves a string resource through the stored Context. A missing id makes Resources throw
     * NotFoundException, which would abort getElements part-way.
     */
    private String getString(int res) {
        return context.getResources().getString(res);
    }

    /**
     * Produces one line per entry: id, a tab, the current locale for the given context, a tab, the
     * name, and a newline. For example, an entry with id 1 gives a line like
     * "1\t<locale>\tHydrogen" when English resources are active.
     */
    public String test(Context context) {
        StringBuilder sb = new StringBuilder();
        // Only keys 0 to 199 are visited. An entry whose pos is negative or above 199 is never
        // printed.
        for (int i = 0; i < 200; i++) {
            // getElements runs again on every pass, so each of the 200 iterations rebuilds the
            // whole table and resolves every name again. Assigning to ComponentElement compiles
            // only because ElementUI is a kind of ComponentElement.
            ComponentElement el = getElements().get(i);
            // SparseArray.get returns null for a key with no entry, so the gaps between used
            // positions are skipped instead of printed.
            if (el == null)
                continue;
            sb.append(el.getId());
            sb.append("\t");
            // The locale is looked up on every line, so all lines show the same value unless the
            // locale changes while the loop runs.
            sb.append(LanguageUtil.getCurrentLocale(context));
            sb.append("\t");
            sb.append(el.getName());
            sb.append("\n");
        }
        return sb.toString();
    }
}
