package feature.tasklist.data

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Class manipulates with files which are created during the photo upload.
 * Responsible for saving temporary photo taken by camera, compress it and return for
 * further use.
 */
internal class PhotoUploadFileStorageRepository(
    private val context: Context
) {

    /**
     * We need to save temporary file which will be used to save photo taken from the camera.
     * Function returns the [Uri] through which the temporally saved photo can be accessed.
     */
    fun getTemporaryPhotoFileUri(): Uri = FileProvider.getUriForFile(
        context,
        "${context.packageName}.$AUTHORITY",
        getTemporaryPhotoFile()
    )

    /**
     * The file where the photo will be temporarily saved.
     */
    private fun getTemporaryPhotoFile(): File = File(context.cacheDir, TEMP_FILE_NAME)

    /**
     * Function takes the saved tempPhoto and compresses it.
     * Compressed photo is saved in the application private storage and function returns its
     * path as [String].
     */
    @Throws(IOException::class)
    fun compressSavedPhoto(): String? {
        // decodeFile returns null when the temporary file is missing or cannot be decoded. In that
        // case nothing is written and null is returned. The whole photo is decoded at full
        // resolution.
        val tempPhotoBitmap = BitmapFactory.decodeFile(getTemporaryPhotoFile().absolutePath)
            ?: return null
        return compressBitmap(tempPhotoBitmap)
    }

    /**
     * Function takes [bitmap] compresses is and return the path to the saved image.
     */
    @Throws(IOException::class)
    fun compressBitmap(bitmap: Bitmap): String? {
        // createFileToStoreTheImage swallows IOException, so null here means the output file could
        // not be created.
        val compressedExternalImage: File = createFileToStoreTheImage() ?: return null
        compressAndSaveBitmap(
            file = compressedExternalImage,
            bitmap = bitmap,
            bitmapCompressFormat = Bitmap.CompressFormat.JPEG,
            bitmapCompressRatio = BITMAP_COMPRESSION_RATIO
        )
        // When we take photo, it uses a big amount of the memory, as we already
        // saved the compressed version, it's okay to liberate the used memory.
        bitmap.recycle()
        // The bitmap is recycled by this point, so callers must not draw or reuse it after this
        // call.
        return compressedExternalImage.absolutePath
    }

    /**
     * Function compresses [bitmap] with provided [bitmapCompressFormat] and [bitmapCompressRatio]
     * and saves it into [file].
     */
    @Throws(IOException::class)
    private fun compressAndSaveBitmap(
        file: File,
        bitmap: Bitmap,
        bitmapCompressFormat: Bitmap.CompressFormat,
        bitmapCompressRatio: Int
    ) {
        // use closes the stream even if compress throws, so a failed write does not leak the
        // descriptor.
        FileOutputStream(file).use {
            bitmap.compress(bitmapCompressFormat, bitmapCompressRatio, it)
            it.flush()
            it.close()
        }
    }

    /**
     * As the photo taken by the camera saves with the original quality which can be in
     * high resolution, we need to compress it, it will significantly reduce the file size.
     * But first we need to create the empty file which will be used to store the compressed version.
     */
    private fun createFileToStoreTheImage(): File? {
        var photoFile: File? = null
        try {
            photoFile = createImageFile()
        } catch (ex: IOException) {
            ex.printStackTrace()
        }
        return photoFile
    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        val storageDirectory = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // createTempFile adds a random part between prefix and suffix, so every call creates a new
        // file, and none are deleted here. If getExternalFilesDir returns null, the system temp
        // directory is used.
        return File.createTempFile(IMAGE_NAME, IMAGE_SUFFIX, storageDirectory)
    }

    private companion object {

        /**
         * The authority becomes "<packageName>.provider". getUriForFile throws
         * IllegalArgumentException if no FileProvider matches it or the file is outside its
         * configured paths.
         */
        const val AUTHORITY = "provider"
        /**
         * A fixed name in cacheDir means each new capture overwrites the previous temporary photo.
         */
        const val TEMP_FILE_NAME = "isa_photo"
        const val IMAGE_NAME = "isa_task_photo"
        const val IMAGE_SUFFIX = ".jpg"

        /**
         * The amount of quality the image will be saved.
         * Should be provided as the integer betwee 0 and 100.
         */
        const val BITMAP_COMPRESSION_RATIO = 75
    }
}
