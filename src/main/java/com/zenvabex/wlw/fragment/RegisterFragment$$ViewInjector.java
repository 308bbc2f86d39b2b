/*
 * Binds the twelve registration-form views from an inflated layout onto RegisterFragment's
 * package-private fields, and clears them again. inject looks up each id through ButterKnife's
 * Finder on the given source and casts the result to that field's widget type. reset sets the same
 * twelve fields back to null. inject has to run before the fragment touches any of these fields.
 */
package com.zenvabex.wlw.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvabex.wlw.R;

public class RegisterFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RegisterFragment target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent from the source, and
    // the quoted field name is the text used in that failure; a view of another class makes the
    // following cast throw.
    view = finder.findRequiredView(source, R.id.code, "field 'code'");
    target.code = (EditText) view;
    view = finder.findRequiredView(source, R.id.userealname, "field 'userealname'");
    target.userealname = (EditText) view;
    view = finder.findRequiredView(source, R.id.regBtn, "field 'regBtn'");
    target.regBtn = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.pWord, "field 'pWord'");
    target.pWord = (EditText) view;
    view = finder.findRequiredView(source, R.id.prefecture, "field 'prefecture'");
    target.prefecture = (TextView) view;
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = (EditText) view;
    view = finder.findRequiredView(source, R.id.surepWord, "field 'surepWord'");
    target.surepWord = (EditText) view;
    view = finder.findRequiredView(source, R.id.province, "field 'province'");
    target.province = (TextView) view;
    view = finder.findRequiredView(source, R.id.county, "field 'county'");
    target.county = (TextView) view;
    view = finder.findRequiredView(source, R.id.cardNum, "field 'cardNum'");
    target.cardNum = (EditText) view;
    view = finder.findRequiredView(source, R.id.checkSelect, "field 'checkSelect'");
    target.checkSelect = (ImageView) view;
    view = finder.findRequiredView(source, R.id.codeBtn, "field 'codeBtn'");
    target.codeBtn = (ImageButton) view;
  }

  /**
   * Drops every view reference that inject set, so the fragment holds no views once the layout
   * they came from is discarded.
   */
  public static void reset(RegisterFragment target) {
    target.code = null;
    target.userealname = null;
    target.regBtn = null;
    target.pWord = null;
    target.prefecture = null;
    target.username = null;
    target.surepWord = null;
    target.province = null;
    target.county = null;
    target.cardNum = null;
    target.checkSelect = null;
    target.codeBtn = null;
  }
}
