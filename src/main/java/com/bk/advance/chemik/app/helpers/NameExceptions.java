/*
 * Maps a set of compound IDs to fixed names read from the app's Android string resources, for
 * acids and for hydrogen compounds. acids returns a new builder holding the resource text for a
 * listed ID, or hands back the caller's fallback builder for any other ID. hybrides returns null
 * for an unlisted ID, so its callers must check the result. The Context is read only when an ID
 * matches, so a null context fails only for listed IDs.
 */
package com.bk.advance.chemik.app.helpers;

import android.content.Context;

import com.bk.advance.chemik.R;

public class NameExceptions {
	/**
	 * The listed IDs run from 1018 to 2227 in steps of 39, and switch order does not matter. An ID
	 * between two listed values, or outside the range, takes the default branch.
	 */
	public static StringBuilder acids(int compoundID, StringBuilder fallback, Context context){
		StringBuilder result = new StringBuilder();
		switch (compoundID) {
		case 1096:
			result.append(context.getResources().getString(R.string.ortosilicon_acid));
			break;
		case 1057:
			result.append(context.getResources().getString(R.string.carbon_acid));
			break;
		case 1018:
			result.append(context.getResources().getString(R.string.borium_acid));
			break;
		case 1135:
			result.append(context.getResources().getString(R.string.natrium_3_acid));
			break;
		case 1174:
			result.append(context.getResources().getString(R.string.natrium_5_acid));
			break;
		case 1213:
			result.append(context.getResources().getString(R.string.ortofosphoric_acid));
			break;
		case 1252:
			result.append(context.getResources().getString(R.string.arsenic_3_acid));
			break;
		case 1291:
			result.append(context.getResources().getString(R.string.arsenic_5_acid));
			break;
		case 1330:
			result.append(context.getResources().getString(R.string.antymonium_3_acid));
			break;
		case 1369:
			result.append(context.getResources().getString(R.string.antymonium_5_acid));
			break;
		case 1408:
			result.append(context.getResources().getString(R.string.sulfer_4_acid));
			break;
		case 1447:
			result.append(context.getResources().getString(R.string.sulfer_6_acid));
			break;
		case 1486:
			result.append(context.getResources().getString(R.string.selecium_4_acid));
			break;
		case 1525:
			result.append(context.getResources().getString(R.string.selenium_6_acid));
			break;
		case 1564:
			result.append(context.getResources().getString(R.string.telurium_4_acid));
			break;
		case 1603:
			result.append(context.getResources().getString(R.string.telurium_6_acid));
			break;
		case 1642:
			result.append(context.getResources().getString(R.string.chlorium_1_acid));
			break;
		case 1681:
			result.append(context.getResources().getString(R.string.chlorium_3_acid));
			break;
		case 1720:
			result.append(context.getResources().getString(R.string.chlorium_5_acid));
			break;
		case 1759:
			result.append(context.getResources().getString(R.string.chlorium_7_acid));
			break;
		case 1798:
			result.append(context.getResources().getString(R.string.bromen_1_acid));
			break;
		case 1837:
			result.append(context.getResources().getString(R.string.bromium_3_acid));
			break;
		case 1876:
			result.append(context.getResources().getString(R.string.bromium_5_acid));
			break;
		case 1915:
			result.append(context.getResources().getString(R.string.bromium_7_acid));
			break;
		case 2032:
			result.append(context.getResources().getString(R.string.jodium_5_acid));
			break;
		case 1954:
			result.append(context.getResources().getString(R.string.jodium_1_acid));
			break;
		case 1993:
			result.append(context.getResources().getString(R.string.jodium_3_acid));
			break;
		case 2071:
			result.append(context.getResources().getString(R.string.jodium_7_acid));
			break;
		case 2110:
			result.append(context.getResources().getString(R.string.mangam_7_acid));
			break;
		case 2149:
			result.append(context.getResources().getString(R.string.mangam_6_acid));
			break;
		case 2188:
			result.append(context.getResources().getString(R.string.chromium_acid));
			break;
		case 2227:
			result.append(context.getResources().getString(R.string.cyanohydrum_acid));
			break;
		// The fallback object itself is returned, not a copy. Appending to the result therefore
		// also changes the caller's builder, and a null fallback gives a null result.
		default:
			result = fallback;
			break;
		}
		return result;		
		}
	
	/**
	 * Only 356 and 361 to 368 are matched, so IDs 357 to 360 and any other value return null
	 * rather than an empty builder.
	 */
	public static StringBuilder hybrides(int compoundID, Context context){
		StringBuilder result = new StringBuilder();
		switch (compoundID) {
		case 356:
			result.append(context.getResources().getString(R.string.amonia));
			break;
		case 361:
			result.append(context.getResources().getString(R.string.water));
			break;
		case 362:
			result.append(context.getResources().getString(R.string.hydrosulfic_acid));
			break;
		case 363:
			result.append(context.getResources().getString(R.string.hydroselenium_acid));			
			break;
		case 364:
			result.append(context.getResources().getString(R.string.hydrotelerium_acid));			
			break;
		case 365:
			result.append(context.getResources().getString(R.string.hydrofluoric_acid));
			break;
		case 366:
			result.append(context.getResources().getString(R.string.hydrochloric_acid));
			break;
		case 367:
			result.append(context.getResources().getString(R.string.hydrobromic_acid));
			break;
		case 368:
			result.append(context.getResources().getString(R.string.hydroiodic_acid));
			break;
		default:
			result = null;
		}
		return result;
	}
}
