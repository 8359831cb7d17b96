-- Schema of the bundled database chemik_new.db. The build runs every src/main/sql/*.sql file,
-- in name order, through sqlite3 and ships the result as the asset the start screen copies.
CREATE TABLE element(id INTEGER PRIMARY KEY, symbol TEXT, mass REAL, electronegativity_no REAL,
    group_id INTEGER, symbol_query TEXT);
CREATE TABLE elementshow(id INTEGER PRIMARY KEY, x INTEGER, y INTEGER, element_id INTEGER, symbol TEXT);
CREATE TABLE element_info(element_id INTEGER, language_id INTEGER, symbol TEXT, element_name TEXT,
    latin_name TEXT, group_name TEXT, period TEXT, atomic_no TEXT, mass TEXT, state TEXT, color TEXT,
    Odor TEXT, description TEXT, chemical_properties TEXT, application TEXT, Receiving TEXT,
    discovered_by TEXT, discovery_place TEXT, year TEXT, name_origin TEXT);
CREATE TABLE atom_info(element_id INTEGER PRIMARY KEY, protons_number INTEGER, electrons_number INTEGER,
    valence_electrons_number INTEGER, electron_shells_number INTEGER, image_name TEXT);
CREATE TABLE possible_valence(element_id INTEGER, valences TEXT);
CREATE TABLE compound(id INTEGER PRIMARY KEY, checksum TEXT, length INTEGER, symbol_query TEXT);
CREATE TABLE compound_node(id INTEGER PRIMARY KEY, compound_id INTEGER, parent_id INTEGER, element_id INTEGER,
    quantity INTEGER, index_no INTEGER, valence INTEGER, charge INTEGER, roundParenthesis TEXT,
    squareParenthesis TEXT);
CREATE TABLE legacy_structure(compound_id INTEGER, structure INTEGER);
CREATE TABLE compound_name(compound_id INTEGER, language_id INTEGER, name TEXT);
CREATE TABLE subtype(subtype_id INTEGER, language_id INTEGER, subtype_name TEXT);
CREATE TABLE compound_subtype(compound_id INTEGER, compound_subtype_id INTEGER, is_disotiating INTEGER);
CREATE TABLE substract(substract_id INTEGER, element_id INTEGER, isCompound INTEGER);
CREATE TABLE product(product_id INTEGER, element_id INTEGER, isCompound INTEGER, sort_order INTEGER);
CREATE TABLE matrix_products(reaction_id INTEGER PRIMARY KEY, substract_id INTEGER, product_id INTEGER,
    is_reversible INTEGER);
