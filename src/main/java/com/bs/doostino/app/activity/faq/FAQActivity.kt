/*
 * Builds its screen by hand: four views are looked up in the inflated layout, and a missing one
 * ends in a NullPointerException naming it. Once all are found, the toolbar is wired and an HTML
 * text is shown in a DropdownTextView, with each link's URLSpan replaced by a UrlClickableSpan
 * tied to a ProfileOpenHandler. A profile request for the support user is enqueued, and the button
 * opens ChatActivity for that same user. Both the request and the Intent take the user id from the
 * "support_chat_user_id" setting.
 */
package com.bs.doostino.app.activity.faq

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.bs.doostino.app.activity.chat.ChatActivity
import app.adminchat.ProfileOpenHandler
import layouts.FaqBinding
import com.bs.doostino.app.extra.DropdownTextView
import com.bs.doostino.app.model.Users
import com.bs.doostino.app.myApplication
import app.network2.ApiClient
import app.profile2.ProfileCallback
import app.ui3.UrlClickableSpan
import app.chat.SenderLookupFunction

class FAQActivity : AppCompatActivity() {

    companion object {
        const val DEFAULT_PAGE = 0
    }

    lateinit var binding: FaqBinding
    var user: Users.User? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with no parent; its root becomes the binding root once every lookup succeeds.
        val view: View = layoutInflater.inflate(2131558446, null, false)
        // ID of the view being looked up, reported when it is missing from the layout
        var missingId = 2131362030
        // Same chained pattern: missingId is set just before each lookup, so the throw at the end
        // names the first view that was absent.
        val button = ViewBindings.findChildViewById<Button>(view, 2131362030)
        if (button != null) {
            missingId = 2131362894
            val dropdown = ViewBindings.findChildViewById<DropdownTextView>(view, 2131362894)
            if (dropdown != null) {
                missingId = 2131362939
                // This view is only checked for presence; it is not stored in the binding.
                if (ViewBindings.findChildViewById<TextView>(view, 2131362939) != null) {
                    missingId = 2131363014
                    val toolbar = ViewBindings.findChildViewById<Toolbar>(view, 2131363014)
                    if (toolbar != null) {
                        val layout = view as ConstraintLayout
                        // FaqBinding is filled field by field, and the toolbar, content and button
                        // are later cast back to Toolbar, DropdownTextView and Button, so each
                        // assignment must hold a view of that type.
                        val faqBinding = FaqBinding()
                        faqBinding.root = layout
                        faqBinding.button = button
                        faqBinding.content = dropdown
                        faqBinding.toolbar = toolbar
                        binding = faqBinding
                        setContentView(binding.root)
                        setSupportActionBar(binding.toolbar as Toolbar)
                        supportActionBar!!.setDisplayShowTitleEnabled(false)
                        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
                        (binding.toolbar as Toolbar).setNavigationOnClickListener { finish() }
                        val txt = binding.content as DropdownTextView
                        val clickHandler = ProfileOpenHandler(this, 2)

                        // Html.fromHtml turns the anchor with href 'support' into a URLSpan over
                        // its link text.
                        val htmlTxt: CharSequence = Html.fromHtml(
                            "\u0627\u0632 \u067e\u0627\u06cc\u06cc\u0646 \u0635\u0641\u062d\u0647 \u0645\u06cc\u200c\u062a\u0648\u0646\u06cc \u0628\u0627  <a href='support'>\u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc</> \u062f\u0631 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627\u0634\u06cc \uD83D\uDCAC.\n" +
                                    "\u0641\u0642\u0637 \u0644\u0637\u0641\u0627\u064b \u0645\u0648\u0627\u0631\u062f \u0645\u0647\u0645 \u0648 \u0636\u0631\u0648\u0631\u06cc \u0631\u0648 \u0628\u0641\u0631\u0633\u062a\u061b \u0686\u0648\u0646 \u067e\u06cc\u0627\u0645\u200c\u0647\u0627 \u0632\u06cc\u0627\u062f\u0647 \u0648 \u0645\u0645\u06a9\u0646\u0647 \u0628\u0647 \u0645\u0648\u0627\u0631\u062f \u063a\u06cc\u0631\u0636\u0631\u0648\u0631\u06cc \u0646\u0631\u0633\u06cc\u0645."
                        )
                        // A SpannableStringBuilder is needed because the spans are swapped in
                        // place below.
                        val ssb = SpannableStringBuilder(htmlTxt)
                        val urls = ssb.getSpans(0, htmlTxt.length, URLSpan::class.java)

                        for (span in urls) {
                            val underline = txt.underline
                            // The new span takes the URLSpan's start, end and flags, the lookup
                            // function SenderLookupFunction(clickHandler, 1), and the dropdown's
                            // underline value.
                            ssb.setSpan(
                                UrlClickableSpan(SenderLookupFunction(clickHandler, 1), span, underline),
                                ssb.getSpanStart(span),
                                ssb.getSpanEnd(span),
                                ssb.getSpanFlags(span)
                            )

                            // Removal comes after setSpan because a removed span reports -1 for
                            // its start and end.
                            ssb.removeSpan(span)
                        }
                        txt.contentTextView.setText(ssb)
                        // Without LinkMovementMethod, ClickableSpans in a TextView do not receive
                        // taps.
                        txt.contentTextView.setMovementMethod(LinkMovementMethod.getInstance())

                        // ProfileCallback is built with this activity, so the response is
                        // delivered back to this screen.
                        ApiClient.getApiCalls(this)
                            .profileUser(myApplication.getSettingString("support_chat_user_id"))
                            .enqueue(ProfileCallback(this))

                        (binding.button as Button).setOnClickListener {

                            var intent = Intent(this, ChatActivity::class.java)
                            intent.putExtra("openProfile", true)
                            intent.putExtra("Profile", "")
                            // The !! throws if the support_chat_user_id setting is null; "Profile"
                            // is passed as an empty string and both flags are true.
                            intent.putExtra("phone", myApplication.getSettingString("support_chat_user_id")!!)
                            intent.putExtra("My", true)
                            startActivity(intent)
                        }
                        return
                    }
                }
            }
        }
        // Every failed lookup falls through to here; the return inside the innermost branch skips
        // it.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }



}
