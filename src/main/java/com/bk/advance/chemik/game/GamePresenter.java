/*
 * Callbacks through which the game fragments and the activity drive play: taps, round start,
 * timeouts, lifecycle and sign-out.
 */
package com.bk.advance.chemik.game;

import android.os.Bundle;

import com.bk.advance.chemik.app.Presenter;
import com.bk.advance.chemik.app.model.ComponentElement;

public interface GamePresenter extends Presenter {
    void onElementClicked(ComponentElement element);

    void onPaused();

    void onTimeOut();

    void onStart();

    void onRoundStarted();

    void onCreate(Bundle savedInstanceState);

    void onSignOut();

}
