/*
 * Forwards clicks on the payment-check view to the activity's checkPayment method; the base class
 * drops repeat clicks that arrive too quickly.
 */
package com.bs.doostino.app.activity.shop;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CheckPaymentListener extends DebouncingOnClickListener {
  public final ShopActivity activity;

  public CheckPaymentListener(ShopActivity shopActivity) {
    this.activity = shopActivity;
  }

  @Override
  public final void doClick(View view) {
    this.activity.checkPayment();
  }
}
