/*
 * Chains processing steps that share one OkHttpStationCargo: next stores a successor and returns
 * it, so a.next(b).next(c) builds a line, and start runs each station in order, stopping at the
 * first one that returns false.
 */
package com.melvenex.canteen.okhttp.station;

public abstract class HttpStation {
    private HttpStation nextStation;

    public <K extends HttpStation> HttpStation next(K next) {
        this.nextStation = next;
        return this.nextStation;
    }

    /**
     * 流程工站执行逻辑
     * @param okHttpStationCargo
     */
    public void start(OkHttpStationCargo okHttpStationCargo) {
        if (!doStationWork(okHttpStationCargo)) {
            return;
        }
        // The last station in the chain has no successor, so the run ends here.
        if (this.nextStation != null) {
            this.nextStation.start(okHttpStationCargo);
        }
    }

    /**
     * 工站自己的实现逻辑
     * @param okHttpStationCargo
     * @return true表示流程正常，false:表示流程异常
     */
    public abstract boolean doStationWork(OkHttpStationCargo okHttpStationCargo);

}
