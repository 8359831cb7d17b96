/*
 * Turns element ids and compound ids into display names taken from localized string resources.
 * Element names come from a fixed id-to-resource table filled in the constructor; compound names
 * are found at call time by building a resource name from the id. Both are capitalized through
 * TextUtil, and because the Context is held rather than the strings, each lookup uses whatever
 * locale is active when it is called. A missing compound name yields a blank placeholder instead
 * of failing.
 */
package com.bk.advance.chemik.util;

import android.content.Context;
import android.util.Log;
import android.util.SparseIntArray;

import com.bk.advance.chemik.R;
import com.bk.advance.chemik.app.helpers.TextUtil;
import com.crashlytics.android.Crashlytics;

public class NameHelper {

    /**
     * Placeholder of twenty spaces, returned when a compound name cannot be found or loaded.
     */
    public static final String MISSING_NAME = "                    ";
    /**
     * Maps an element id to its string resource id; it is filled only by init.
     */
    private final SparseIntArray names;
    private final Context context;

    public NameHelper(Context context) {
        this.context = context;
        names = new SparseIntArray();
        // Must run before any lookup, since getElementName reads the table directly.
        init();
    }

    public String getElementName(int id) {
        // An id with no entry gives resource id 0 from SparseIntArray, and getString then throws
        // Resources.NotFoundException; here only -1 and 1 to 118 have entries.
        return TextUtil.capitalize(context.getString(names.get(id)));
    }

    public String getCompoundName(int compoundId) {
        // For compound 42 this looks up the resource named "<package>:string/compound_42", and 0
        // means no such resource exists.
        int resourceId = Util.getNameResource(context,"compound_", compoundId);
        // A missing resource is only logged here; the return below picks the placeholder.
        if(resourceId == 0) {
            Log.e("UTIL", "Compound with id: " + compoundId + " not found");
        }
        try {
            return resourceId == 0 ? MISSING_NAME : TextUtil.capitalize(context.getString(resourceId));
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.log(String.format("Compound id: %d nout found in language %s", compoundId, LanguageUtil.getCurrentLocale(context)));
            return MISSING_NAME;
        }
    }

    /**
     * Insertion order does not matter: SparseIntArray keeps its keys sorted, so adding 58 to 71
     * and 90 to 103 after 118 still fills the table correctly.
     */
    private void init() {
        // Id -1 is given an entry of its own, so it can be looked up like any element id.
        names.put(-1, R.string.electron);
        names.put(1, R.string.Hydrogen);
        names.put(2, R.string.Helium);
        names.put(3, R.string.Lithium);
        names.put(4, R.string.Beryllium);
        names.put(5, R.string.Boron);
        names.put(6, R.string.Carbon);
        names.put(7, R.string.Nitrogen);
        names.put(8, R.string.Oxygen);
        names.put(9, R.string.Fluorine);
        names.put(10, R.string.Neon);
        names.put(11, R.string.Sodium);
        names.put(12, R.string.Magnesium);
        names.put(13, R.string.Aluminum);
        names.put(14, R.string.Silicon);
        names.put(15, R.string.Phosphorus);
        names.put(16, R.string.Sulfur);
        names.put(17, R.string.Chlorine);
        names.put(18, R.string.Argon);
        names.put(19, R.string.Potassium);
        names.put(20, R.string.Calcium);
        names.put(21, R.string.Scandium);
        names.put(22, R.string.Titanium);
        names.put(23, R.string.Vanadium);
        names.put(24, R.string.Chrome);
        names.put(25, R.string.Manganese);
        names.put(26, R.string.Iron);
        names.put(27, R.string.Cobalt);
        names.put(28, R.string.Nickel);
        names.put(29, R.string.Copper);
        names.put(30, R.string.Zinc);
        names.put(31, R.string.Gal);
        names.put(32, R.string.Germanium);
        names.put(33, R.string.Arsenic);
        names.put(34, R.string.Selenium);
        names.put(35, R.string.Bromine);
        names.put(36, R.string.Krypton);
        names.put(37, R.string.Rubidium);
        names.put(38, R.string.Strontium);
        names.put(39, R.string.Yttrium);
        names.put(40, R.string.Zirconium);
        names.put(41, R.string.Niobium);
        names.put(42, R.string.Molybdenum);
        names.put(43, R.string.Technetium);
        names.put(44, R.string.Ruthenium);
        names.put(45, R.string.Rhodium);
        names.put(46, R.string.Palladium);
        names.put(47, R.string.Silver);
        names.put(48, R.string.Cadmium);
        names.put(49, R.string.Indium);
        names.put(50, R.string.Tin);
        names.put(51, R.string.Antimony);
        names.put(52, R.string.Tellurium);
        names.put(53, R.string.Iodine);
        names.put(54, R.string.Xenon);
        names.put(55, R.string.Cesium);
        names.put(56, R.string.Barium);
        names.put(57, R.string.Lanthanum);
        names.put(72, R.string.Hafnium);
        names.put(73, R.string.Tantalum);
        names.put(74, R.string.Tungsten);
        names.put(75, R.string.Rhenium);
        names.put(76, R.string.Osmium);
        names.put(77, R.string.Iridium);
        names.put(78, R.string.Platinum);
        names.put(79, R.string.Gold);
        names.put(80, R.string.Mercury);
        names.put(81, R.string.Thallium);
        names.put(82, R.string.Lead);
        names.put(83, R.string.Bismuth);
        names.put(84, R.string.Polonium);
        names.put(85, R.string.Astatine);
        names.put(86, R.string.Radon);
        names.put(87, R.string.Frans);
        names.put(88, R.string.Radium);
        names.put(89, R.string.Actinium);
        names.put(104, R.string.Rutherford);
        names.put(105, R.string.Dubna);
        names.put(106, R.string.Seaborg);
        names.put(107, R.string.Bohr);
        names.put(108, R.string.Has);
        names.put(109, R.string.Meitner);
        names.put(110, R.string.Darmstadtium);
        names.put(111, R.string.Reontgen);
        names.put(112, R.string.Copernicium);
        names.put(113, R.string.Ununtrium);
        names.put(114, R.string.Flerovium);
        names.put(115, R.string.Ununpentium);
        names.put(116, R.string.Livermorium);
        names.put(117, R.string.Ununseptium);
        names.put(118, R.string.Ununoctium);
        // With this block the table covers every id from 1 to 118 with no gaps, plus -1.
        names.put(58, R.string.Cerium);
        names.put(59, R.string.Prazedym);
        names.put(60, R.string.Neodymium);
        names.put(61, R.string.Illinium);
        names.put(62, R.string.Samarium);
        names.put(63, R.string.Europium);
        names.put(64, R.string.Gadolinium);
        names.put(65, R.string.Terbium);
        names.put(66, R.string.Dysprosium);
        names.put(67, R.string.Holm);
        names.put(68, R.string.Erbium);
        names.put(69, R.string.Thulium);
        names.put(70, R.string.Ytterbium);
        names.put(71, R.string.Lutecium);
        names.put(90, R.string.Thorium);
        names.put(91, R.string.Protactinium);
        names.put(92, R.string.Uranium);
        names.put(93, R.string.Neptune);
        names.put(94, R.string.Pluto);
        names.put(95, R.string.Americas);
        names.put(96, R.string.Curium);
        names.put(97, R.string.Berkel);
        names.put(98, R.string.Californium);
        names.put(99, R.string.Einstein);
        names.put(100, R.string.Ferm);
        names.put(101, R.string.Mendelevium);
        names.put(102, R.string.Nobel);
        names.put(103, R.string.Lorens);
    }



}
