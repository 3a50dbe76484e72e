/*
 * Fetches material types over HTTP for one supplierSubId and wraps the outcome in a
 * GetMaterialTypeResponse. The endpoint depends on an AppContext flag read at call time. The JSON
 * reply is parsed into a list of MaterialTypeTreeDto, and then either the list or the server's
 * error message is copied across. The method waits for the reply string, so it belongs off the UI
 * thread, as the use case arranges.
 */
package com.syvotro.android.boot.inventory_query.get_material_type.gateway;

import android.content.Context;

import com.syvotro.android.boot.AppContext;
import com.syvotro.android.boot.inventory_query.get_material_type.gateway.dto.MaterialTypeTreeDto;
import com.syvotro.android.boot.inventory_query.get_material_type.interactor.GetMaterialTypeResponse;
import com.melvenex.canteen.http.zys.ZysApiUtil;
import com.melvenex.canteen.http.zys.ZysHttpResponse;
import com.melvenex.http.all.singleton.HttpTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpGetMaterialTypeGateway implements GetMaterialTypeGateway {
    private static final String API_LIST_ALL = "/warehouse/api/v1/materialType/listAll";
    private static final String API_GET_TREE = "/warehouse/api/v1/materialType/getTree";

    private Context context;

    public HttpGetMaterialTypeGateway(Context context) {
        this.context = context;
    }

    @Override
    public GetMaterialTypeResponse getMaterialTypesTree(String supplierSubId) {
        Map<String, String> param = new HashMap<>();
        param.put("supplierSubId", supplierSubId);
        String jsonResponse;
        AppContext appContext = AppContext.getInstance(context);
        // isRelevant picks the endpoint: true posts to the tree endpoint and false to the list-all
        // endpoint. Both get the same parameter and are parsed the same way.
        if (appContext.isRelevant) {
            jsonResponse = HttpTools.getInstance().post(API_GET_TREE, param);
        } else {
            jsonResponse = HttpTools.getInstance().post(API_LIST_ALL, param);
        }
        ZysHttpResponse response = ZysApiUtil.parseResponseToList(jsonResponse, MaterialTypeTreeDto.class);
        GetMaterialTypeResponse result = new GetMaterialTypeResponse();
        if (response.success) {
            result.succeed = true;
            // data is cast to a raw List; its elements are the MaterialTypeTreeDto objects the
            // parser was asked to build.
            result.materialTypes = (List) response.data;
        } else {
            // On failure materialTypes stays null, so callers must check succeed before reading
            // it.
            result.succeed = false;
            result.message = response.errorMessage;
        }
        return result;
    }
}
