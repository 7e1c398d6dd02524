/*
 * The result of the backend calls. Error extends HmcCommonResultData<Nothing>, so it fits a result
 * of any type.
 */
package com.gm.camera.telvetra.model

/**
 * A backend answer: Success carries its data, Error the status and message of a refused request.
 */
sealed class HmcCommonResultData<out T> {
    data class Success<out T>(val data: T) : HmcCommonResultData<T>()

    data class Error(val code: Int, val message: String) : HmcCommonResultData<Nothing>()
}
