/*
 * Fetches warehouses over HTTP and turns the reply into a GetWarehouseResponse. getWarehouses
 * posts to a fixed path and parses the body as a list of WarehouseDto. It copies each record into
 * a new Warehouse through WarehousesDtoToEntityConverter and returns either that list or the
 * server's error message. cancel passes the same path to HttpTools, so it targets the request that
 * getWarehouses sends.
 */
package com.syvotro.android.boot.inventory_query.get_warehouse.gateway;

import android.text.TextUtils;

import com.syvotro.android.boot.inventory_query.entity.Warehouse;
import com.syvotro.android.boot.inventory_query.get_warehouse.dto.WarehouseDto;
import com.syvotro.android.boot.inventory_query.get_warehouse.interactor.GetWarehouseResponse;
import com.melvenex.canteen.http.zys.ZysApiUtil;
import com.melvenex.canteen.http.zys.ZysHttpResponse;
import com.melvenex.http.all.singleton.HttpTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpWarehouseGateway implements WarehouseGateway {
    private final String API = "/warehouse/api/v1/warehouse/inventoryListAll";
    private HttpTools httpTool;

    public HttpWarehouseGateway(HttpTools httpTool) {
        this.httpTool = httpTool;
    }

    @Override
    public GetWarehouseResponse getWarehouses(String supplierSubId) {
        List<Warehouse> warehouses = new ArrayList<>();
        Map<String, String> params = new HashMap<>();
        // A null or empty supplierSubId sends no filter at all, rather than an empty parameter.
        if (!TextUtils.isEmpty(supplierSubId)) {
            params.put("supplierSubId", supplierSubId);
        }
        // post returns the raw body as a string, so this call waits for the reply; the use case
        // runs it on a background executor.
        String rawResponse = httpTool.post(API, params);
        ZysHttpResponse zysHttpResponse = ZysApiUtil.parseResponseToList(rawResponse,
                WarehouseDto.class);
        GetWarehouseResponse response = new GetWarehouseResponse();
        if (zysHttpResponse.success) {
            response.succeed = true;
            List<WarehouseDto> originWarehouses = (List<WarehouseDto>) zysHttpResponse.data;
            for (WarehouseDto originWarehouse : originWarehouses) {
                Warehouse warehouse = new Warehouse();
                // Each DTO is copied into its own new entity, so the returned list keeps the order
                // of the parsed records.
                new WarehousesDtoToEntityConverter(originWarehouse, warehouse).invoke();
                warehouses.add(warehouse);
            }
            response.warehouses = warehouses;
        } else {
            response.succeed = false;
            response.message = zysHttpResponse.errorMessage;
        }
        return response;
    }

    @Override
    public void cancel() {
        httpTool.cancel(API);
    }
}
