/*
 * Broadcasts app-wide errors on one shared flow with no replay: postGlobalError emits without
 * suspending, and only collectors subscribed at that moment receive it.
 */
package com.sysania.data.datamanager.api.shotl.v3

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * App-wide bus for errors that every screen handles the same way (the mandatory update).
 */
object GlobalErrorManager {

    sealed class GlobalError {
        object NoError : GlobalError()
        object VersionUpdateError : GlobalError()
    }

    /**
     * One extra buffer slot lets tryEmit succeed while a value is still pending; once slow
     * collectors fill it, tryEmit returns false and the error is dropped.
     */
    private val _errorSharedFlow = MutableSharedFlow<GlobalError>(extraBufferCapacity = 1)
    val errorSharedFlow: SharedFlow<GlobalError> = _errorSharedFlow

    fun postGlobalError(error: GlobalError) {
        _errorSharedFlow.tryEmit(error)
    }
}
