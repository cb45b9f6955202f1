/*
 * Runnable holding a fragment; run passes a fixed id to dispatch, which returns null.
 */
package app.ui;

class TaskRunner implements Runnable {

 	final FingerprintDialogFragment fragment;
 	TaskRunner(FingerprintDialogFragment fragment) {
 		this.fragment = fragment;
 	}

 	@Override
	public void run() {
 		dispatch(301329);
 	}

 	public Object dispatch(int id, Object... args) {

 		switch (id % (0x5a775ccf ^ RandomSource2.nextInt())) {
 			case (3669) :

 				break;
 		}

 		return null;
 	}

}
