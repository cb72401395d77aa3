// Stand-in for Mob SMSSDK (cn.smssdk): receives the outcome of SMSSDK requests.
package cn.smssdk;

public class EventHandler {

    /**
     * Called on the main thread. event: 2 code sent, 3 code submitted; result: -1 done, 0 failed (data is then
     * the Throwable).
     */
    public void afterEvent(int event, int result, Object data) {
    }
}
