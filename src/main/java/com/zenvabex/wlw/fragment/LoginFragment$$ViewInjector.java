/*
 * Wires LoginFragment's five view fields to views in a source view and clears them again. inject
 * looks up each id through the ButterKnife finder, which requires the view to exist, then casts it
 * to the field's widget type. reset sets the same five fields back to null.
 */
package com.zenvabex.wlw.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvabex.wlw.R;

public class LoginFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zenvabex.wlw.fragment.LoginFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.findPsw, "field 'findPsw'");
    target.findPsw = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.loginBtn, "field 'loginBtn'");
    target.loginBtn = (android.widget.ImageButton) view;
    view = finder.findRequiredView(source, R.id.regBtn, "field 'regBtn'");
    target.regBtn = (android.widget.ImageButton) view;
    view = finder.findRequiredView(source, R.id.psWord, "field 'psWord'");
    target.psWord = (android.widget.EditText) view;
  }

  /**
   * Call this once the view hierarchy is dropped, so the fragment holds no stale widgets.
   */
  public static void reset(com.zenvabex.wlw.fragment.LoginFragment target) {
    target.findPsw = null;
    target.username = null;
    target.loginBtn = null;
    target.regBtn = null;
    target.psWord = null;
  }
}
