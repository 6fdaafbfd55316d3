/*
 * Connects the layout's views to GWCActivity's package-visible fields and routes clicks on the
 * settle label to onViewClicked; unbind undoes all of this and may run only once.
 */
package com.pridevan.netschool;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GWCActivity_ViewBinding implements Unbinder {
    private GWCActivity target;

    /**
     * Kept so unbind can remove the settle label's click listener.
     */
    private View view2131297199;

    public GWCActivity_ViewBinding(GWCActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if the id is absent or the view has the wrong type, naming the quoted
     * field in the message.
     */
    public GWCActivity_ViewBinding(final GWCActivity target, View source) {
        this.target = target;

        View view;
        target.shopcarRv = Utils.findRequiredViewAsType(source, R.id.shopcar_rv, "field 'shopcarRv'", ListView.class);
        target.allCbx = Utils.findRequiredViewAsType(source, R.id.all_cbx, "field 'allCbx'", CheckBox.class);
        target.allMoneyTv = Utils.findRequiredViewAsType(source, R.id.all_money_tv, "field 'allMoneyTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.settle_tv, "field 'settleTv' and method 'onViewClicked'");
        target.settleTv = Utils.castView(view, R.id.settle_tv, "field 'settleTv'", TextView.class);
        view2131297199 = view;
        // The debouncing listener suppresses rapid repeat clicks, so a double tap opens the order
        // screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.imback = Utils.findRequiredViewAsType(source, R.id.imback, "field 'imback'", ImageView.class);
    }

    @Override
    public void unbind() {
        GWCActivity target = this.target;
        // Clearing target on the first call makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shopcarRv = null;
        target.allCbx = null;
        target.allMoneyTv = null;
        target.settleTv = null;
        target.imback = null;

        view2131297199.setOnClickListener(null);
        view2131297199 = null;
    }
}
