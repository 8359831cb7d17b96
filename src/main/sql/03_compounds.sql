-- Common compounds, their names, types and reactions for chemik_new.db.
-- Runs after 01_schema.sql; element rows (id = atomic number) come from 02_elements.sql.
--
-- Ids: 361 water, 356 NH3, 362 H2S, 365-368 HF/HCl/HBr/HI, 1447 H2SO4 as the naming code uses;
-- 1057 H2CO3, 1174 HNO3, 1213 H3PO4, 1408 H2SO3 follow the acid ids in NameExceptions.acids;
-- oxides 120-132, CH4 140, hydroxides 200-203, salts 300-316, ions 2230-2245.
-- Free on purpose: 929 (HelpersService patches its indices) and 363/364 (H2Se/H2Te).
--
-- compound_node(id, compound_id, parent_id, element_id, quantity, index_no, valence, charge,
--               roundParenthesis, squareParenthesis)
--   root:  id = compound id, parent_id 0, element_id 0, valence 0, charge = ion charge (else 0).
--   other: id = compound id * 100 + n (n counts the nodes depth-first, so siblings come in formula
--          order and every id stays above 2265, clear of compound ids); element_id 0 marks a
--          group, whose valence is the group's charge (SO4 -2, OH -1) and whose charge is 0;
--          a leaf carries its element id and its signed oxidation number as valence.
--   A two-part compound that dissociates has two root children, cation first, anion second
--   (H2SO4 = root{H index 2, group{S, O index 4}}); Ca(OH)2 = root{Ca, (OH) index 2 in round
--   parentheses}. A monatomic ion is one charged leaf (id = compound id, parent_id 0).
-- compound.checksum: leaf element ids sorted numerically, each followed by a comma (one per leaf,
--   whatever its index); length: number of leaves; symbol_query: the leaves' symbols lower-cased
--   and concatenated, letters sorted ("1,8,16," -> "hos").

-- subtype(subtype_id, language_id, subtype_name); languages 1 pl, 2 en, 3 ru, 4 de, 5 es, 6 cs
INSERT INTO subtype VALUES (1,1,'tlenek'),(1,2,'oxide'),(1,3,'оксид'),(1,4,'Oxid'),(1,5,'óxido'),(1,6,'oxid');
INSERT INTO subtype VALUES (2,1,'nadtlenek'),(2,2,'peroxide'),(2,3,'пероксид'),(2,4,'Peroxid'),(2,5,'peróxido'),(2,6,'peroxid');
INSERT INTO subtype VALUES (3,1,'wodorek'),(3,2,'hydride'),(3,3,'гидрид'),(3,4,'Hydrid'),(3,5,'hidruro'),(3,6,'hydrid');
INSERT INTO subtype VALUES (4,1,'kwas tlenowy'),(4,2,'oxoacid'),(4,3,'кислородсодержащая кислота'),(4,4,'Sauerstoffsäure'),(4,5,'oxoácido'),(4,6,'kyslíkatá kyselina');
INSERT INTO subtype VALUES (5,1,'kwas beztlenowy'),(5,2,'hydracid (binary acid)'),(5,3,'бескислородная кислота'),(5,4,'sauerstofffreie Säure'),(5,5,'hidrácido'),(5,6,'bezkyslíkatá kyselina');
INSERT INTO subtype VALUES (6,1,'wodorotlenek'),(6,2,'hydroxide'),(6,3,'гидроксид'),(6,4,'Hydroxid'),(6,5,'hidróxido'),(6,6,'hydroxid');
INSERT INTO subtype VALUES (7,1,'sól'),(7,2,'salt'),(7,3,'соль'),(7,4,'Salz'),(7,5,'sal'),(7,6,'sůl');
INSERT INTO subtype VALUES (8,1,'kation'),(8,2,'cation'),(8,3,'катион'),(8,4,'Kation'),(8,5,'catión'),(8,6,'kation');
INSERT INTO subtype VALUES (9,1,'anion'),(9,2,'anion'),(9,3,'анион'),(9,4,'Anion'),(9,5,'anión'),(9,6,'anion');
INSERT INTO subtype VALUES (10,1,'węglowodór'),(10,2,'hydrocarbon'),(10,3,'углеводород'),(10,4,'Kohlenwasserstoff'),(10,5,'hidrocarburo'),(10,6,'uhlovodík');

-- compound(id, checksum, length, symbol_query)
INSERT INTO compound VALUES
  (120,'1,8,',2,'ho'),         -- H2O2
  (121,'6,8,',2,'co'),         -- CO
  (122,'6,8,',2,'co'),         -- CO2
  (123,'8,16,',2,'os'),        -- SO2
  (124,'8,16,',2,'os'),        -- SO3
  (125,'8,11,',2,'ano'),       -- Na2O
  (126,'8,20,',2,'aco'),       -- CaO
  (127,'8,12,',2,'gmo'),       -- MgO
  (128,'8,26,',2,'efo'),       -- Fe2O3
  (129,'8,30,',2,'noz'),       -- ZnO
  (130,'8,29,',2,'cou'),       -- CuO
  (131,'8,13,',2,'alo'),       -- Al2O3
  (132,'8,14,',2,'ios'),       -- SiO2
  (140,'1,6,',2,'ch'),         -- CH4
  (200,'1,8,11,',3,'ahno'),    -- NaOH
  (201,'1,8,19,',3,'hko'),     -- KOH
  (202,'1,8,20,',3,'acho'),    -- Ca(OH)2
  (203,'1,8,12,',3,'ghmo'),    -- Mg(OH)2
  (300,'11,17,',2,'acln'),     -- NaCl
  (301,'17,19,',2,'ckl'),      -- KCl
  (302,'17,20,',2,'accl'),     -- CaCl2
  (303,'12,17,',2,'cglm'),     -- MgCl2
  (304,'17,47,',2,'acgl'),     -- AgCl
  (305,'8,11,16,',3,'anos'),   -- Na2SO4
  (306,'6,8,20,',3,'acco'),    -- CaCO3
  (307,'7,8,11,',3,'anno'),    -- NaNO3
  (308,'17,30,',2,'clnz'),     -- ZnCl2
  (309,'17,26,',2,'cefl'),     -- FeCl2
  (310,'17,26,',2,'cefl'),     -- FeCl3
  (311,'7,8,47,',3,'agno'),    -- AgNO3
  (312,'8,16,29,',3,'cosu'),   -- CuSO4
  (313,'8,16,30,',3,'nosz'),   -- ZnSO4
  (314,'6,8,11,',3,'acno'),    -- Na2CO3
  (315,'8,19,25,',3,'kmno'),   -- KMnO4
  (316,'17,25,',2,'clmn'),     -- MnCl2
  (356,'1,7,',2,'hn'),         -- NH3
  (361,'1,8,',2,'ho'),         -- H2O
  (362,'1,16,',2,'hs'),        -- H2S
  (365,'1,9,',2,'fh'),         -- HF
  (366,'1,17,',2,'chl'),       -- HCl
  (367,'1,35,',2,'bhr'),       -- HBr
  (368,'1,53,',2,'hi'),        -- HI
  (1057,'1,6,8,',3,'cho'),     -- H2CO3
  (1174,'1,7,8,',3,'hno'),     -- HNO3
  (1213,'1,8,15,',3,'hop'),    -- H3PO4
  (1408,'1,8,16,',3,'hos'),    -- H2SO3
  (1447,'1,8,16,',3,'hos'),    -- H2SO4
  (2230,'1,',1,'h'),           -- H+
  (2231,'11,',1,'an'),         -- Na+
  (2232,'19,',1,'k'),          -- K+
  (2233,'47,',1,'ag'),         -- Ag+
  (2234,'20,',1,'ac'),         -- Ca2+
  (2235,'12,',1,'gm'),         -- Mg2+
  (2236,'30,',1,'nz'),         -- Zn2+
  (2237,'29,',1,'cu'),         -- Cu2+
  (2238,'26,',1,'ef'),         -- Fe2+
  (2239,'26,',1,'ef'),         -- Fe3+
  (2240,'1,7,',2,'hn'),        -- NH4+
  (2241,'17,',1,'cl'),         -- Cl-
  (2242,'1,8,',2,'ho'),        -- OH-
  (2243,'8,16,',2,'os'),       -- SO4 2-
  (2244,'7,8,',2,'no'),        -- NO3-
  (2245,'6,8,',2,'co');        -- CO3 2-

-- compound_node: one INSERT per compound
-- H2O2
INSERT INTO compound_node VALUES (120,120,0,0,1,1,0,0,'false','false'),
  (12001,120,120,1,1,2,1,0,'false','false'),
  (12002,120,120,8,1,2,-1,0,'false','false');
-- CO
INSERT INTO compound_node VALUES (121,121,0,0,1,1,0,0,'false','false'),
  (12101,121,121,6,1,1,2,0,'false','false'),
  (12102,121,121,8,1,1,-2,0,'false','false');
-- CO2
INSERT INTO compound_node VALUES (122,122,0,0,1,1,0,0,'false','false'),
  (12201,122,122,6,1,1,4,0,'false','false'),
  (12202,122,122,8,1,2,-2,0,'false','false');
-- SO2
INSERT INTO compound_node VALUES (123,123,0,0,1,1,0,0,'false','false'),
  (12301,123,123,16,1,1,4,0,'false','false'),
  (12302,123,123,8,1,2,-2,0,'false','false');
-- SO3
INSERT INTO compound_node VALUES (124,124,0,0,1,1,0,0,'false','false'),
  (12401,124,124,16,1,1,6,0,'false','false'),
  (12402,124,124,8,1,3,-2,0,'false','false');
-- Na2O
INSERT INTO compound_node VALUES (125,125,0,0,1,1,0,0,'false','false'),
  (12501,125,125,11,1,2,1,0,'false','false'),
  (12502,125,125,8,1,1,-2,0,'false','false');
-- CaO
INSERT INTO compound_node VALUES (126,126,0,0,1,1,0,0,'false','false'),
  (12601,126,126,20,1,1,2,0,'false','false'),
  (12602,126,126,8,1,1,-2,0,'false','false');
-- MgO
INSERT INTO compound_node VALUES (127,127,0,0,1,1,0,0,'false','false'),
  (12701,127,127,12,1,1,2,0,'false','false'),
  (12702,127,127,8,1,1,-2,0,'false','false');
-- Fe2O3
INSERT INTO compound_node VALUES (128,128,0,0,1,1,0,0,'false','false'),
  (12801,128,128,26,1,2,3,0,'false','false'),
  (12802,128,128,8,1,3,-2,0,'false','false');
-- ZnO
INSERT INTO compound_node VALUES (129,129,0,0,1,1,0,0,'false','false'),
  (12901,129,129,30,1,1,2,0,'false','false'),
  (12902,129,129,8,1,1,-2,0,'false','false');
-- CuO
INSERT INTO compound_node VALUES (130,130,0,0,1,1,0,0,'false','false'),
  (13001,130,130,29,1,1,2,0,'false','false'),
  (13002,130,130,8,1,1,-2,0,'false','false');
-- Al2O3
INSERT INTO compound_node VALUES (131,131,0,0,1,1,0,0,'false','false'),
  (13101,131,131,13,1,2,3,0,'false','false'),
  (13102,131,131,8,1,3,-2,0,'false','false');
-- SiO2
INSERT INTO compound_node VALUES (132,132,0,0,1,1,0,0,'false','false'),
  (13201,132,132,14,1,1,4,0,'false','false'),
  (13202,132,132,8,1,2,-2,0,'false','false');
-- CH4
INSERT INTO compound_node VALUES (140,140,0,0,1,1,0,0,'false','false'),
  (14001,140,140,6,1,1,-4,0,'false','false'),
  (14002,140,140,1,1,4,1,0,'false','false');
-- NaOH
INSERT INTO compound_node VALUES (200,200,0,0,1,1,0,0,'false','false'),
  (20001,200,200,11,1,1,1,0,'false','false'),
  (20002,200,200,0,1,1,-1,0,'false','false'),
  (20003,200,20002,8,1,1,-2,0,'false','false'),
  (20004,200,20002,1,1,1,1,0,'false','false');
-- KOH
INSERT INTO compound_node VALUES (201,201,0,0,1,1,0,0,'false','false'),
  (20101,201,201,19,1,1,1,0,'false','false'),
  (20102,201,201,0,1,1,-1,0,'false','false'),
  (20103,201,20102,8,1,1,-2,0,'false','false'),
  (20104,201,20102,1,1,1,1,0,'false','false');
-- Ca(OH)2
INSERT INTO compound_node VALUES (202,202,0,0,1,1,0,0,'false','false'),
  (20201,202,202,20,1,1,2,0,'false','false'),
  (20202,202,202,0,1,2,-1,0,'true','false'),
  (20203,202,20202,8,1,1,-2,0,'false','false'),
  (20204,202,20202,1,1,1,1,0,'false','false');
-- Mg(OH)2
INSERT INTO compound_node VALUES (203,203,0,0,1,1,0,0,'false','false'),
  (20301,203,203,12,1,1,2,0,'false','false'),
  (20302,203,203,0,1,2,-1,0,'true','false'),
  (20303,203,20302,8,1,1,-2,0,'false','false'),
  (20304,203,20302,1,1,1,1,0,'false','false');
-- NaCl
INSERT INTO compound_node VALUES (300,300,0,0,1,1,0,0,'false','false'),
  (30001,300,300,11,1,1,1,0,'false','false'),
  (30002,300,300,17,1,1,-1,0,'false','false');
-- KCl
INSERT INTO compound_node VALUES (301,301,0,0,1,1,0,0,'false','false'),
  (30101,301,301,19,1,1,1,0,'false','false'),
  (30102,301,301,17,1,1,-1,0,'false','false');
-- CaCl2
INSERT INTO compound_node VALUES (302,302,0,0,1,1,0,0,'false','false'),
  (30201,302,302,20,1,1,2,0,'false','false'),
  (30202,302,302,17,1,2,-1,0,'false','false');
-- MgCl2
INSERT INTO compound_node VALUES (303,303,0,0,1,1,0,0,'false','false'),
  (30301,303,303,12,1,1,2,0,'false','false'),
  (30302,303,303,17,1,2,-1,0,'false','false');
-- AgCl
INSERT INTO compound_node VALUES (304,304,0,0,1,1,0,0,'false','false'),
  (30401,304,304,47,1,1,1,0,'false','false'),
  (30402,304,304,17,1,1,-1,0,'false','false');
-- Na2SO4
INSERT INTO compound_node VALUES (305,305,0,0,1,1,0,0,'false','false'),
  (30501,305,305,11,1,2,1,0,'false','false'),
  (30502,305,305,0,1,1,-2,0,'false','false'),
  (30503,305,30502,16,1,1,6,0,'false','false'),
  (30504,305,30502,8,1,4,-2,0,'false','false');
-- CaCO3
INSERT INTO compound_node VALUES (306,306,0,0,1,1,0,0,'false','false'),
  (30601,306,306,20,1,1,2,0,'false','false'),
  (30602,306,306,0,1,1,-2,0,'false','false'),
  (30603,306,30602,6,1,1,4,0,'false','false'),
  (30604,306,30602,8,1,3,-2,0,'false','false');
-- NaNO3
INSERT INTO compound_node VALUES (307,307,0,0,1,1,0,0,'false','false'),
  (30701,307,307,11,1,1,1,0,'false','false'),
  (30702,307,307,0,1,1,-1,0,'false','false'),
  (30703,307,30702,7,1,1,5,0,'false','false'),
  (30704,307,30702,8,1,3,-2,0,'false','false');
-- ZnCl2
INSERT INTO compound_node VALUES (308,308,0,0,1,1,0,0,'false','false'),
  (30801,308,308,30,1,1,2,0,'false','false'),
  (30802,308,308,17,1,2,-1,0,'false','false');
-- FeCl2
INSERT INTO compound_node VALUES (309,309,0,0,1,1,0,0,'false','false'),
  (30901,309,309,26,1,1,2,0,'false','false'),
  (30902,309,309,17,1,2,-1,0,'false','false');
-- FeCl3
INSERT INTO compound_node VALUES (310,310,0,0,1,1,0,0,'false','false'),
  (31001,310,310,26,1,1,3,0,'false','false'),
  (31002,310,310,17,1,3,-1,0,'false','false');
-- AgNO3
INSERT INTO compound_node VALUES (311,311,0,0,1,1,0,0,'false','false'),
  (31101,311,311,47,1,1,1,0,'false','false'),
  (31102,311,311,0,1,1,-1,0,'false','false'),
  (31103,311,31102,7,1,1,5,0,'false','false'),
  (31104,311,31102,8,1,3,-2,0,'false','false');
-- CuSO4
INSERT INTO compound_node VALUES (312,312,0,0,1,1,0,0,'false','false'),
  (31201,312,312,29,1,1,2,0,'false','false'),
  (31202,312,312,0,1,1,-2,0,'false','false'),
  (31203,312,31202,16,1,1,6,0,'false','false'),
  (31204,312,31202,8,1,4,-2,0,'false','false');
-- ZnSO4
INSERT INTO compound_node VALUES (313,313,0,0,1,1,0,0,'false','false'),
  (31301,313,313,30,1,1,2,0,'false','false'),
  (31302,313,313,0,1,1,-2,0,'false','false'),
  (31303,313,31302,16,1,1,6,0,'false','false'),
  (31304,313,31302,8,1,4,-2,0,'false','false');
-- Na2CO3
INSERT INTO compound_node VALUES (314,314,0,0,1,1,0,0,'false','false'),
  (31401,314,314,11,1,2,1,0,'false','false'),
  (31402,314,314,0,1,1,-2,0,'false','false'),
  (31403,314,31402,6,1,1,4,0,'false','false'),
  (31404,314,31402,8,1,3,-2,0,'false','false');
-- KMnO4
INSERT INTO compound_node VALUES (315,315,0,0,1,1,0,0,'false','false'),
  (31501,315,315,19,1,1,1,0,'false','false'),
  (31502,315,315,0,1,1,-1,0,'false','false'),
  (31503,315,31502,25,1,1,7,0,'false','false'),
  (31504,315,31502,8,1,4,-2,0,'false','false');
-- MnCl2
INSERT INTO compound_node VALUES (316,316,0,0,1,1,0,0,'false','false'),
  (31601,316,316,25,1,1,2,0,'false','false'),
  (31602,316,316,17,1,2,-1,0,'false','false');
-- NH3
INSERT INTO compound_node VALUES (356,356,0,0,1,1,0,0,'false','false'),
  (35601,356,356,7,1,1,-3,0,'false','false'),
  (35602,356,356,1,1,3,1,0,'false','false');
-- H2O
INSERT INTO compound_node VALUES (361,361,0,0,1,1,0,0,'false','false'),
  (36101,361,361,1,1,2,1,0,'false','false'),
  (36102,361,361,8,1,1,-2,0,'false','false');
-- H2S
INSERT INTO compound_node VALUES (362,362,0,0,1,1,0,0,'false','false'),
  (36201,362,362,1,1,2,1,0,'false','false'),
  (36202,362,362,16,1,1,-2,0,'false','false');
-- HF
INSERT INTO compound_node VALUES (365,365,0,0,1,1,0,0,'false','false'),
  (36501,365,365,1,1,1,1,0,'false','false'),
  (36502,365,365,9,1,1,-1,0,'false','false');
-- HCl
INSERT INTO compound_node VALUES (366,366,0,0,1,1,0,0,'false','false'),
  (36601,366,366,1,1,1,1,0,'false','false'),
  (36602,366,366,17,1,1,-1,0,'false','false');
-- HBr
INSERT INTO compound_node VALUES (367,367,0,0,1,1,0,0,'false','false'),
  (36701,367,367,1,1,1,1,0,'false','false'),
  (36702,367,367,35,1,1,-1,0,'false','false');
-- HI
INSERT INTO compound_node VALUES (368,368,0,0,1,1,0,0,'false','false'),
  (36801,368,368,1,1,1,1,0,'false','false'),
  (36802,368,368,53,1,1,-1,0,'false','false');
-- H2CO3
INSERT INTO compound_node VALUES (1057,1057,0,0,1,1,0,0,'false','false'),
  (105701,1057,1057,1,1,2,1,0,'false','false'),
  (105702,1057,1057,0,1,1,-2,0,'false','false'),
  (105703,1057,105702,6,1,1,4,0,'false','false'),
  (105704,1057,105702,8,1,3,-2,0,'false','false');
-- HNO3
INSERT INTO compound_node VALUES (1174,1174,0,0,1,1,0,0,'false','false'),
  (117401,1174,1174,1,1,1,1,0,'false','false'),
  (117402,1174,1174,0,1,1,-1,0,'false','false'),
  (117403,1174,117402,7,1,1,5,0,'false','false'),
  (117404,1174,117402,8,1,3,-2,0,'false','false');
-- H3PO4
INSERT INTO compound_node VALUES (1213,1213,0,0,1,1,0,0,'false','false'),
  (121301,1213,1213,1,1,3,1,0,'false','false'),
  (121302,1213,1213,0,1,1,-3,0,'false','false'),
  (121303,1213,121302,15,1,1,5,0,'false','false'),
  (121304,1213,121302,8,1,4,-2,0,'false','false');
-- H2SO3
INSERT INTO compound_node VALUES (1408,1408,0,0,1,1,0,0,'false','false'),
  (140801,1408,1408,1,1,2,1,0,'false','false'),
  (140802,1408,1408,0,1,1,-2,0,'false','false'),
  (140803,1408,140802,16,1,1,4,0,'false','false'),
  (140804,1408,140802,8,1,3,-2,0,'false','false');
-- H2SO4
INSERT INTO compound_node VALUES (1447,1447,0,0,1,1,0,0,'false','false'),
  (144701,1447,1447,1,1,2,1,0,'false','false'),
  (144702,1447,1447,0,1,1,-2,0,'false','false'),
  (144703,1447,144702,16,1,1,6,0,'false','false'),
  (144704,1447,144702,8,1,4,-2,0,'false','false');
-- H+
INSERT INTO compound_node VALUES (2230,2230,0,1,1,1,1,1,'false','false');
-- Na+
INSERT INTO compound_node VALUES (2231,2231,0,11,1,1,1,1,'false','false');
-- K+
INSERT INTO compound_node VALUES (2232,2232,0,19,1,1,1,1,'false','false');
-- Ag+
INSERT INTO compound_node VALUES (2233,2233,0,47,1,1,1,1,'false','false');
-- Ca2+
INSERT INTO compound_node VALUES (2234,2234,0,20,1,1,2,2,'false','false');
-- Mg2+
INSERT INTO compound_node VALUES (2235,2235,0,12,1,1,2,2,'false','false');
-- Zn2+
INSERT INTO compound_node VALUES (2236,2236,0,30,1,1,2,2,'false','false');
-- Cu2+
INSERT INTO compound_node VALUES (2237,2237,0,29,1,1,2,2,'false','false');
-- Fe2+
INSERT INTO compound_node VALUES (2238,2238,0,26,1,1,2,2,'false','false');
-- Fe3+
INSERT INTO compound_node VALUES (2239,2239,0,26,1,1,3,3,'false','false');
-- NH4+
INSERT INTO compound_node VALUES (2240,2240,0,0,1,1,0,1,'false','false'),
  (224001,2240,2240,7,1,1,-3,0,'false','false'),
  (224002,2240,2240,1,1,4,1,0,'false','false');
-- Cl-
INSERT INTO compound_node VALUES (2241,2241,0,17,1,1,-1,-1,'false','false');
-- OH-
INSERT INTO compound_node VALUES (2242,2242,0,0,1,1,0,-1,'false','false'),
  (224201,2242,2242,8,1,1,-2,0,'false','false'),
  (224202,2242,2242,1,1,1,1,0,'false','false');
-- SO4 2-
INSERT INTO compound_node VALUES (2243,2243,0,0,1,1,0,-2,'false','false'),
  (224301,2243,2243,16,1,1,6,0,'false','false'),
  (224302,2243,2243,8,1,4,-2,0,'false','false');
-- NO3-
INSERT INTO compound_node VALUES (2244,2244,0,0,1,1,0,-1,'false','false'),
  (224401,2244,2244,7,1,1,5,0,'false','false'),
  (224402,2244,2244,8,1,3,-2,0,'false','false');
-- CO3 2-
INSERT INTO compound_node VALUES (2245,2245,0,0,1,1,0,-2,'false','false'),
  (224501,2245,2245,6,1,1,4,0,'false','false'),
  (224502,2245,2245,8,1,3,-2,0,'false','false');

-- compound_name(compound_id, language_id, name): pl, en, ru, de, es, cs
INSERT INTO compound_name VALUES (120,1,'nadtlenek wodoru'),(120,2,'hydrogen peroxide'),(120,3,'пероксид водорода'),(120,4,'Wasserstoffperoxid'),(120,5,'peróxido de hidrógeno'),(120,6,'peroxid vodíku');
INSERT INTO compound_name VALUES (121,1,'tlenek węgla(II)'),(121,2,'carbon monoxide'),(121,3,'оксид углерода(II)'),(121,4,'Kohlenstoffmonoxid'),(121,5,'monóxido de carbono'),(121,6,'oxid uhelnatý');
INSERT INTO compound_name VALUES (122,1,'tlenek węgla(IV)'),(122,2,'carbon dioxide'),(122,3,'оксид углерода(IV)'),(122,4,'Kohlenstoffdioxid'),(122,5,'dióxido de carbono'),(122,6,'oxid uhličitý');
INSERT INTO compound_name VALUES (123,1,'tlenek siarki(IV)'),(123,2,'sulfur dioxide'),(123,3,'оксид серы(IV)'),(123,4,'Schwefeldioxid'),(123,5,'dióxido de azufre'),(123,6,'oxid siřičitý');
INSERT INTO compound_name VALUES (124,1,'tlenek siarki(VI)'),(124,2,'sulfur trioxide'),(124,3,'оксид серы(VI)'),(124,4,'Schwefeltrioxid'),(124,5,'trióxido de azufre'),(124,6,'oxid sírový');
INSERT INTO compound_name VALUES (125,1,'tlenek sodu'),(125,2,'sodium oxide'),(125,3,'оксид натрия'),(125,4,'Natriumoxid'),(125,5,'óxido de sodio'),(125,6,'oxid sodný');
INSERT INTO compound_name VALUES (126,1,'tlenek wapnia'),(126,2,'calcium oxide'),(126,3,'оксид кальция'),(126,4,'Calciumoxid'),(126,5,'óxido de calcio'),(126,6,'oxid vápenatý');
INSERT INTO compound_name VALUES (127,1,'tlenek magnezu'),(127,2,'magnesium oxide'),(127,3,'оксид магния'),(127,4,'Magnesiumoxid'),(127,5,'óxido de magnesio'),(127,6,'oxid hořečnatý');
INSERT INTO compound_name VALUES (128,1,'tlenek żelaza(III)'),(128,2,'iron(III) oxide'),(128,3,'оксид железа(III)'),(128,4,'Eisen(III)-oxid'),(128,5,'óxido de hierro(III)'),(128,6,'oxid železitý');
INSERT INTO compound_name VALUES (129,1,'tlenek cynku'),(129,2,'zinc oxide'),(129,3,'оксид цинка'),(129,4,'Zinkoxid'),(129,5,'óxido de zinc'),(129,6,'oxid zinečnatý');
INSERT INTO compound_name VALUES (130,1,'tlenek miedzi(II)'),(130,2,'copper(II) oxide'),(130,3,'оксид меди(II)'),(130,4,'Kupfer(II)-oxid'),(130,5,'óxido de cobre(II)'),(130,6,'oxid měďnatý');
INSERT INTO compound_name VALUES (131,1,'tlenek glinu'),(131,2,'aluminum oxide'),(131,3,'оксид алюминия'),(131,4,'Aluminiumoxid'),(131,5,'óxido de aluminio'),(131,6,'oxid hlinitý');
INSERT INTO compound_name VALUES (132,1,'tlenek krzemu(IV)'),(132,2,'silicon dioxide'),(132,3,'оксид кремния(IV)'),(132,4,'Siliciumdioxid'),(132,5,'dióxido de silicio'),(132,6,'oxid křemičitý');
INSERT INTO compound_name VALUES (140,1,'metan'),(140,2,'methane'),(140,3,'метан'),(140,4,'Methan'),(140,5,'metano'),(140,6,'methan');
INSERT INTO compound_name VALUES (200,1,'wodorotlenek sodu'),(200,2,'sodium hydroxide'),(200,3,'гидроксид натрия'),(200,4,'Natriumhydroxid'),(200,5,'hidróxido de sodio'),(200,6,'hydroxid sodný');
INSERT INTO compound_name VALUES (201,1,'wodorotlenek potasu'),(201,2,'potassium hydroxide'),(201,3,'гидроксид калия'),(201,4,'Kaliumhydroxid'),(201,5,'hidróxido de potasio'),(201,6,'hydroxid draselný');
INSERT INTO compound_name VALUES (202,1,'wodorotlenek wapnia'),(202,2,'calcium hydroxide'),(202,3,'гидроксид кальция'),(202,4,'Calciumhydroxid'),(202,5,'hidróxido de calcio'),(202,6,'hydroxid vápenatý');
INSERT INTO compound_name VALUES (203,1,'wodorotlenek magnezu'),(203,2,'magnesium hydroxide'),(203,3,'гидроксид магния'),(203,4,'Magnesiumhydroxid'),(203,5,'hidróxido de magnesio'),(203,6,'hydroxid hořečnatý');
INSERT INTO compound_name VALUES (300,1,'chlorek sodu'),(300,2,'sodium chloride'),(300,3,'хлорид натрия'),(300,4,'Natriumchlorid'),(300,5,'cloruro de sodio'),(300,6,'chlorid sodný');
INSERT INTO compound_name VALUES (301,1,'chlorek potasu'),(301,2,'potassium chloride'),(301,3,'хлорид калия'),(301,4,'Kaliumchlorid'),(301,5,'cloruro de potasio'),(301,6,'chlorid draselný');
INSERT INTO compound_name VALUES (302,1,'chlorek wapnia'),(302,2,'calcium chloride'),(302,3,'хлорид кальция'),(302,4,'Calciumchlorid'),(302,5,'cloruro de calcio'),(302,6,'chlorid vápenatý');
INSERT INTO compound_name VALUES (303,1,'chlorek magnezu'),(303,2,'magnesium chloride'),(303,3,'хлорид магния'),(303,4,'Magnesiumchlorid'),(303,5,'cloruro de magnesio'),(303,6,'chlorid hořečnatý');
INSERT INTO compound_name VALUES (304,1,'chlorek srebra'),(304,2,'silver chloride'),(304,3,'хлорид серебра'),(304,4,'Silberchlorid'),(304,5,'cloruro de plata'),(304,6,'chlorid stříbrný');
INSERT INTO compound_name VALUES (305,1,'siarczan(VI) sodu'),(305,2,'sodium sulfate'),(305,3,'сульфат натрия'),(305,4,'Natriumsulfat'),(305,5,'sulfato de sodio'),(305,6,'síran sodný');
INSERT INTO compound_name VALUES (306,1,'węglan wapnia'),(306,2,'calcium carbonate'),(306,3,'карбонат кальция'),(306,4,'Calciumcarbonat'),(306,5,'carbonato de calcio'),(306,6,'uhličitan vápenatý');
INSERT INTO compound_name VALUES (307,1,'azotan(V) sodu'),(307,2,'sodium nitrate'),(307,3,'нитрат натрия'),(307,4,'Natriumnitrat'),(307,5,'nitrato de sodio'),(307,6,'dusičnan sodný');
INSERT INTO compound_name VALUES (308,1,'chlorek cynku'),(308,2,'zinc chloride'),(308,3,'хлорид цинка'),(308,4,'Zinkchlorid'),(308,5,'cloruro de zinc'),(308,6,'chlorid zinečnatý');
INSERT INTO compound_name VALUES (309,1,'chlorek żelaza(II)'),(309,2,'iron(II) chloride'),(309,3,'хлорид железа(II)'),(309,4,'Eisen(II)-chlorid'),(309,5,'cloruro de hierro(II)'),(309,6,'chlorid železnatý');
INSERT INTO compound_name VALUES (310,1,'chlorek żelaza(III)'),(310,2,'iron(III) chloride'),(310,3,'хлорид железа(III)'),(310,4,'Eisen(III)-chlorid'),(310,5,'cloruro de hierro(III)'),(310,6,'chlorid železitý');
INSERT INTO compound_name VALUES (311,1,'azotan(V) srebra'),(311,2,'silver nitrate'),(311,3,'нитрат серебра'),(311,4,'Silbernitrat'),(311,5,'nitrato de plata'),(311,6,'dusičnan stříbrný');
INSERT INTO compound_name VALUES (312,1,'siarczan(VI) miedzi(II)'),(312,2,'copper(II) sulfate'),(312,3,'сульфат меди(II)'),(312,4,'Kupfer(II)-sulfat'),(312,5,'sulfato de cobre(II)'),(312,6,'síran měďnatý');
INSERT INTO compound_name VALUES (313,1,'siarczan(VI) cynku'),(313,2,'zinc sulfate'),(313,3,'сульфат цинка'),(313,4,'Zinksulfat'),(313,5,'sulfato de zinc'),(313,6,'síran zinečnatý');
INSERT INTO compound_name VALUES (314,1,'węglan sodu'),(314,2,'sodium carbonate'),(314,3,'карбонат натрия'),(314,4,'Natriumcarbonat'),(314,5,'carbonato de sodio'),(314,6,'uhličitan sodný');
INSERT INTO compound_name VALUES (315,1,'manganian(VII) potasu'),(315,2,'potassium permanganate'),(315,3,'перманганат калия'),(315,4,'Kaliumpermanganat'),(315,5,'permanganato de potasio'),(315,6,'manganistan draselný');
INSERT INTO compound_name VALUES (316,1,'chlorek manganu(II)'),(316,2,'manganese(II) chloride'),(316,3,'хлорид марганца(II)'),(316,4,'Mangan(II)-chlorid'),(316,5,'cloruro de manganeso(II)'),(316,6,'chlorid manganatý');
INSERT INTO compound_name VALUES (356,1,'amoniak'),(356,2,'ammonia'),(356,3,'аммиак'),(356,4,'Ammoniak'),(356,5,'amoníaco'),(356,6,'amoniak');
INSERT INTO compound_name VALUES (361,1,'woda'),(361,2,'water'),(361,3,'вода'),(361,4,'Wasser'),(361,5,'agua'),(361,6,'voda');
INSERT INTO compound_name VALUES (362,1,'kwas siarkowodorowy'),(362,2,'hydrosulfuric acid'),(362,3,'сероводородная кислота'),(362,4,'Schwefelwasserstoffsäure'),(362,5,'ácido sulfhídrico'),(362,6,'kyselina sirovodíková');
INSERT INTO compound_name VALUES (365,1,'kwas fluorowodorowy'),(365,2,'hydrofluoric acid'),(365,3,'фтороводородная кислота'),(365,4,'Flusssäure'),(365,5,'ácido fluorhídrico'),(365,6,'kyselina fluorovodíková');
INSERT INTO compound_name VALUES (366,1,'kwas chlorowodorowy'),(366,2,'hydrochloric acid'),(366,3,'соляная кислота'),(366,4,'Salzsäure'),(366,5,'ácido clorhídrico'),(366,6,'kyselina chlorovodíková');
INSERT INTO compound_name VALUES (367,1,'kwas bromowodorowy'),(367,2,'hydrobromic acid'),(367,3,'бромоводородная кислота'),(367,4,'Bromwasserstoffsäure'),(367,5,'ácido bromhídrico'),(367,6,'kyselina bromovodíková');
INSERT INTO compound_name VALUES (368,1,'kwas jodowodorowy'),(368,2,'hydroiodic acid'),(368,3,'иодоводородная кислота'),(368,4,'Iodwasserstoffsäure'),(368,5,'ácido yodhídrico'),(368,6,'kyselina jodovodíková');
INSERT INTO compound_name VALUES (1057,1,'kwas węglowy'),(1057,2,'carbonic acid'),(1057,3,'угольная кислота'),(1057,4,'Kohlensäure'),(1057,5,'ácido carbónico'),(1057,6,'kyselina uhličitá');
INSERT INTO compound_name VALUES (1174,1,'kwas azotowy(V)'),(1174,2,'nitric acid'),(1174,3,'азотная кислота'),(1174,4,'Salpetersäure'),(1174,5,'ácido nítrico'),(1174,6,'kyselina dusičná');
INSERT INTO compound_name VALUES (1213,1,'kwas fosforowy(V)'),(1213,2,'phosphoric acid'),(1213,3,'ортофосфорная кислота'),(1213,4,'Phosphorsäure'),(1213,5,'ácido fosfórico'),(1213,6,'kyselina fosforečná');
INSERT INTO compound_name VALUES (1408,1,'kwas siarkowy(IV)'),(1408,2,'sulfurous acid'),(1408,3,'сернистая кислота'),(1408,4,'schweflige Säure'),(1408,5,'ácido sulfuroso'),(1408,6,'kyselina siřičitá');
INSERT INTO compound_name VALUES (1447,1,'kwas siarkowy(VI)'),(1447,2,'sulfuric acid'),(1447,3,'серная кислота'),(1447,4,'Schwefelsäure'),(1447,5,'ácido sulfúrico'),(1447,6,'kyselina sírová');
INSERT INTO compound_name VALUES (2230,1,'kation wodoru'),(2230,2,'hydrogen ion'),(2230,3,'катион водорода'),(2230,4,'Wasserstoff-Ion'),(2230,5,'catión hidrógeno'),(2230,6,'kation vodíku');
INSERT INTO compound_name VALUES (2231,1,'kation sodu'),(2231,2,'sodium ion'),(2231,3,'катион натрия'),(2231,4,'Natrium-Ion'),(2231,5,'catión sodio'),(2231,6,'kation sodný');
INSERT INTO compound_name VALUES (2232,1,'kation potasu'),(2232,2,'potassium ion'),(2232,3,'катион калия'),(2232,4,'Kalium-Ion'),(2232,5,'catión potasio'),(2232,6,'kation draselný');
INSERT INTO compound_name VALUES (2233,1,'kation srebra'),(2233,2,'silver ion'),(2233,3,'катион серебра'),(2233,4,'Silber-Ion'),(2233,5,'catión plata'),(2233,6,'kation stříbrný');
INSERT INTO compound_name VALUES (2234,1,'kation wapnia'),(2234,2,'calcium ion'),(2234,3,'катион кальция'),(2234,4,'Calcium-Ion'),(2234,5,'catión calcio'),(2234,6,'kation vápenatý');
INSERT INTO compound_name VALUES (2235,1,'kation magnezu'),(2235,2,'magnesium ion'),(2235,3,'катион магния'),(2235,4,'Magnesium-Ion'),(2235,5,'catión magnesio'),(2235,6,'kation hořečnatý');
INSERT INTO compound_name VALUES (2236,1,'kation cynku'),(2236,2,'zinc ion'),(2236,3,'катион цинка'),(2236,4,'Zink-Ion'),(2236,5,'catión zinc'),(2236,6,'kation zinečnatý');
INSERT INTO compound_name VALUES (2237,1,'kation miedzi(II)'),(2237,2,'copper(II) ion'),(2237,3,'катион меди(II)'),(2237,4,'Kupfer(II)-Ion'),(2237,5,'catión cobre(II)'),(2237,6,'kation měďnatý');
INSERT INTO compound_name VALUES (2238,1,'kation żelaza(II)'),(2238,2,'iron(II) ion'),(2238,3,'катион железа(II)'),(2238,4,'Eisen(II)-Ion'),(2238,5,'catión hierro(II)'),(2238,6,'kation železnatý');
INSERT INTO compound_name VALUES (2239,1,'kation żelaza(III)'),(2239,2,'iron(III) ion'),(2239,3,'катион железа(III)'),(2239,4,'Eisen(III)-Ion'),(2239,5,'catión hierro(III)'),(2239,6,'kation železitý');
INSERT INTO compound_name VALUES (2240,1,'kation amonu'),(2240,2,'ammonium ion'),(2240,3,'катион аммония'),(2240,4,'Ammonium-Ion'),(2240,5,'catión amonio'),(2240,6,'kation amonný');
INSERT INTO compound_name VALUES (2241,1,'anion chlorkowy'),(2241,2,'chloride ion'),(2241,3,'хлорид-ион'),(2241,4,'Chlorid-Ion'),(2241,5,'anión cloruro'),(2241,6,'anion chloridový');
INSERT INTO compound_name VALUES (2242,1,'anion wodorotlenkowy'),(2242,2,'hydroxide ion'),(2242,3,'гидроксид-ион'),(2242,4,'Hydroxid-Ion'),(2242,5,'anión hidróxido'),(2242,6,'anion hydroxidový');
INSERT INTO compound_name VALUES (2243,1,'anion siarczanowy(VI)'),(2243,2,'sulfate ion'),(2243,3,'сульфат-ион'),(2243,4,'Sulfat-Ion'),(2243,5,'anión sulfato'),(2243,6,'anion síranový');
INSERT INTO compound_name VALUES (2244,1,'anion azotanowy(V)'),(2244,2,'nitrate ion'),(2244,3,'нитрат-ион'),(2244,4,'Nitrat-Ion'),(2244,5,'anión nitrato'),(2244,6,'anion dusičnanový');
INSERT INTO compound_name VALUES (2245,1,'anion węglanowy'),(2245,2,'carbonate ion'),(2245,3,'карбонат-ион'),(2245,4,'Carbonat-Ion'),(2245,5,'anión carbonato'),(2245,6,'anion uhličitanový');

-- compound_subtype(compound_id, compound_subtype_id, is_disotiating): one row per compound;
-- acids, soluble hydroxides and soluble salts dissociate (1); oxides, water, gases, AgCl,
-- CaCO3, Mg(OH)2 and the ions themselves do not (0).
INSERT INTO compound_subtype VALUES (121,1,0),(122,1,0),(123,1,0),(124,1,0),(125,1,0),(126,1,0),(127,1,0),(128,1,0),(129,1,0),(130,1,0),(131,1,0),(132,1,0),(361,1,0);  -- oxide
INSERT INTO compound_subtype VALUES (120,2,0);  -- peroxide
INSERT INTO compound_subtype VALUES (356,3,0);  -- hydride
INSERT INTO compound_subtype VALUES (1057,4,1),(1174,4,1),(1213,4,1),(1408,4,1),(1447,4,1);  -- oxoacid
INSERT INTO compound_subtype VALUES (362,5,1),(365,5,1),(366,5,1),(367,5,1),(368,5,1);  -- hydracid
INSERT INTO compound_subtype VALUES (200,6,1),(201,6,1),(202,6,1),(203,6,0);  -- hydroxide
INSERT INTO compound_subtype VALUES (300,7,1),(301,7,1),(302,7,1),(303,7,1),(304,7,0),(305,7,1),(306,7,0),(307,7,1),(308,7,1),(309,7,1),(310,7,1),(311,7,1),(312,7,1),(313,7,1),(314,7,1),(315,7,1),(316,7,1);  -- salt
INSERT INTO compound_subtype VALUES (2230,8,0),(2231,8,0),(2232,8,0),(2233,8,0),(2234,8,0),(2235,8,0),(2236,8,0),(2237,8,0),(2238,8,0),(2239,8,0),(2240,8,0);  -- cation
INSERT INTO compound_subtype VALUES (2241,9,0),(2242,9,0),(2243,9,0),(2244,9,0),(2245,9,0);  -- anion
INSERT INTO compound_subtype VALUES (140,10,0);  -- hydrocarbon

-- legacy_structure(compound_id, structure): three-element compounds built as root{main atom leaf,
-- rest group}. CompoundStructurePanel.drawRest reads the digits as the atom counts of the rest
-- group's columns, left to right, for one rest group (it repeats them rest-index times, as for
-- (OH)2): column 1 = oxygen bonded to the main atom, column 2 = the rest's other element (central
-- atom, or H of a hydroxide), column 3 (three digits only) = the remaining oxygen. The digits add
-- up to the atoms of one rest group: 212 = H2SO4 (2 O bonded to H, 1 S, 2 more O), 112 = HNO3,
-- 311 = H3PO4, 113 = KMnO4, 211 = H2CO3/H2SO3/CaCO3, 11 = NaOH (O, then H).
INSERT INTO legacy_structure VALUES
  (200,11),    -- NaOH
  (201,11),    -- KOH
  (202,11),    -- Ca(OH)2
  (203,11),    -- Mg(OH)2
  (305,212),   -- Na2SO4
  (306,211),   -- CaCO3
  (307,112),   -- NaNO3
  (311,112),   -- AgNO3
  (312,212),   -- CuSO4
  (313,212),   -- ZnSO4
  (314,211),   -- Na2CO3
  (315,113),   -- KMnO4
  (1057,211),  -- H2CO3
  (1174,112),  -- HNO3
  (1213,311),  -- H3PO4
  (1408,211),  -- H2SO3
  (1447,212);  -- H2SO4

-- Reactions. substract(substract_id, element_id, isCompound): the rows of one substract_id are
-- the reactant set, matched exactly. A neutral element is its element id with isCompound 0 (the
-- app loads H, N, O, Cl as H2, N2, O2, Cl2, so "H2" is element 1); a compound or an ion is its
-- compound id with isCompound 1. product(product_id, element_id, isCompound, sort_order): the
-- product set, sort_order = position in the written equation. matrix_products(reaction_id,
-- substract_id, product_id, is_reversible): several rows with one substract_id offer a choice
-- (C + O2 -> CO2 or CO); is_reversible 1 draws the reversible arrow. Fe + H2O has no row, so the
-- app reports no reaction there.
-- 1: H2 + O2 -> H2O
INSERT INTO substract VALUES (1,1,0),(1,8,0);
INSERT INTO product VALUES (1,361,1,1);
INSERT INTO matrix_products VALUES (1,1,1,0);
-- 2: Na + Cl2 -> NaCl
INSERT INTO substract VALUES (2,11,0),(2,17,0);
INSERT INTO product VALUES (2,300,1,1);
INSERT INTO matrix_products VALUES (2,2,2,0);
-- 3: HCl + NaOH -> NaCl + H2O
INSERT INTO substract VALUES (3,366,1),(3,200,1);
INSERT INTO product VALUES (3,300,1,1),(3,361,1,2);
INSERT INTO matrix_products VALUES (3,3,3,0);
-- 4: H2SO4 + NaOH -> Na2SO4 + H2O
INSERT INTO substract VALUES (4,1447,1),(4,200,1);
INSERT INTO product VALUES (4,305,1,1),(4,361,1,2);
INSERT INTO matrix_products VALUES (4,4,4,0);
-- 5: C + O2 -> CO2 (enough oxygen)
INSERT INTO substract VALUES (5,6,0),(5,8,0);
INSERT INTO product VALUES (5,122,1,1);
INSERT INTO matrix_products VALUES (5,5,5,0);
-- 6: C + O2 -> CO (too little oxygen): second product set of substract 5
INSERT INTO product VALUES (6,121,1,1);
INSERT INTO matrix_products VALUES (6,5,6,0);
-- 7: Mg + O2 -> MgO
INSERT INTO substract VALUES (7,12,0),(7,8,0);
INSERT INTO product VALUES (7,127,1,1);
INSERT INTO matrix_products VALUES (7,7,7,0);
-- 8: Fe + O2 -> Fe2O3
INSERT INTO substract VALUES (8,26,0),(8,8,0);
INSERT INTO product VALUES (8,128,1,1);
INSERT INTO matrix_products VALUES (8,8,8,0);
-- 9: Zn + HCl -> ZnCl2 + H2
INSERT INTO substract VALUES (9,30,0),(9,366,1);
INSERT INTO product VALUES (9,308,1,1),(9,1,0,2);
INSERT INTO matrix_products VALUES (9,9,9,0);
-- 10: CH4 + O2 -> CO2 + H2O
INSERT INTO substract VALUES (10,140,1),(10,8,0);
INSERT INTO product VALUES (10,122,1,1),(10,361,1,2);
INSERT INTO matrix_products VALUES (10,10,10,0);
-- 11: CaCO3 + HCl -> CaCl2 + CO2 + H2O
INSERT INTO substract VALUES (11,306,1),(11,366,1);
INSERT INTO product VALUES (11,302,1,1),(11,122,1,2),(11,361,1,3);
INSERT INTO matrix_products VALUES (11,11,11,0);
-- 12: N2 + H2 <-> NH3
INSERT INTO substract VALUES (12,7,0),(12,1,0);
INSERT INTO product VALUES (12,356,1,1);
INSERT INTO matrix_products VALUES (12,12,12,1);
-- 13: SO2 + O2 <-> SO3
INSERT INTO substract VALUES (13,123,1),(13,8,0);
INSERT INTO product VALUES (13,124,1,1);
INSERT INTO matrix_products VALUES (13,13,13,1);
-- 14: CaO + H2O -> Ca(OH)2
INSERT INTO substract VALUES (14,126,1),(14,361,1);
INSERT INTO product VALUES (14,202,1,1);
INSERT INTO matrix_products VALUES (14,14,14,0);
-- 15: SO3 + H2O -> H2SO4
INSERT INTO substract VALUES (15,124,1),(15,361,1);
INSERT INTO product VALUES (15,1447,1,1);
INSERT INTO matrix_products VALUES (15,15,15,0);
-- 16: CO2 + H2O <-> H2CO3
INSERT INTO substract VALUES (16,122,1),(16,361,1);
INSERT INTO product VALUES (16,1057,1,1);
INSERT INTO matrix_products VALUES (16,16,16,1);
-- 17: NaCl + AgNO3 -> AgCl + NaNO3
INSERT INTO substract VALUES (17,300,1),(17,311,1);
INSERT INTO product VALUES (17,304,1,1),(17,307,1,2);
INSERT INTO matrix_products VALUES (17,17,17,0);
-- 18: Na + H2O -> NaOH + H2
INSERT INTO substract VALUES (18,11,0),(18,361,1);
INSERT INTO product VALUES (18,200,1,1),(18,1,0,2);
INSERT INTO matrix_products VALUES (18,18,18,0);
-- 19: Fe + HCl -> FeCl2 + H2
INSERT INTO substract VALUES (19,26,0),(19,366,1);
INSERT INTO product VALUES (19,309,1,1),(19,1,0,2);
INSERT INTO matrix_products VALUES (19,19,19,0);
-- 20: H2 + Cl2 -> HCl
INSERT INTO substract VALUES (20,1,0),(20,17,0);
INSERT INTO product VALUES (20,366,1,1);
INSERT INTO matrix_products VALUES (20,20,20,0);
-- 21: Fe + Cl2 -> FeCl3
INSERT INTO substract VALUES (21,26,0),(21,17,0);
INSERT INTO product VALUES (21,310,1,1);
INSERT INTO matrix_products VALUES (21,21,21,0);
-- 22: Zn + H2SO4 -> ZnSO4 + H2
INSERT INTO substract VALUES (22,30,0),(22,1447,1);
INSERT INTO product VALUES (22,313,1,1),(22,1,0,2);
INSERT INTO matrix_products VALUES (22,22,22,0);
-- 23: CuO + H2SO4 -> CuSO4 + H2O
INSERT INTO substract VALUES (23,130,1),(23,1447,1);
INSERT INTO product VALUES (23,312,1,1),(23,361,1,2);
INSERT INTO matrix_products VALUES (23,23,23,0);
-- 24: KOH + HCl -> KCl + H2O
INSERT INTO substract VALUES (24,201,1),(24,366,1);
INSERT INTO product VALUES (24,301,1,1),(24,361,1,2);
INSERT INTO matrix_products VALUES (24,24,24,0);
-- 25: Zn + Cu2+ -> Zn2+ + Cu (ionic)
INSERT INTO substract VALUES (25,30,0),(25,2237,1);
INSERT INTO product VALUES (25,2236,1,1),(25,29,0,2);
INSERT INTO matrix_products VALUES (25,25,25,0);
