/*
 * Two private helpers that read data through HelpersService using a given Context. tester loads
 * ids 1 to 118 and then every compound id, and appends each component's simplified print and a
 * line separator to one StringBuilder. test adds one JSON object per reaction to a parent object
 * and prints the parent.
 */
package com.bk.advance.chemik;

import android.content.Context;

import com.bk.advance.chemik.app.model.Component;
import com.bk.advance.chemik.app.model.MatrixReaction;
import com.bk.advance.chemik.db.DataAccessException;
import com.bk.advance.chemik.db.HelpersService;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TestCode {
	
	private void tester(Context ctx) {
		HelpersService service = new HelpersService(ctx);
		List<Integer> ids = new ArrayList<Integer>();
		// The bound is exclusive, so this adds ids 1 through 118.
		for (int i = 1; i < 119; i++) {
			ids.add(i);
		}
		ids.addAll(service.findAllCompoundIds());
		
		StringBuilder all = new StringBuilder();
		for (Integer id : ids) {
			Component component = null;
			// Ids below 119 go to the element lookup. Any other id goes to the composite lookup,
			// which can throw.
			if (id < 119) {
				component = service.findElementById(id);
			} else {
				try {
					component = service.getCompositeById(id);
				} catch (DataAccessException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}				
			}
			all.append(component.printSimplified());
			all.append(System.getProperty("line.separator"));
		}
		
		all.toString();
	}
	

	private void test(Context ctx) {
		HelpersService service = new HelpersService(ctx);
		List<MatrixReaction> reactions = service.getAllReactions();
		JsonObject reactionsJson = new JsonObject();
		for (MatrixReaction reaction : reactions) {
			JsonArray reagentsJson = new JsonArray();
			JsonArray productsJson = new JsonArray();
			JsonObject reactionJson = new JsonObject();
			
			// The key is "reaction_" plus the product id, so product id 7 gives "reaction_7". Gson
			// replaces a member that has the same key, so when reactions share a product id only
			// the last one is kept.
			reactionsJson.add("reaction_" + reaction.getProductId(), reactionJson);
		}
		
		System.out.println(reactionsJson.toString());
	
	}
	
}
