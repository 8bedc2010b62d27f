package results

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.splash.UCropLauncher
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.activity.profile.ProfileEditActivity
import java.io.File

/**
 * An image picked from the gallery goes to the square crop, like a camera shot; the crop's result
 * (request code 69) reaches onActivityResult of the profile editor.
 */
class PickImageCallback(val activity: ProfileEditActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val source: Uri = result.data?.data ?: return
        val destination = Uri.fromFile(File(activity.cacheDir, AppPrefs.getProfile(activity).id + ".jpg"))
        val crop = UCropLauncher.of(source, destination)
        val options = crop.bundle as Bundle
        options.putFloat("com.yalantis.ucrop.AspectRatioX", 1f)
        options.putFloat("com.yalantis.ucrop.AspectRatioY", 1f)
        crop.setMaxSize(800, 800)
        crop.start(activity)
    }
}
