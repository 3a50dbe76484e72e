/*
 * Posts to the store-list endpoint with no parameters and parses the reply data as a list of store
 * objects. The post returns the reply text directly, so the caller waits for the network.
 */
package com.syvotro.android.boot.flow.gateway;

import android.text.TextUtils;

import com.syvotro.android.boot.flow.dto.MrjStoreDto;
import com.melvenex.canteen.http.zys.ZysApiUtil;
import com.melvenex.canteen.http.zys.ZysHttpResponse;
import com.melvenex.http.all.singleton.HttpTools;

import java.util.List;

/**
 * 获取门店列表
 */

public class HTTPFlowShopListGateway implements FlowShopListGateway {

    private HttpTools mHttpTool;

    public String getErrorMessage() {
        return mErrorMessage;
    }

    private String mErrorMessage;

    private String API_FLOW_SHOP_LIST = "/attendance/api/v1/mrjStore/list";
    public HTTPFlowShopListGateway(HttpTools httpTool) {
        mHttpTool = httpTool;
    }

    @Override
    public List<MrjStoreDto> toGetFlowShopList() {
        String responseText = mHttpTool.post(API_FLOW_SHOP_LIST);
        ZysHttpResponse<List<MrjStoreDto>> responseListMrjStore = ZysApiUtil.parseResponseToList(responseText, MrjStoreDto.class);
        // Any error text or a false success flag gives null and keeps the message for
        // getErrorMessage. On success the parsed list is returned as is.
        if (!TextUtils.isEmpty(responseListMrjStore.errorMessage) || !responseListMrjStore.success) {
            mErrorMessage = responseListMrjStore.errorMessage;
            return null;
        } else {
            return responseListMrjStore.data;
        }
    }
}
