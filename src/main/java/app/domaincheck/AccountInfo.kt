package app.domaincheck

import android.accounts.AccountManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.security.MessageDigest

/**
 * The accounts on the device and the certificates the app was signed with, as the sign-in
 * request and the error reports send them. Both lists hold at least one entry: an empty string
 * when there is nothing to tell.
 */
class AccountInfo(private val context: Context?) {

    /** The account names the app may see, e.g. "someone@gmail.com". */
    fun getAccounts(): List<String> {
        val names = try {
            AccountManager.get(context).accounts.map { it.name }
        } catch (e: SecurityException) {
            emptyList()
        }
        return names.ifEmpty { listOf("") }
    }

    /** SHA-256 of each signing certificate, as lowercase hex. */
    fun getSignatures(): Array<Any?> {
        val ctx = context ?: return arrayOf("")
        val pm = ctx.packageManager
        @Suppress("DEPRECATION")
        val signatures = if (Build.VERSION.SDK_INT >= 28) {
            pm.getPackageInfo(ctx.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                .signingInfo?.apkContentsSigners
        } else {
            pm.getPackageInfo(ctx.packageName, PackageManager.GET_SIGNATURES).signatures
        }
        val digest = MessageDigest.getInstance("SHA-256")
        val hashes = signatures.orEmpty().map { sig ->
            digest.digest(sig.toByteArray()).joinToString("") { "%02x".format(it) }
        }
        return if (hashes.isEmpty()) arrayOf("") else hashes.toTypedArray()
    }
}
