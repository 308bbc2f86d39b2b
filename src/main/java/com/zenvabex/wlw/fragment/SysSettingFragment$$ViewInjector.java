/*
 * Binds the settings screen's three row layouts and its logout button: inject finds each view by
 * resource id in source, casts it and stores it in the matching SysSettingFragment field, and
 * reset nulls those same four fields.
 */
package com.zenvabex.wlw.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zenvabex.wlw.R;

public class SysSettingFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.zenvabex.wlw.fragment.SysSettingFragment target, Object source) {
        View view;
        // findRequiredView throws when the id is not in source; the quoted field name is used in
        // that error message.
        view = finder.findRequiredView(source, R.id.my_linear_bg1, "field 'my_linear_bg1'");
        target.my_linear_bg1 = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.my_linear_bg3, "field 'my_linear_bg3'");
        target.my_linear_bg3 = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.loginOutBtn, "field 'loginOutBtn'");
        target.loginOutBtn = (Button) view;
        view = finder.findRequiredView(source, R.id.my_linear_bg2, "field 'my_linear_bg2'");
        target.my_linear_bg2 = (LinearLayout) view;
    }

    /**
     * Drops the references inject stored, so the fragment holds none of these views afterwards.
     */
    public static void reset(com.zenvabex.wlw.fragment.SysSettingFragment target) {
        target.my_linear_bg1 = null;
        target.my_linear_bg3 = null;
        target.loginOutBtn = null;
        target.my_linear_bg2 = null;
    }
}
