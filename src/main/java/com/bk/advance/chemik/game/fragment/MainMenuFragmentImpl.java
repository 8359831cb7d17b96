/*
 * Start menu whose start button begins a round through the game presenter. It works like the
 * game-over screen and differs only in layout and button id.
 */
package com.bk.advance.chemik.game.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bk.advance.chemik.R;
import com.bk.advance.chemik.app.Presenter;
import com.bk.advance.chemik.game.GamePresenter;

public class MainMenuFragmentImpl extends Fragment implements MainMenuFragment
{
    private View root;
    private View startButton;
    private GamePresenter presenter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        root = inflater.inflate(R.layout.game_menu, container, false);
        startButton = root.findViewById(R.id.game_start_button);
        // presenter is read when the button is clicked, not here, so setPresenter may come after
        // onCreateView as long as it comes before the first click.
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onRoundStarted();
            }
        });
        return root;
    }

    @Override
    public Fragment asFragment() {
        return this;
    }

    @Override
    public void setPresenter(Presenter presenter) {
        // The cast throws ClassCastException for any Presenter that is not a GamePresenter.
        this.presenter = (GamePresenter) presenter;
    }
}
