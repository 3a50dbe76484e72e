/*
 * Fetches the shop list over HTTP and turns the reply into a GetShopResponse for the use case. The
 * AppContext isRelevant flag picks the endpoint, the parameters and the parsing. When it is set,
 * the warehouse relation endpoint gets a warehouseId and its plain list is parsed. Otherwise the
 * base shop endpoint is used and its ShopListDto wrapper is unpacked. Either list goes through
 * ShopDtoToEntityConverter. A server failure or a null payload comes back as an unsuccessful
 * response object rather than an exception raised here.
 */
package com.syvotro.android.boot.inventory_query.get_shop.gateway;

import android.content.Context;
import android.text.TextUtils;

import com.syvotro.android.boot.AppContext;
import com.syvotro.android.boot.inventory_query.get_shop.gateway.dto.ShopDto;
import com.syvotro.android.boot.inventory_query.get_shop.gateway.dto.ShopListDto;
import com.syvotro.android.boot.inventory_query.get_shop.interactor.GetShopResponse;
import com.melvenex.canteen.http.zys.ZysApiUtil;
import com.melvenex.canteen.http.zys.ZysHttpResponse;
import com.melvenex.http.all.singleton.HttpTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpGetShopGateway implements GetShopGateway {
    /**
     * Endpoint used when isRelevant is set; its data is a bare list of ShopDto.
     */
    private static final String API = "/warehouse/api/v1/WarehouseShopRelation/warehouseGetShopList";
    /**
     * Endpoint used otherwise; its data is a ShopListDto that wraps the list.
     */
    private static final String API2 = "/base/api/v1/shop/list";
    private Context context;
    private ShopDtoToEntityConverter converter;

    public HttpGetShopGateway(Context context) {
        this.context = context;
        converter = new ShopDtoToEntityConverter();
    }

    @Override
    public GetShopResponse getWarehouseShop(String warehouseId, String supplierSubId) {
        Map<String, String> parameter = new HashMap<>();
        parameter.put("start", "1");
        // Asks for one page from start 1 with a limit of 999999999, so this client makes a single
        // call and does no paging.
        parameter.put("limit", "999999999");
        // warehouseId is sent only on the relation endpoint; a null or empty id is sent as "0".
        if (AppContext.getInstance(context).isRelevant) {
            if (!TextUtils.isEmpty(warehouseId)) {
                parameter.put("warehouseId", warehouseId);
            } else {
                parameter.put("warehouseId", "0");
            }
        }
        // supplierSubId is sent on both endpoints, with "0" for null or empty input.
        if (!TextUtils.isEmpty(supplierSubId)) {
            parameter.put("supplierSubId", supplierSubId);
        } else {
            parameter.put("supplierSubId", "0");
        }
        GetShopResponse getShopResponse = new GetShopResponse();
        // The warehouse relation API returns a plain list, the base shop API a wrapped list
        if (AppContext.getInstance(context).isRelevant) {
            String responseBody = HttpTools.getInstance().post(API, parameter);
            ZysHttpResponse dtoResponse = ZysApiUtil.parseResponseToList(responseBody, ShopDto.class);
            if (dtoResponse.success) {
                if (dtoResponse.data != null) {
                    getShopResponse.success = true;
                    // The unchecked cast matches the ShopDto.class element type given to
                    // parseResponseToList.
                    getShopResponse.shopList = converter.convert((List<ShopDto>) dtoResponse.data);
                } else {
                    // A successful reply with null data is reported as a failure with a fixed
                    // message.
                    getShopResponse.success = false;
                    getShopResponse.errorMessage = "食堂列表为空";
                }
            } else {
                getShopResponse.success = false;
                getShopResponse.errorMessage = dtoResponse.errorMessage;
            }
        } else {
            String responseBody = HttpTools.getInstance().post(API2, parameter);
            ZysHttpResponse dtoResponse = ZysApiUtil.parseResponse(responseBody, ShopListDto.class);
            if (dtoResponse.success) {
                if (dtoResponse.data != null) {
                    getShopResponse.success = true;
                    // Only the list field of the wrapper is converted.
                    getShopResponse.shopList = converter.convert(((ShopListDto) dtoResponse.data).list);
                } else {
                    getShopResponse.success = false;
                    getShopResponse.errorMessage = "食堂列表为空";
                }
            } else {
                getShopResponse.success = false;
                getShopResponse.errorMessage = dtoResponse.errorMessage;
            }
        }
        return getShopResponse;
    }

}
