/*
 * Feeds a RecyclerView with purchasable packages, showing each one as either a shop row or a
 * subscription row depending on the package's type string. getItemViewType maps that string to a
 * ViewType ordinal, onCreateViewHolder inflates and checks the matching layout, and
 * onBindViewHolder fills in titles, prices and the buy or continue button. Both buttons store the
 * clicked package in AppPrefs and start the purchase on the ShopActivity held by host. context,
 * inflater, packages and host must be set before the adapter is attached, because
 * registerAdapterDataObserver reads them to measure the price buttons.
 */
package com.bs.doostino.app.activity.shop.adapter

import com.bs.doostino.app.R
import com.bs.doostino.app.activity.shop.ShopActivity
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.model.PackageResponse
import databinding.ShopItemBinding
import databinding.SubscriptionItemBinding
import app.ui.handlers.BlockClickListener
import app.ui.handlers.ShopClickListener
import shop.ShopCallbacks
import app.viewholder.ItemViewHolder
import app.viewholder.OptionViewHolder

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import butterknife.BindView
import butterknife.OnClick

import java.util.Locale

class ShoppingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the largest measured width of a price button. It starts at 0, and
     * registerAdapterDataObserver only ever raises it.
     */
    var maxButtonWidth: Int = 0

    /**
     * The adapter compares view types by ordinal (SHOP is 0, SUBSCRIPTION is 1), not by the
     * constructor value.
     */
    enum class ViewType(private val value: Int) {
        SHOP(1),
        SUBSCRIPTION(2);
    }

    /**
     * The buy action of a shop row; ShopClickListener runs it with the row's package.
     */
    fun interface PackageAction {
        fun invoke(pack: PackageResponse.Package?)
    }

    /**
     * The continue action of a subscription row; BlockClickListener runs it with the row's
     * package.
     */
    fun interface PackageAction2 {
        fun invoke(pack: PackageResponse.Package?)
    }

    /**
     * These lateinit fields must be assigned before the adapter is used; reading one while unset
     * throws UninitializedPropertyAccessException, and getItemCount already reads packages.
     */
    lateinit var context: Context
    lateinit var host: ShopCallbacks
    lateinit var inflater: LayoutInflater
    lateinit var packages: List<PackageResponse.Package>

    override fun getItemCount(): Int {
        return packages.size
    }

    /**
     * The id is the position itself, so a row's id changes whenever the rows before it are
     * inserted or removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * The type match is exact and case-sensitive; any other value yields -1, for which
     * onCreateViewHolder throws.
     */
    override fun getItemViewType(position: Int): Int {
        val currentType = packages[position].type

        return if (currentType == "shop")
            ViewType.SHOP.ordinal
        else if (currentType == "subscription")
            ViewType.SUBSCRIPTION.ordinal
        else
            -1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val p = packages[position]

        when (holder) {
            is ItemViewHolder -> {
                val itemHolder = holder
                val b = itemHolder.binding

                // Round up when the fractional part exceeds 0.4
                var v = p.count / 28f
                if (v - v.toInt() > 0.4) {
                    v++
                }
                b.txtTitle.text = String.format(Locale.ENGLISH, holder.itemView.context.getString(R.string.f_consultations_sh), p.count)
                // An empty description is replaced by a count-derived subtitle. For example, count
                // 40 gives 40/28 ≈ 1.43, whose fraction 0.43 is above 0.4, so it becomes 2.43;
                // toInt gives 2, and 2/2 is 1. Count 35 gives 1.25, which stays 1, and integer
                // division then yields 0.
                var len = p.description
                if (len.length == 0) {
                    b.txtSubTitle.text = AppUiUtils.formatNumber(v.toInt() / 2) + " " + b.root.context.getString(2131952131)
                } else {
                    b.txtSubTitle.text = p.description
                }
                var btnBuy = b.paymentLayout.findViewById<Button>(R.id.btnBuy)
                // The price is divided by 10 before it is formatted with the toman unit, so a
                // price of 250000 shows as 25000.
                btnBuy.text = AppUiUtils.formatNumberWithUnit(p.price / 10, " " + b.root.context.getString(R.string.toman))
                // host.t must be a ShopActivity, or the cast in the click handler throws; it!
                // throws if ShopClickListener passes a null package.
                btnBuy.setOnClickListener(ShopClickListener(PackageAction {
                    val activity = host.t as ShopActivity
                    AppPrefs.cachedPackage = it
                    activity.startPurchase(it!!)
                }, 1, p))
            }
            is OptionViewHolder -> {
                val c = holder.itemView
                val b = holder.binding

                val img: Int
                var title = ""
                // The checks run in order and the first match wins, so an skuId containing both
                // "gold" and "view" gets the gold image and title. Any skuId matching none of them
                // falls through to the subscription title.
                if (p.skuId.lowercase(Locale.ROOT).contains("gold")) {
                    img =  R.drawable.gold
                    title = "خرید نشان طلایی"
                } else if (p.skuId.lowercase(Locale.ROOT).contains("view")) {
                    img =  R.drawable.view
                    title = "خرید افزایش بازدید"
                } else if (p.skuId.lowercase(Locale.ROOT).contains("donate")) {
                    img =  R.drawable.donate
                    title = "حمایت کن"
                } else {
                    img =  2131231490
                    title = "خرید اشتراک"
                }

                b.imageOption.setImageResource(img)
                b.btnContinue.text = title
                b.txtTitle.text = p.title
                b.txtSubTitle.text = p.description
                b.txtPrice.text = AppUiUtils.formatNumberWithUnit(p.price / 10, c.context.resources.getString(R.string.toman))
                // The old price adds the discount percentage back onto the current price. For
                // example, price 100000 with discount 20 gives 100000 + 20000 = 120000, shown as
                // 12000.
                b.txtOldPrice.text = AppUiUtils.formatNumberWithUnit((p.price + p.discount * p.price / 100) / 10, c.context.resources.getString(R.string.toman))

                b.txtOldPrice.visibility = if (p.discount > 0) View.VISIBLE else View.GONE
                // The strike-through flag is added with OR on every bind, even when the view is
                // hidden, so other paint flags are kept.
                b.txtOldPrice.paintFlags = b.txtOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

                // The continue button follows the same path as the shop row's buy button: the
                // package is cached in AppPrefs, then passed to startPurchase.
                b.btnContinue.setOnClickListener(BlockClickListener(PackageAction2 {
                    val activity = host.t as ShopActivity
                    AppPrefs.cachedPackage = it
                    activity.startPurchase(it!!)
                }, 1, p))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Each required child is looked up in turn. missingId always holds the id of the lookup in
        // progress, so the exception names the first child that is absent.
        if (viewType == ViewType.SHOP.ordinal) {
            val view = inflater.inflate(2131558783, parent, false)
            var missingId = 2131362697
            val paymentLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131362697)
            if (paymentLayout != null) {
                missingId = 2131363133
                val txtSubTitle = ViewBindings.findChildViewById<TextView>(view, 2131363133)
                if (txtSubTitle != null) {
                    missingId = 2131363138
                    val txtTitle = ViewBindings.findChildViewById<TextView>(view, 2131363138)
                    if (txtTitle != null) {
                        val root = view as RelativeLayout
                        return ItemViewHolder(ShopItemBinding(root, paymentLayout, txtSubTitle, txtTitle))
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

        // The subscription layout also checks three containers that are not kept in the binding; a
        // missing one still aborts creation.
        if (viewType == ViewType.SUBSCRIPTION.ordinal) {
            val view = inflater.inflate(2131558785, parent, false)
            var missingId = 2131362370
            val imageOption = ViewBindings.findChildViewById<ImageView>(view, 2131362370)
            if (imageOption != null) {
                missingId = 2131362887
                val btnContinue = ViewBindings.findChildViewById<Button>(view, 2131362887)
                if (btnContinue != null) {
                    missingId = 2131362888
                    if (ViewBindings.findChildViewById<LinearLayout>(view, 2131362888) != null) {
                        missingId = 2131362891
                        if (ViewBindings.findChildViewById<CardView>(view, 2131362891) != null) {
                            missingId = 2131363008
                            if (ViewBindings.findChildViewById<LinearLayout>(view, 2131363008) != null) {
                                missingId = 2131363154
                                val txtPrice = ViewBindings.findChildViewById<TextView>(view, 2131363154)
                                if (txtPrice != null) {
                                    missingId = 2131363155
                                    val txtOldPrice = ViewBindings.findChildViewById<TextView>(view, 2131363155)
                                    if (txtOldPrice != null) {
                                        missingId = 2131363156
                                        val txtSubTitle = ViewBindings.findChildViewById<TextView>(view, 2131363156)
                                        if (txtSubTitle != null) {
                                            missingId = 2131363157
                                            val txtTitle = ViewBindings.findChildViewById<TextView>(view, 2131363157)
                                            if (txtTitle != null) {
                                                val root = view as RelativeLayout
                                                return OptionViewHolder(SubscriptionItemBinding(root, imageOption, btnContinue, txtPrice, txtOldPrice, txtSubTitle, txtTitle))
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

        // getItemViewType returns -1 for unknown type strings, which ends here.
        throw NullPointerException("No view holder for view type $viewType")
    }

    /**
     * RecyclerView registers an observer when the adapter is attached, so this is when the width
     * is measured. Each package's price text is put on a freshly inflated dummy button and
     * measured. The widest result is kept in maxButtonWidth, across calls as well, since the value
     * is never reset.
     */
    override fun registerAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        val c = context

        // Measure the widest price button
        for (pack in packages) {
            val button = inflater.inflate(R.layout.shop_item_dummy, null) as Button
            button.text = AppUiUtils.formatNumberWithUnit(pack.price / 10, " " + c.getString(R.string.toman))
            button.measure(-2, -2)

            if (maxButtonWidth < button.measuredWidth)
                maxButtonWidth = button.measuredWidth
        }

        super.registerAdapterDataObserver(observer)
    }

    /**
     * The ButterKnife ids 2131362697, 2131363133 and 2131363138 are the same ones the shop branch
     * of onCreateViewHolder looks up for paymentLayout, txtSubTitle and txtTitle.
     */
    inner class ViewHolder : RecyclerView.ViewHolder {

        @OnClick(R.id.btnBuy, 2131362697)
        fun onPaymentClick(view: View) {
            throw NullPointerException()
        }

        @BindView(2131362697)
        @JvmField
        var paymentLayout: View? = null
        @BindView(2131363133)
        @JvmField
        var txtSubTitle: TextView? = null
        @BindView(R.id.btnBuy)
        @JvmField
        var btnBuy: Button? = null

        @BindView(2131363138)
        @JvmField
        var txtTitle: TextView? = null

        protected constructor() : super(null!!)
    }
}
