/*
 * Runs compound searches off the main thread and passes the results to a SearchView. onTextChanged
 * stores the trimmed query and replaces the list with the first page. onLoadMore fetches a later
 * page for that stored query and appends it. onDestroy drops the view and cancels pending work,
 * after which both entry points do nothing.
 */
package com.bk.advance.chemik.presenters;

import android.content.Context;
import android.text.TextUtils;

import com.bk.advance.chemik.app.model.Component;
import com.bk.advance.chemik.db.ChemikService;
import com.bk.advance.chemik.db.ChemikServiceImpl;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

public class SearchPresenterImpl implements SearchPresenter
{
    private SearchView view;
    private final ChemikService service;
    /**
     * It is kept apart from loadMoreDisposable so that clearing it for new text leaves page loads
     * running; the query check filters their results instead.
     */
    private final CompositeDisposable mainDisposable = new CompositeDisposable();
    private final CompositeDisposable loadMoreDisposable = new CompositeDisposable();
    /**
     * Holds the trimmed text of the last onTextChanged call. onLoadMore and its result check
     * compare against it.
     */
    private String currentQuery;

    public SearchPresenterImpl(Context context, SearchView view)
    {
        this.view = view;
        service = ChemikServiceImpl.getInstance(context);
    }

    @Override
    public void onDestroy()
    {
        view = null;
        mainDisposable.clear();
        loadMoreDisposable.clear();
    }

    @Override
    public void onTextChanged(String newText)
    {
        currentQuery = newText.trim();
        if (view != null)
        {
            // Each new text replaces the whole list through setCompounds, starting from offset 0;
            // a lookup still running for an earlier text is dropped.
            String query = currentQuery;
            mainDisposable.clear();
            mainDisposable.add(Single.fromCallable(() -> findCompoundsByText(query))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.computation())
                    .subscribe(compounds -> view.setCompounds(compounds)));
        }
    }

    private List<Component> findCompoundsByText(String newText)
    {
        // Text that is empty after trimming, such as "  ", gives an empty list without calling the
        // service, which clears the view.
        if (TextUtils.isEmpty(newText))
        {
            return Collections.emptyList();
        }
        else
        {
            return service.findHelpers(newText, 0);
        }
    }

    @Override
    public void onLoadMore(int offset)
    {
        if (view != null)
        {
            String query = currentQuery;
            // Page loads are not cleared by new text, so several can be in flight at once. Each
            // keeps its own copy of the query for the check below.
            loadMoreDisposable.add(Single.fromCallable(() -> service.findHelpers(query, offset))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.computation())
                    .subscribe((compounds, throwable) -> {
                // results for an outdated query are dropped
                if (query.equals(currentQuery))
                {
                    view.addCompounds(compounds);
                }
            }));
        }
    }

}
