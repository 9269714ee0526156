package paging

import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.flow.FlowCollector

// Forwards every collected event to the channel.
internal class LoadStateCollector(
  private val delegate: EventChannel,
) : FlowCollector<PagingEvent> {
  override suspend fun emit(value: PagingEvent) {
    // Only a closed channel is ignored; any other exception, including cancellation, propagates.
    try {
      delegate.send(value)
    } catch (e: ClosedSendChannelException) {
      // The channel is already closed; the event is dropped.
    }
  }
}
