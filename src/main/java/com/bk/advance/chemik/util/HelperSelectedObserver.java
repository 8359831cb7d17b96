/*
 * Callback that receives the Component chosen by the user.
 */
package com.bk.advance.chemik.util;

import com.bk.advance.chemik.app.model.Component;

public interface HelperSelectedObserver {
    void selectCompound(Component compound);
}
