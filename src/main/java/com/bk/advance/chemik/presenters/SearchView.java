package com.bk.advance.chemik.presenters;

import com.bk.advance.chemik.app.model.Component;

import java.util.List;

/**
 * setCompounds receives the results for a new query. addCompounds receives a further page for the
 * same query.
 */
public interface SearchView
{
    void setCompounds(List<Component> compounds);

    void addCompounds(List<Component> compounds);
}
