/*
 * Fetches stock-out records by posting form parameters to a single list endpoint through
 * HttpTools, then turns each returned item into a StockOut entity. The two query methods differ
 * only in what they send: the first adds a pass-status filter and fixes stockOutType to "1", while
 * the order-search one leaves both out and adds total. Both parse the reply with ZysApiUtil and
 * build a GetStockOutResponse the same way. cancel passes the same endpoint path to HttpTools, so
 * it is not tied to either query method.
 */
package com.syvotro.android.boot.inventory_query.get_stockout;

import com.syvotro.android.boot.inventory_query.entity.StockOut;
import com.syvotro.android.boot.inventory_query.get_stockout.dto.StockOutDto;
import com.syvotro.android.boot.inventory_query.get_stockout.dto.StockOutsDto;
import com.melvenex.canteen.http.zys.ZysApiUtil;
import com.melvenex.canteen.http.zys.ZysHttpResponse;
import com.melvenex.http.all.singleton.HttpTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpStockOutGateway implements StockOutGateway
{
    private HttpTools httpTool;

    /**
     * The same path is used for posting and for cancelling, so changing it affects both.
     */
    private final String API = "/warehouse/api/v1/stockOut/list";

    public HttpStockOutGateway(HttpTools httpTool)
    {
        this.httpTool = httpTool;
    }

    @Override
    public GetStockOutResponse getStockOutResponse(String shopId, String warehouseId, String beginTimeForStockOutDate, String endTimeForStockOutDate, String stockOutPassStatus, String status, String stockOutCode)
    {
        List<StockOut> stockOutList = new ArrayList<>();

        Map<String,String> params = new HashMap<>();
        // start "1" with limit "99999" asks for the whole range as one page; no further pages are
        // requested.
        params.put("start","1");
        params.put("limit","99999");
        // passStatus and stockOutType are sent only by this method; null arguments go into the
        // HashMap unchanged.
        params.put("passStatus",stockOutPassStatus);
        params.put("stockOutType","1");
        params.put("status",status);
        params.put("shopId",shopId);
        params.put("warehouseId",warehouseId);
        params.put("stockOutDateStart",beginTimeForStockOutDate);
        params.put("stockOutDateEnd",endTimeForStockOutDate);
        params.put("stockOutCode",stockOutCode);

        String jsonResponseStr = httpTool.post(API,params);

        // The parsed reply carries a success flag, the data and an error message; only data.list
        // is read here.
        ZysHttpResponse<StockOutsDto> httpResponse =  ZysApiUtil.parseResponse(jsonResponseStr, StockOutsDto.class);

        GetStockOutResponse getStockOutResponse = new GetStockOutResponse();
        // On success each DTO is copied into a new StockOut in the order returned; on failure
        // stockOuts stays null and only message is set.
        if(httpResponse.success){
            getStockOutResponse.succeed = true;
            StockOutsDto stockOutsDto = httpResponse.data;
            for (StockOutDto stockOutDto : stockOutsDto.list) {
                StockOut stockOut = new StockOut();
                new StockOutDtoToEntityConverter(stockOutDto,stockOut).invoke();
                stockOutList.add(stockOut);
            }
            getStockOutResponse.stockOuts = stockOutList;
        }else{
            getStockOutResponse.succeed = false;
            getStockOutResponse.message = httpResponse.errorMessage;
        }

        return getStockOutResponse;
    }

    /**
     * Same request as getStockOutResponse, minus passStatus and stockOutType and plus total set to
     * "0"; the reply is handled identically.
     */
    @Override
    public GetStockOutResponse getStockOutForOrderSearchResponse(String shopId, String warehouseId, String beginTimeForStockOutDate, String endTimeForStockOutDate, String status, String stockOutCode)
    {
        List<StockOut> stockOutList = new ArrayList<>();

        Map<String,String> params = new HashMap<>();
        params.put("start","1");
        params.put("limit","99999");
        params.put("status",status);
        params.put("shopId",shopId);
        params.put("warehouseId",warehouseId);
        params.put("stockOutDateStart",beginTimeForStockOutDate);
        params.put("stockOutDateEnd",endTimeForStockOutDate);
        params.put("stockOutCode",stockOutCode);
        params.put("total","0");

        String jsonResponseStr = httpTool.post(API,params);

        ZysHttpResponse<StockOutsDto> httpResponse =  ZysApiUtil.parseResponse(jsonResponseStr, StockOutsDto.class);

        GetStockOutResponse getStockOutResponse = new GetStockOutResponse();
        if(httpResponse.success){
            getStockOutResponse.succeed = true;
            StockOutsDto stockOutsDto = httpResponse.data;
            for (StockOutDto stockOutDto : stockOutsDto.list) {
                StockOut stockOut = new StockOut();
                new StockOutDtoToEntityConverter(stockOutDto,stockOut).invoke();
                stockOutList.add(stockOut);
            }
            getStockOutResponse.stockOuts = stockOutList;
        }else{
            getStockOutResponse.succeed = false;
            getStockOutResponse.message = httpResponse.errorMessage;
        }
        return getStockOutResponse;
    }

    /**
     * Hands the shared endpoint path to HttpTools.cancel, so both query methods are targeted
     * alike.
     */
    @Override
    public void cancel() {
        httpTool.cancel(API);
    }
}
