/*
 * Hosts a task's detail screen: the task id from the launching intent goes to
 * TaskDetailsViewModel, whose state flows are collected into a Compose screen, and the screen's
 * callbacks either call the view model or open other screens and system pickers. Photos reach the
 * view model by two routes: a camera permission request that, once granted, launches the camera
 * into a temporary file whose result from compressSavedPhoto is uploaded, or a multi-image picker
 * whose URIs are uploaded directly. The task is refreshed on every resume.
 */
package feature.tasklist.presentation.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.melbebex.android.tasklist.presentation.ui.TaskDetailsScreen
import com.prironia.android.designsystem.view.viewBinding
import common.auth.CurrentEnvironment
import common.ux.Screens
import core.compose.IsaTheme
import dagger.hilt.android.AndroidEntryPoint
import feature.tasklist.data.PhotoUploadFileStorageRepository
import feature.tasklist.databinding.ActivityTaskDetailsBinding
import feature.tasklist.presentation.TaskDetailsViewModel
import java.io.File
import javax.inject.Inject

/**
 * A task's details (TaskDetailsScreen): its requirements, comments, photos, expenses and the task
 * actions. Photos come from the camera or the gallery; damages and Carvaloo events open on the
 * vehicle's details; the quality-check form on its own screen.
 */
@AndroidEntryPoint
class TaskDetailsActivity : Hilt_TaskDetailsActivity() {

    /**
     * Field-injected; set by the base class during creation, before this class's onCreate
     * continues.
     */
    @Inject
    internal lateinit var screens: Screens

    @Inject
    internal lateinit var environment: CurrentEnvironment

    private val viewModel: TaskDetailsViewModel by viewModels()
    private val viewBinding by viewBinding(ActivityTaskDetailsBinding::inflate)
    /**
     * Read lazily on first use in onCreate; an intent without the extra throws there, so build
     * intents with start().
     */
    private val taskId by lazy { intent.getStringExtra(TASK_ID_EXTRA) ?: throw IllegalArgumentException("no task id extra specified") }
    /**
     * Created on first use, which is when the camera permission is granted or a taken photo comes
     * back.
     */
    private val photoFiles by lazy { PhotoUploadFileStorageRepository(this) }

    /**
     * Result launchers are registered as fields, at construction, because registration has to
     * happen before the activity is started. Nothing is uploaded if the camera reports no photo or
     * compressSavedPhoto returns null.
     */
    private val takePhoto = registerForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
        if (taken) photoFiles.compressSavedPhoto()?.let { viewModel.uploadPhotoFileCamera(File(it)) }
    }
    /**
     * A denied permission ends here; the camera opens only after a grant, writing to the temporary
     * file URI.
     */
    private val cameraPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) takePhoto.launch(photoFiles.getTemporaryPhotoFileUri())
    }
    /**
     * The URI list, empty when the picker is cancelled, is passed on as it is.
     */
    private val pickPhotos = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        viewModel.uploadPhotosFromUris(uris)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The id reaches the view model before the content is set and before onResume's refresh.
        viewModel.taskId = taskId

        viewBinding.compose.setContent {
            // Four flows are collected separately; a change in any one recomposes
            // TaskDetailsScreen.
            val task by viewModel.task.collectAsState()
            val isLoading by viewModel.isLoading.collectAsState()
            val isPhotoUploading by viewModel.isPhotoUploading.collectAsState()
            val currentEnvironment by viewModel.environment.collectAsState()

            IsaTheme {
                // Both vehicle-details callbacks open the same target for the given VIN and differ
                // only in the starting tab; the quality-check form gets this task's id.
                TaskDetailsScreen(
                    viewModel = viewModel,
                    environment = currentEnvironment,
                    task = task,
                    isLoading = isLoading,
                    isPhotoUploading = isPhotoUploading,
                    errors = viewModel.errors,
                    startQualityCheckFormActivity = { startActivity(QualityCheckFormActivity.start(this, taskId)) },
                    startDamageActivity = { vin -> screens.launch(Screens.Target.VehicleDetails(vin, startOnDamagesTab = true)) },
                    startCarvalooTab = { vin -> screens.launch(Screens.Target.VehicleDetails(vin, startOnCarvalooTab = true)) },
                    startCameraActivity = { cameraPermission.launch(Manifest.permission.CAMERA) },
                    startGalleryActivity = { pickPhotos.launch("image/*") },
                    addComment = viewModel::addComment,
                    start = viewModel::startTask,
                    deletePhoto = viewModel::deletePhoto,
                    complete = viewModel::completeTask,
                    refresh = viewModel::refresh,
                    onSubmitExpenseAmount = { viewModel.submitExpenseAmount(it) },
                )
            }
        }
    }

    /**
     * Coming back from the form, the stop/reject screen or the camera, the task is loaded again.
     */
    override fun onResume() {
        super.onResume()
        // onResume also follows the first onCreate, so the first load of the task goes through
        // this refresh too.
        viewModel.refresh()
    }

    companion object {
        /**
         * Shared by start(), which writes the id, and taskId, which reads it back.
         */
        private const val TASK_ID_EXTRA = "TASK_ID_EXTRA"

        fun start(context: Context, taskId: String): Intent =
            Intent(context, TaskDetailsActivity::class.java).putExtra(TASK_ID_EXTRA, taskId)
    }
}
