/*
 * Reports a finished download to a remote endpoint. reportDownload builds a JSON description on
 * the IO dispatcher, signPayload encrypts it, and the result is posted through NetworkCoroutine
 * and awaited. The key comes from a hex digest of the app secret, the timestamp and a random
 * 40-character nonce. The nonce and timestamp are prefixed to the output, so they travel with the
 * ciphertext. Failures in hashing or encryption do not abort the report; the plain JSON is sent
 * instead.
 */
package app.files

import android.util.Base64
import com.vid_dl.lite.vid.VidUtil
import kotlinx.coroutines.SupervisorJob
import coroutines.CoroutineLauncher
import app.injector.NetworkCoroutine
import kotlinx.coroutines.Dispatchers
import deferred.DeferredResult
import app.support.ResourceUtils
import app.tasks.CacheConfigLambda
import app.support.BundleUtils
import java.net.URL
import org.json.JSONObject
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object DownloadReporter {
    init {
        ResourceUtils.xorStrings("", "")
    }

    // Encrypts the payload with a key derived from the app secret and prefixes the nonce and timestamp.
    fun signPayload(str: String, str2: String, currentTimeMillis2: Long): String {
        var jsonData = str
        var jsonData2: String
        // Empty input skips encryption but still gets the nonce and timestamp prefix.
        if (str.isNotEmpty()) {
            var stringBuilder =
                "" + VidUtil.getAppSecret(currentTimeMillis2, str2) + "" + currentTimeMillis2 + "_" + str2
            try {
                val instance =
                    MessageDigest.getInstance(ResourceUtils.xorStrings("", ""))
                instance.update(stringBuilder.toByteArray(Charsets.UTF_8))
                val digest = instance.digest()
                val stringBuilder3 = java.lang.StringBuilder()
                // Each digest byte becomes two lowercase hex digits, zero-padded: 0x0a gives "0a"
                // and -1 gives "ff".
                for (b in digest) {
                    var hexString: String = Integer.toHexString(b.toInt() and 0xff)
                    if (hexString.length < 2) {
                        stringBuilder3.append(0)
                    }
                    stringBuilder3.append(hexString)
                }
                stringBuilder = stringBuilder3.toString()
            } catch (e: java.lang.Exception) {
                // An empty string here leads to an empty key, which SecretKeySpec rejects. That
                // exception is caught below and the plain JSON is used.
                stringBuilder = ""
            }
            // The first 32 hex characters, covering 16 digest bytes, become the key as 32 ASCII
            // bytes.
            val substring: String = stringBuilder.take(32)
            var bArr: ByteArray? = null
            try {
                val secretKeySpec = SecretKeySpec(
                    substring.toByteArray(Charsets.UTF_8), ResourceUtils.xorStrings("", "")
                )
                val secretKeySpec2 = SecretKeySpec(
                    secretKeySpec.encoded, ResourceUtils.xorStrings("", "")
                )
                val instance2 = Cipher.getInstance(
                    ResourceUtils.xorStrings(
                        "",
                        ""
                    )
                )
                // Mode 1 is Cipher.ENCRYPT_MODE, used with the constant IV from AppUtils.
                instance2.init(
                    1,
                    secretKeySpec2,
                    IvParameterSpec(AppUtils.defaultIv)
                )
                bArr = instance2.doFinal(str.toByteArray(Charsets.UTF_8))
                jsonData = str
            } catch (e2: java.lang.Exception) {
                jsonData = str
            }
            // Base64 flag 0 is DEFAULT, which wraps lines every 76 characters and ends with a
            // newline; the trim below removes only that trailing newline.
            jsonData2 =
                if (bArr != null && bArr.isNotEmpty()) Base64.encodeToString(bArr, 0) else jsonData
        } else {
            jsonData2 = str
        }
        return ("" + str2 + "" + currentTimeMillis2 + "" + jsonData2.trim() + "").trimIndent()
    }

    @JvmStatic
    fun reportDownload(
        fileSize: Long,
        videoUrl: String?,
        resourceUrl: String?,
        duration: Long,
        resolution: String
    ) {

        BundleUtils.launch(Dispatchers.IO) {
            val s = videoUrl

            // A null or malformed videoUrl makes URL throw, which ends the block before anything
            // is sent.
            val url = URL(s)
            if (url.host != null && url.host.isNotEmpty()) {
                val randomAlphanumeric = AppUtils.randomAlphanumeric()
                val currentTimeMillis2 = System.currentTimeMillis()
                // JSONObject.quote escapes each string. A null resourceUrl becomes the quoted text
                // "null" through Kotlin's nullable toString.
                val payload = signPayload(
                    """
            {
                "host":${JSONObject.quote(url.host)},
                "url":${JSONObject.quote(resourceUrl.toString())},
                "type":"download",
                "filesize":$fileSize,
                "resolution":${JSONObject.quote(resolution)},
                "duration":$duration
            }""".trimIndent(),
                    randomAlphanumeric,
                    currentTimeMillis2
                )
                val endpoint = ResourceUtils.xorStrings(
                    "",
                    ""
                )
                val request = CacheConfigLambda(payload, 4)
                // Suspends until the request finishes; a non-String result fails the cast.
                val response = DeferredResult(
                    CoroutineLauncher.async(this, Dispatchers.IO + SupervisorJob(), NetworkCoroutine(endpoint, request, 1), 2)
                ).await() as String
                ResourceUtils.xorStrings(
                    "",
                    ""
                )
                """
                videoInformationReporting: $response ------>
                resourceUrl --->$resourceUrl
                fileSize   --->$fileSize
                resolution  ------>$resolution
                duration   ---> $duration
                host  ---->${url.host}""".trimIndent()
            }

        }

    }
}
