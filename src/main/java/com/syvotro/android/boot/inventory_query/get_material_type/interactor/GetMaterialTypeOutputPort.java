/*
 * Callbacks the use case posts to the UI executor: start first, then either succeed or failed.
 */
package com.syvotro.android.boot.inventory_query.get_material_type.interactor;

public interface GetMaterialTypeOutputPort {
    void start();
    void succeed(GetMaterialTypeResponse response);
    void failed(String message);
}
