/*
 * Drives a damage detail screen. setCurrentDamage emits a damage into a replaying shared flow, and
 * the collector started in init reloads that damage's images on every emission. Upload, confirm
 * and close requests go through the repository, and update turns each NetworkResult into a
 * DamageDetailState. The images field holds the current picture list; each successful load
 * rebuilds it, and it is published as SuccessImages.
 */
package com.prironia.android.serviceapp.feature.fleet.damage.presentation

import androidx.lifecycle.viewModelScope
import com.prironia.android.serviceapp.feature.fleet.damage.data.DamageCloseData
import com.prironia.android.serviceapp.feature.fleet.damage.data.DamageClosingReason
import com.prironia.android.serviceapp.feature.fleet.damage.data.DamageConfirmData
import com.prironia.android.serviceapp.feature.fleet.damage.data.DamageDto
import com.prironia.android.serviceapp.feature.fleet.damage.data.DamagePictureData
import com.prironia.android.serviceapp.feature.fleet.damage.data.DamageRepository
import core.network.NetworkResult
import java.io.File
import java.util.LinkedList
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import lib.logging.Log
import lib.util.BaseViewModel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class DamageDetailViewModel @Inject constructor(
    private val repository: DamageRepository,
) : BaseViewModel<DamageDetailState>(DamageDetailState.Loading) {
    val state: StateFlow<DamageDetailState> = data.asStateFlow()
    var images = LinkedList<DamagePictureData>()
    /**
     * With replay = 1 the latest damage is kept, so the init collector still receives a damage set
     * before it started collecting.
     */
    private val damageFlow = MutableSharedFlow<DamageDto>(replay = 1)

    init {
        viewModelScope.launch {
            damageFlow.collect {
                getImages(it.fin, it.id)
            }
        }
    }

    fun setCurrentDamage(damage: DamageDto) = viewModelScope.launch {
        damageFlow.emit(damage)
    }

    /**
     * Success carries the damage the server returned. Error carries its message, which is null
     * when error itself is null.
     */
    private fun handleResponse(apolloResult: NetworkResult<DamageDto>) = when (apolloResult) {
        is NetworkResult.Success -> {
            DamageDetailState.Success(apolloResult.data)
        }

        is NetworkResult.Error -> {
            DamageDetailState.Message(apolloResult.error?.message)
        }
    }

    fun uploadDamageImage(fin: String, issue: String, image: File) = launch {
        update(false) {
            DamageDetailState.Loading
        }
        // The file is sent as form field "file" with a wildcard media type, and its own name
        // becomes the part's filename.
        val requestFile = image.asRequestBody("*/*".toMediaTypeOrNull())
        val data = MultipartBody.Part.createFormData("file", image.name, requestFile)
        val result = repository.uploadIssueImage(fin, issue, data)
        // push adds the new picture at the head, in line with the newest-first order; after a
        // success, getImages then rebuilds the whole list from the server.
        result.onData { picture ->
            images.push(picture.asDomainData())
        }
        if (result is NetworkResult.Success) {
            getImages(fin, issue)
        } else if (result is NetworkResult.Error) {
            update(false) {
                DamageDetailState.Message(result.error?.message)
            }
        }
    }

    fun confirmDamage(fin: String, issue: String) = launch {
        // The request always carries DamageConfirmData(true), and the reply becomes Success or
        // Message through handleResponse.
        val newState = handleResponse(repository.confirmIssue(fin, issue, DamageConfirmData(true)))
        update(false) {
            newState
        }
    }

    fun getImages(fin: String, issue: String) = launch {
        Log.warn { "getImages: ${state.value}" }
        val response = repository.getIssueImages(fin, issue)

        // The list is sorted newest first, so pictures created at 1, 3 and 2 are stored as 3, 2,
        // 1. On error the previous list stays as it was.
        response.onData { pictures ->
            images = LinkedList(pictures.sortedByDescending { it.createdAt }.map { picture ->
                picture.asDomainData()
            })
        }

        val newState = when (response) {
            is NetworkResult.Success -> {
                DamageDetailState.SuccessImages(images)
            }

            is NetworkResult.Error -> {
                DamageDetailState.Message(response.error?.message)
            }
        }
        update(false) { newState }
    }

    fun closeDamage(fin: String, issue: String) = launch {
        // Closing always sends the RESOLVED reason with its flag set to true.
        val newState = handleResponse(
            repository.closeIssue(
                fin,
                issue,
                DamageCloseData(true, DamageClosingReason.RESOLVED)
            )
        )
        update(false) {
            newState
        }
    }
}
