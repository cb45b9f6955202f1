package app.ui;

/** The thread that ThreadSpawner starts on each pass of its loop. */
public class LoopWorker extends Thread {
    /**
     * Final, so the spawner given at construction stays for the thread's lifetime.
     */
    public final ThreadSpawner spawner;

    public LoopWorker(ThreadSpawner spawner) {
        this.spawner = spawner;
    }
}
