/*
 * Holds the state of one task's detail screen and passes user actions on to FleetRepository. Every
 * action runs in viewModelScope and sends any NetworkResult.Error message into errors. Loading and
 * upload flags are private SharedFlows that are exposed as eagerly started StateFlows. Photo
 * uploads share a counter, so isPhotoUploading stays true while any upload is still running. Photo
 * uploads from URIs and expense changes call refresh afterwards, which fetches the task again.
 */
package feature.tasklist.presentation

import android.app.Application
import android.net.Uri
import android.provider.MediaStore
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prironia.android.base.configuration.Environment
import com.melbebex.android.graphql.TaskDetailsQuery
import com.melbebex.android.graphql.fragment.Task
import com.melbebex.android.tasklist.data.TaskExpense
import common.auth.CurrentEnvironment
import common.di.Cx
import core.fleet.data.FleetRepository
import core.network.NetworkResult
import feature.tasklist.data.PhotoUploadFileStorageRepository
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import lib.logging.Log

@Suppress("ConstructorParameterNaming")
class TaskDetailsViewModel @Inject constructor(
    private val fleetRepository: FleetRepository,
    private val application: Application,
    private val currentEnvironment: CurrentEnvironment
) : ViewModel() {
    /**
     * Must be set before task is first read or any action runs, or lateinit access throws.
     */
    lateinit var taskId: String

    /**
     * Has no replay, so a message emitted while no collector is subscribed is lost.
     */
    private val _errors = MutableSharedFlow<String>()
    val errors: SharedFlow<String> = _errors.asSharedFlow()

    private val _isLoading = MutableSharedFlow<Boolean>()
    /**
     * Starts true and stays true until the first task result arrives or a refresh finishes.
     */
    val isLoading: StateFlow<Boolean> =
        _isLoading.stateIn(viewModelScope, SharingStarted.Eagerly, true)

    private val _isPhotoUploading = MutableSharedFlow<Boolean>()
    /**
     * Changed only inside viewModelScope coroutines, so every increment and decrement runs on the
     * main dispatcher.
     */
    private var photoUploadsInProgress = 0
    val isPhotoUploading: StateFlow<Boolean> =
        _isPhotoUploading.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private val photoUploadFileRepository: PhotoUploadFileStorageRepository by lazy {
        PhotoUploadFileStorageRepository(application)
    }

    /**
     * The map passes values through unchanged, and the value is null until the environment flow
     * emits.
     */
    val environment: StateFlow<Environment?> = currentEnvironment.flow()
        .map { it }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Lazy, so the watch starts on the first read and uses the taskId of that moment. Later
     * changes to taskId do not subscribe again.
     */
    val task: StateFlow<TaskDetailsQuery.Task?> by lazy {
        // Every result, success or error, clears the loading flag, and an error turns the task
        // value into null.
        fleetRepository.watchTask(taskId)
            .onEach { _isLoading.emit(false) }
            .map { taskResult ->
                when (taskResult) {
                    is NetworkResult.Success -> taskResult.data
                    is NetworkResult.Error -> {
                        _errors.emit(taskResult.errorMessage)
                        null
                    }
                }
            }
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)
    }

    fun addComment(comment: String) {
        viewModelScope.launch {
            val result = fleetRepository.addComment(taskId, comment)
            if (result is NetworkResult.Error) {
                _errors.emit(result.errorMessage)
            }
        }
    }

    /**
     * The compress lambda runs on Cx.IO and returns the path of the file to upload, or null.
     */
    private fun uploadCompressedPhoto(compress: () -> String?) = viewModelScope.launch {
        photoUploadsInProgress++
        _isPhotoUploading.emit(true)

        val photoFilePath = withContext(Cx.IO) {
            compress()
        }

        // A null path skips the upload, but refresh still runs. A failed upload emits its
        // error message.
        if (photoFilePath != null) {
            val result = fleetRepository.uploadPhoto(taskId, fileName = photoFilePath)
            if (result is NetworkResult.Error) {
                _errors.emit(result.errorMessage)
            }
        }
        // refresh launches its own coroutine, so the counter drops without waiting for the fetch
        // to finish.
        refresh()

        // Example: with two uploads running the counter is 2. The first to finish lowers it to 1
        // and emits true, and the second lowers it to 0 and emits false.
        photoUploadsInProgress--
        _isPhotoUploading.emit(photoUploadsInProgress > 0)
    }

    /**
     * A camera upload does not refresh. The counter drops before handlePhotoUploadResult, which
     * emits the flag from a new coroutine.
     */
    fun uploadPhotoFileCamera(file: File) = viewModelScope.launch {
        photoUploadsInProgress++
        _isPhotoUploading.emit(true)

        val result = fleetRepository.uploadPhoto(taskId, fileName = file.absolutePath)
        photoUploadsInProgress--

        handlePhotoUploadResult(result)
    }

    fun uploadPhotosFromUris(uris: List<Uri>) {
        for (uri in uris) {
            // Each URI uploads in its own coroutine. isPhotoUploading is cleared only when the
            // last of them ends.
            uploadCompressedPhoto {
                // The bitmap is decoded inside the lambda, so decoding also runs on Cx.IO.
                photoUploadFileRepository.compressBitmap(
                    MediaStore.Images.Media.getBitmap(application.contentResolver, uri)
                )
            }
        }
    }

    /**
     * Works out the flag from the counter, so with no uploads running it emits false.
     */
    fun handlePhotoUploadResult(result: NetworkResult<Task>) = viewModelScope.launch {
        _isPhotoUploading.emit(photoUploadsInProgress > 0)

        if (result is NetworkResult.Success) {
            Log.info { "Camera photo uploaded successfully ${result.data}" }
        } else if (result is NetworkResult.Error) {
            _errors.emit(result.errorMessage)
        }
    }

    fun startTask() {
        viewModelScope.launch {
            val result = fleetRepository.start(taskId)
            if (result is NetworkResult.Error) {
                _errors.emit(result.errorMessage)
            }
        }
    }

    fun completeTask() {
        viewModelScope.launch {
            val result = fleetRepository.complete(taskId)
            if (result is NetworkResult.Error) {
                _errors.emit(result.errorMessage)
            }
        }
    }

    fun deletePhoto(photoId: String) {
        viewModelScope.launch {
            val result = fleetRepository.deleteTaskPhoto(taskId, photoId)
            if (result is NetworkResult.Error) {
                _errors.emit(result.errorMessage)
            }
        }
    }

    /**
     * Loading goes true and then false whether the fetch succeeds or fails.
     */
    fun refresh() {
        viewModelScope.launch {
            _isLoading.emit(true)

            val result = fleetRepository.fetchTask(taskId)
            if (result is NetworkResult.Error) {
                _errors.emit(result.errorMessage)
            }
            _isLoading.emit(false)
        }
    }

    fun submitExpenseAmount(expense: TaskExpense) = viewModelScope.launch {
        _isLoading.emit(true)

        val result = fleetRepository.setTaskExpenses(
            taskId,
            expense.amount,
            expense.currency
        )
        if (result is NetworkResult.Error) {
            _errors.emit(result.errorMessage)
        } else {
            // refresh sets isLoading in its own coroutine, so its true and false can come after
            // the false emitted below.
            refresh()
        }

        _isLoading.emit(false)
    }
}
