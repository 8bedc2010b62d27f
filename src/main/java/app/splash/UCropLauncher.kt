/*
 * The fields payload and bundle are untyped and change meaning with the constructor. In the crop
 * role, built by of(), they hold an Intent and a Bundle of uCrop extras; setMaxSize can then be
 * called before start. In the callback role they hold a NextStep and the SplashActivity. Calling a
 * method of the other role fails its casts with ClassCastException.
 */
package app.splash

import actions.StringJoiner
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.domaincheck.DialogAction
import app.domaincheck.CameraResultHelper
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.SplashActivity
import com.bs.doostino.app.activity.SplashServersAction
import com.yalantis.ucrop.UCropActivity
import responses.SplashCheckResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import steps.NextStep
import java.net.UnknownHostException

/**
 * Either builds a UCrop request (intent and extras) or, when made with a
 * [NextStep] and a [SplashActivity], acts as the splash request callback.
 */
class UCropLauncher : Callback<Any?> {

    var payload: Any? = null
    var bundle: Any? = null

    companion object {
        /**
         * Puts the input and output URIs into the bundle under uCrop's extra keys.
         */
        @JvmStatic
        fun of(inputUri: Uri, outputUri: Uri): UCropLauncher {
            val helper = UCropLauncher()
            helper.payload = Intent()
            val bundleLocal = Bundle()
            helper.bundle = bundleLocal
            bundleLocal.putParcelable("com.yalantis.ucrop.InputUri", inputUri)
            bundleLocal.putParcelable("com.yalantis.ucrop.OutputUri", outputUri)
            return helper
        }
    }
    constructor()
    constructor(
        callback: NextStep,
        splashActivity: SplashActivity
    ){
        this.payload = callback
        this.bundle = splashActivity
    }

    fun setMaxSize(width: Int, height: Int) {
        val bundleLocal = bundle as Bundle
        // Each side is raised to at least 10. For example, setMaxSize(5, 800) stores 10 and 800.
        val minSize = 10
        val effectiveWidth = if (width < minSize) minSize else width
        val effectiveHeight = if (height < minSize) minSize else height
        bundleLocal.putInt("com.yalantis.ucrop.MaxSizeX", effectiveWidth)
        bundleLocal.putInt("com.yalantis.ucrop.MaxSizeY", effectiveHeight)
    }

    fun start(activity: Activity) {
        val intent = payload as Intent
        intent.setClass(activity, UCropActivity::class.java)
        intent.putExtras(bundle as Bundle)
        // The crop result comes back through the activity's onActivityResult with request code 69.
        activity.startActivityForResult(intent, 69)
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        val response = payload as NextStep
        val splashActivity = bundle as SplashActivity
        // Only unknown-host failures show the retry dialog. Any other failure continues with null,
        // just like an unsuccessful response.
        if (t is UnknownHostException)
        {
            // The retry button runs SplashServersAction with the same next step and activity.
            // Cancel is handled by DialogAction with id 3.
            val dialog = AppUiUtils.showActionDialog(
                splashActivity,
                "بررسی دوباره",
                splashActivity.getString(R.string.txt_cancel),
                null,
                "اینترنت وصله؟!",
                "یه مشکلی توی اتصال هست 📶\n\nاینترنتت رو چک کن؛ اگه VPN روشنه، خاموشش کن و دوباره امتحان کن ✨",
                null,
                SplashServersAction(response, splashActivity),
                DialogAction(splashActivity, 3),
                StringJoiner(),
                2131231133,
                null,
            )

            // The dialog's title colour is set to white before it is shown.
            val resolvedColor = splashActivity.resources.getColor(R.color.white)
            val titleView = dialog.titleView
            titleView.setTextColor(resolvedColor)

            dialog.show()
        } else {
            response.invoke(null)
        }
    }

    /**
     * The next step always runs, whether or not the response succeeded.
     * It gets the server list when the response succeeded and null otherwise.
     */
    override fun onResponse(
        call: Call<Any?>,
        response: Response<Any?>
    ) {
        var value: SplashCheckResponse? = null
        if (CameraResultHelper.isSuccessfulResponse(call, "call", response, "response"))
        {
            value = response.body() as SplashCheckResponse?
        }
        (payload as NextStep).invoke(value)
    }
}
