/*
 * Wraps HelpersService behind the ChemikService interface and runs each lookup either on the
 * caller's thread or on an AsyncTask worker. Each asynchronous call works the same way. It first
 * cancels the task held in currentTask, then builds an anonymous Worker whose proceedOperation
 * calls the data layer with the current locale, stores that worker as currentTask and executes it.
 * The Worker reports back through the AsyncCallback on the UI thread. Because getInstance creates
 * a fresh object on every call, cancel() only reaches tasks started through the same instance.
 */
package com.bk.advance.chemik.db;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.bk.advance.chemik.app.ElementUI;
import com.bk.advance.chemik.app.Helper;
import com.bk.advance.chemik.app.model.Component;
import com.bk.advance.chemik.app.model.ComponentElement;
import com.bk.advance.chemik.app.model.ElementInfo;
import com.bk.advance.chemik.app.model.FeedbackMessage;
import com.bk.advance.chemik.app.model.MatrixProduct;
import com.bk.advance.chemik.app.processing.TextProcessor;
import com.bk.advance.chemik.service.ApiConnector;
import com.bk.advance.chemik.util.LanguageUtil;
import com.crashlytics.android.Crashlytics;
import com.googlecode.androidannotations.annotations.Background;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ChemikServiceImpl implements ChemikService {

	private static final int MAX_PAGE_SIZE = 10;
	private final HelpersService dao;
	/**
	 * Only the most recently started worker is kept, and it is not cleared when it finishes, so
	 * cancel() can target a task that has already completed, which AsyncTask ignores.
	 */
	private Cancellable currentTask;
	private TextProcessor processor = new TextProcessor();
	private final Context context;

	private ChemikServiceImpl(Context context) {
		this.dao = new HelpersService(context);
		this.context = context;
	}

	public static ChemikService getInstance(Context context) {
		return new ChemikServiceImpl(context);
	}

	/* (non-Javadoc)
	 * @see com.bk.advance.chemik.db.ChemikService#findElementInfo(int, com.bk.advance.chemik.db.ChemikService.AsyncCallback)
	 */
	@Override
	public void findElementInfo(final int elementId, AsyncCallback<ElementInfo> callback) {
		// Starting a new lookup abandons the previous one. A cancelled AsyncTask skips
		// onPostExecute, so the old callback is not called.
		cancel();
		Worker<ElementInfo> worker = new Worker<ElementInfo>(callback) {
			@Override
			ElementInfo proceedOperation() throws Exception {
				return dao.findElementInfo(elementId, LanguageUtil.getCurrentLocale(context));
			}
		};
		currentTask  = worker;
		worker.execute(callback);

	}

	/* (non-Javadoc)
	 * @see com.bk.advance.chemik.db.ChemikService#findHelpers(java.util.List, com.bk.advance.chemik.db.ChemikService.AsyncCallback)
	 */
	@Override
	public void findHelpers(final List<ComponentElement> elements , AsyncCallback<List<Helper>> callback){
		cancel();
		// An empty selection short-circuits: the callback gets null at once on the calling thread,
		// after the previous task has already been cancelled.
		if(elements.isEmpty()){
			callback.onSuccess(null);
			return;
		}

		Worker<List<Helper>> worker = new Worker<List<Helper>>(callback) {
			@Override
			List<Helper> proceedOperation() throws Exception {
				return dao.findHelpers(elements.toArray(new ComponentElement[elements.size()]),LanguageUtil.getCurrentLocale(context)); 
			}
		};
		currentTask  = worker;
		worker.execute(callback);
	}

	/* (non-Javadoc)
	 * @see com.bk.advance.chemik.db.ChemikService#findHelpers(java.lang.String, int)
	 */
	@Override
	public List<Component> findHelpers(String search, int offset) {
		try {
			if(search == null){
				return Collections.emptyList();
			}
			// The search text is normalized by TextProcessor, and both the processed string and
			// the raw string are passed to the query.
			String filterParameter = processor.proces(search);
			Cursor cursor = dao.findHelpers(filterParameter, search, LanguageUtil.getCurrentLocale(context), offset, MAX_PAGE_SIZE);
			List<Component> compounds = new ArrayList<Component>();
			if(cursor != null){
				while(cursor.moveToNext()){
					// Column 1 of each row holds the component id, and each id is loaded into a
					// full component.
					int id = cursor.getInt(1);
					addCompound(compounds, id);
				}
				cursor.close();
			}

			return compounds;
		} catch (DataAccessException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached only when the query throws DataAccessException or IOException, so callers must
		// handle null as well as an empty list.
		return null;
	}

	private void addCompound(List<Component> compounds, int id) {
		try {
			Component compound;
			// Ids below 119 load as single elements and all others as compounds; for example, id 8
			// goes to findElementById and id 929 to getCompositeById.
			if(id < 119){
				compound = dao.findElementById(id);
			}else{
				compound =  dao.getCompositeById(id);
			}
			// The formula is rendered into a StringBuilder and stored on the component before the
			// component is added.
			StringBuilder sb = new StringBuilder();
			compound.draw(sb, false);
			compound.setFormula(sb.toString());
			compounds.add(compound);
		} catch (Exception ex) {
		    Crashlytics.logException(ex);
			ex.printStackTrace();
		}
	}

	/* (non-Javadoc)
	 * @see com.bk.advance.chemik.db.ChemikService#getCompoundSubtype(int)
	 */
	@Override
	@Background
	public String getCompoundSubtype(int compoundId) throws IOException {
		return  dao.getCompoundSubtype(compoundId, LanguageUtil.getCurrentLocale(context));
	}

	/* (non-Javadoc)
	 * @see com.bk.advance.chemik.db.ChemikService#isDisotiating(int)
	 */
	@Override
	@Background
	public boolean isDisotiating(int compoundId) throws IOException {
		return  dao.isDisotiating(compoundId);
	}


	/* (non-Javadoc)
	 * @see com.bk.advance.chemik.db.ChemikService#findProductsBySubstracts(java.util.List, com.bk.advance.chemik.db.ChemikService.AsyncCallback)
	 */
	@Override
	public void findProductsBySubstracts(final List<Component> substracts, AsyncCallback<List<MatrixProduct>> callback) {
		cancel();

		Worker<List<MatrixProduct>> worker = new Worker<List<MatrixProduct>>(callback) {
			@Override
			List<MatrixProduct> proceedOperation() throws Exception {
				return dao.findProductsBySubstracts(substracts, LanguageUtil.getCurrentLocale(context));
			}
		};
		currentTask  = worker;
		worker.execute(callback);
	}

	/* (non-Javadoc)
	 * @see com.bk.advance.chemik.db.ChemikService#sendMessage(java.lang.String, com.bk.advance.chemik.db.ChemikService.AsyncCallback)
	 */
	@Override
	public void sendMessage(final String message, AsyncCallback<Void> callback) {
		cancel();

		Worker<Void> worker = new Worker<Void>(callback) {
			@Override
			Void proceedOperation() throws Exception {
				// The version code comes from the installed package; if the lookup fails, the
				// Worker stores the exception and it reaches onFailure.
				PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
				FeedbackMessage msg = new FeedbackMessage();
				msg.setMessage(message);
				msg.setAndroidVersion(Build.VERSION.RELEASE);
				msg.setAppVersion(String.valueOf(pInfo.versionCode));
				msg.setSendDate(new Date());
				ApiConnector.sendMessage(msg);
				return null;
			}
		};
		currentTask  = worker;
		worker.execute(callback);
	}

	/* (non-Javadoc)
	 * @see com.bk.advance.chemik.db.ChemikService#getAllElements()
	 */
	@Override
	public List<ElementUI> getAllElements() {
		return dao.getAllElements();
	}

	/**
	 * Runs proceedOperation off the main thread and relays the outcome to the callback given at
	 * construction; the argument passed to execute is not read.
	 */
	abstract static class Worker<Result> extends AsyncTask<AsyncCallback<Result>, Void, Result> implements Cancellable  {

		private final AsyncCallback<Result> callback;
		protected Exception exception;

		@Override
		protected void onPostExecute(Result result) {
			if(exception != null){
				callback.onFailure(exception);
			}else{
				callback.onSuccess(result);
			}
		}

		public Worker(final AsyncCallback<Result> callback) {
			this.callback = callback;
		}

		abstract Result proceedOperation() throws Exception;

		@Override
		protected  Result doInBackground(AsyncCallback<Result>... choices) {
			Result result = null;
			try {
				result = proceedOperation();
			} catch (Exception ex) {
				exception = ex;
			}
			return result;
		}
	}

	/**
	 * Lets currentTask hold a worker of any result type; AsyncTask already has a matching
	 * cancel(boolean), so Worker satisfies this without extra code.
	 */
	interface Cancellable {
		boolean cancel(boolean mayInterruptIfRunning);
	}

	/* (non-Javadoc)
	 * @see com.bk.advance.chemik.db.ChemikService#cancel()
	 */
	@Override
	public void cancel() {
		if(currentTask != null ){
			currentTask.cancel(true);
			Log.d("Service", "Cancelled!");
		}
	}

}
