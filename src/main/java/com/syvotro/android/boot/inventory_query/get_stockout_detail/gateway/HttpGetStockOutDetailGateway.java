/*
 * Posts a stock-out id through the shared HttpTools instance to two endpoints, one for the order
 * header and one for its material lines. Each reply goes through ZysApiUtil.parseResponse with the
 * DTO class expected in data, and StockOutDtoToEntityConverter then turns that DTO into entities.
 * Each method reports three outcomes: data converted, a successful call with null data (a fixed
 * error text), or a failed call (the reply's own error message).
 */
package com.syvotro.android.boot.inventory_query.get_stockout_detail.gateway;

import com.syvotro.android.boot.inventory_query.get_stockout_detail.gateway.dto.StockOutDetailDto;
import com.syvotro.android.boot.inventory_query.get_stockout_detail.gateway.dto.StockOutDetailSupplyListDto;
import com.syvotro.android.boot.inventory_query.get_stockout_detail.interactor.GetStockOutDetailResponse;
import com.syvotro.android.boot.inventory_query.get_stockout_detail.interactor.GetStockOutDetailSupplyListResponse;
import com.melvenex.canteen.http.zys.ZysApiUtil;
import com.melvenex.canteen.http.zys.ZysHttpResponse;
import com.melvenex.http.all.singleton.HttpTools;

import java.util.HashMap;
import java.util.Map;

public class HttpGetStockOutDetailGateway implements GetStockOutDetailGateway {

    /**
     * Header endpoint; its reply is parsed as StockOutDetailDto.
     */
    private static final String API = "/warehouse/api/v1/stockOut/view";

    /**
     * Material-line endpoint; its reply is parsed as StockOutDetailSupplyListDto.
     */
    private static final String API2 = "/warehouse/api/v1/stockOutDetail/list";

    /**
     * Replaced by a new converter on each successful call; the converter keeps no state of its
     * own.
     */
    private StockOutDtoToEntityConverter converter;

    @Override
    public GetStockOutDetailResponse getStockOutDetail(String stockOutId) {
        Map<String, String> params = new HashMap<>();
        params.put("stockOutId", stockOutId);

        ZysHttpResponse httpResponse = ZysApiUtil.parseResponse(
                HttpTools.getInstance().post(API, params),
                StockOutDetailDto.class
        );

        GetStockOutDetailResponse result = new GetStockOutDetailResponse();
        if (httpResponse.success) {
            if (httpResponse.data != null) {
                result.success = true;
                converter = new StockOutDtoToEntityConverter();
                result.stockOutOrder = converter.convert((StockOutDetailDto) httpResponse.data);
            } else {
                result.success = false;
                result.errorMessage = "入库单为空";
            }
        } else {
            result.success = false;
            result.errorMessage = httpResponse.errorMessage;
        }
        return result;
    }

    @Override
    public GetStockOutDetailSupplyListResponse getStockOutDetailSupplyList(String stockOutId) {
        Map<String, String> params = new HashMap<>();
        params.put("stockOutId", stockOutId);
        // Start 1 with a limit of 999999999 asks for every line in one page; no further page is
        // ever requested.
        params.put("start", "1");
        params.put("limit", "999999999");
        ZysHttpResponse httpResponse = ZysApiUtil.parseResponse(
                HttpTools.getInstance().post(API2, params),
                StockOutDetailSupplyListDto.class
        );

        GetStockOutDetailSupplyListResponse result = new GetStockOutDetailSupplyListResponse();
        if (httpResponse.success) {
            if (httpResponse.data != null) {
                result.success = true;
                converter = new StockOutDtoToEntityConverter();
                // A reply whose list is null makes convertSupplyList throw NullPointerException,
                // which leaves this method uncaught.
                result.stockOutSupplyList = converter.convertSupplyList(((StockOutDetailSupplyListDto) httpResponse.data).list);
            } else {
                result.success = false;
                result.errorMessage = "出库详情查询失败";
            }
        } else {
            result.success = false;
            result.errorMessage = httpResponse.errorMessage;
        }
        return result;
    }
}
