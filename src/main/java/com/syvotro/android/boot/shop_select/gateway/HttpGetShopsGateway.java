/*
 * Posts to the shop list endpoint, parses the reply into shop records and wraps each one as a
 * selectable entity in reply order. On failure it returns null and keeps the reply's error message
 * in a field. Callers read that message through getErrMsg after getShops has returned.
 */
package com.syvotro.android.boot.shop_select.gateway;

import com.syvotro.android.boot.shop_select.dto.ShopDto;
import com.syvotro.android.boot.shop_select.entity.ShopEntity;
import com.melvenex.canteen.http.zys.ZysApiUtil;
import com.melvenex.canteen.http.zys.ZysHttpResponse;
import com.melvenex.http.all.singleton.HttpTools;

import java.util.ArrayList;
import java.util.List;

public class HttpGetShopsGateway implements IGetShopsHttpGateway {
    private final String API = "/base/api/v1/shop/manageList";
    private HttpTools httpTool;
    private String errMsg;


    public HttpGetShopsGateway(HttpTools httpTool){
        this.httpTool = httpTool;
    }

    public String getErrMsg() {
        return errMsg;
    }

    @Override
    public List<ShopEntity> getShops() {
        String respStr = httpTool.post(API);
        ZysHttpResponse response = ZysApiUtil.parseResponseToList(respStr, ShopDto.class);

        // A failed call and a successful reply with no data both count as failure, so callers only
        // need to check for null.
        if (!response.success || response.data == null) {
            errMsg = response.errorMessage;
            return null;
        }
        List<ShopEntity> result = new ArrayList<>();

        // Each record gets its own new entity, so selection flags never leak between fetches.
        for (ShopDto shopDto : (List<ShopDto>) response.data){
            ShopEntity shopEntity = new ShopEntity(shopDto);
            result.add(shopEntity);
        }
        return result;
    }
}
