/*
 * Callbacks the use case queues on the UI executor around one warehouse load.
 */
package com.syvotro.android.boot.inventory_query.get_warehouse.interactor;

public interface WarehouseOutputPort {
    void start();
    void succeed(GetWarehouseResponse response);
    void finished();
    void failed(String message);
}
