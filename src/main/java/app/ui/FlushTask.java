/*
 * Timer task that, each time it fires, asks the owner's event store to flush the owner's pending
 * events.
 */
package app.ui;

import java.util.TimerTask;

final class FlushTask extends TimerTask {
	final AppContext owner;

	FlushTask(AppContext appContext) {
		this.owner = appContext;
	}

	@Override
	public final void run() {
		this.owner.events.flush(this.owner.pending);
	}
}
