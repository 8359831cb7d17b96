/*
 * ElementUI for the game grid that adds no behaviour and passes every constructor argument
 * unchanged to ElementUI.
 */
package com.bk.advance.chemik.game;

import com.bk.advance.chemik.app.ElementUI;

public class GameElementUi extends ElementUI {
    private static final long serialVersionUID = -6745496583407482141L;

    public GameElementUi(String symbol, String name, double mass, int id, int x, int y, int color, int group) {
        super(symbol, name, mass, id, x, y, color, group);
    }
}
