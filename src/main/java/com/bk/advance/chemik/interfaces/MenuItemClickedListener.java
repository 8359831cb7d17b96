/*
 * Callback that receives the name of the clicked menu item.
 */
package com.bk.advance.chemik.interfaces;

public interface MenuItemClickedListener
{
    void onMenuItemClicked(String name);
}
