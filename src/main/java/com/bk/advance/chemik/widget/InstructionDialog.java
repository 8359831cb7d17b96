/*
 * Shows a first-run instruction dialog with a do-not-show-again checkbox, and stores that choice
 * when it is dismissed. show builds a fresh MaterialDialog around an inflated custom view each
 * time it is called. The wrapping Dialog itself only coordinates, and hide, dismiss and the
 * positive button all end in dismiss, which closes the MaterialDialog and writes the preference.
 */
package com.bk.advance.chemik.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bk.advance.chemik.R;
import com.bk.advance.chemik.util.PreferencesHelper;

public class InstructionDialog extends Dialog {
    private MaterialDialog dialog;
    private CheckBox checkbox;


    public InstructionDialog(Context context) {
        super(context);
    }

    /**
     * Builds a new view and MaterialDialog on every call, replacing the dialog and checkbox
     * fields, so dismiss acts on the most recent ones.
     */
    @Override
    public void show() {
        View view = createView();
        dialog = new MaterialDialog.Builder(getContext()).customView(view,true)
                            .positiveText(R.string.try_it)
                            .contentColor(getColor(R.color.background_light))
                            .positiveColor(getColor(R.color.project_lead_color))
                            .titleColor(getColor(R.color.background_light))
                            .backgroundColor(getColor(R.color.background_light))
                .dividerColor(getColor(R.color.background_light))
                .widgetColor(getColor(R.color.background_light))
            .callback(new MaterialDialog.ButtonCallback() {


                @Override
                public void onPositive(MaterialDialog dialog) {
                       // Calls the outer hide, which dismisses and saves the preference.
                       hide();
                }
            }).build();
        dialog.show();
    }

    private int getColor(int colorRes) {
        return getContext().getResources().getColor(colorRes);
    }

    private View createView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.instruction, null, false);
        TextView secondLine = (TextView)view.findViewById(R.id.instruction_second_line);
        TextView fifthLine = (TextView)view.findViewById(R.id.instruction_fifth_line);
        View container = view.findViewById(R.id.instruction_checkbox_container);
        checkbox = ((CheckBox)view.findViewById(R.id.instruction_checkbox));
        // The box is checked when instructions are currently turned off; the preference stores the
        // inverse of the box.
        checkbox.setChecked(! PreferencesHelper.showInstruction(getContext()));
        // Tapping anywhere in the container row toggles the box, not only the box itself.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkbox.toggle();
            }
        });
        // These two lines come from HTML-formatted string resources, rendered through
        // Html.fromHtml.
        secondLine.setText(Html.fromHtml(getString(R.string.instruction_second_line)));
        fifthLine.setText(Html.fromHtml(getString(R.string.instruction_fifth_line)));

        return view;
    }

    private String getString(int stringResource) {
        return getContext().getResources().getString(stringResource);
    }

    @Override
    public void hide() {
       dismiss();
    }


    /**
     * Closes this Dialog, then the visible MaterialDialog, then saves the choice: a checked box
     * means the instructions are not shown next time.
     */
    @Override
    public  void dismiss() {
        super.dismiss();
        dialog.dismiss();
        PreferencesHelper.setShowInstruction(getContext(), !checkbox.isChecked());
    }
}
