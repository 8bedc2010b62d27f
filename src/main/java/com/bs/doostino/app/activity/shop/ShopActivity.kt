/*
 * Runs a store screen that lists packages, starts purchases and reports the outcome of a payment.
 * onCreate looks up every required view and builds the binding, or throws naming the first missing
 * view. It then sets up the toolbar and the BillingHelper. If the launching intent carries result
 * data, it shows a result dialog; otherwise it calls loadPackages, which fetches the regular and
 * special packages and then chains a subscription request. btnBuy and startPurchase hand the
 * chosen package to either a gateway launcher or the billing helper, and onDestroy disposes that
 * helper and removes the pending runnable.
 */
package com.bs.doostino.app.activity.shop

import bindings.ShopActivityBinding
import strings.StringJoiner
import app.dispatch4.DelayedTaskRunnable
import app.ui2.ClickRouter
import app.searchlist.DeferredAction
import app.click.ErrorLogger
import app.domaincheck.CameraResultHelper
import app.network2.ApiClient
import androidx.viewbinding.ViewBindings
import shopflow.ShopComparatorAdapter
import shopflow.ShopPriceComparator
import shop.ShopRecentCallback
import shopflow.ShopResultCallback
import shopflow.ShopSubscriptionCallback
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.shop.adapter.ShoppingAdapter
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.BillingHelper
import com.bs.doostino.app.event.LoadProfileEvent
import com.bs.doostino.app.model.PackageResponse
import com.bs.doostino.app.model.StoreCheckResponse
import com.bs.doostino.app.model.Users
import com.bs.doostino.app.myApplication
import com.bs.doostino.app.widgets.ExpandableTextView
import com.google.gson.Gson
import gateway.GatewayLauncher
import servicelog.ServiceLogCallback
import org.greenrobot.eventbus.EventBus
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import butterknife.OnClick
import java.util.Collections
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ShopActivity : AppCompatActivity() {
    /**
     * Assigned only inside onCreate's lookup block once all views are found, so reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ShopActivityBinding
    var adapter: ShoppingAdapter? = null
    /**
     * Created in onCreate; startPurchase and checkPayment dereference it with !!, so they need
     * onCreate to have completed, and onDestroy releases its inner helper.
     */
    var purchaseManager: BillingHelper? = null
    /**
     * Set only to the first element of a non-empty special list from loadPackages; it stays null
     * otherwise, and btnBuy then throws on p!!.
     */
    var specialPackage: PackageResponse.Package? = null
    var packageList: ArrayList<*>? = null
    /**
     * Starts empty and is replaced by the response's regular list, which is then sorted in place.
     */
    var regularPackages: List<PackageResponse.Package> = ArrayList()
    /**
     * checkPayment sends these entries ahead of regularPackages to checkPurchases.
     */
    val purchasedPackages = ArrayList<PackageResponse.Package>()
    val handler = Handler()
    /**
     * onDestroy removes any pending post of this runnable from handler.
     */
    val updateRunnable = DelayedTaskRunnable(this, 1)

    /**
     * Makes two chained requests. The package request comes first, and only when it succeeds with
     * a non-null regular list is the subscription request sent, with its reply handled by
     * ShopSubscriptionCallback.
     */
    fun loadPackages() {
        ApiClient.getApiCalls(this).StorePackage(null, "true", null)
            .enqueue(object : Callback<PackageResponse?> {
                override fun onResponse(
                    call: Call<PackageResponse?>,
                    response: Response<PackageResponse?>
                ) {
                    // An unsuccessful response or an empty body does nothing, leaving
                    // regularPackages and specialPackage as they were.
                    if (CameraResultHelper.isSuccessfulResponse(call, "call", response, "response") && response.body() != null) {
                        if (response.body()!!.regular != null) {
                            regularPackages = response.body()!!.regular
                            // The resulting order is whatever ShopPriceComparator decides, wrapped
                            // by ShopComparatorAdapter.
                            Collections.sort(regularPackages, ShopComparatorAdapter(ShopPriceComparator()))
                            // Only element 0 is kept. A missing or empty special list leaves
                            // specialPackage at its previous value, which is null on a first load.
                            if (response.body() != null && response.body()!!
                                    .special != null && response.body()!!.special!!.isNotEmpty()
                            ) specialPackage = response.body()!!
                                .special!![0]
                            // This is sent after both fields above are assigned, so its callback
                            // runs with them already set.
                            ApiClient.getApiCalls(this@ShopActivity)
                                .StorePackage(
                                    "subscription",
                                    null,
                                    "true",
                                    null,
                                    null,
                                    "ichat1"
                                )
                                .enqueue(ShopSubscriptionCallback(this@ShopActivity))
                        }
                    }
                }

                // A network failure is only logged: no retry and no message to the user.
                override fun onFailure(call: Call<PackageResponse?>, t: Throwable) {
                    ErrorLogger.logFailure(call, "call", t, "t", t)
                }
            })
    }

    /**
     * When isVpnActive is true, no purchase starts; a dialog is shown instead, and p is passed
     * into its DeferredAction. Otherwise a config value of "1" for "gateway" uses GatewayLauncher,
     * and any other value goes to purchaseManager.
     */
    fun startPurchase(p: PackageResponse.Package) {
        if (AppUiUtils.isVpnActive())
            AppUiUtils.showImageDialog(
                this,
                getString(R.string.warning),
                getString(R.string.title_color),
                "لطفا قبل از پرداخت فیلترشکن (وی پی ان) خود را خاموش کنید.",
                DeferredAction(this, 1, p),
                R.drawable.ic_contact
            )
                .show()
        else
        {
            if (AppPrefs.getProfile(this).getConfig("gateway") == "1") GatewayLauncher(this).launch(
                p
            )
            else purchaseManager!!.purchase(p)
        }
    }


    /**
     * Clears the stored PaymentID and caches the package in AppPrefs.cachedPackage before buying,
     * so the success branch of onCreate can later pick its message by that package's type.
     */
    @OnClick
    fun btnBuy() {
        AppPrefs.putStringPref(this, "PaymentID", null)
        val p = specialPackage
        AppPrefs.cachedPackage = p
        startPurchase(p!!)
    }


    @OnClick
    fun checkPayment() {
        if ("myketjana".contains("playstore")) {
            ApiClient.getApiCalls(this).StoreRecheck()
                .enqueue(object : Callback<StoreCheckResponse?> {
                    // Failure is ignored silently here.
                    override fun onFailure(call: Call<StoreCheckResponse?>, t: Throwable) {
                    }

                    override fun onResponse(
                        call: Call<StoreCheckResponse?>,
                        response: Response<StoreCheckResponse?>
                    ) {
                        if (CameraResultHelper.isSuccessfulResponse(call, "call", response, "response") && response.body() != null) {
                            // A positive sum gives a dialog with the formatted sum joined between
                            // two fixed text fragments. A sum of zero or less gives a fixed text
                            // dialog with the same title and button.
                            if (response.body()!!.sum > 0) {
                                var text = StringJoiner.join(
                                        "مبلغ ",
                                        AppUiUtils.formatNumber(response.body()!!.sum),
                                        " به حساب شما منظور شد."
                                    )
                                AppUiUtils.showImageDialog(
                                        this@ShopActivity, "بستن",
                                        "بررسی خریدهای ناموفق",
                                        text, null,
                                        R.drawable.ic_contact
                                    ).show()
                            } else {
                                var text = "                           " +
                                        "خرید ناموفقی پیدا نشد!" +
                                        "\n\n\n\n" +
                                        "در صورتی که مبلغ از حساب شما کسر شده طی 72 ساعت آینده از سمت بانک برگشت خواهد خورد.                            "
                                AppUiUtils.showImageDialog(
                                    this@ShopActivity, "بستن",
                                    "بررسی خریدهای ناموفق", text, null,
                                    R.drawable.ic_contact
                                ).show()
                            }
                        }
                    }
                })
        } else {
            // Builds the list with purchasedPackages first and regularPackages after; duplicates
            // are kept.
            var list = ArrayList<PackageResponse.Package>()
            list.addAll(purchasedPackages)
            list.addAll(regularPackages)
            purchaseManager!!.checkPurchases(list)
        }
    }

    /**
     * Only logs the result. The request code and intent data are not logged, and nothing is sent
     * unless the "log_server" setting is true.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Gson serializes the Int result code as its number, so -1 yields the text "-1" after the
        // header line.
        val logText = "ShopActivity onActivityResult\n" + Gson().toJson(resultCode)
        if (myApplication.getSettingBoolean("log_server")) {
            val user: Users.User? = AppPrefs.getProfile(this)
            val map = HashMap<String, Any?>()
            // With no stored profile, the map holds only the "data" entry.
            if (user != null) {
                map["userId"] = user.id
                map["userName"] = user.name
            }
            map["data"] = logText
            val json = JSONObject(map as Map<*, *>).toString()
            ApiClient.getApiCalls(this).ServiceLog(json).enqueue(ServiceLogCallback())
        }
    }

    /**
     * Builds the view binding, sets up the toolbar and billing, handles any payment-result data in
     * the launching intent, and then requests recent store entries.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and attachToRoot false; the root is later cast to RelativeLayout
        // for the binding.
        val view: View = layoutInflater.inflate(2131558468, null, false)
        // Always holds the id being looked up, so after a break the exception names exactly the
        // view that was missing. For example, if the first two views are found and the third is
        // not, it holds the third id.
        var missingId = 2131361990
        // Look up every view of the layout; stop at the first one that is missing
        bind@ do {
            // The do-while(false) runs once. Every break lands on the throw after the loop, and
            // only the return at the end avoids it. Views that are only null-checked are not kept.
            if (ViewBindings.findChildViewById(view, 2131361990) as Button? == null) break@bind
            missingId = 2131361996
            if (ViewBindings.findChildViewById(view, 2131361996) as Button? == null) break@bind
            missingId = 2131362039
            val button = ViewBindings.findChildViewById(view, 2131362039) as Button? ?: break@bind
            missingId = 2131362073
            val linearLayout = ViewBindings.findChildViewById(view, 2131362073) as LinearLayout? ?: break@bind
            missingId = 2131362106
            if (ViewBindings.findChildViewById(view, 2131362106) as ConstraintLayout? == null) break@bind
            missingId = 2131362313
            if (ViewBindings.findChildViewById(view, 2131362313) as ImageView? == null) break@bind
            missingId = 2131362315
            if (ViewBindings.findChildViewById(view, 2131362315) as ImageView? == null) break@bind
            missingId = 2131362316
            if (ViewBindings.findChildViewById(view, 2131362316) as ImageView? == null) break@bind
            missingId = 2131362491
            if (ViewBindings.findChildViewById(view, 2131362491) as LinearLayout? == null) break@bind
            missingId = 2131362636
            if (ViewBindings.findChildViewById(view, 2131362636) as NestedScrollView? == null) break@bind
            missingId = 2131362724
            val progressBar = ViewBindings.findChildViewById(view, 2131362724) as ProgressBar? ?: break@bind
            missingId = 2131362754
            val recyclerView = ViewBindings.findChildViewById(view, 2131362754) as RecyclerView? ?: break@bind
            missingId = 2131362852
            if (ViewBindings.findChildViewById(view, 2131362852) as CardView? == null) break@bind
            missingId = 2131362939
            if (ViewBindings.findChildViewById(view, 2131362939) as TextView? == null) break@bind
            missingId = 2131363014
            val toolbar = ViewBindings.findChildViewById(view, 2131363014) as Toolbar? ?: break@bind
            missingId = 2131363018
            if (ViewBindings.findChildViewById(view, 2131363018) as CardView? == null) break@bind
            missingId = 2131363069
            if (ViewBindings.findChildViewById(view, 2131363069) as TextView? == null) break@bind
            missingId = 2131363078
            val expandableTextView = ViewBindings.findChildViewById(view, 2131363078) as ExpandableTextView? ?: break@bind
            missingId = 2131363109
            if (ViewBindings.findChildViewById(view, 2131363109) as TextView? == null) break@bind
            missingId = 2131363130
            if (ViewBindings.findChildViewById(view, 2131363130) as TextView? == null) break@bind
            missingId = 2131363131
            if (ViewBindings.findChildViewById(view, 2131363131) as TextView? == null) break@bind
            missingId = 2131363138
            if (ViewBindings.findChildViewById(view, 2131363138) as TextView? == null) break@bind
            missingId = 2131363191
            val constraintLayout = ViewBindings.findChildViewById(view, 2131363191) as ConstraintLayout? ?: break@bind
            missingId = 2131363192
            val secondRecyclerView = ViewBindings.findChildViewById(view, 2131363192) as RecyclerView? ?: break@bind
            // Only the root and eight looked-up views go into the binding; the cast throws
            // ClassCastException if the layout root is not a RelativeLayout.
            binding = ShopActivityBinding(
                view as RelativeLayout,
                button,
                linearLayout,
                progressBar,
                recyclerView,
                toolbar,
                expandableTextView,
                constraintLayout,
                secondRecyclerView
            )
            setContentView(binding.root)
            // ButterKnife runs after setContentView because it binds the annotated click methods
            // against the activity's content views.
            ButterKnife.bind(this)
            setSupportActionBar(binding.toolbar)
            // supportActionBar is non-null right after setSupportActionBar. The title is hidden
            // and the up arrow is shown, and its click is routed to ClickRouter.
            supportActionBar!!.setDisplayShowTitleEnabled(false)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            binding.toolbar.setNavigationOnClickListener(ClickRouter(this, 1))
            // Created before any click handler can run, since startPurchase and checkPayment need
            // it.
            purchaseManager = BillingHelper(this)
            binding.featuresText.text =
                (
                        "\u2764\ufe0f ببین کیا لایکت کردن و پروفایلت رو دیدن\n" +
                            "🪙 هر بار سکه هدیه بیشتری بگیر و توی چت عکس بفرست\n" +
                            "📸 عکس بیشتری بذار و گالری عکس بقیه رو ببین\n" +
                            "🔍 لیست\u200cهای ویژه جستجو، مثل نزدیکای تو رو باز کن\n" +
                            "👻 زمان آنلاین بودنت رو مخفی کن\n" +
                            "✨ بدون تبلیغات، با کلی امکانات دیگه…"
                    )
            // The intent's query parameters "result" and "user" select the branch. "fail" shows a
            // dialog and reloads packages, and "success" shows a result dialog without loading
            // packages. Any other result, or a missing one, shows nothing and loads nothing.
            val data = intent.data
            if (data != null) {
                val result = data.getQueryParameter("result")
                val user = data.getQueryParameter("user")
                if (result != null && result == "fail") {
                    AppUiUtils.showImageDialog(
                        this,
                        getString(R.string.FACEBOOK_APP_ID),
                        getString(R.string.userblocked),
                        getString(R.string.btn_continue), null,
                        R.drawable.ic_blocked
                    ).show()
                    this.loadPackages()
                } else if (result != null && result == "success") {
                    // True only when the "user" parameter equals the stored profile's id; that
                    // case posts LoadProfileEvent(true) to refresh the profile.
                    var daChat = (user != null && user == AppPrefs.getProfile(this).id)
                    if (daChat) EventBus.getDefault().post(LoadProfileEvent(true))
                    // The message depends on cachedPackage. If it is non-null with a type other
                    // than "shop", the type "unblock" gives DAméssage and any other type gives
                    // DAánymoreH. If it is null or of type "shop", daChat picks DAmops, and
                    // otherwise DAmesss is used.
                    AppUiUtils.showImageDialog(
                        this,
                        getString(R.string.FACEBOOK_APP_ID),
                        getString(R.string.userblocked),
                        getString(
                            if (AppPrefs.cachedPackage != null && AppPrefs.cachedPackage!!.type != "shop") if (AppPrefs.cachedPackage!!.type == "unblock") R.string.DAméssage else R.string.DAánymoreH else if (daChat) R.string.DAmops else R.string.DAmesss
                        ),
                        ShopResultCallback(daChat, this), R.drawable.ic_unlock
                    ).show()
                }
            } else {
                this.loadPackages()
            }
            // Requested on every successful create, whichever branch ran above.
            ApiClient.getApiCalls(this).StoreRecent(30).enqueue(ShopRecentCallback(this))
            return
        } while (false)
        // Reached only through a break, naming the view whose id is in missingId.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Acts only when both the helper and its iabHelper exist. It sets disposed before calling
     * dispose and then clears iabHelper, so a repeated call finds null and does nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        val helper = purchaseManager
        if (helper != null) {
            val iabHelper = helper.iabHelper
            if (iabHelper != null) {
                helper.disposed = true
                iabHelper.dispose()
                helper.iabHelper = null
            }
        }
        // Drops any pending post of updateRunnable.
        handler.removeCallbacks(updateRunnable)
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
