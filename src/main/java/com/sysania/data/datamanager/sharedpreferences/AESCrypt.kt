/*
 * Encrypts and decrypts strings with AES under a 32-byte key that is generated once and stored
 * Base64-encoded in the "Shotl" obscured preferences. Only encrypt creates that key, so decrypt
 * returns null until encrypt has run. Both methods read the key back from preferences on each call
 * and return null on any exception.
 */
package com.sysania.data.datamanager.sharedpreferences

import android.content.Context
import android.util.Base64
import com.sysania.utils.Log
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object AESCrypt {
  private val TAG = "AESCrypt"
  private val namePreferences = "Shotl"

  fun encrypt(context: Context, value: String): String? {
    try {
      val preferences = ObscuredSharedPreferences.getPrefs(context, namePreferences, Context.MODE_PRIVATE)

      // The key is created on first use and kept in the obscured preferences
      if (preferences.getString("SECRET_KEY", "") == "") {
        val secretKey =
          Base64.encodeToString(generateSecretKeySpecs().encoded, Base64.DEFAULT)
        preferences.edit().putString("SECRET_KEY", secretKey)!!.apply()
      }

      val cipher = Cipher.getInstance("AES")

      val keyBytes = Base64.decode(preferences.getString("SECRET_KEY", ""), Base64.DEFAULT)
      val secretKey = SecretKeySpec(keyBytes, 0, keyBytes.size, "AES")

      cipher.init(Cipher.ENCRYPT_MODE, secretKey)

      // The value is encoded with toByteArray(), which uses UTF-8, and the ciphertext is returned
      // as Base64 with DEFAULT flags; decrypt expects exactly this form.
      return Base64.encodeToString(cipher.doFinal(value.toByteArray()), Base64.DEFAULT)
    } catch (ignored: Exception) {
      Log.e(TAG, "AES encryption error")
    }

    return null
  }

  private fun generateSecretKeySpecs(): SecretKeySpec {
    // 32 random bytes give a 256-bit AES key.
    val bytes = ByteArray(32).also { SecureRandom().nextBytes(it) }
    return SecretKeySpec(bytes, "AES")
  }

  fun decrypt(context: Context, encryptedValue: String?): String? {
    val preferences = ObscuredSharedPreferences.getPrefs(context, namePreferences, Context.MODE_PRIVATE)

    if (preferences.getString("SECRET_KEY", "") == "") {
      return null
    }

    try {
      val cipher = Cipher.getInstance("AES")

      val keyBytes = Base64.decode(preferences.getString("SECRET_KEY", ""), Base64.DEFAULT)
      val secretKey = SecretKeySpec(keyBytes, 0, keyBytes.size, "AES")

      cipher.init(Cipher.DECRYPT_MODE, secretKey)

      // String(bytes) decodes as UTF-8, matching toByteArray() in encrypt.
      return String(
          cipher.doFinal(Base64.decode(encryptedValue, Base64.DEFAULT))
      )
    } catch (e: Exception) {
      Log.getStackTraceString(e)
    }

    return null
  }
}
