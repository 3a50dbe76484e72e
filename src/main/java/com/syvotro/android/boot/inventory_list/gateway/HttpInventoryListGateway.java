/*
 * Fetches the stock list from the warehouse API and turns it into InventorySupply entities.
 * getInventoryList builds a parameter map, posts it through HttpTools and parses the reply into
 * InventoryListDto with ZysApiUtil. It then hands the DTO list to
 * InventoryListDtoToEntityConverter. The call blocks the calling thread, and
 * InventorySupplyUseCase runs it on its task executor.
 */
package com.syvotro.android.boot.inventory_list.gateway;

import android.content.Context;

import com.syvotro.android.boot.AppContext;
import com.syvotro.android.boot.inventory_list.gateway.dto.InventoryListDto;
import com.syvotro.android.boot.inventory_query.entity.InventorySupply;
import com.melvenex.canteen.http.zys.ZysApiUtil;
import com.melvenex.canteen.http.zys.ZysHttpResponse;
import com.melvenex.http.all.singleton.HttpTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpInventoryListGateway implements InventoryListGateway {
    private static final String API = "/warehouse/api/v1/stock/list";
    private Context context;
    private InventoryListDtoToEntityConverter converter;

    public HttpInventoryListGateway(Context context) {
        this.context = context;
        converter = new InventoryListDtoToEntityConverter();

    }


    @Override
    public List<InventorySupply> getInventoryList(String warehouseId, String materialNameOrSpell, String supplierSubId, String warnStatus ,String typeID) {
        List<InventorySupply> data = new ArrayList<>();
        Map<String,String> param = new HashMap<>();
        param.put("start","1");
        // Starting at 1 with a limit of 999999 asks for the whole list in a single page.
        param.put("limit","999999");
        // String.valueOf turns a null argument into the text "null", while materialNameOrSpell is
        // put in unchanged.
        param.put("warehouseId", String.valueOf(warehouseId));
        param.put("stockWarnStatus", String.valueOf(warnStatus));
        param.put("materialNameOrSpell", materialNameOrSpell);
        // With the isRelevant flag set, typeID is sent under three type keys; otherwise it goes
        // only under materialTypeId.
        if(AppContext.getInstance(context).isRelevant) {
            param.put("materialTypeName", typeID);
            param.put("materialTypeFullCode", typeID);
            param.put("materialTypeFullName", typeID);
        }else {
            param.put("materialTypeId",typeID);
        }
        param.put("supplierSubId",String.valueOf(supplierSubId));

        ZysHttpResponse<InventoryListDto> response = ZysApiUtil.parseResponse(HttpTools.getInstance().post(API,param),InventoryListDto.class);
        // A failed response, or one with no data or no list, gives an empty list rather than an
        // error. Only exceptions thrown by the post or the parse reach the caller.
        if(response.success && response.data != null && response.data.list != null){
            data.addAll(converter.convertList(response.data.list));
        }
        return data;
    }
}
