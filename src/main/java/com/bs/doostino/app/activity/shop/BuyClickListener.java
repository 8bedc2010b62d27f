package com.bs.doostino.app.activity.shop;

import android.view.View;

import binding.ViewClickListener;

/**
 * Forwards a click to ShopActivity.btnBuy and keeps the activity referenced while the view holds
 * this listener.
 */
public final class BuyClickListener extends ViewClickListener {
  public final ShopActivity activity;

  public BuyClickListener(ShopActivity shopActivity) {
    this.activity = shopActivity;
  }

  @Override
  public final void onViewClick(View view) {
    this.activity.btnBuy();
  }
}
