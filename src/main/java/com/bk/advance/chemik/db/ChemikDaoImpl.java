/*
 * Reads chemistry data (compound structure trees, elements, element details, subtypes, valences
 * and search hits) from the app's SQLite database. Each public method gets the readable database
 * from the DatabaseManager singleton, runs one query and maps the cursor rows onto model objects.
 * Most methods catch and print errors and return whatever they had built so far.
 * findHelpersByQuery is the exception: it hands its open cursor to the caller. The symbol_query
 * columns read by the search methods are filled in by the maintenance methods near the end of the
 * file.
 */
package com.bk.advance.chemik.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.bk.advance.chemik.app.model.Component;
import com.bk.advance.chemik.app.model.ComponentComposite;
import com.bk.advance.chemik.app.model.ComponentElement;
import com.bk.advance.chemik.app.model.ElementInfo;
import com.bk.advance.chemik.app.model.PossibleValence;
import com.bk.advance.chemik.app.processing.TextProcessor;
import com.bk.advance.chemik.util.LanguageUtil;
import com.bk.advance.chemik.util.NameHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChemikDaoImpl {

	/**
	 * Kept only to reach DatabaseManager on each call; no database handle is cached in this
	 * object.
	 */
	private final Context context;
	private final NameHelper nameHelper;
	private static final String GET_UNIQUE_IDS = "SELECT DISTINCT id FROM compound";
	// SQL query, one params: checksum, second param string length
	private static final String FILTER_COMPOUNDS = "SELECT id FROM compound WHERE checksum = ':checksum' AND length = :length";
	
	// SQL query which find "is_disotiating" info about compunf_id(field)
	private static final String IS_COMPOUND_DISOTIATING = "SELECT is_disotiating FROM compound_subtype WHERE compound_id=? ";
	/**
	 * Subtype names are stored per language, so the join filters on language_id as well as
	 * compound id.
	 */
	private static final String FIND_COMPOUND_SUBTYPE = "SELECT s.subtype_name as compound_subtype FROM compound_subtype cs " +
									"left join subtype s ON cs.compound_subtype_id = s.subtype_id WHERE cs.compound_id=? AND s.language_id=?";
	
	/**
	 * findElementInfo reads these columns by position, so changing their order here shifts every
	 * value it sets.
	 */
	private static final String FIND_ELEMENT_INFO = "SELECT ei.element_id,ei.language_id,ei.symbol,ei.element_name,ei.latin_name,ei.group_name," +
			"ei.period,ei.atomic_no,ei.mass,ei.state,ei.color,ei.Odor,ei.description,ei.chemical_properties,ei.application,ei.Receiving," +
			"ei.discovered_by ,ei.discovery_place,ei.year,ei.name_origin,e.electronegativity_no ,a.protons_number ,a.electrons_number ," +
			"a.valence_electrons_number ,a.electron_shells_number ,a.image_name FROM element_info ei join element e ON " +
			"ei.element_id = e.id JOIN atom_info a ON a.element_id = e.id WHERE e.id = ? AND ei.language_id = ?;";

	public ChemikDaoImpl(Context context) {
        this.context = context;
        nameHelper = new NameHelper(context);
    }

	/**
	 * Returns every node of one compound as a flat list. Rows are sorted by parent_id and then
	 * node_id, so all children of a parent come out together and in node order. The parent links
	 * in each Component let callers rebuild the tree.
	 */
	public List<Component> getComponentNodes(int id) throws DataAccessException, IOException {
		List<Component> nodes = new ArrayList<Component>();
        final SQLiteDatabase db = DatabaseManager.getInstance(context).getReadableDatabase();
        // The :id placeholder is a named SQLite parameter, bound by position to the single
        // argument. The left joins keep composite nodes that have no element, and compounds that
        // have no legacy_structure row.
        final Cursor cursor = db.rawQuery("SELECT c.id ,cn.id AS node_id ,cn.parent_id ,cn.quantity, cn.roundParenthesis, cn.squareParenthesis, cn.charge , cn.index_no ,cn.valence ,cn.element_id ,e.symbol ,e.mass ,e.electronegativity_no,e.group_id, cn.compound_id, ls.structure as legacy_structure FROM compound c JOIN compound_node cn ON c.id = cn.compound_id LEFT JOIN element e ON e.id = cn.element_id LEFT JOIN legacy_structure ls ON c.id = ls.compound_id WHERE c.id = :id ORDER BY cn.parent_id, node_id", new String[] {String.valueOf(id)});
        try {
            while (cursor.moveToNext()) {
                int elementId = getInt(cursor, "element_id");
                // A row whose element_id reads as 0 describes a composite node (a group such as a
                // parenthesised part). Any other value is a single element.
                if (elementId == 0) {
                	nodes.add(extractNode(cursor));
                } else {
                	nodes.add(extractElement(cursor, elementId));
                }
                
            }

            return nodes;
        } 
        finally {
            cursor.close();
        }
	}
	
	/**
	 * These helpers look up columns by name, so a query must alias its columns to the names the
	 * extractors ask for (for example "cn.id AS node_id").
	 */
	private int getInt(Cursor rs, String name) {
		return rs.getInt(rs.getColumnIndex(name));
	}
	
	private String getString(Cursor rs, String name) {
		return rs.getString(rs.getColumnIndex(name));
	}

	private Double getDouble(Cursor rs, String name) {
		return rs.getDouble(rs.getColumnIndex(name));
	}

	/**
	 * Parses the stored text, so the result is true only when the text is "true" in any case. Null
	 * or any other text, such as "1", gives false.
	 */
	private boolean getBoolean(Cursor rs, String name) {
		int columnIndex = rs.getColumnIndex(name);
		String string = rs.getString(columnIndex);
		Log.d("DAO", "Value for name: " + name + " is: " + string + " for index: " + columnIndex);
		return Boolean.parseBoolean(string);
	}
	
	/**
	 * Builds a leaf element from a getComponentNodes row. It takes symbol, mass, electronegativity
	 * and group from the joined element table, and valence, index, quantity and charge from the
	 * compound_node row.
	 */
	private Component extractElement (Cursor rs, int elementId) {
		ComponentElement element = new ComponentElement(getString(rs, "symbol"), "Random name", getDouble(rs, "mass"), elementId);
        element.setParentId(getInt(rs, "parent_id"));
		element.setValence(getInt(rs, "valence"));
		element.setElectronegativity(getDouble(rs, "electronegativity_no"));
		element.setIndex(getInt(rs, "index_no"));
		element.setQuantity(getInt(rs, "quantity"));
		element.setElectricCharge(getInt(rs, "charge"));
		element.setGroup(getInt(rs, "group_id"));
		element.setComponentId(getInt(rs, "compound_id"));
		return element;
	}

	/**
	 * Builds a composite node from a getComponentNodes row. It carries no element data, only its
	 * position in the tree, its multipliers, its bracket flags and the legacy structure number.
	 */
	private Component extractNode(Cursor rs) {
		ComponentComposite node = new ComponentComposite();
		node.setId(getInt(rs, "node_id"));
		node.setParentId(getInt(rs, "parent_id"));
		node.setIndex(getInt(rs, "index_no"));
		node.setQuantity(getInt(rs, "quantity"));
		node.setComponentId(getInt(rs, "compound_id"));
		node.setRoundParenthesis(getBoolean(rs, "roundParenthesis"));
		node.setSquaredParenthesis(getBoolean(rs, "squareParenthesis"));
		node.setElectricCharge(getInt(rs, "charge"));
		node.setValence(getInt(rs, "valence"));
		node.setStructure(getInt(rs, "legacy_structure"));
		return node;
	}

	/**
	 * Returns null when no element has this id, or when the query fails.
	 */
	public ComponentElement findElementById(int id) {
		ComponentElement element = null;
		Cursor cursor = null;
		try {
			final SQLiteDatabase db = DatabaseManager.getInstance(context).getReadableDatabase();
			cursor = db.rawQuery("SELECT id, symbol, mass, electronegativity_no, group_id FROM ELEMENT WHERE id = ?", new String[]{String.valueOf(id)});
			while (cursor.moveToNext()) {
				element = new ComponentElement(getString(cursor, "symbol"), "Some", (getDouble(cursor, "mass")), id);
				// Elements for which isGase reports true get index 2 and all others get 1. Valence
				// starts at 0 and the element is marked selected.
				element.setIndex(element.isGase() ? 2 : 1);
				element.setGroup(getInt(cursor, "group_id"));
				element.setSelected(true);
				element.setValence(0);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			cursor.close();
		}
		return element;
	}

	/**
	 * Always returns an ElementInfo object; when no row matches, its fields are simply left unset.
	 */
	public ElementInfo findElementInfo(int elementId, int languageId) {
		Cursor cursor = null;
		ElementInfo element = new ElementInfo();
		try {
			// Any language other than Polish is served in English.
			if (languageId != LanguageUtil.POLISH) {
				languageId = LanguageUtil.ENGLISH;
			}
			final SQLiteDatabase db = DatabaseManager.getInstance(context).getReadableDatabase();
			cursor = db.rawQuery(FIND_ELEMENT_INFO, new String[]{String.valueOf(elementId), String.valueOf(languageId)});
			while (cursor.moveToNext()) {
				// Index 1 (language_id) is skipped. For example, index 20 maps to
				// e.electronegativity_no and index 25 to a.image_name.
				element.setElement_id(cursor.getInt(0));
				element.setSymbol(cursor.getString(2));
				element.setName(cursor.getString(3));
				element.setLatinName(cursor.getString(4));
				element.setGroup_name(cursor.getString(5));
				element.setPeriod(cursor.getString(6));
				element.setAtomic_no(cursor.getString(7));
				element.setMass(cursor.getString(8));
				element.setState(cursor.getString(9));
				element.setColor(cursor.getString(10));
				element.setSmell(cursor.getString(11));
				element.setDescription(cursor.getString(12));
				element.setChemicalProperties(cursor.getString(13));
				element.setUse(cursor.getString(14));
				element.setRecive(cursor.getString(15));
				element.setDiscoveredBy(cursor.getString(16));
				element.setDiscoveryPlace(cursor.getString(17));
				element.setYear(cursor.getString(18));
				element.setNameOrigin(cursor.getString(19));
				element.setElectronegativity(cursor.getDouble(20));
				element.setProtonsCount(cursor.getString(21));
				element.setElectronsCount(cursor.getString(22));
				element.setValenceElectronsCount(cursor.getString(23));
				element.setShellsCount(cursor.getString(24));
				element.setImageName(cursor.getString(25));
			}
		} catch (Exception ex) {
			ex.printStackTrace(); 
		} finally {
			cursor.close();
		}
		return element;
	}

	public String getCompoundSubtype(int compoundId, int languageId) throws IOException {
		// The sentinel text is returned when no subtype row exists for this compound and language.
		// When several rows match, the last one read wins.
		String compoundSubtype = "NOT_IN_DATABSE";
		final SQLiteDatabase db = DatabaseManager.getInstance(context).getReadableDatabase();
        final Cursor cursor = db.rawQuery(FIND_COMPOUND_SUBTYPE, new String[] {String.valueOf(compoundId), String.valueOf(languageId)});
        try {
            while (cursor.moveToNext())
            {
            	compoundSubtype = cursor.getString(0);
            }
        } 
        finally {
            cursor.close();
        }

        return compoundSubtype;
	}

	/**
	 * False when no row exists. When several rows match, only the last row's value counts: a
	 * positive is_disotiating gives true, and zero or a negative gives false.
	 */
	public boolean isDisotiating(int compoundId) throws IOException {
		Cursor cursor = null;
        boolean isDisotiating;
        try {
			isDisotiating = false;
            final SQLiteDatabase db = DatabaseManager.getInstance(context).getReadableDatabase();
            cursor = db.rawQuery(IS_COMPOUND_DISOTIATING, new String[] {String.valueOf(compoundId)});
            while (cursor.moveToNext())
            {
            	int returnedValue = cursor.getInt(0);
            	if (returnedValue > 0) {
            		isDisotiating = true;
            	} else {
            		isDisotiating = false;
            	}
            }
        } 
        finally {
            cursor.close();
        }

        return isDisotiating;
	}
	
    /*
     * Find compound ids by checksum and length
     */
    public List<Integer> getComponentsIdByCrc(String crc, int lenght) {
    	final SQLiteDatabase db = DatabaseManager.getInstance(context).getReadableDatabase();
    	// The values are spliced into the SQL text rather than bound. Doubling single quotes keeps
    	// the checksum inside its quoted literal. For example, the checksum a'b becomes 'a''b'.
    	String query = FILTER_COMPOUNDS.replace(":checksum", crc.replace("'", "''")).replace(":length", String.valueOf(lenght));
    	return findIdsByQuery(query, db);
    }

	public List<Integer> getAllCompoundsIds() {
        final SQLiteDatabase db = DatabaseManager.getInstance(context).getReadableDatabase();
        return findIdsByQuery(GET_UNIQUE_IDS, db);
    }
    
    /**
     * Reads the first column of each row as an int. On error it prints the stack trace and returns
     * the ids collected up to that point.
     */
    private List<Integer> findIdsByQuery(String query, SQLiteDatabase db) {
    	Cursor cursor = null;
    	List<Integer> ids = new ArrayList<Integer>();
    	try {
    		cursor = db.rawQuery(query, new String[] {});
			 while (cursor.moveToNext()) {
				 ids.add(cursor.getInt(0));
			 }
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			cursor.close();
		}
    	return ids;
    }

	/**
	 * Each Row pairs an element id with its parsed valence list. If one row fails to parse, the
	 * rows read so far are still returned.
	 */
	public PossibleValence getAllPossibleValences() {
		Cursor cursor = null;
		List<PossibleValence.Row> valences = new ArrayList<PossibleValence.Row>();
		try {
			final SQLiteDatabase db = DatabaseManager.getInstance(context).getReadableDatabase();
			cursor = db.rawQuery("SELECT element_id, valences FROM possible_valence", new String[] {});
			while (cursor.moveToNext()) {
				String possibleValues = cursor.getString(1);
				valences.add(new PossibleValence.Row(cursor.getInt(0), parseValences(possibleValues)));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			cursor.close();
		}
		return new PossibleValence(valences);
	}

	/**
	 * Expects plain comma-separated integers, so "2,4" gives [2, 4]. A space, an empty entry or a
	 * null string throws, and the caller catches that.
	 */
	private List<Integer> parseValences(String possibleValues) {
		List<Integer> values = new ArrayList<Integer>();
		for (String value : possibleValues.split(",")) {
			values.add(Integer.valueOf(value));
		}
		return values;
	}

	/*
	 * Builds the query that sets the valence of one component element in a compound and prints it
	 */
	public void fixElementValence(Component component, ComponentElement element, Integer realValue) {
		// The update is only formatted and written to standard output; nothing is run against the
		// database here.
		String query = String.format("UPDATE compound_node SET valence = %d WHERE compound_id = %d AND element_id = %d AND valence = %d ;",
								realValue, component.getComponentId(), element.getId(), element.getValence());
		System.out.println(query);
	}

	/**
	 * Matches against symbol_query, not symbol, so the argument must use that column's normalized
	 * form: the lowercase letters sorted, as built by updateElementTable.
	 */
	public List<Component> findElementsBySymbol(String symbol) {
		List<Component> result = new ArrayList<>();
		Cursor cursor = null;
		try {
			final SQLiteDatabase db = DatabaseManager.getInstance(context).getReadableDatabase();
			cursor = db.rawQuery("SELECT id, symbol, mass, electronegativity_no, group_id FROM ELEMENT WHERE symbol_query = ?", new String[]{symbol});
			while (cursor.moveToNext()) {
				extractElement(result, cursor);
			}
		} catch (Exception ex) {
				ex.printStackTrace();
		} finally {
			cursor.close();
		}
		return result;
	}

	/**
	 * Same mapping as findElementById, except that the id comes from the row and the element is
	 * added to the given list.
	 */
	private void extractElement(List<Component> result, Cursor cursor) {
		ComponentElement element = new ComponentElement(getString(cursor, "symbol"), "Some", (getDouble(cursor, "mass")), getInt(cursor, "id"));
		element.setIndex(element.isGase() ? 2 : 1);
		element.setGroup(getInt(cursor, "group_id"));
		element.setSelected(true);
		element.setValence(0);
		result.add(element);
	}

	public List<Integer> getIdsByString(String elements) {
		return new ArrayList<Integer>();
	}

	@Deprecated
	public void updateElementTable() {
		Cursor cursor = null;
		StringBuilder builder = new StringBuilder();
		try {
			final SQLiteDatabase db = DatabaseManager.getInstance(context).getReadableDatabase();
			cursor = db.rawQuery("SELECT id, symbol FROM ELEMENT", new String[] {});
			while (cursor.moveToNext()) {
				int id = getInt(cursor, "id");
				String symbol = getString(cursor, "symbol");
				 // Lowercasing and then sorting the letters makes symbol_query independent of case
				 // and letter order. For example, "Na" becomes "an".
				 char[] charArray = symbol.toLowerCase().toCharArray();
				 Arrays.sort(charArray);
				 String query_symb = new String(charArray);
				 String query = String.format("UPDATE element SET symbol_query = '%s' WHERE id = %s;", query_symb, String.valueOf(id));
				 builder.append(query);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			// The generated UPDATE statements are only written to the debug log, joined without
			// line breaks.
			Log.d("SQL", builder.toString());
			cursor.close();
		}
	}
	/**
	 * The caller owns the returned cursor and must close it. The cursor is null if building or
	 * running the query failed. The "_id" alias is the column Android's CursorAdapter requires.
	 */
	public Cursor findHelpersByQuery(String processed, String original, int selectedLanguage, int offset, int maxResults) {
		Cursor cursor = null;
			try {
				final SQLiteDatabase db = DatabaseManager.getInstance(context).getReadableDatabase();
				StringBuffer buffer = new StringBuffer();
				buffer.append("SELECT * FROM (");
                // Unions three lookups: elements and compounds whose normalized symbol_query
                // equals processed, and compound names in the chosen language that contain the
                // original text. The combined rows are sorted by id and returned ten at a time,
                // starting at offset.
                buffer.append("SELECT id as _id , id FROM element WHERE symbol_query = ? \n");
                buffer.append(" UNION ALL\n");
                buffer.append("  SELECT id as _id, id FROM compound where symbol_query = ?  \n");
                buffer.append("UNION ALL\n");
                buffer.append("SELECT compound_id as _id, compound_id as id FROM compound_name WHERE name LIKE ?" );
				buffer.append(" AND language_id = ?)a  " +
						" ORDER BY id" +
						" LIMIT 10 OFFSET ");
				buffer.append(offset);
				cursor = db.rawQuery(buffer.toString(), new String[] {processed, processed, "%" + original + "%", String.valueOf(selectedLanguage)});
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		return cursor;
	}

	public void createUpdateQuery() {
	try {
				final SQLiteDatabase db = DatabaseManager.getInstance(context).getWritableDatabase();
				 // For each compound, the stored checksum is turned into its symbol_query form by
				 // TextProcessor.processChecksum, and a matching UPDATE statement is appended to
				 // the builder.
				 Cursor cursor = db.rawQuery("SELECT id, checksum FROM compound", new String[]{});
				 TextProcessor processor = new TextProcessor();
                            StringBuilder builder = new StringBuilder();
                            while (cursor.moveToNext()) {
                                int id = getInt(cursor, "id");
                                String crc = getString(cursor, "checksum");
                                String updated = processor.processChecksum(crc);
                                String query = String.format("UPDATE compound SET symbol_query = '%s' WHERE id = %d;", updated, id);
                                builder.append(query);
                            }
                            cursor.close();
                            builder.toString();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
	}
}
