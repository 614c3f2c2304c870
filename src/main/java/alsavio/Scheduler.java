/*
 * One-method contract for starting a recurring job, implemented by TimerScheduler.
 */
package alsavio;

public interface Scheduler {
    void start();
}
