/*
 * Fetches the shops for a supplier by posting a filter map to the shop list endpoint, then wraps
 * the parsed reply in a ShopListResponse. The two boolean flags decide which enable filters go
 * into the request. The post and parse run on the calling thread, and the method returns only once
 * the reply is in.
 */
package com.syvotro.android.boot.statistic.get_shop_list.gateway;

import com.syvotro.android.boot.statistic.get_shop_list.gateway.dto.ShopDataDto;
import com.syvotro.android.boot.statistic.get_shop_list.interactor.ShopListResponse;
import com.melvenex.canteen.http.response.StringResponse;
import com.melvenex.canteen.http.zys.ZysApiUtil;
import com.melvenex.canteen.http.zys.ZysHttpResponse;
import com.melvenex.http.all.singleton.HttpTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpShopListRecordGateway implements ShopListRecordGateway{

    private String API = "/base/api/v3/shop/getAllListForManagerUser";

    @Override
    public ShopListResponse getShopList(String supplyName,String supplyId,boolean dinnerOfferEnable,boolean advanceReverseEnable) {
        Map<String, String> param = new HashMap<>();
        param.put("supplierId", supplyId);
        // Fixed filters, sent on every call whatever the flags are.
        param.put("retailEnable", "0");
        param.put("shopStatus", "1");
        param.put("needDinnerTypeEnable","1");
        // With neither flag set, only the reverseEnable filter is added. With one or both set, it
        // is left out and each set flag adds its own filter; for example, both true sends
        // dinnerOfferEnable=1 and entertainEnable=1.
        if (!dinnerOfferEnable && !advanceReverseEnable) {
            param.put("reverseEnable", "1");
        }
        if (dinnerOfferEnable){
            param.put("dinnerOfferEnable","1");
        }
        if (advanceReverseEnable){
            param.put("entertainEnable","1");
        }

        String stringResponse = HttpTools.getInstance().post(API, param);

        ShopListResponse response = new ShopListResponse();

        ZysHttpResponse zysResponse = ZysApiUtil.parseResponseToList(stringResponse, ShopDataDto.class);

        response.success = zysResponse.success;

        // A successful reply with null data falls to the else branch. There success stays true,
        // shopDataDtoList stays null and errorMessage is copied from the parsed reply.
        if (response.success && zysResponse.data != null) {
            response.shopDataDtoList = (List) zysResponse.data;
            if (response.shopDataDtoList == null){
                response.shopDataDtoList = new ArrayList<>();
            }
        }else {
            response.errorMessage = zysResponse.errorMessage;
        }
        return response;
    }
}
