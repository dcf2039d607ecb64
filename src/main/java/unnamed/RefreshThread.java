/*
 * Posts an empty message to activity.repeatHandler every 500 ms while activity.repeatThread refers
 * to this thread; pointing that field elsewhere stops the loop after the current sleep.
 */
package unnamed;

import android.os.Message;

import com.dalritor.oilwear.EditActivity;

public class RefreshThread extends Thread {
	final EditActivity activity;

	public RefreshThread(EditActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		Thread currentThread = Thread.currentThread();
		while (activity.repeatThread == currentThread) {
			Message message = new Message();
			activity.repeatHandler.sendMessage(message);
			try {
				Thread.sleep(500);
			} catch (Exception ex) {
			}
		}
		super.run();
	}

}
