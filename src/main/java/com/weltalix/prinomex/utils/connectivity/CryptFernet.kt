/*
 * Wraps the Fernet library around one key held in this object. encryptData turns a string into a
 * serialised token. decryptData parses a token, checks it against a six-hour lifetime and returns
 * the plaintext. Before it reads the token, decryptData runs deriveKey with a fresh salt from
 * generateSalt, which can throw the declared exceptions.
 */
package com.weltalix.prinomex.utils.connectivity

import android.os.Build
import android.util.Base64
import com.macasaet.fernet.Key
import com.macasaet.fernet.StringValidator
import com.macasaet.fernet.Token
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.spec.InvalidKeySpecException
import java.time.Duration
import java.time.temporal.TemporalAmount
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

object CryptFernet {

    /**
     * Counted in hours by the validator in decryptData.
     */
    private const val TOKEN_TIME_TO_LIVE: Long = 6
    private const val fernetKey : String =  "REPLACE_WITH_FERNET_KEY"



    fun encryptData(data: String): String{
        val secretKey = Key(fernetKey)
        // The token records its creation time, which the lifetime check in decryptData measures
        // against.
        val token = Token.generate(secretKey, data).serialise()
        return  token
    }


    @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    fun decryptData(tokenString: String, password: String): String{
        val salt = generateSalt()
        // The derived key is not used; decryption relies on the shared key
        deriveKey(password, salt)

        val secretKey = Key(fernetKey)

        val validator = object : StringValidator{
            override fun getTimeToLive(): TemporalAmount {
                // Below API 26 this throws, so validation cannot complete there.
                return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Duration.ofHours(TOKEN_TIME_TO_LIVE)
                       else throw Exception("Error ")
            }
        }

        // A malformed, tampered or expired token makes this call throw instead of returning.
        val decrypt = Token.fromString(tokenString).validateAndDecrypt(secretKey, validator)



        return  decrypt
    }

    @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    private fun deriveKey(password: String, salt: ByteArray): String {
        // 100000 iterations, 256-bit (32-byte) output.
        val keySpec = PBEKeySpec(password.toCharArray(), salt, 100000, 256)
        val keyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
        val key = keyFactory.generateSecret(keySpec).encoded

        // Both branches give padded URL-safe Base64: 32 bytes become 44 characters. The
        // android.util branch also appends a line break.
        return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            java.util.Base64.getUrlEncoder().encodeToString(key)
        }else {
            Base64.encodeToString(key, Base64.URL_SAFE)
        }
    }

    private fun generateSalt(): ByteArray {
        val random = SecureRandom()
        // New random bytes on every call, so the same password gives a different key each time.
        val salt = ByteArray(16)
        random.nextBytes(salt)
        return salt
    }
}
