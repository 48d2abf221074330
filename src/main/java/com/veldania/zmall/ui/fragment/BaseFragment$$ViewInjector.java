package com.veldania.zmall.ui.fragment;

import butterknife.ButterKnife;

/**
 * BaseFragment binds no field by annotation (its ProgressBarHelper is made in code); subclasses'
 * injectors call these first.
 */
public class BaseFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BaseFragment target, Object source) {
  }

  public static void reset(BaseFragment target) {
  }
}
