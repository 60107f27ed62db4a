/*
 * Reads the signers of the installed package: the current signing certificates from API 28, the
 * legacy signatures before that. Each signer is hashed together with the package name. A package
 * that can't be found is logged and yields an empty list.
 */
package com.sysania.utils

import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.os.Build
import android.util.Base64
import java.nio.charset.StandardCharsets
import java.security.MessageDigest

/**
 * The 11-character hashes of this app (package and signing certificate) that the SMS Retriever
 * API expects at the end of an SMS.
 */
class AppSignatureHelper(context: Context) : ContextWrapper(context) {

    fun getAppSignatures(): ArrayList<String> {
        val hashes = ArrayList<String>()
        try {
            @Suppress("DEPRECATION")
            val signatures = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                    .signingInfo?.apkContentsSigners
            } else {
                packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
            }
            // One hash per signer, so several signers give several hashes.
            signatures?.forEach { signature -> hashes.add(hash(packageName, signature.toCharsString())) }
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e(TAG, "Package not found")
        }
        return hashes
    }

    private fun hash(packageName: String, signature: String): String {
        // The input is the package name and the certificate's hex string, joined by one space.
        val digest = MessageDigest.getInstance("SHA-256")
            .digest("$packageName $signature".toByteArray(StandardCharsets.UTF_8))
        // Nine bytes (72 bits) encode to exactly 12 Base64 characters, of which the first 11 are
        // kept.
        return Base64.encodeToString(digest.copyOfRange(0, 9), Base64.NO_PADDING or Base64.NO_WRAP)
            .substring(0, 11)
    }

    companion object {
        private const val TAG = "AppSignatureHelper"
    }
}
