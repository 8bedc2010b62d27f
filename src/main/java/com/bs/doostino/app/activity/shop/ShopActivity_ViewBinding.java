package com.bs.doostino.app.activity.shop;

import android.view.View;

import butterknife.Unbinder;

import binding.ItemHolder;

/**
 * Connects two shop views to ShopActivity handlers, so a click on either goes to checkPayment or
 * btnBuy.
 */
public final class ShopActivity_ViewBinding implements Unbinder {
  public final View checkPaymentView;
  public final View buyView;

  public ShopActivity_ViewBinding(ShopActivity shopActivity, View view) {
    checkPaymentView = ItemHolder.findView(2131361996, view, "method 'checkPayment'");
    checkPaymentView.setOnClickListener(new CheckPaymentListener(shopActivity));
    buyView = ItemHolder.findView(2131361990, view, "method 'btnBuy'");
    buyView.setOnClickListener(new BuyClickListener(shopActivity));
  }
}
