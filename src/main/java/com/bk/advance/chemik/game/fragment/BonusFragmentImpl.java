/*
 * Shows a short animated message in the game's bonus area: each show method sets the colour and
 * text of one TextView and plays the same animation set on it. The animations are built once in
 * onCreateView, so the show methods need that call to have run first, because text and fadeInSet
 * stay null until then. The set fades the text in while growing it. The fade-in's listener then
 * starts the fade-out on the same view, so every message appears, holds briefly and disappears
 * without further calls.
 */
package com.bk.advance.chemik.game.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.bk.advance.chemik.R;
import com.bk.advance.chemik.app.Presenter;

public class BonusFragmentImpl extends Fragment implements BonusFragment
{
    private View root;
    private TextView text;
    private Presenter presenter;
    private Animation expandAnimation;
    private Animation fadeOutAnimation;
    private Animation fadeInAnimation;
    private AnimationSet fadeInSet;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {

        root = inflater.inflate(R.layout.game_bonus_area, container, false);
        text = root.findViewById(R.id.game_bonus_area_text);

        setupAnimations();

        return root;
    }

    private void setupAnimations()
    {
        // Scales from 80% to 120% on both axes over 500 ms. With no pivot given, it scales around
        // the view's top-left corner.
        expandAnimation = new ScaleAnimation(0.8f, 1.2f, 0.8f, 1.2f);
        expandAnimation.setDuration(500);
        expandAnimation.setFillEnabled(true);
        // Fill before and after apply the first frame before the run and hold the last one after
        // it, so the text stays at 120% once grown.
        expandAnimation.setFillBefore(true);
        expandAnimation.setFillAfter(true);

        fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setDuration(500);
        // The 500 ms start offset keeps the text fully shown for half a second after the fade-in
        // ends. Fill after then holds it at alpha 0, so the area stays blank until the next show
        // call.
        fadeOutAnimation.setStartOffset(500);
        fadeOutAnimation.setFillEnabled(true);
        fadeOutAnimation.setFillBefore(true);
        fadeOutAnimation.setFillAfter(true);

        fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setDuration(500);
        fadeInAnimation.setFillEnabled(true);
        fadeInAnimation.setFillBefore(true);
        fadeInAnimation.setFillAfter(true);
        // The listener chains the two phases. The fade-out is started only when the fade-in
        // finishes, not at the same time as it.
        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation)
            {
                text.startAnimation(fadeOutAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });

        // With true, both children share the set's interpolator and run together over 500 ms, so
        // the text fades in while it grows.
        fadeInSet = new AnimationSet(true);
        fadeInSet.addAnimation(fadeInAnimation);
        fadeInSet.addAnimation(expandAnimation);

    }

    @Override
    public Fragment asFragment()
    {
        return this;
    }

    @Override
    public void setPresenter(Presenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void showScoreAnimation(int correctAnswerPoints)
    {
        text.setTextColor(Color.BLACK);
        text.startAnimation(fadeInSet);
        // %d prints the plain integer, so 10 shows as "+10 points".
        text.setText(String.format("+%d points", correctAnswerPoints));
    }

    @Override
    public void showBonusAnimation(int quickAnwserBonus, int gameColor)
    {
        // gameColor is used as a packed colour int, unlike the fixed black of the score message.
        text.setTextColor(gameColor);
        text.startAnimation(fadeInSet);
        text.setText(String.format("Quick Bonus: +%d points", quickAnwserBonus));
    }

    @Override
    public void showBonusText(String string, int color)
    {
        text.setTextColor(color);
        text.startAnimation(fadeInSet);
        text.setText(string);
    }
}
