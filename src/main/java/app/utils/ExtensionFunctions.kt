/*
 * Top-level helpers for this app: title-casing text, a per-user folder under the app's private
 * files, screen size, dp conversion and float formatting. encryptAndSaveToCommonFolder builds that
 * folder, encrypts a file into it and writes a JSON metadata file beside it. signData produces a
 * signature by taking a SHA-1 digest of UTF-8 text, running it through an RSA encryptor and
 * Base64-encoding the result. uploadToZunuDrive signs a fixed message with the user's RSA key and
 * sends file and metadata Uris to another installed package's upload service. It takes the same
 * kind of values the encryption step returns.
 */
package app.utils

import app.di.FileEncryptor
import app.di.PasswordlessManager
import app.camera.util2.fileToUri
import android.app.Activity
import android.content.ClipData
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.google.gson.Gson
import com.zenvotro.crypto.rsa.ZenvotroRSAEncryptor
import com.zenvotro.crypto.stdlib.DigestSHA1
import com.zenvotro.crypto.stdlib.RSAKey
import com.zenvotro.file.encryptor.pojos.EncryptedFile
import com.zenvotro.user.signature.SignatureException
import com.zenvotro.zunucamera.domain.model.toSerializableEF
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.nio.file.Paths
import java.util.Base64

/**
 * Lowercases everything first, then splits on single spaces, so "hELLO  wORLD" becomes "Hello
 * World"; the empty piece between the two spaces passes through unchanged.
 */
internal fun String.toTitleCase(): String =
    this.lowercase().split(" ").joinToString(" ", transform = ::capitalize)

fun capitalize(title: String): CharSequence {
    // The empty check matters because consecutive spaces yield empty pieces, and title[0] would
    // throw on them.
    return if (title.isNotEmpty()) title[0].uppercaseChar() + title.substring(1) else title
}

/**
 * Runs on the IO dispatcher and returns filesDir/zunu_files/<folderName>; mkdirs also creates
 * zunu_files when it is absent, and the path is returned whether or not the folder was just made.
 */
suspend fun createFolderInExternalStorage(folderName: String, context: Context): String {
    return withContext(Dispatchers.IO) {
        val parentFolder = File(context.filesDir, "zunu_files")
        val cacheFolder = File(parentFolder,"${File.separator}$folderName")

        if (!cacheFolder.exists()) {
            cacheFolder.mkdirs()
        }
        cacheFolder.absolutePath
    }
}

/**
 * Returns (width, height) in pixels for the full display area, including the space under the
 * system bars.
 */
fun WindowManager.getScreenSize(): Pair<Int, Int> {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // Use the new API for Android 11+
        val bounds = maximumWindowMetrics.bounds
        bounds.width() to bounds.height()
    } else {
        // Use deprecated API for older Android versions
        @Suppress("DEPRECATION")
        val size = Point()
        defaultDisplay.getRealSize(size)
        size.x to size.y
    }
}

/**
 * Scales by display density and truncates toward zero, e.g. 10.5 dp at density 1.5 gives 15.75,
 * returned as 15.
 */
fun dpToPx(context: Context, dp: Float): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        context.resources.displayMetrics
    ).toInt()
}

suspend fun encryptAndSaveToCommonFolder(
    filePath: String,
    thumbNail: Bitmap,
    passwordlessManager: PasswordlessManager,
    context: Context
): Pair<EncryptedFile?, Uri?> = withContext(Dispatchers.IO) {

    // Any exception, including a null user hitting the !! below, yields (null, null) instead of
    // propagating.
    return@withContext try {
        val commonFolderPath = createFolderInExternalStorage(passwordlessManager.user?.userId() ?: "",context)

        // Encrypt the file and save it to the common folder
        val encryptedFile = FileEncryptor(
            passwordlessManager.user!!.userId(),
            passwordlessManager.user!!.userKeys().getCredentialKey().key,
            MimeTypeResolver(), ThumbNailBase64Generator(thumbNail)
        ).encryptFile(
            Paths.get(filePath),
            Paths.get(commonFolderPath)
        )

        // The metadata is stored as <id>.metadata next to the encrypted output, and the Uri
        // returned is the metadata file's Uri.
        val json = Gson().toJson(toSerializableEF(encryptedFile))
        val metadataFile = File(commonFolderPath, "${encryptedFile.id}.metadata")
        metadataFile.writeText(json)
        val uri = metadataFile.fileToUri(context)
        Pair(encryptedFile, uri)
    } catch (e: Exception) {
        e.printStackTrace()
        Pair(null, null)
    }

}
/**
 * Rounding can carry a value to a whole number, e.g. 9.96 formats as "10.0", then loses ".0" to
 * give "10".
 */
fun Float.formatTrimmed(): String {
    return when {
        this % 1.0f == 0.0f -> toInt().toString()  // Integer, like 4.0 → "4"
        // Negative values keep their sign, e.g. -0.53 becomes "-0.5" because removePrefix("0")
        // does not match; 0.96 rounds to "1.0" and the final removeSuffix turns it into "1".
        this in (-1.0f..1.0f) && this != 0.0f -> String.format("%.1f", this)
            .removePrefix("0")  // 0.53 → ".5"
        else -> String.format("%.1f", this)
            .removeSuffix(".0") // 2.0 → "2"
    }.removeSuffix(".0") // fallback to catch 2.0 in case
}


/**
 * Failures surface as SignatureException rather than a null result.
 */
fun signData(data: String, privateKey: RSAKey?): String? = rsaSignBase64(data, privateKey)


@Throws(SignatureException::class)
private fun sha1Digest(data: String): ByteArray {
    // Any digest failure is rethrown as SignatureException.
    return try {
        DigestSHA1().computeDigest(data.toByteArray(Charsets.UTF_8))
    } catch (ex: Exception) {
        throw SignatureException("Failed to compute digest", ex)
    }
}

@Throws(SignatureException::class)
private fun rsaSignBase64(data: String, privateKey: RSAKey?): String {
    // A SignatureException from sha1Digest is caught here and wrapped again, so callers see
    // "Failed to sign data" with the digest failure as its cause.
    return try {
        val sha1Digest = sha1Digest(data)
        val encryptedData = ZenvotroRSAEncryptor(privateKey, true).encrypt(sha1Digest)
        Base64.getEncoder().encodeToString(encryptedData)
    } catch (ex: Exception) {
        throw SignatureException("Failed to sign data", ex)
    }
}

fun Activity.hideSystemBars(view: View) {
    WindowCompat.setDecorFitsSystemWindows(window, false)  // Allow drawing under the bars
    val windowInsetsController = WindowInsetsControllerCompat(window, view)

    // Hide both the status bar and the navigation bar
    windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())

    // Optional: Set how the bars should behave on swipe
    windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
}

/**
 * Only NameNotFoundException is caught; any successful lookup counts as installed.
 */
fun Context.isZunuDriveInstalled(): Boolean {
    return try {
        packageManager.getPackageInfo("com.zenvotro.zunudrive", 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

/**
 * contentResolver and the Uri grants use the context parameter, while the service is started on
 * the receiver Context; any failure is only printed.
 */
fun Context.uploadToZunuDrive(context: Context, encryptedFileUri: Uri, fileId: String, passwordlessManager: PasswordlessManager, metaDataUri: Uri) {
    try {
        val intent = Intent()
        intent.component = ComponentName(
            "com.zenvotro.zunudrive",
            "com.zenvotro.zunudrive.ZunuFileUploadService"
        )
        // Set Clip Data
        val clipData = ClipData.newUri(context.contentResolver, "URI", encryptedFileUri)
        // Both Uris go into ClipData so that FLAG_GRANT_READ_URI_PERMISSION on the intent covers
        // the metadata Uri as well as the data Uri.
        clipData.addItem(ClipData.Item(metaDataUri))

        intent.clipData = clipData
        intent.setData(encryptedFileUri)

        val msg = "Incoming data from zunu camera"
        intent.putExtra("msg", msg)
        passwordlessManager.user?.userId()
            ?.let { intent.putExtra("user_id", it) }?:intent.putExtra("user_id","")
        intent.putExtra("file_id", fileId)
        val rsaKey: RSAKey? = passwordlessManager.user?.userKeys()?.rsaKey
        // The signature covers only the fixed msg text, not the file id or user id; a signing
        // exception skips the service start.
        intent.putExtra("sig", signData(msg, rsaKey))
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.grantUriPermission("com.zenvotro.zunudrive",encryptedFileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.grantUriPermission("com.zenvotro.zunudrive",metaDataUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)

        startForegroundService(intent)


    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Starts the same service with msg "warmup" and no data, Uris or signature.
 */
fun Context.warmUpUploadService(){
    try {
        val zunuFileUploadServiceIntent = Intent()
        zunuFileUploadServiceIntent.putExtra("msg", "warmup")
        zunuFileUploadServiceIntent.component = ComponentName("com.zenvotro.zunudrive", "com.zenvotro.zunudrive.ZunuFileUploadService")
        startForegroundService(zunuFileUploadServiceIntent);
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
