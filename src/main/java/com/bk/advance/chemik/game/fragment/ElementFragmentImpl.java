/*
 * Displays one chemical element as a tile with its symbol, name and number. newInstance stores the
 * element in the fragment's arguments under the key "element". After onCreateView has inflated the
 * layout and found the three text views, onViewCreated reads the element back and fills them. A
 * fragment must therefore be made through newInstance, or it has no element to show.
 */
package com.bk.advance.chemik.game.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bk.advance.chemik.R;
import com.bk.advance.chemik.app.IsView;
import com.bk.advance.chemik.app.Presenter;
import com.bk.advance.chemik.app.model.ComponentElement;
import com.bk.advance.chemik.game.GamePresenter;

public class ElementFragmentImpl extends Fragment implements ElementFragment
{
    private View root;
    private TextView elementSymbol;
    private TextView elementName;
    private TextView elementAtomic;
    private GamePresenter presenter;

    /**
     * The element is stored as a Serializable in the arguments, so it survives the system
     * recreating the fragment. Callers get an IsView and reach the fragment through asFragment.
     */
    public static IsView newInstance(ComponentElement element)
    {
        Bundle args = new Bundle();
        args.putSerializable("element", element);
        ElementFragmentImpl fragment = new ElementFragmentImpl();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        root = inflater.inflate(R.layout.game_element, container, false);
        elementSymbol = root.findViewById(R.id.game_element_symbol);
        elementName = root.findViewById(R.id.game_element_name);
        elementAtomic = root.findViewById(R.id.game_element_atomic);

        return root;
    }

    @Override
    public Fragment asFragment()
    {
        return this;
    }

    @Override
    public void setPresenter(Presenter presenter)
    {
        // The cast throws ClassCastException for any Presenter that is not a GamePresenter.
        this.presenter = (GamePresenter) presenter;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // The view references from onCreateView are already set here, since onViewCreated runs
        // after it.
        ComponentElement element = (ComponentElement) getArguments().getSerializable("element");
        elementSymbol.setText(element.getSymbol());
        elementName.setText(element.getName());
        // String.valueOf turns the id into text, so 8 shows as "8"; an int passed straight to
        // setText would be read as a resource id.
        elementAtomic.setText(String.valueOf(element.getId()));
    }
}
