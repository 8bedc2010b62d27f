/*
 * Sends each click on the shop's buy view to the activity's btnBuy method, once the debouncing
 * base class lets it through.
 */
package com.bs.doostino.app.activity.shop;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BuyClickListener extends DebouncingOnClickListener {
  public final ShopActivity activity;

  public BuyClickListener(ShopActivity shopActivity) {
    this.activity = shopActivity;
  }

  @Override
  public final void doClick(View view) {
    this.activity.btnBuy();
  }
}
