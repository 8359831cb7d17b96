/*
 * Shows candidate reaction products in a MaterialDialog, each row drawing the full equation made
 * of the current formula items plus that product. The Dialog superclass is only a shell: show and
 * dismiss forward to the MaterialDialog built in the constructor. Tapping a row reports its
 * product to the SelectEquationListener, logs it and closes the dialog.
 */
package com.bk.advance.chemik.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bk.advance.chemik.R;
import com.bk.advance.chemik.app.FormulaDrawer;
import com.bk.advance.chemik.app.helpers.TrackerHelper;
import com.bk.advance.chemik.app.model.Component;
import com.bk.advance.chemik.app.model.FormulaManager;
import com.bk.advance.chemik.app.model.MatrixProduct;
import com.bk.advance.chemik.app.model.Operation;
import com.bk.advance.chemik.app.model.OperationElement;

import java.util.ArrayList;
import java.util.List;

public class SelectEquationDialog extends Dialog {

    private final List<MatrixProduct> products;
    /**
     * The current formula items; row binding works on copies, so the rows don't alter this list.
     */
    private final List<Object> formulaElements;
    private final SelectEquationListener listener;
    private final MaterialDialog dialog;


    public SelectEquationDialog(Context context,
                                List<Object> formulaElements,
                                List<MatrixProduct> products,
                                SelectEquationListener listener) {
        super(context);
        this.listener = listener;
        this.products = products;
        this.formulaElements = formulaElements;
        // The adapter gets the same products and listener; the dialog's close button only
        // dismisses it.
        ProductAdapter adapter = new ProductAdapter(context,products,listener);
        dialog = new MaterialDialog.Builder(context)
                .title(R.string.more_products_title)
                .adapter(adapter, new LinearLayoutManager(context))
                .negativeText(R.string.more_products_close)
                .negativeColor(getContext().getResources().getColor(R.color.dark_blue))
                .onNegative((materialDialog, which) -> {
                    materialDialog.dismiss();
                })
                .backgroundColor(getContext().getResources().getColor(R.color.white))
                .negativeColor(getContext().getResources().getColor(R.color.dark_blue))
                .build();
    }

    private void trackProductSelected(MatrixProduct product, Context context) {
        TrackerHelper.trackCore("Equation from more clicked", String.valueOf(product.getProductId()));
    }

    /**
     * Shows the wrapped MaterialDialog; this class never shows the superclass window itself.
     */
    @Override
    public void show()  {
        dialog.show();
    }

    @Override
    public void dismiss() {
        dialog.dismiss();
    }

    class ProductAdapter extends RecyclerView.Adapter<MatrixViewHolder> {


        private final List<MatrixProduct> products;
        private final Context context;
        private final SelectEquationListener listener;

        public ProductAdapter(Context context, List<MatrixProduct> products, SelectEquationListener listener) {
            this.products = products;
            this.context = context;
            this.listener = listener;
        }

        @Override
        public MatrixViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, then the holder's fields are bound by ButterKnife before
            // it is returned.
            View view = LayoutInflater.from(context).inflate(R.layout.more_products_window_element,null);
            MatrixViewHolder holder = new MatrixViewHolder(view);
            ButterKnife.bind(holder,view);
            return holder;
        }

        @Override
        public void onBindViewHolder(MatrixViewHolder holder, int position) {
            MatrixProduct product = products.get(position);
            // Each row extends its own copy of the formula with its products.
            List<Object> formulaCopy = new ArrayList<>(formulaElements);
            // A reversible product first has the copied reaction converted to reversible form.
            if(product.isReversible()) {
                FormulaManager.convertReactionToReversible(formulaCopy);
            }
            // Products are joined by ADD: products A and B give [..., A, +, B, +], and removing
            // the last item drops the trailing +. With no products, the copy's last formula item
            // is removed instead.
            for(Component c : product.getProducts()) {
                formulaCopy.add(c);
                formulaCopy.add(new OperationElement(Operation.ADD));
            }
            formulaCopy.remove(formulaCopy.size() - 1);
            prepareProduct(holder,formulaCopy);
            // A tap notifies the listener first, then logs the product id and dismisses the
            // dialog.
            holder.itemView.setOnClickListener(view -> {
                listener.onEquationSelected(product);
                trackProductSelected(product, context);
                dismiss();
            });

        }

        @Override
        public long getItemId(int position) {
            // Row ids come from the product id.
            return products.get(position).getProductId();
        }

        @Override
        public int getItemCount() {
            return products.size();
        }

        /**
         * Builds the formula text with FormulaDrawer, both flags off, and draws it into the row's
         * formula view, which is then enabled.
         */
        private void prepareProduct(MatrixViewHolder holder, List<Object> formula) {
            StringBuilder builder = FormulaDrawer.buildFormula(formula, false, false);
            holder.formula.drawComponent(false,builder);
            holder.formula.setEnabled(true);
        }
    }

    /**
     * Holds the row's formula view, which the generated binder fills in after construction.
     */
    static class MatrixViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.more_products_window_element_formula)
        FormulaWebView formula;
        public MatrixViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface SelectEquationListener {
        void onEquationSelected(MatrixProduct product);
    }
}
