/*
 * Finds the shop screen's two required views by resource id and gives each a listener that calls
 * the activity's checkPayment or btnBuy method. unbind detaches both listeners but keeps the view
 * references in their final fields.
 */
package com.bs.doostino.app.activity.shop;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public final class ShopActivity_ViewBinding implements Unbinder {
  public final View checkPaymentView;
  public final View buyView;

  public ShopActivity_ViewBinding(ShopActivity shopActivity, View view) {
    checkPaymentView = Utils.findRequiredView(view, 2131361996, "method 'checkPayment'");
    checkPaymentView.setOnClickListener(new CheckPaymentListener(shopActivity));
    buyView = Utils.findRequiredView(view, 2131361990, "method 'btnBuy'");
    buyView.setOnClickListener(new BuyClickListener(shopActivity));
  }

  @Override
  public void unbind() {
    checkPaymentView.setOnClickListener(null);
    buyView.setOnClickListener(null);
  }
}
