package com.bs.doostino.app.activity.shop;

import android.view.View;

import binding.ViewClickListener;

/**
 * Forwards a click to ShopActivity.checkPayment and keeps the activity referenced while the view
 * holds this listener.
 */
public final class CheckPaymentListener extends ViewClickListener {
  public final ShopActivity activity;

  public CheckPaymentListener(ShopActivity shopActivity) {
    this.activity = shopActivity;
  }

  @Override
  public final void onViewClick(View view) {
    this.activity.checkPayment();
  }
}
