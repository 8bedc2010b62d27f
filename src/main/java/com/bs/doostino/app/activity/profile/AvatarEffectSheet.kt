/*
 * Bottom sheet dialog whose onCreate builds the view binding by hand, widens the sheet to the
 * screen, wires the two buttons and requests the avatar package list. PackageListCallback then
 * fills allPackage and effectAdapter. Tapping an item goes to PackageSelectHandler, which updates
 * selectedPackage, avatarBought and the buy button from allPackage. A SelectedAvatarEffect event
 * sends the chosen effect to the server through SetEffectCallback and reloads the list with that
 * effect marked. binding and effectAdapter are lateinit, so onCreate must assign both before any
 * callback that reads them can run, and the EventBus registration lasts from onCreate until
 * dismiss.
 */
package com.bs.doostino.app.activity.profile

import app.list.FilterableAdapter2
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.BillingHelper
import com.bs.doostino.app.event.SelectedAvatarEffect
import com.bs.doostino.app.model.PackageResponse
import com.bs.doostino.app.widgets.ProfileImage
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import databinding.AvatarEffectBinding
import app.ui.handlers.EmptyViewHolder
import app.story.credit.MultiActionClickListener
import app.network2.ApiClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.domaincheck.show

/** Bottom sheet that lists the avatar effects and lets the user preview, buy and activate one. */
class AvatarEffectSheet(val activity: AppCompatActivity) : BottomSheetDialog(activity) {

    lateinit var binding: AvatarEffectBinding
    lateinit var effectAdapter: FilterableAdapter2<PackageResponse.Package, EmptyViewHolder>
    lateinit var allPackage: List<PackageResponse.Package>
    var presenter: BillingHelper? = BillingHelper(activity)
    /**
     * Lateinit and set only when an item is tapped, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var selectedPackage: PackageResponse.Package
    var avatarBought = false


    /**
     * Receives events only while registered, from onCreate until dismiss. The preview, button
     * text, tint and clear button change at once, while the profile is saved locally only later,
     * by SetEffectCallback, when the server reports success.
     */
    @Subscribe
    fun SelectedAvatarEffect(event: SelectedAvatarEffect) {
        // A null avatar throws here, before any request is sent.
        val avatar = event.avatar!!
        ApiClient.getApiCalls(activity).ProfileSetConfig("selected_avatar_effect", avatar, true)
            .enqueue(SetEffectCallback(this, avatar))
        (binding.avatarImage as ProfileImage).setEffect(avatar)
        avatarBought = true
        (binding.buyButton as Button).text = "\u0641\u0639\u0627\u0644 \u0634\u0648\u062f"
        (binding.clearButton as Button).show()
        ViewCompat.setBackgroundTintList(
            binding.buyButton as Button,
            activity.resources.getColorStateList(2131099804)
        )
        // Same query as in onCreate, but passing the avatar makes PackageListCallback mark the
        // matching package selected and bought in the reloaded list.
        ApiClient.getApiCalls(activity).StorePackage(
            "avatar",
            null,
            "true",
            null,
            null,
            "old"
        )
            .enqueue(PackageListCallback(this, event.avatar))
    }

    override fun dismiss() {
        super.dismiss()
        // Pairs with the register call in onCreate so events stop reaching a closed sheet.
        EventBus.getDefault().unregister(this)
        presenter = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558509, null, false)
        // missingId is moved forward before each lookup, so when one returns null the thrown
        // exception names the id that was absent.
        var missingId = 2131361990
        val buyButton = ViewBindings.findChildViewById(view, 2131361990) as Button?
        if (buyButton != null) {
            missingId = 2131362004
            val clearButton = ViewBindings.findChildViewById(view, 2131362004) as Button?
            if (clearButton != null) {
                missingId = 2131362341
                val avatarImage = ViewBindings.findChildViewById(view, 2131362341) as ProfileImage?
                if (avatarImage != null) {
                    missingId = 2131362754
                    val recycler = ViewBindings.findChildViewById(view, 2131362754) as RecyclerView?
                    if (recycler != null) {
                        missingId = 2131362973
                        // This view only has to exist; it is not kept in the binding.
                        if (ViewBindings.findChildViewById(view, 2131362973) as TextView? != null) {
                            val root = view as CardView
                            val newBinding = AvatarEffectBinding()
                            newBinding.root = root
                            newBinding.buyButton = buyButton
                            newBinding.clearButton = clearButton
                            newBinding.avatarImage = avatarImage
                            newBinding.recycler = recycler
                            // Assigned before the network request below is enqueued, since
                            // PackageListCallback reads sheet.binding.
                            binding = newBinding
                            setContentView(binding.root as CardView)
                            val rootView: View = binding.root as CardView
                            EventBus.getDefault().register(this)

                            // stretch the sheet over the full screen width
                            val metrics = DisplayMetrics()
                            val dialogWindow = window!!
                            dialogWindow.windowManager.defaultDisplay.getMetrics(metrics)
                            // The params are read only after setContentView has put the view
                            // inside the sheet's container; the width becomes the display width in
                            // pixels, and -2 is WRAP_CONTENT for the height.
                            val layoutParams = rootView.layoutParams
                            layoutParams.width = metrics.widthPixels
                            layoutParams.height = -2
                            rootView.layoutParams = layoutParams
                            rootView.requestLayout()
                            behavior.state = BottomSheetBehavior.STATE_EXPANDED
                            val bottomSheet = findViewById<View>(2131362145)!!
                            bottomSheet.setBackgroundResource(android.R.color.transparent)

                            (binding.buyButton as Button).setOnClickListener(MultiActionClickListener(this, 4))
                            (binding.clearButton as Button).setOnClickListener(ClearAvatarClickListener())
                            val user = AppPrefs.getProfile(activity)
                            // Without a stored profile or value, the effect counts as "none",
                            // which hides the clear button; INVISIBLE still keeps its space in the
                            // layout.
                            val config = user?.getConfig("selected_avatar_effect") ?: "none"
                            (binding.clearButton as Button).visibility =
                                if (config == "none") View.INVISIBLE else View.VISIBLE
                            // Created before the request is enqueued because PackageListCallback
                            // calls setItems on it.
                            effectAdapter = FilterableAdapter2(EffectViewHolderFactory(), EffectItemBinder(this))
                            (binding.recycler as RecyclerView).adapter = effectAdapter
                            // The initial load passes no avatar, so no package is pre-marked as
                            // selected.
                            ApiClient.getApiCalls(activity).StorePackage(
                                "avatar",
                                null,
                                "true",
                                null,
                                null,
                                "old"
                            ).enqueue(PackageListCallback(this, null))
                            return
                        }
                    }
                }
            }
        }
        // Reached when any of the five lookups above finds no view.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

}
