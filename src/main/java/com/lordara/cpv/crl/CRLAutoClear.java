/*
 * Runs a background thread that empties a CRL folder once per calendar day while keeping the
 * folder itself. Every 5 seconds it compares the date before and after its sleep, and on a change
 * it deletes everything under the folder. One static instance is managed through startClear and
 * stopClear, and the loop ends when it sees the stopped flag.
 */
package com.lordara.cpv.crl;

import com.lordara.cpv.util.SafeThread;

import java.sql.Date;

public class CRLAutoClear extends SafeThread {
	public static CRLAutoClear instance = null;
	public String folder;
	public boolean stopped = false;

	public CRLAutoClear(String folder){
		super("CRL Auto Clear");
		this.folder = folder;
	}

	public static void startClear(String folder){
		// A running instance is flagged to stop and then destroyed after a 1.5 s pause; any
		// exception there is swallowed, and a new thread is started regardless.
		if(instance != null && !instance.stopped){
			try{
				instance.stopped = true;
				Thread.sleep(1500);
				instance.destroy();

				instance = null;
			}catch(Exception e){}
		}

		instance = new CRLAutoClear(folder);
		instance.setName("CRL Auto Clear");
		instance.stopped = false;
		instance.start();
	}

	public static void stopClear(){
		if(instance != null)
			instance.stopped = true;
		// The thread only sees the flag at its next loop check, which can be up to about 5 s
		// later.
		instance = null;
	}

    /**
     * Recursive delete that returns false at the first failure, leaving the remaining entries in
     * place. Subfolders are always removed (the recursion passes true); only the top folder's
     * removal depends on deleteFolder.
     */
    public boolean folderDelete(String folderName, boolean deleteFolder) {
        try {
            java.io.File file = new java.io.File(folderName);

            if (file.isDirectory()) {
            	java.io.File[] files = file.listFiles();

            	if (files != null && files.length > 0) {
            		for (int i = 0;i < files.length;i++) {
            			if (files[i].isDirectory()) {
            				if (!folderDelete(files[i].getAbsolutePath(), true)) {
            					return false;
            				}
            			} else {
            				if (!files[i].delete()) {
            					return false;
            				}
            			}
            		}
            	}
            }

            if (deleteFolder) {
            	return file.delete();
            }

            return true;
        } catch (Exception e) {
        	e.printStackTrace();
            return false;
        }
    }

	public void run() {
		java.sql.Date oldDate;
		while (true) {
			if(stopped){
				break;
			}
			try{
				oldDate = new Date(System.currentTimeMillis());
				Thread.sleep(1000*5); // 5초 sleep
				java.sql.Date currentDate = new Date(System.currentTimeMillis());
				// java.sql.Date.toString gives the yyyy-mm-dd date, so the strings differ only
				// when midnight falls inside the sleep, e.g. 23:59:58 before and 00:00:03 after.
				if (!oldDate.toString().equals(currentDate.toString())){

					// The result is ignored, so a failed clear is simply retried at the next day
					// change.
					folderDelete(folder, false);
				}
			}catch(Exception e){
			}
		}
	}
}
