/*
 * Reads chemistry data from SQLite, partly through ChemikDaoImpl and partly through raw queries on
 * the database from DatabaseManager, and assembles model objects from the rows. Compounds are
 * rebuilt from flat node rows into a tree, and elements get localized names from NameHelper. The
 * product search runs in three stages: find the substract sets that match exactly the given
 * components, collect the products linked to those sets, then load each product as a component.
 * Most public methods are synchronized on the instance, so those lookups run one at a time.
 */
package com.bk.advance.chemik.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.util.SparseArray;

import com.bk.advance.chemik.app.ElementUI;
import com.bk.advance.chemik.app.Helper;
import com.bk.advance.chemik.app.model.Component;
import com.bk.advance.chemik.app.model.ComponentComposite;
import com.bk.advance.chemik.app.model.ComponentElement;
import com.bk.advance.chemik.app.model.ElementInfo;
import com.bk.advance.chemik.app.model.MatrixProduct;
import com.bk.advance.chemik.app.model.MatrixReaction;
import com.bk.advance.chemik.db.transport.Product;
import com.bk.advance.chemik.exception.DefinedNotPossibleReactionException;
import com.bk.advance.chemik.exception.SubstractsNotFoundException;
import com.bk.advance.chemik.util.NameHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressLint("UseSparseArrays")
//IDs are greater that short range 
public class HelpersService {
    private static final String TAG_NAME = "HELPERS_ADAPTER";
    private final ChemikDaoImpl dao;
    private final Context context;
    private final NameHelper nameHelper;

    public HelpersService(Context context) {
        this.context = context;
        this.dao = new ChemikDaoImpl(context);
        this.nameHelper = new NameHelper(context);
    }

    public synchronized Component getCompositeById(final int id) throws DataAccessException, IOException {
        List<Component> nodes = dao.getComponentNodes(id);
        // No node rows means the id is unknown, and the exception message carries that id.
        if (nodes.isEmpty()) {
            throw new DataAccessException(String.format("Component with id %d  not found!", id));
        }
        Component composite = createComponent(nodes);
        composite.setSelected(true);
        // The name is looked up by the component id of the built root, not by the requested id.
        composite.setName(nameHelper.getCompoundName(composite.getComponentId()));
        // compound 929 needs its indices set by hand
        if(id == 929) {
        	composite.setIndex(1);
        	((ComponentElement) composite.getComponentElements().get(1)).setIndex(3);
        }
        return composite;
    }

    /**
     * Returns a single node as it is. Otherwise the tree is built in two passes, so every node is
     * indexed before any child is attached, whatever the row order. Example: nodes 5 (parent 0), 6
     * (parent 5) and 7 (parent 5) give root 5 holding 6 and 7. A parent node must be a
     * ComponentComposite, or the cast throws.
     */
    private Component createComponent(List<Component> nodes) {
        Component comp;
        if (nodes.size() == 1) {
            // We found alone component composed from one element.
            comp = nodes.get(0);
        } else {
            // Attach every node to its parent; the node without a parent is the root.
            SparseArray<Component> tree = new SparseArray<Component>();
            Component root = null;
            for (Component component : nodes) {
                if (component.getParentId() == 0) {
                    root = component;
                }
                tree.put(component.getId(), component);
            }
            for (Component component : nodes) {
                // A node whose parent id matches no indexed node gets null here and is left
                // unattached.
                ComponentComposite composite = (ComponentComposite) tree.get(component.getParentId());
                if (composite != null) {
                    composite.addElement(component, false);
                }
            }
            comp = root;
        }
        return comp;
    }

    public synchronized ElementInfo findElementInfo(int elementId, int language) {
        return dao.findElementInfo(elementId, language);
    }

    public synchronized Cursor findHelpers(String processed, String original, int language, int offset, int pageSize) throws DataAccessException, IOException {
        return dao.findHelpersByQuery(processed, original, language, offset, pageSize);

    }

    private List<Integer> getIdsByString(String query) {
        return this.dao.getIdsByString(query);
    }

    private List<Component> findElementBySymbol(String symbol) {
        return this.dao.findElementsBySymbol(symbol);
    }

    /** Allow to find helpers for componented. */
    public synchronized List<Helper> findHelpers(ComponentElement[] components, int language) throws DataAccessException, IOException {
        List<Helper> helpers = new ArrayList<Helper>();
        // The key is the sorted, comma-terminated list of component ids, computed before the
        // single-component case so both paths share it.
        String availableComponentIds = getCrc(components);
        // A single component also offers the bare element itself as the first helper, ahead of any
        // compounds.
        if (components.length == 1) {
            ComponentElement component = components[0];
            int id = component.getId();
            Component helper = findElementById(id);
            helpers.add(new Helper(helper.getName(), helper));
        }

        // Compounds are matched by the id key together with the number of components; each match
        // is fully loaded, which costs one node query per match.
        List<Integer> compoundsIds = getIdsByCrc(availableComponentIds, components.length);
        for (Integer compoundId : compoundsIds) {
            Component compound = getCompositeById(compoundId);
            helpers.add(new Helper(compound.getName(), compound));
        }

        return helpers;
    }

    private List<Integer> getIdsByCrc(String availableComponentIds, int elementsCount) throws IOException {
        return dao.getComponentsIdByCrc(availableComponentIds, elementsCount);
    }

    /**
     * Example: ids 8, 1, 1 give "1,1,8,". Duplicates are kept, so a repeated component changes the
     * key.
     */
    private String getCrc(ComponentElement[] components) {
        List<Integer> ids = new ArrayList<Integer>();
        for (final ComponentElement component : components) {// Get all ids
            ids.add(component.getId());
        }
        StringBuilder sb = new StringBuilder();
        // sort by id ascending
        Collections.sort(ids);
        for (Integer integer : ids) {
            sb.append(String.valueOf(integer));
            sb.append(",");
        }
        return sb.toString();
    }

    public synchronized boolean isDisotiating(int compoundId) throws IOException {
        return dao.isDisotiating(compoundId);
    }

    public synchronized String getCompoundSubtype(int id, int language) throws IOException {
        return dao.getCompoundSubtype(id, language);
    }

    /**
     * Finds substract sets made of exactly the given components, then returns their products.
     * Example with ids 5 and 130: alias s0 must have element_id 5 and s1 must have 130, and NOT
     * EXISTS rejects any set that also holds an id outside (5,130).
     */
    public synchronized List<MatrixProduct> findProductsBySubstracts(List<Component> substractList, int language) throws SubstractsNotFoundException, DefinedNotPossibleReactionException, DataAccessException, IOException {
        int[] substracts = new int[substractList.size()];
        for (int i = 0; i < substractList.size(); i++) {
            // Neutral elements are matched by their own id; ions and compounds are matched by
            // their component id.
            substracts[i] = getSubstractId(substractList.get(i));
        }

        StringBuilder query = new StringBuilder("SELECT s.substract_id,s.isCompound ");// 0
        query.append("FROM substract s ");
        for (int subst = 0; subst < substracts.length; subst++) {
            // One self-join per component, all tied to the same substract_id, so a set survives
            // only if it contains every requested id.
            query.append(String.format(" JOIN substract s%d  ON s.substract_id = s%d.substract_id ", subst, subst));
        }
        query.append(" WHERE 1 = 1 ");
        for (int subst = 0; subst < substracts.length; subst++) {
            query.append(String.format(" AND s%d.element_id = %d ", subst, substracts[subst]));
        }

        query.append(" AND NOT EXISTS(SELECT * FROM substract e WHERE e.substract_id = s.substract_id AND e.element_id NOT IN (");

        for (int i = 0; i < substracts.length; i++) {
            query.append(substracts[i]);
            query.append(",");
        }
        // Drops the trailing comma after the last id; this relies on at least one id having been
        // appended.
        query.deleteCharAt(query.length() - 1);
        query.append("))");
        return executeProductsQuery(query, language);
    }

    private List<MatrixProduct> executeProductsQuery(StringBuilder query, int language) throws SubstractsNotFoundException, DefinedNotPossibleReactionException, DataAccessException, IOException {
        Cursor	cursor = null;

        SQLiteDatabase db = DatabaseManager.getInstance(this.context).getReadableDatabase();
        Log.d("HelpersDBService", query.toString());
        cursor = db.rawQuery(query.toString(), new String[] {});

        // A set removes the duplicate substract ids that the joins return when one set matches
        // through several rows.
        Set<Integer> substracts = new HashSet<Integer>();
        try {
            while (cursor.moveToNext()) {
                substracts.add((cursor.getInt(0)));
            }
            // An empty result ends the search with SubstractsNotFoundException, and the finally
            // block still closes the cursor.
            if (substracts.isEmpty()) {
                throw new SubstractsNotFoundException("No substracts in database: ");
            }
        } finally {
            cursor.close();
        }
        // The set is non-empty here, which the IN list built in the next step depends on.
        return getProductsByRawSubstracts(substracts, language);
    }

    private List<MatrixProduct> getProductsByRawSubstracts(Set<Integer> substracts, int language) throws DefinedNotPossibleReactionException, DataAccessException, IOException {
        StringBuilder query = new StringBuilder("SELECT p.product_id,p.isCompound,p.element_id, mp.is_reversible FROM matrix_products mp JOIN product p ON p.product_id = mp.product_id WHERE mp.substract_id IN (");

        for (Integer integer : substracts) {
            query.append(integer);
            query.append(",");
        }
        query.deleteCharAt(query.length() - 1);
        query.append(") ORDER BY sort_order");

        SQLiteDatabase db = DatabaseManager.getInstance(context).getReadableDatabase();
        Cursor	cursor = db.rawQuery(query.toString(), new String[] {});
        // Rows are grouped by product_id in first-seen order, so the final list follows
        // sort_order; a product made of several components yields several rows.
        Map<Integer, List<Product>> productsList = new LinkedHashMap<Integer, List<Product>>();
        Map<Integer, Boolean> isReversible = new HashMap<Integer, Boolean>();
        while (cursor.moveToNext()) {
            int productId = cursor.getInt(0);
            // Column 1 greater than zero marks a compound; column 2 is the component id.
            Product product = new Product(cursor.getInt(1) > 0, cursor.getInt(2));

            if (productsList.get(productId) == null) {
                productsList.put(productId, new ArrayList<Product>());
            }
            productsList.get(productId).add(product);
            // The entry is overwritten on every row, so the last row for a product decides whether
            // it is reversible.
            isReversible.put(productId, cursor.getInt(3) > 0);
        }
        System.out.println(productsList);
        cursor.close();

        return extractCompoundsFromProducts(productsList, isReversible);
    }

    private List<MatrixProduct> extractCompoundsFromProducts(Map<Integer, List<Product>> productsList, Map<Integer, Boolean> isReversible) throws DefinedNotPossibleReactionException, DataAccessException, IOException {
        List<MatrixProduct> foundedRections = new ArrayList<MatrixProduct>();
        for (Map.Entry<Integer, List<Product>> products : productsList.entrySet()) {
            MatrixProduct reaction = new MatrixProduct(products.getKey());

            for (Product product : products.getValue()) {
                // Each product row becomes a fully loaded component, which costs at least one
                // query per row.
                reaction.getProducts().add(extractCompound(product));
            }
            foundedRections.add(reaction);
            reaction.setIsReversible(isReversible.get(products.getKey()));
        }
        return foundedRections;
    }

    private Component extractCompound(Product product) throws DefinedNotPossibleReactionException, DataAccessException, IOException {
        // Ids above 118 are compounds and all others are elements; for example, 119 loads a
        // composite and 8 loads an element.
        return product.getId() > 118 ? getCompositeById(product.getId()) : findElementById(product.getId());
    }

    /**
     * The name always comes from NameHelper. For the electron (id -1) the charge, id and component
     * id are forced to -1 after loading.
     */
    public synchronized ComponentElement findElementById(int elementId) {
        ComponentElement element = dao.findElementById(elementId);
        element.setName(nameHelper.getElementName(elementId));

        if (elementId == Component.ELECTRON) {
            element.setElectricCharge(-1);
            element.setId(Component.ELECTRON);
            element.setComponentId(-1);
        }
        return element;
    }

    private int getSubstractId(Component component) {
        // Example: an element with charge 0 returns getId(), while a charged element or any
        // compound returns getComponentId().
        return component instanceof ComponentElement && !isIon(component) ? component.getId() : component.getComponentId();
    }

    private boolean isIon(Component component) {
        return component.getElectricCharge() != 0;
    }

    /**
     * Builds one MatrixReaction per matrix_products row, running separate queries for the row's
     * substracts and its products.
     */
    public synchronized List<MatrixReaction> getAllReactions() {
        List<MatrixReaction> reactions = new ArrayList<MatrixReaction>();
        Cursor	cursor = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance(this.context).getReadableDatabase();
            cursor = db.rawQuery("SELECT reaction_id, substract_id, product_id FROM matrix_products", new String[] {});

            while (cursor.moveToNext()) {
                try {
                    reactions.add(extractReaction(cursor));
                } catch (DefinedNotPossibleReactionException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        return reactions;
    }

    private MatrixReaction extractReaction(Cursor cursor) throws DefinedNotPossibleReactionException {
        MatrixReaction matrix = new MatrixReaction(cursor.getInt(0));

        // Column 2 holds the product set id and column 1 the substract set id.
        matrix.setProducts(mapMatrixReactionElementsById(createProductQuery(cursor.getInt(2))));
        matrix.setSubstracts(mapMatrixReactionElementsById(createSubstractQuery(cursor.getInt(1))));
        return matrix;
    }

    private String createSubstractQuery(int substractsId) {
        return "SELECT element_id, isCompound FROM substract WHERE substract_id = " + String.valueOf(substractsId);
    }

    private String createProductQuery(int productsId) {
        return "SELECT element_id, isCompound FROM product WHERE product_id = " + String.valueOf(productsId);
    }

    private List<Component> mapMatrixReactionElementsById(String query) throws DefinedNotPossibleReactionException {
        List<Component> components = new ArrayList<Component>();
        Cursor	cursor = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance(context).getReadableDatabase();
            cursor = db.rawQuery(query, new String[] {});

            while (cursor.moveToNext()) {
                int elementId = cursor.getInt(0);
                // True only for ids above 118; negative ids such as -1 also go to findElementById.
                boolean isComposite = 0 < elementId && elementId > 118;
                if (isComposite) {
                    components.add(getCompositeById(elementId));
                } else {
                    components.add(findElementById(elementId));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while loading is rewrapped, so getAllReactions skips just this row.
            throw new DefinedNotPossibleReactionException(e.toString());
        } finally {
            cursor.close();
        }
        return components;
    }

    public List<ElementUI> getAllElements() {
        List<ElementUI> elements = new ArrayList<ElementUI>();
        Cursor	cursor = null;
        String query = "SELECT es.x, es.y, es.element_id, es.symbol, e.group_id, e.mass From elementshow es JOIN element e ON es.element_id = e.id ORDER BY es.id";
        try {
            SQLiteDatabase db = DatabaseManager.getInstance(context).getReadableDatabase();
            cursor = db.rawQuery(query, new String[] {});
            while (cursor.moveToNext()) {
                // Passes symbol, an empty string, mass, element id, x, y, 0 and group id in that
                // order; setName then applies the localized name.
                ElementUI element = new ElementUI(cursor.getString(3), "", cursor.getDouble(5), cursor.getInt(2), cursor.getInt(0), cursor.getInt(1), 0, cursor.getInt(4));
                element.setName(nameHelper.getElementName(element.getId()));
                elements.add(element);
            }
        } catch (Exception e) {
            // Errors are printed and the list built so far is returned.
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        return elements;
    }

    public List<Integer> findAllCompoundIds() {
        return dao.getAllCompoundsIds();
    }
}
