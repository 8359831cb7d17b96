/*
 * Lists helper compounds in a MaterialDialogs window and passes the tapped one to an observer. The
 * constructor wraps the helper list in a RecyclerView adapter, and each bound row draws the
 * compound's formula and name. A tap sends the compound to the observer, logs it to the tracker
 * and closes the dialog. show and dismiss forward to the built MaterialDialog, so the adapter's
 * dismiss call closes that window.
 */
package com.bk.advance.chemik.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bk.advance.chemik.R;
import com.bk.advance.chemik.app.Helper;
import com.bk.advance.chemik.app.helpers.TrackerHelper;
import com.bk.advance.chemik.app.model.Component;
import com.bk.advance.chemik.util.HelperSelectedObserver;

import java.util.List;

public class MoreHelpersDialog extends Dialog {

    private final MaterialDialog dialog;

    public MoreHelpersDialog(Context context, List<Helper> helpers, HelperSelectedObserver observer) {
        super(context);

        // The adapter holds the caller's list reference, so the rows follow that list's order and
        // size.
        ListViewAdapter adapter = new ListViewAdapter(helpers, context, observer);
        dialog = new MaterialDialog.Builder(context)
                .title("test")
                .adapter(adapter, new LinearLayoutManager(context))
                .negativeText(R.string.more_helpers_close)
                .negativeColor(getContext().getResources().getColor(R.color.dark_blue))
                .title(R.string.select_compound)
                .onNegative((materialDialog, dialogAction) -> materialDialog.dismiss())
                .backgroundColor(getContext().getResources().getColor(R.color.white))
                .negativeColor(getContext().getResources().getColor(R.color.dark_blue))
                .build();
    }

    private void trackItemSelectedFromMore(Component item, Context context) {
        TrackerHelper.trackCore("Helper from more clicked", String.valueOf(item.getComponentId()));
    }


    @Override
    public void show() {
        dialog.show();
    }

    @Override
    public void dismiss() {
        dialog.dismiss();
    }

    final class ListViewAdapter extends RecyclerView.Adapter<ListViewAdapter.ItemViewHolder> {

        private final List<Helper> helpers;
        private final Context context;
        private final HelperSelectedObserver observer;

        public ListViewAdapter(List<Helper> helpers, Context context, HelperSelectedObserver observer) {
            this.helpers = helpers;
            this.context = context;
            this.observer = observer;
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with no parent, so the row root's layout parameters from the XML are not
            // resolved against the list.
            View view = LayoutInflater.from(context).inflate(R.layout.more_helpers_window_element, null);
            ItemViewHolder itemViewHolder = new ItemViewHolder(view);
            // Binding fills formula and name once per holder, so onBindViewHolder can use them on
            // every reuse.
            ButterKnife.bind(itemViewHolder, view);
            return itemViewHolder;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            holder.formula.drawComponent(false, helpers.get(position).getCompound(), false);
            holder.name.setText(helpers.get(position).getName());
            // The listener is set again on each bind, replacing the one from the holder's previous
            // position.
            holder.itemView.setOnClickListener(view -> {
                Component item = helpers.get(position).getCompound();
                observer.selectCompound(item);
                trackItemSelectedFromMore(item, context);
                // Calls the outer dismiss, which closes the MaterialDialog after the observer and
                // tracker have run.
                dismiss();
            });
        }

        @Override
        public int getItemCount() {
            return helpers.size();
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {

            /**
             * Filled by ButterKnife.bind in onCreateViewHolder; the fields are package-visible so
             * the binder can assign them.
             */
            @Bind(R.id.more_helpers_window_element_formula)
            com.bk.advance.chemik.widget.FormulaWebView formula;
            @Bind(R.id.more_helpers_window_element_name)
            TextView name;

            public ItemViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
