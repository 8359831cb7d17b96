/*
 * Search presenter contract that also handles popup menu clicks, plus a metals toggle and
 * selection clearing.
 */
package com.bk.advance.chemik.interfaces;

import android.support.v7.widget.PopupMenu;

public interface SearchActivityPresenter extends PopupMenu.OnMenuItemClickListener
{
    void setMetalsEnabled(boolean metalsEnabled);

    boolean isMetalEnabled();

    void clearSelection();
}
