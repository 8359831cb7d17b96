/*
 * Draws a structural formula for a compound once, when its surface is created: atoms become white
 * circles with symbols, and bonds become lines. A two-element compound is laid out as two columns
 * and bonded right to left. A three-element compound puts the first component in one column and
 * lays out the composite second one as columns whose atom counts come from RestFactory's index
 * matrix, bonded left to right. The layout steps fill a SparseArray from column number to atom
 * lists. The bond and symbol passes then read it, sharing canvas, offsets and indexMatrix. Any
 * error while drawing clears the canvas.
 */
package com.bk.advance.chemik.activity.app.structure;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.bk.advance.chemik.app.model.Component;
import com.bk.advance.chemik.app.model.ComponentComposite;
import com.bk.advance.chemik.app.model.ComponentElement;
import com.bk.advance.chemik.util.Util;

import java.util.ArrayList;
import java.util.List;

public class CompoundStructurePanel extends SurfaceView implements SurfaceHolder.Callback {

    private final ComponentComposite compound;

    private final SurfaceHolder       surfaceHolder;
    private final Paint               paint;
    private final Paint               paintWhite;
    private Canvas                    canvas;

    private static final float FONT_SIZE = 40;

    public CompoundStructurePanel(Context context, ComponentComposite compound) {
        super(context);
        this.compound = compound;

        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(FONT_SIZE);

        paintWhite = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintWhite.setColor(Color.WHITE);
        paintWhite.setStyle(Paint.Style.FILL);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The canvas is locked only here. surfaceChanged does nothing, so the drawing is not
        // redone when the surface is resized.
        canvas = surfaceHolder.lockCanvas();
        canvas.drawColor(Color.TRANSPARENT);
        canvasWidth = canvas.getWidth();
        canvasHeight = canvas.getHeight();

        try {
            // Compounds with any other element count post a blank transparent frame.
            if (compound.getElementsList().size() == 2) {
                draw2ElementsCompound();
            } else
            if (compound.getElementsList().size() == 3) {
                draw3ElementsCompound();
            }
        } catch (Throwable t) {
            // Any Throwable wipes whatever has been drawn so far, so the posted frame is empty
            // rather than partly drawn.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }
        surfaceHolder.unlockCanvasAndPost(canvas);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    private int canvasWidth;
    private int canvasHeight;
    private int offsetWidth;
    private int offsetHeight;

    /**
     * Atom count for each column of the composite group. drawRest sets it and
     * element2ShouldBeSkipped reads it.
     */
    private int[] indexMatrix;
    private int restQuantity;
    private Component mainElement;

    /**
     * Creates a column list only once, because drawRest visits the same columns again for each
     * repeat of the group.
     */
    private void allocateMap(SparseArray<List<DrawableElement>> map, int key) {
        if (map.get(key) == null) {
            map.put(key, new ArrayList<DrawableElement>());
        }
    }

    /**
     * Each element becomes a column, the first at a quarter of the width and the next half a width
     * further on. Its atoms split the height evenly: on a 400-pixel canvas, an index of 2 puts
     * atoms at y = 100 and y = 300.
     */
    private void draw2ElementsCompound() {
        offsetWidth = 0;
        offsetHeight = 0;
        int side = 0;
        SparseArray<List<DrawableElement>> map = new SparseArray<>();
        for (ComponentElement element: compound.getElementsList()) {
            map.put(side, new ArrayList<DrawableElement>());
            for (int atom = 0; atom < element.getIndex(); atom++) {
                int x = canvasWidth / 4 + offsetWidth;
                int y = canvasHeight / 2 / element.getIndex() + offsetHeight;
                offsetHeight += canvasHeight / element.getIndex();
                // Free valence starts at the absolute valence, so negative valences still count as
                // bond slots.
                map.get(side).add(new DrawableElement(x, y, Math.abs(element.getValence()), side, element.getSymbol()));
            }
            offsetWidth += canvasWidth / 2;
            offsetHeight = 0;
            side++;
        }
        drawConnections(map);
        drawSymbol(map);
    }

    private void draw3ElementsCompound() {
        // Requires the first component to be a single element and the second a composite group.
        mainElement = compound.getComponents().get(0);
        SparseArray<List<DrawableElement>> map = new SparseArray<>();
        drawMainElement(mainElement, map);

        ComponentComposite rest = (ComponentComposite) compound.getComponents().get(1);
        drawRest(map, rest);

        draw3ElementConnections(map);
        drawSymbol(map);
    }

    /**
     * Bonds each column to the next, left to right. Each atom on the left takes partners on the
     * right while it has free valence and the partner may still be connected.
     */
    private void draw3ElementConnections(SparseArray<List<DrawableElement>> map) {
        for (int side = 0; side < map.size() - 1; side++) {
            for (DrawableElement element1: map.get(side)) {
                for (DrawableElement element2: map.get(side + 1)) {
                    while (element1.freeValence > 0
                           && secondElementCanBeConnected(map, side, element2)) {
                        drawLine(element1, element2);
                        element1.freeValence--;
                        element2.freeValence--;
                    }
                }
            }
        }
    }

    private boolean secondElementCanBeConnected(SparseArray<List<DrawableElement>> map,
                                                int side,
                                                DrawableElement element2) {
        return element2.freeValence != 0 && element2.freeValence > 0
                && !element2ShouldBeSkipped(side, map, element2.freeValence);
    }

    /**
     * Skips a partner whose remaining valence equals what the following columns still need.
     * Example: with indexMatrix {4, 1}, side 0 and total valence 5 in column 2, vNext = 5*1 = 5,
     * vNextNext = 0 because there is no column 3, and currentCount = 3. An atom with exactly 2
     * free is therefore skipped.
     */
    private boolean element2ShouldBeSkipped(int side, SparseArray<List<DrawableElement>> map, int valenceLeft) {
        int vNext = 0;
        int vNextNext = 0;
        if (side + 2 < map.size()) {
            DrawableElement neightbour = map.get(side + 2).get(0);
            vNext = neightbour.totalValence * indexMatrix[side + 1];
        }

        if (side + 3 < map.size()) {
            DrawableElement nextNeightbour = map.get(side + 3).get(0);
            vNextNext = nextNeightbour.totalValence * indexMatrix[side + 2];
        }
        int currentCount = indexMatrix[side] - 1;
        return vNext - vNextNext - currentCount == valenceLeft;
    }

    /**
     * Bonds columns right to left, one line per shared unit of free valence. Example: A in column
     * 0 has valence 2 and index 1, and B in column 1 has valence 1 and index 2. Each B atom bonds
     * once with A, which leaves A with 0 free after two lines.
     */
    private void drawConnections(SparseArray<List<DrawableElement>> map) {
        for (int side = map.size() - 1; side > 0; side--) {
            for (DrawableElement element1: map.get(side)) {
                for (DrawableElement element2: map.get(side - 1)) {
                    while (element1.freeValence > 0
                            && (side == 0 && compound.getElementsList().size() == 3 ?
                                    element2.freeValence > 1
                                    : element2.freeValence > 0)) {
                        drawLine(element1, element2);
                        element1.freeValence--;
                        element2.freeValence--;
                    }
                }
            }
        }
    }

    private void drawLine(DrawableElement element1, DrawableElement element2) {
        // Each earlier bond shifts a line end 5 pixels down, so repeated bonds on the same atom
        // draw as parallel lines.
        canvas.drawLine(element1.x, element1.y + element1.connection * 5, element2.x, element2.y + element2.connection * 5, paint);
        element1.connection++;
        element2.connection++;
    }

    /**
     * Places the main element's column at a fifth of the width, with the same even vertical split
     * as draw2ElementsCompound.
     */
    private void drawMainElement(Component mainElement, SparseArray<List<DrawableElement>> map) {
        offsetWidth = 0;
        offsetHeight = 0;
        map.put(0, new ArrayList<DrawableElement>());
        for (int atom = 0; atom < mainElement.getIndex(); atom++) {
            String symbol = ((ComponentElement) mainElement).getSymbol();
            int x = canvasWidth / 5 + offsetWidth;
            int y = canvasHeight / 2 / mainElement.getIndex() + offsetHeight;
            map.get(0).add(new DrawableElement(x, y, Math.abs(mainElement.getValence()), 0, symbol));
            offsetHeight += canvasHeight / mainElement.getIndex();
        }
    }

    private void drawRest(SparseArray<List<DrawableElement>> map, ComponentComposite rest) {
        // Column 0 gets oxygen (id 8), column 2 gets a copy of it when there are more than two
        // columns, and column 1 gets any other element.
        indexMatrix = RestFactory.getStructureIndexMatrix(rest.getStructure());
        ComponentElement[] restElements = new ComponentElement[indexMatrix.length];
        for (ComponentElement restElement: rest.getElementsList()) {
            if (restElement.getId() == 8) { //oxygen
                ComponentElement oxygen = new ComponentElement(restElement);
                restElements[0] = oxygen;
                if (indexMatrix.length > 2) {
                    restElements[2] = new ComponentElement(oxygen);
                }
            } else {
                restElements[1] = restElement;
            }
        }

        // restQuantity copies of the group are stacked vertically, each in a band canvasHeight /
        // restQuantity high.
        restQuantity = rest.getIndex();

        for (int restNumber = 0; restNumber < restQuantity; restNumber++) {
            offsetWidth = 0;
            for (int restColumn = 0; restColumn < indexMatrix.length; restColumn++) {
                allocateMap(map, restColumn + 1);
                offsetHeight = 0;
                offsetHeight += canvasHeight * restNumber / restQuantity;
                // The offset grows before it is used, so column c sits at x = width/5 +
                // (c+1)*width/5. Columns 0 to 2 land at 2/5, 3/5 and 4/5 of the width, right of
                // the main element at 1/5.
                offsetWidth += canvasWidth / 5;
                for (int atom = 0; atom < indexMatrix[restColumn]; atom++) {
                    ComponentElement currentElement = restElements[restColumn];
                    int x = canvasWidth / 5 + offsetWidth;
                    int y = (canvasHeight / 2 / indexMatrix[restColumn]) / restQuantity + offsetHeight;
                    map.get(restColumn + 1)
                            .add(new DrawableElement(x, y, Math.abs(currentElement.getValence()), 0, currentElement.getSymbol()));
                    offsetHeight += canvasHeight / indexMatrix[restColumn] / restQuantity;
                }
            }
        }
    }

    private void drawSymbol(SparseArray<List<DrawableElement>> map) {
        for (int side = 0; side < map.size(); side++) {
            for (DrawableElement element1: map.get(side)) {
                // Circles are drawn after the bonds, so they cover the line ends near each atom
                // before the symbol text is drawn on top.
                int radius = (int) Util.pixelsToDp(80, getContext());
                canvas.drawCircle(element1.x + radius / 2, element1.y + radius / 2, radius, paintWhite);
                canvas.drawText(element1.symbol, element1.x, element1.y + 5, paint);
            }
        }
    }

    /**
     * Holds one atom's drawing state: its position, its total valence, and the free valence and
     * connection count that the bond passes use up.
     */
    class DrawableElement {
        private final int x;
        private final int y;
        private int freeValence;
        private final String symbol;
        int totalValence;
        private int connection = 0;

        public DrawableElement(int x, int y, int freeValence, int side, String symbol) {
            this.x = x;
            this.y = y;
            this.freeValence = freeValence;
            this.symbol = symbol;
            // totalValence keeps the starting value for element2ShouldBeSkipped after freeValence
            // has been spent.
            this.totalValence = freeValence;
        }
    }
}
