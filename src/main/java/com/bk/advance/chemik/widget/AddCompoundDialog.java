/*
 * Runs a three-step flow for sending a compound formula: an input form, then either a confirmation
 * or an apology dialog, chosen by how the send turned out. The outer class owns three
 * MaterialDialog instances, and its inner presenter switches between them. The form's input
 * callback stores the typed text in the presenter. The positive button hands that text to the
 * listener along with a callback, and the callback's result picks which follow-up dialog to show.
 * Every show is guarded by a check that the hosting activity still exists and is not finishing.
 */
package com.bk.advance.chemik.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.util.Log;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bk.advance.chemik.R;
import com.bk.advance.chemik.app.helpers.TrackerHelper;
import com.bk.advance.chemik.db.ChemikService;

import java.lang.ref.WeakReference;

public class AddCompoundDialog extends Dialog {


    private static final String TAG = "AddCompoundDialog";


    /**
     * Callback through which the dialog hands off the typed text; the implementation must report
     * the outcome through the supplied AsyncCallback, or no follow-up dialog ever appears.
     */
    public interface OnSendMessageListener {
        /**
         * No-op listener used while none is set: the callback is never invoked, so after a send
         * the form stays hidden and nothing else is shown.
         */
        OnSendMessageListener NULL = new OnSendMessageListener() {
            @Override
            public void onSendMessage(String message, final ChemikService.AsyncCallback<Void> callback) {
                //intentionally blank
            }
        };

        void onSendMessage(String message, final ChemikService.AsyncCallback<Void> callback);
    }

    /**
     * Holds the typed text and decides which of the three dialogs is visible; every button and
     * input callback below routes through it.
     */
    private class AddCompoundPresenter {


        /**
         * Updated on each input change, because the form uses alwaysCallInputCallback; it keeps
         * its last value when the form is rebuilt.
         */
        private CharSequence message;

        /**
         * A null throwable means success, so the confirm dialog is shown; otherwise the sorry
         * dialog is shown. The form is dismissed in both cases.
         */
        public void onFormulaSent(Throwable t) {

            formDialog.dismiss();
            if (t != null) {
                if (isActivityPresent())
                    sorryDialog.show();
            } else
                if (isActivityPresent())
                    confirmDialog.show();
        }

        /**
         * The form is only hidden, not dismissed, while the send is in flight; onFormulaSent
         * dismisses it once the result arrives. This is also reached from the sorry dialog's retry
         * button, which resends the stored text.
         */
        public void onOnSendRequested() {
            formDialog.hide();

            listener.onSendMessage(message.toString(), new ChemikService.AsyncCallback<Void>() {

                @Override
                public void onSuccess(Void result) {
                    onFormulaSent(null);
                    // Tracking is skipped if the activity is gone, although onFormulaSent has
                    // already run.
                    if (isActivityPresent())
                        TrackerHelper.trackUtil("Content send", source.toString());
                }

                @Override
                public void onFailure(Throwable ex) {
                    onFormulaSent(ex);
                }
            });
        }

        public void onValueChanged(CharSequence charSequence) {
            message = charSequence;
        }

        /**
         * Closes the result dialogs first, so that only the form is visible; does nothing if the
         * activity is finishing or has been collected.
         */
        public void onShowForm() {

            if (isActivityPresent()) {
                sorryDialog.dismiss();
                confirmDialog.dismiss();

                formDialog.show();
            }
        }

        /**
         * Reached from the confirm dialog's add-more button. It rebuilds the form so a new formula
         * starts with empty input, then shows it.
         */
        public void onSendCompleted() {
            if (isActivityPresent()) {
                createFormDialog();
                onShowForm();
            }
        }
    }

    private Source source = Source.NONE;
    private  AddCompoundPresenter presenter;
    private  MaterialDialog sorryDialog;
    private  MaterialDialog formDialog;
    private MaterialDialog confirmDialog;
    /**
     * Never null: setListener swaps null for the NULL listener.
     */
    private OnSendMessageListener listener = OnSendMessageListener.NULL;

    /**
     * Held weakly so the dialogs do not keep a finished activity alive; isActivityPresent reads it
     * before each show.
     */
    private WeakReference<Activity> activity;

    public AddCompoundDialog(Activity context, Source source) {
        // Theme 0 selects the default theme; this Dialog itself is never displayed, since show,
        // hide and dismiss all forward to the MaterialDialogs.
        super(context, 0);

        init(source, context);
    }

    public void setListener(OnSendMessageListener listener) {
        this.listener = listener != null ? listener : OnSendMessageListener.NULL;
    }

    /**
     * Delegates to the presenter, so calling show on a finishing activity is a silent no-op.
     */
    @Override
    public void show() {
        presenter.onShowForm();
    }

    @Override
    public  void  hide(){
        formDialog.hide();
    }

    @Override
    public  void  dismiss(){
        formDialog.dismiss();
    }


    public enum Source {
        CONTEXT_MENU,
        NOT_FOUND_PANEL,
        MAIN, NONE
    }

    /**
     * All three dialogs are built up front from the activity context, so the presenter can show
     * any of them without null checks.
     */
    private void init(Source source, Activity activity) {
        this.source = source;
        this.activity = new WeakReference<>(activity);
        presenter = new AddCompoundPresenter();
        createFormDialog();
        createSorryDialog();
        createConfirmDialog();

    }

    /**
     * Its positive button retries the send with the previously entered text instead of reopening
     * the form.
     */
    private void createSorryDialog() {
        sorryDialog = new MaterialDialog.Builder(getContext())
                .title(R.string.add_compound_sorry_title)
                .backgroundColor(getContext().getResources().getColor(R.color.white))
                .iconRes(R.drawable.error_icon)
                .negativeColor(getContext().getResources().getColor(R.color.dark_blue))
                .negativeText(getResources().getString(R.string.cancel))
                .positiveText(R.string.add_compound_sorry_try_again)
                .positiveColor(getContext().getResources().getColor(R.color.dark_blue))
                .content(R.string.add_compound_sorry_content)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        presenter.onOnSendRequested();
                    }
                })
                .build();
    }

    /**
     * The input is built with allowEmpty set to false, and alwaysCallInputCallback makes onInput
     * fire on every edit rather than only on submit.
     */
    private void createFormDialog() {
        formDialog = new MaterialDialog.Builder(getContext())
                .title(R.string.add_compound_title)
                .backgroundColor(getContext().getResources().getColor(R.color.white))
                .iconRes(R.drawable.ic_launcher)
                .contentColorRes(R.color.formula_dark_color)
                .titleColorRes(R.color.formula_dark_color)
                .negativeText(getResources().getString(R.string.cancel))
                .negativeColor(getContext().getResources().getColor(R.color.dark_blue))
                .positiveText(R.string.add_compound_send)
                .positiveColor(getContext().getResources().getColor(R.color.dark_blue))
                .content(R.string.add_compound_content)
                .alwaysCallInputCallback()
                .input(getResources().getString(R.string.add_compound_formula), null, false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog materialDialog, CharSequence charSequence) {
                        presenter.onValueChanged(charSequence);
                    }
                })
                .callback(new MaterialDialog.ButtonCallback() {


                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        Log.d(TAG, "On positive");
                        presenter.onOnSendRequested();
                    }
                }).build();
    }

    /**
     * Its negative button only closes it; its positive button restarts the flow through
     * onSendCompleted.
     */
    private void createConfirmDialog() {
        confirmDialog = new MaterialDialog.Builder(getContext())
                .title(R.string.add_compound_confirm_title)
                .backgroundColor(getContext().getResources().getColor(R.color.white))
                .iconRes(R.drawable.ic_launcher)
                .contentColorRes(R.color.formula_dark_color)
                .titleColorRes(R.color.formula_dark_color)
                .negativeColor(getContext().getResources().getColor(R.color.dark_blue))
                .negativeText(getResources().getString(R.string.hide))
                .positiveText(R.string.add_compound_confirm_add_more)
                .positiveColor(getContext().getResources().getColor(R.color.dark_blue))
                .content(R.string.add_compound_confirm_text)
                .callback(new MaterialDialog.ButtonCallback() {

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        presenter.onSendCompleted();
                    }
                })
                .build();
    }





    /**
     * Both conditions are needed: get returns null once the activity is collected, and a finishing
     * activity can still be referenced.
     */
    private boolean isActivityPresent() {
        return  activity.get() != null && ! activity.get().isFinishing();
    }

    private Resources getResources() {
        return getContext().getResources();
    }

}
