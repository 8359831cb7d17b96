/*
 * Declares the app's data service, which the UI talks to. Product search, helper search, messaging
 * and element-info lookups report back through an AsyncCallback. Listing elements, text helper
 * search, dissociation and subtype checks return their results directly, and cancel stops pending
 * work.
 */
package com.bk.advance.chemik.db;

import com.bk.advance.chemik.app.ElementUI;
import com.bk.advance.chemik.app.Helper;
import com.bk.advance.chemik.app.model.Component;
import com.bk.advance.chemik.app.model.ComponentElement;
import com.bk.advance.chemik.app.model.ElementInfo;
import com.bk.advance.chemik.app.model.MatrixProduct;

import java.io.IOException;
import java.util.List;

public interface ChemikService {
	
	/**
	 * Receives either the finished result or the error that stopped the operation.
	 */
	public interface AsyncCallback<T> {

		void onSuccess(T result);

		void onFailure(Throwable caught);
	}

	void findProductsBySubstracts(List<Component> substracts, AsyncCallback<List<MatrixProduct>> asyncCallback);
	void findHelpers(List<ComponentElement> elements, AsyncCallback<List<Helper>> asyncCallback);
	
	void sendMessage(String message, AsyncCallback<Void> asyncCallback);
	
	/**
	 * Pages through helper matches for free text, starting at offset.
	 */
	List<Component> findHelpers(String query, int offset);

	List<ElementUI> getAllElements();

	boolean isDisotiating(int compoundId) throws IOException;

	void cancel();

	void findElementInfo(int elementId, AsyncCallback<ElementInfo> asyncCallback);

	String getCompoundSubtype(int compoundId) throws IOException;

}
