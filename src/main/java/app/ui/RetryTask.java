/*
 * Timer task that calls refresh on the AppContext it reaches through its RetryingTask owner.
 */
package app.ui;

import java.util.TimerTask;

final class RetryTask extends TimerTask {
	final RetryingTask owner;

	RetryTask(RetryingTask retryingTask) {
		this.owner = retryingTask;
	}

	@Override
	public final void run() {
		this.owner.owner.refresh();
	}
}
