/*
 * Fetches the stock-in list from the warehouse endpoint and turns it into StockIn entities.
 * getStockInResponse posts every filter as a form field and parses the reply with ZysApiUtil. On
 * success it converts each StockInDto through StockInDtoToEntityConverter; on failure it copies
 * the server error message instead. cancel aborts any request made through the same HttpTools
 * under the same path.
 */
package com.syvotro.android.boot.inventory_query.get_stockin;

import com.syvotro.android.boot.inventory_query.entity.StockIn;
import com.syvotro.android.boot.inventory_query.get_stockin.dto.StockInDto;
import com.syvotro.android.boot.inventory_query.get_stockin.dto.StockInsDto;
import com.melvenex.canteen.http.zys.ZysApiUtil;
import com.melvenex.canteen.http.zys.ZysHttpResponse;
import com.melvenex.http.all.singleton.HttpTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpStockInGateway implements StockInGateway {

    /**
     * Endpoint path; it is both the post target and the key passed to cancel, so the two must stay
     * equal.
     */
    private final String API = "/warehouse/api/v1/stockIn/list";
    private HttpTools httpTool;

    public HttpStockInGateway(HttpTools httpTool) {
        this.httpTool = httpTool;
    }

    @Override
    public GetStockInResponse getStockInResponse(String providerId, String warehouseId, String startDate, String endDate, String passStatus, String status, String code) {

        List<StockIn> stockInList = new ArrayList<>();

        Map<String, String> parameters = new HashMap<>();
        // Asks for one page starting at 1 with a limit of 99999, so a single call returns the
        // whole filtered list unless it is larger than that.
        parameters.put("start", "1");
        parameters.put("limit","99999");
        parameters.put("passStatus", passStatus); //验收状态
        parameters.put("status", status);
        parameters.put("providerId", providerId);
        parameters.put("warehouseId", warehouseId);
        parameters.put("stockInDateStart", startDate);
        parameters.put("stockInDateEnd", endDate);
        parameters.put("stockInCode", code);

        // post returns the reply body as text, so the list is parsed and built within this same
        // call.
        String responseString = httpTool.post(API, parameters);
        ZysHttpResponse<StockInsDto> response = ZysApiUtil.parseResponse(responseString, StockInsDto.class);

        GetStockInResponse getStockInResponse = new GetStockInResponse();
        // On success stockIns holds one entity per returned DTO, in server order, and message
        // stays null.
        if (response.success) {
            getStockInResponse.succeed = true;
            StockInsDto stockInsDto = response.data;
            List<StockInDto> stockInDtoList = stockInsDto.list;
            for (StockInDto stockInDto :
                    stockInDtoList) {

                StockIn stockIn = new StockIn();
                StockInDtoToEntityConverter converter = new StockInDtoToEntityConverter(stockInDto, stockIn);
                converter.invoke();
                stockInList.add(stockIn);
            }
            getStockInResponse.stockIns = stockInList;
        } else {
            getStockInResponse.succeed = false;
            getStockInResponse.message = response.errorMessage;
        }
        return getStockInResponse;
    }

    @Override
    public void cancel() {
        httpTool.cancel(API);
    }
}
