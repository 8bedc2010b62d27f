/*
 * Dispatches clicks from several screens by action code: starting a paid view boost for a story,
 * going back from a chart, delegating to a handler, applying or buying an avatar effect, copying a
 * block reason, or showing a toast. Each code casts target to its own type, so the code and the
 * target must match.
 */
package app.story.credit

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.admin.chart.ChartActivity
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.activity.profile.AvatarEffectSheet
import com.bs.doostino.app.activity.story.StoryViewActivity
import com.bs.doostino.app.event.SelectedAvatarEffect
import app.domaincheck.showToast
import app.profile.ProfileBottomSheet
import app.network2.ApiClient
import app.dialog.ActionEvent
import app.ui.click.ActionHandler
import org.greenrobot.eventbus.EventBus

class MultiActionClickListener(
	val target: Any,
	val action: Int
) : View.OnClickListener {

	override fun onClick(v: View?) {
		when (action) {
			0 -> {
				val activity = target as StoryViewActivity
				val profile = AppPrefs.getProfile(activity)

				// Without the golden star flag the user only sees an explanation dialog, and the
				// return skips the network request.
				if (!profile.isGoldenStar) {
					AppUiUtils.showImageDialog(
						activity,
						"متوجه شدم",
						"افزایش بازدید",
						"برای افزایش بازدید ابتدا باید پکیج نشان طلایی رو خریداری کنی",
						null,
						R.drawable.ic_help
					).show()
					return
				}

				// The waiting dialog is shown before the request and handed to PackageListCallback
				// together with the activity, which then receives the package list result.
				val loadingDialog: ActionEvent = AppUiUtils.showInfoDialog(
					activity,
					"افزایش بازدید",
					"چند لحظه منتظر باشید...",
					null,
					null, 0
				)

				ApiClient.getApiCalls(activity).creditShopPackages()
					.enqueue(PackageListCallback(loadingDialog, activity))
			}

			2 -> {
				val chartActivity = target as ChartActivity
				chartActivity.onBackPressed()
			}
			3 -> {
				val handler = target as ActionHandler
				handler.handleClick()
			}

			4 -> {
				val effectSheet = target as AvatarEffectSheet

				val bought = effectSheet.avatarBought

				if (bought) {
					// اگر قبلاً خریداری شده است، اثر را فعال کن
					EventBus.getDefault().post(
						SelectedAvatarEffect(
							effectSheet.selectedPackage.avatarName
						)
					)
				} else {
					// اگر خریداری نشده باشد، اطلاعات را کش کن و عملیات خرید را با پرسنتر آغاز کن
					AppPrefs.cachedPackage = effectSheet.selectedPackage
					// With a null presenter only the cache write above happens and no purchase
					// starts.
					effectSheet.presenter?.purchase(effectSheet.selectedPackage)
				}
			}


			5 -> {
				val sheet = target as ProfileBottomSheet
				val clipboard =
					sheet.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
				// The profile must be non-null here, since the double-bang throws otherwise.
				val blockMessage = sheet.profile!!.blockUserMsg
				val clip = ClipData.newPlainText("block", blockMessage.toString())
				clipboard.setPrimaryClip(clip)
				Toast.makeText(sheet.context, "علت بلاک کپی شد", Toast.LENGTH_SHORT).show()
			}

			else -> {
				// Action 1 and any other unlisted code reach this branch and need a MainActivity
				// target.
				val activity = target as MainActivity
				showToast(activity, "افزایش بازدید برای شما فعال است")
			}
		}
	}
}
