/*
 * Shared screen state for view models. StateFlows keep only the latest loading flag and message,
 * while navigation events go through a Channel, which delivers each event once.
 */
package com.sysania.shotl.common.ui

import android.content.Intent
import androidx.lifecycle.ViewModel
import com.sysania.shotl.common.navigation.Direction
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Common base of the view models: a loading flag, one-shot system messages and navigation events.
 * Screens collect navigate and hand each event to BaseActivityV2.processNavigation.
 */
open class BaseViewModel : ViewModel() {

    protected val _showLoading = MutableStateFlow(false)
    val showLoading: StateFlow<Boolean> = _showLoading

    /**
     * null means no message. Toast and Snackbar are plain classes, so a new instance with the same
     * text still counts as a change and shows again.
     */
    protected val _showSystemError = MutableStateFlow<SystemErrors?>(null)
    val showSystemError: StateFlow<SystemErrors?> = _showSystemError

    // Buffered, so an event sent while no screen collects waits for the next collector.
    private val _navigate = Channel<NavigationEvent>(Channel.BUFFERED)
    /**
     * receiveAsFlow splits events between collectors: with two collectors, each event reaches only
     * one of them.
     */
    val navigate: Flow<NavigationEvent> = _navigate.receiveAsFlow()

    fun emitNavigation(event: NavigationEvent) {
        _navigate.trySend(event)
    }

    fun intentTo(intent: Intent) {
        emitNavigation(NavigationEvent.ForwardWithIntent(intent))
    }

    fun goTo(direction: Direction) {
        emitNavigation(NavigationEvent.ForwardWithDirections(direction))
    }
}
