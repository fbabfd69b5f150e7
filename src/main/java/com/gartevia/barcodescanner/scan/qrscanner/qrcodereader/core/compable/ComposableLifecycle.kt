/*
 * Bridges an Android Lifecycle into Compose by tying one observer's registration to a
 * DisposableEffect, so subscription and cleanup follow the composable's stay in composition.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.compable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Forwards the owner's lifecycle events to [onEvent] while this composable is in the composition.
 */
@Composable
fun ComposableLifecycle(
	owner: LifecycleOwner = LocalLifecycleOwner.current,
	onEvent: (LifecycleOwner, Lifecycle.Event) -> Unit
) {

	// Keying on owner disposes and re-registers the observer when a different owner is passed, so
	// the previous owner stops being observed.
	DisposableEffect(owner) {
		val lifecycleObserver = LifecycleEventObserver { source, event ->
			onEvent(source, event)
		}
		// A newly added observer is first brought up to the owner's current state, so onEvent may
		// receive ON_CREATE, ON_START and ON_RESUME at once.
		owner.lifecycle.addObserver(lifecycleObserver)

		// Without removal the lifecycle would keep the observer and its captured callback after
		// the composable leaves.
		onDispose {
			owner.lifecycle.removeObserver(lifecycleObserver)
		}
	}

}
