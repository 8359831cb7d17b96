/*
 * Game-over screen whose restart button starts a new round through the game presenter.
 * setPresenter must be called before the button is pressed, because the click handler uses
 * presener directly.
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

public class GameOverFragmentImpl extends Fragment implements GameOverFragment
{
    private View root;
    private View restartButton;
    private GamePresenter presener;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        root = inflater.inflate(R.layout.game_over_menu, container, false);
        restartButton = root.findViewById(R.id.game_restart_button);
        // The click only forwards to onRoundStarted; what changes on screen is left to the
        // presenter.
        restartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presener.onRoundStarted();
            }
        });

        return root;
    }

    @Override
    public Fragment asFragment() {
        return this;
    }

    @Override
    public void setPresenter(Presenter presener) {
        // The cast throws ClassCastException for any Presenter that is not a GamePresenter.
        this.presener = (GamePresenter) presener;
    }
}
