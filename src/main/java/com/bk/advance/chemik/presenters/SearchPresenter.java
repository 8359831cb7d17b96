/*
 * Search presenter contract covering text changes, paged loading and teardown.
 */
package com.bk.advance.chemik.presenters;

public interface SearchPresenter
{
    void onDestroy();

    void onTextChanged(String newText);

    void onLoadMore(int offset);
}
