/*
 * Lets an AppCompatActivity pick one image and hands back its Uri, or null, through a one-shot
 * callback. pickImage stores the callback and requests READ_EXTERNAL_STORAGE first where the API
 * level needs it. launchPicker then builds an ordered list of picker intents and launches the
 * first one that resolves to an activity. Results come back through the activity-result launchers
 * registered at construction, so the helper must be created before the activity is started. Every
 * exit path, success or failure, invokes resultCallback once and then clears it.
 */
package app.ui3

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

/**
 * Helper class for safely picking images from gallery with multiple fallback strategies.
 * Handles various Android versions and OEM-specific restrictions.
 */
internal class SafeImagePickerHelper(@JvmField val activity: AppCompatActivity) {
    
    /**
     * Set by pickImage and reset to null after each delivery, so a late or repeated result finds
     * no callback to call.
     */
    var resultCallback: ((Uri?) -> Unit)? = null

    // Picker candidates, rebuilt on every launch
    private val candidates = ArrayList<Pair<String, Intent>>()
    
    // Launcher for the chosen picker intent
    private val pickImageLauncher: ActivityResultLauncher<Intent> = activity.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val uri = result.data?.data
        
        // A Uri means the user picked something, so read access is kept beyond this session before
        // the Uri is handed on. A cancelled picker gives no data and reports null.
        if (uri != null) {
            persistUriPermission(uri)
            resultCallback?.invoke(uri)
            resultCallback = null
        } else {
            resultCallback?.invoke(null)
            resultCallback = null
        }
    }

    init {
        // Additional result registration whose launcher is not kept
        activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            resultCallback?.invoke(result.data?.data)
            resultCallback = null
        }
    }
    
    /**
     * Used only on API 32 and below. On grant it goes straight to launchPicker; on denial it shows
     * a long toast and reports null.
     */
    private val permissionLauncher: ActivityResultLauncher<String> = activity.registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            launchPicker()
        } else {
            activity.runOnUiThread {
                Toast.makeText(activity, 
                    "مجوز دسترسی رد شد - لطفا در تنظیمات اجازه دسترسی به فایل‌ها را بدهید", 
                    Toast.LENGTH_LONG).show()
            }
            resultCallback?.invoke(null)
            resultCallback = null
        }
    }
    
    /**
     * Launches image picker with multiple fallback strategies.
     */
    fun launchPicker() {
        // Try strategies in order:
        // 1. GET_CONTENT
        // 2. PICK_IMAGES
        // 3. OPEN_DOCUMENT
        // 4. Generic gallery app
        
        candidates.clear()
        
        // 1. GET_CONTENT
        val getContentIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "image/*"
            // CATEGORY_OPENABLE limits results to content that can be opened as a stream through
            // the ContentResolver.
            addCategory(Intent.CATEGORY_OPENABLE)
        }
        candidates.add("Get Content" to getContentIntent)

        // 2. PICK_IMAGES, skipped on Xiaomi/MIUI devices and when Google Photos is missing
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The device is matched by lowercase substring checks on the manufacturer, brand,
            // build ID and display strings; any single hit skips this candidate.
            val isXiaomi = android.os.Build.MANUFACTURER.lowercase().contains("xiaomi") ||
                           android.os.Build.BRAND.lowercase().contains("xiaomi") ||
                           android.os.Build.BRAND.lowercase().contains("mi") ||
                           android.os.Build.ID.lowercase().contains("miui") ||
                           android.os.Build.DISPLAY.lowercase().contains("miui")

            if (!isXiaomi) {
                val packageName = "com.google.android.apps.photos"
                var isInstalled = false
                // getPackageInfo throws NameNotFoundException when the package is absent, which
                // leaves isInstalled false.
                try {
                    activity.packageManager.getPackageInfo(packageName, 0)
                    isInstalled = true
                } catch (e: PackageManager.NameNotFoundException) {
                    Log.w("SafeImagePickerHelper", "Google Photos not installed - skipping Photo Picker")
                }

                if (isInstalled) {
                    val pickImagesIntent = Intent(MediaStore.ACTION_PICK_IMAGES).apply {
                        type = "image/*"
                        // Caps the selection at one image, since only a single Uri is returned.
                        putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, 1)
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    candidates.add("Photo Picker" to pickImagesIntent)
                }
            }
        }

        // 3. OPEN_DOCUMENT
        val openDocumentIntent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "image/*"
        }
        candidates.add("Open Document" to openDocumentIntent)

        // 4. Generic gallery
        val galleryIntent = Intent(Intent.ACTION_VIEW).apply {
            type = "image/*"
            setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        }
        candidates.add("Gallery" to galleryIntent)

        // Find first available candidate that resolves
        val chosen = candidates.firstOrNull { (_, intent) ->
            intent.resolveActivity(activity.packageManager) != null
        }

        // Candidates are tried in list order, and resolveActivity returns null when no installed
        // activity handles an intent. The first match wins, so when GET_CONTENT resolves, the
        // later candidates are never used.
        if (chosen != null) {
            try {
                // The result is delivered later to pickImageLauncher's callback and is not
                // returned here.
                pickImageLauncher.launch(chosen.second)
            } catch (e: ActivityNotFoundException) {
                Log.e("SafeImagePickerHelper", "Activity not found: ${chosen.first}")
                // Remove failed candidate and try again with recursion
                candidates.removeAll { it.first == chosen.first }
                launchPicker() 
            } catch (e: SecurityException) {
                // A SecurityException ends the attempt rather than trying later candidates.
                Log.e("SafeImagePickerHelper", "Security exception: ${e.message}")
                showToast("مجوز داده نشده است. لطفا مجوزها را بررسی کنید")
                resultCallback?.invoke(null)
                resultCallback = null
            } catch (e: Exception) {
                Log.e("SafeImagePickerHelper", "Unexpected error: ${e.message}")
                showToast("قادر به باز کردن تصاویر نیست")
                resultCallback?.invoke(null)
                resultCallback = null
            }
        } else {
            // No picker found
            activity.runOnUiThread {
                Toast.makeText(activity, 
                    "هیچ برنامه گالری یافت نشد", 
                    Toast.LENGTH_SHORT).show()
            }
            resultCallback?.invoke(null)
            resultCallback = null
        }
    }
    
    /**
     * Checks permissions and launches picker.
     */
    fun pickImage(callback: (Uri?) -> Unit) {
        // Stored before any branch because both the permission callback and launchPicker report
        // through it.
        resultCallback = callback
        
        // API 32 and below need READ_EXTERNAL_STORAGE; from API 33 the picker is launched without
        // asking.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            if (ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED) {
                launchPicker()
            } else {
                permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        } else {
            launchPicker()
        }
    }
    
    /**
     * Shows toast safely from any thread.
     */
    fun showToast(message: String) {
        activity.runOnUiThread {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }
    
    /**
     * Persists URI permission for later access.
     */
    fun persistUriPermission(uri: Uri) {
        try {
            // Only URIs granted with a persistable flag, such as those from OPEN_DOCUMENT, can be
            // persisted. Others throw, and the failure is only logged, so the chosen Uri is still
            // delivered.
            activity.contentResolver.takePersistableUriPermission(
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
        } catch (e: Exception) {
            Log.w("SafeImagePickerHelper", "Could not take persistable URI permission: ${e.message}")
        }
    }
}
