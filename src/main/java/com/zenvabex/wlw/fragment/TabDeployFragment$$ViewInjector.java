/*
 * Binds the deploy tab's four row layouts: inject finds each by resource id in source, casts it to
 * LinearLayout and stores it in the matching TabDeployFragment field; reset sets the four back to
 * null.
 */
package com.zenvabex.wlw.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zenvabex.wlw.R;

public class TabDeployFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.zenvabex.wlw.fragment.TabDeployFragment target, Object source) {
        View view;
        // A missing id makes findRequiredView throw with the quoted field name in its message.
        view = finder.findRequiredView(source, R.id.fbzhuanxian, "field 'fbzhuanxian'");
        target.fbzhuanxian = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.fbyunli, "field 'fbyunli'");
        target.fbyunli = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.fbhezuo, "field 'fbhezuo'");
        target.fbhezuo = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.fbhuoyuan, "field 'fbhuoyuan'");
        target.fbhuoyuan = (LinearLayout) view;
    }

    /**
     * Clears the same fields inject set, leaving the fragment with no view references.
     */
    public static void reset(com.zenvabex.wlw.fragment.TabDeployFragment target) {
        target.fbzhuanxian = null;
        target.fbyunli = null;
        target.fbhezuo = null;
        target.fbhuoyuan = null;
    }
}
