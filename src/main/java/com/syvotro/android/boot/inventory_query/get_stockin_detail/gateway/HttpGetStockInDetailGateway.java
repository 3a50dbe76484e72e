/*
 * Fetches one stock-in order's header and its line items from two warehouse endpoints through the
 * shared HttpTools instance. Each method posts form parameters, parses the reply with ZysApiUtil
 * and converts the data with this package's StockInDtoToEntityConverter. Both report success only
 * when the server succeeds and returns data. Otherwise they fill errorMessage with the server text
 * or a fixed message.
 */
package com.syvotro.android.boot.inventory_query.get_stockin_detail.gateway;

import com.syvotro.android.boot.inventory_query.entity.StockInOrder;
import com.syvotro.android.boot.inventory_query.get_stockin_detail.gateway.dto.StockInDetailDto;
import com.syvotro.android.boot.inventory_query.get_stockin_detail.gateway.dto.StockInDetailSupplyListDto;
import com.syvotro.android.boot.inventory_query.get_stockin_detail.interactor.GetStockInDetailResponse;
import com.syvotro.android.boot.inventory_query.get_stockin_detail.interactor.GetStockInDetailSupplyListResponse;
import com.melvenex.canteen.http.zys.ZysApiUtil;
import com.melvenex.canteen.http.zys.ZysHttpResponse;
import com.melvenex.http.all.singleton.HttpTools;

import java.util.HashMap;
import java.util.Map;

public class HttpGetStockInDetailGateway implements GetStockInDetailGateway {

    private static final String API = "/warehouse/api/v1/stockIn/get";
    private static final String DETAIL_API = "/warehouse/api/v1/stockInDetail/list";

    /**
     * Replaced with a new converter on every successful call; the converter holds no state between
     * calls.
     */
    private StockInDtoToEntityConverter converter;

    @Override
    public GetStockInDetailResponse getStockInDetail(String stockInCode) {

        Map<String, String> parameters = new HashMap<>();
        // The argument is sent under the key stockInId, and type is always sent as 2.
        parameters.put("stockInId", stockInCode);
        parameters.put("type","2");
        HttpTools httpTools = HttpTools.getInstance();

        String responseString = httpTools.post(API, parameters);
        ZysHttpResponse<StockInDetailDto> response = ZysApiUtil.parseResponse(responseString, StockInDetailDto.class);

        GetStockInDetailResponse response1 = new GetStockInDetailResponse();

        // Three outcomes: server success with data gives a converted order; success with null data
        // is still a failure with a fixed empty-order message; a server failure passes its message
        // through.
        if(response.success){
            if(response.data!=null){
                response1.success = true;
                converter = new StockInDtoToEntityConverter();
                StockInOrder stockInOrder = converter.convert(response.data);
                response1.stockInOrder = stockInOrder;
            }else {
                response1.success = false;
                response1.errorMessage = "入库单为空";
            }
        }else {
            response1.success = false;
            response1.errorMessage = response.errorMessage;
        }
        return response1;
    }

    @Override
    public GetStockInDetailSupplyListResponse getStockInDetailSupplyList(String stockInCode) {

        Map<String, String> parameters = new HashMap<>();
        parameters.put("stockInId", stockInCode);

        // Page 1 with a limit of 999999999, so one request returns every line item of the order.
        parameters.put("start", "1");
        parameters.put("limit", "999999999");

        HttpTools httpTools = HttpTools.getInstance();

        String responseString = httpTools.post(DETAIL_API, parameters);
        ZysHttpResponse<StockInDetailSupplyListDto> response = ZysApiUtil.parseResponse(responseString, StockInDetailSupplyListDto.class);

        GetStockInDetailSupplyListResponse response1 = new GetStockInDetailSupplyListResponse();

        if(response.success){
            if(response.data!=null){
                response1.success = true;
                converter = new StockInDtoToEntityConverter();
                // Each entry of the reply's list becomes one StockInOrderDetail, in the same
                // order.
                response1.stockInSupplyList = converter.convertSupplyList(response.data.list);
            }else {
                response1.success = false;
                // A success reply without data is reported as a failed detail query with a fixed
                // message.
                response1.errorMessage = "入库详情查询失败";
            }
        }else {
            response1.success = false;
            response1.errorMessage = response.errorMessage;
        }
        return response1;
    }
}
