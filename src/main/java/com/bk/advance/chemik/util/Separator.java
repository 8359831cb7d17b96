package com.bk.advance.chemik.util;

import com.bk.advance.chemik.app.model.ComponentComposite;

public class Separator {

    /**
     * Components with an id above 2265 are compounds; a non-zero electric
     * charge marks an ion.
     */
    public static boolean isIonOrNewCompound(ComponentComposite last) {
        return last.getComponentId() > 2265 || last.getElectricCharge() != 0;
    }

    /**
     * True only above three entries; a compound of exactly three elements returns false.
     */
    public static boolean isCompoundLongerThanThreeElements(ComponentComposite last) {
        return last.getElementsList().size() > 3;
    }


}
