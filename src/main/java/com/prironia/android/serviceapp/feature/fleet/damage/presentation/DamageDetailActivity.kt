/*
 * Shows one damage record passed in the launching Intent and lets the user view its images, add
 * photos by camera or gallery, confirm it, or close it. Page navigation (detail, camera, full
 * image) lives in Compose state fields on the activity, switched by the composables and the back
 * handler. The damage is handed to the view model in onCreate, and its state flow drives the UI:
 * Loading shows a spinner, SuccessImages the slider, Message a toast and Success finishes the
 * activity. Camera permission is rechecked on every resume into a flow the camera page collects.
 * Gallery picks are written as JPEG temp files in the cache dir and each file is uploaded.
 */
package com.prironia.android.serviceapp.feature.fleet.damage.presentation

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import androidx.activity.viewModels
import com.prironia.android.serviceapp.feature.fleet.damage.data.DamageDto
import com.prironia.android.serviceapp.feature.fleet.damage.presentation.composable.damagedetail.DeleteIssueButton
import com.prironia.android.serviceapp.feature.fleet.damage.presentation.composable.damagedetail.FullScreenImage
import com.prironia.android.serviceapp.feature.fleet.damage.presentation.composable.damagedetail.IssueConfirmButton
import com.prironia.android.serviceapp.feature.fleet.damage.presentation.composable.damagedetail.IssueImageSlider
import com.prironia.android.serviceapp.feature.fleet.damage.presentation.composable.damagedetail.IssueInfo
import com.prironia.android.serviceapp.feature.fleet.damage.presentation.composable.damagedetail.PhotoUploadButtons
import core.compose.IsaTopBar
import core.compose.colorAttr
import core.imagecapturer.CameraView
import dagger.hilt.android.AndroidEntryPoint
import feature.damages.R
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import lib.logging.Log

/**
 * Hilt generates Hilt_DamageDetailActivity as the base class, which is what lets viewModels()
 * below supply the Hilt-built view model.
 */
@AndroidEntryPoint
class DamageDetailActivity : Hilt_DamageDetailActivity() {

    /**
     * The extra key is shared by start and the damage getter, so both must keep using the same
     * constant.
     */
    companion object {
        private const val DAMAGE_EXTRA = "DAMAGE_EXTRA"
        private const val JPEG_FILE_EXTENSION = ".jpg"

        /**
         * Only builds the Intent; the caller still has to launch it. The DTO is read back with
         * getParcelableExtra, so it travels as a Parcelable.
         */
        fun start(context: Context, damage: DamageDto) =
            Intent(context, DamageDetailActivity::class.java).also {
                it.putExtra(DAMAGE_EXTRA, damage)
            }
    }

    /**
     * Scoped to this activity, so the view model and its state outlive configuration changes while
     * the fields below do not.
     */
    private val viewModel:
            DamageDetailViewModel by viewModels()

    /**
     * Resolved on first read, which is setCurrentDamage in onCreate, so a missing extra fails at
     * startup with IllegalStateException instead of later in the UI.
     */
    private val damage: DamageDto by lazy {
        intent.getParcelableExtra<DamageDto>(DAMAGE_EXTRA)
            ?: throw IllegalStateException("Damage DTO is missing")
    }

    /**
     * False until the first onResume check; being a flow, a later grant makes the camera page
     * recompose and show the camera.
     */
    private val hasCamPermission = MutableStateFlow(false)

    /**
     * Empty until an image is tapped in the slider; the full image page shows whatever URL is
     * stored here.
     */
    var selectedImageUrl = mutableStateOf("")
    /**
     * Kept on the activity so the slider returns to the last tapped image after the full image
     * page closes.
     */
    var selectedImageIndex = mutableIntStateOf(0)
    /**
     * Shared by the back callback, the top bar and the content switch; changing it is how every
     * page transition happens.
     */
    var currentPage = mutableStateOf(DamageDetailPage.DETAIL)

    /**
     * The content is set before setCurrentDamage, so the first frame renders whatever state the
     * view model holds before the damage is known.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            DamageDetailPage(
                state = viewModel.state.collectAsState().value
            )
        }

        // Always enabled: on the detail page back closes the activity, while the camera and full
        // image pages fall back to detail instead of leaving.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                when (currentPage.value) {
                    DamageDetailPage.DETAIL -> finish()
                    DamageDetailPage.CAMERA -> currentPage.value =
                        DamageDetailPage.DETAIL

                    DamageDetailPage.FULL_IMAGE -> currentPage.value =
                        DamageDetailPage.DETAIL

                    else -> {}
                }
            }
        })

        viewModel.setCurrentDamage(damage)
    }

    /**
     * Checked on each resume, not only at creation, so a permission granted in system settings
     * while the activity was paused takes effect on return.
     */
    override fun onResume() {
        super.onResume()
        hasCamPermission.update {
            ContextCompat.checkSelfPermission(
                this, Manifest.permission.CAMERA
            ) == PermissionChecker.PERMISSION_GRANTED
        }
    }

    @Composable
    internal fun DamageDetailPage(
        state: DamageDetailState,
    ) {
        Column(
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val context = LocalContext.current
            // Keyed on state, so the toast shows once each time a new Message state arrives and
            // not on every recomposition.
            LaunchedEffect(state) {
                if (state is DamageDetailState.Message) {
                    Toast.makeText(context, state.message, Toast.LENGTH_SHORT).apply {
                        show()
                    }
                }
            }
            // An empty list comes back when the picker is cancelled, and then nothing is converted
            // or uploaded.
            val imagePickerLauncher =
                rememberLauncherForActivityResult(
                    ActivityResultContracts.PickMultipleVisualMedia()
                ) { uriList ->
                    val files = getImageFileFromUri(uriList)
                    // Each picked image becomes its own upload call with the damage's fin and id.
                    files.forEach { file ->
                        viewModel.uploadDamageImage(damage.fin, damage.id, file)
                    }
                }

            // The top bar exists only on the detail page, so the camera and full image pages take
            // the whole screen.
            Scaffold(
                topBar = {
                    if (currentPage.value == DamageDetailPage.DETAIL) {
                        IsaTopBar(
                            titleRes = R.string.damage_details_title,
                            onBack = { finish() }
                        )
                    }
                },
                content = { innerPadding ->
                    when (currentPage.value) {
                        DamageDetailPage.DETAIL -> {
                            Column(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(innerPadding)
                                    .verticalScroll(rememberScrollState())
                                    .background(colorAttr(R.attr.colorSurface))
                                    .padding(dimensionResource(id = R.dimen.size_2)),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start,
                            ) {
                                IssueInfo(damage)

                                // Only one branch renders at a time: while images load there is no
                                // slider, and once loaded there is no spinner.
                                if (state is DamageDetailState.Loading) {
                                    CircularProgressIndicator(
                                        color = colorAttr(R.attr.colorSecondary),
                                        modifier = Modifier
                                            .size(dimensionResource(id = R.dimen.size_6))
                                            .padding(top = dimensionResource(id = R.dimen.size_3))
                                            .align(Alignment.CenterHorizontally)
                                    )
                                } else if (state is DamageDetailState.SuccessImages) {
                                    // The click hands back the image URL and its slider index as a
                                    // pair, both stored before switching to the full image page.
                                    IssueImageSlider(
                                        images = state.images,
                                        selectedIndex = selectedImageIndex.intValue,
                                        onImageClicked = { (imageUrl, index) ->
                                            selectedImageUrl.value = imageUrl
                                            selectedImageIndex.intValue = index
                                            currentPage.value = DamageDetailPage.FULL_IMAGE
                                        }
                                    )
                                } else if (state is DamageDetailState.Success) {
                                    // Called from composition, so the activity ends on the first
                                    // recomposition that sees a Success state.
                                    finish()
                                }

                                // The buttons stay visible in every state, so more photos can be
                                // added while images are still loading.
                                PhotoUploadButtons(
                                    onCameraClick = { currentPage.value = DamageDetailPage.CAMERA },
                                    onGalleryClick = {
                                        imagePickerLauncher.launch(
                                            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                                        )
                                    }
                                )

                                // isConfirmed comes from the DTO in the Intent, which this
                                // activity never updates, so the button stays until the screen is
                                // reopened.
                                if (!damage.isConfirmed) {
                                    IssueConfirmButton(onConfirm = {
                                        viewModel.confirmDamage(damage.fin, damage.id)
                                    })
                                }

                                // Deleting goes through the confirmation dialog in
                                // closeButtonClicked rather than calling the view model directly.
                                DeleteIssueButton(closeButtonClicked = { closeButtonClicked() })
                            }
                        }

                        DamageDetailPage.CAMERA -> {
                            // Collected here so a result from PermissionsAlert or onResume
                            // switches this page from the alert to the camera.
                            val permission: Boolean by hasCamPermission.collectAsState()
                            if (permission) {
                                val cameraModifier = Modifier.fillMaxSize()
                                // A captured photo is uploaded, and then the detail page is shown
                                // again; closing the camera without a photo (null) uploads nothing.
                                CameraView(
                                    modifier = cameraModifier,
                                    shouldWatermark = false,
                                    cameraClosed = { photo ->
                                        photo?.let { viewModel.uploadDamageImage(damage.fin, damage.id, it) }
                                        currentPage.value = DamageDetailPage.DETAIL
                                    },
                                )
                            } else {
                                PermissionsAlert()
                            }
                        }

                        DamageDetailPage.FULL_IMAGE -> {
                            FullScreenImage(
                                currentLoadingImage = selectedImageUrl.value,
                                onClose = { currentPage.value = DamageDetailPage.DETAIL },
                            )
                        }

                        else -> {}
                    }
                }
            )
        }
    }

    /**
     * onDismissRequest does nothing, so tapping outside keeps the dialog open; only OK (system
     * prompt) or Cancel (back to detail) leave it.
     */
    @Composable
    private fun PermissionsAlert() {
        val launcher =
            // Creating a launcher which would launch a request permission prompt
            rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission(),
                // This lambda would handle the user choice of given/not given permission
                onResult = { isGranted ->
                    hasCamPermission.value = isGranted
                })

        // Displaying a permissions alert
        AlertDialog(onDismissRequest = {},
            confirmButton = {
                Button(onClick = { launcher.launch(Manifest.permission.CAMERA) }) {
                    // getString resolves through the activity, using the platform's own OK and
                    // Cancel labels.
                    Text(getString(android.R.string.ok))
                }
            },
            dismissButton = {
                Button(onClick = { currentPage.value = DamageDetailPage.DETAIL }) {
                    Text(getString(android.R.string.cancel))
                }
            },
            text = {
                Text(getString(R.string.camera_permission_dialog))
            })
    }

    /**
     * The dialog cannot be cancelled by back or outside taps; only the positive button asks the
     * view model to close the damage, which is expected to end in the Success state that finishes
     * the activity.
     */
    fun closeButtonClicked() {
        val builder = android.app.AlertDialog.Builder(this)
        builder.setMessage(R.string.dlg_vit_issue_title)
            .setCancelable(false)
            .setPositiveButton(R.string.dlg_vit_issue_close) { dialog, id ->
                viewModel.closeDamage(
                    fin = damage.fin, issue = damage.id
                )
            }
            .setNegativeButton(R.string.dlg_vit_issue_cancel) { dialog, id ->
                dialog.dismiss()
            }
        // The builder is created with the activity as context, so the dialog belongs to this
        // activity's window.
        val alert = builder.create()
        alert.show()
    }

    /**
     * Runs synchronously inside the picker callback: every Uri is decoded and written before any
     * upload starts, and an exception from any Uri leaves the method, so none of that pick is
     * uploaded.
     */
    private fun getImageFileFromUri(photoUriList: List<Uri>): List<File> {
        return mutableListOf<File>().also { imageList ->
            for (i in 0 until photoUriList.size) {
                val uri = photoUriList[i]
                val bitmap: Bitmap =
                    MediaStore.Images.Media.getBitmap(contentResolver, photoUriList[i])
                // The loop index goes into the file name to keep files from one pick apart, since
                // they usually share the same second-resolution timestamp.
                val image = saveBitmap(bitmap, i)
                imageList.add(image)
            }
        }
    }

    /**
     * The prefix is JPEG_TEMP_ plus a yyyyMMdd_HHmmss stamp plus the index, for example
     * JPEG_TEMP_<stamp>_2; createTempFile adds its own unique characters before .jpg and places
     * the file in cacheDir.
     */
    private fun saveBitmap(bitmap: Bitmap, i: Int = 0): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val imageFile: File = File.createTempFile(
            "JPEG_TEMP_${timeStamp}_$i",
            JPEG_FILE_EXTENSION,
            cacheDir
        )

        try {
            val os: OutputStream = FileOutputStream(imageFile)
            // use closes the stream even when compress throws, so no file handle stays open on
            // failure.
            os.use {
                // Quality 100 is the highest JPEG setting, so files are large but lose as little
                // detail as possible.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                it.flush()
            }
            // Returned only after the stream is flushed and closed, so the uploader reads a
            // complete file.
            return imageFile
        } catch (e: Exception) {
            // Only a fixed message is logged; the same exception is rethrown to the caller
            // unchanged.
            Log.verbose("Error writing bitmap")
            throw e
        }
    }

}
