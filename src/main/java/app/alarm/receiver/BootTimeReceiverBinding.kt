/*
 * Declares a component type for BootCompleteTimeChangeReceiver, with a nested provider type
 * parameterised by this binding and InteractorModule.
 */
package app.alarm.receiver

import app.di2.ActivityComponent
import app.di2.BaseCallbacks as ActivityComponentBuilder
import com.tordavik.cages.utils.broadcast_receiver.BootCompleteTimeChangeReceiver

interface BootTimeReceiverBinding : ActivityComponent<BootCompleteTimeChangeReceiver> {
	interface BootTimeReceiverProvider : ActivityComponentBuilder<BootTimeReceiverBinding, InteractorModule>
}
