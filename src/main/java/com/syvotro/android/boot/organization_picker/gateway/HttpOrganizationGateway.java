/*
 * Posts to the organization-list endpoint with the injected Http tool and turns the reply into a
 * list of OrganizationDto, keeping the error text for callers.
 */
package com.syvotro.android.boot.organization_picker.gateway;

import android.text.TextUtils;

import com.syvotro.android.boot.organization_picker.dto.OrganizationDto;
import com.melvenex.canteen.http.Http;
import com.melvenex.canteen.http.zys.ZysApiUtil;
import com.melvenex.canteen.http.zys.ZysHttpResponse;

import java.util.List;

public class HttpOrganizationGateway implements OrganizationGateway {

    private String API_GET_ADDRESS ="/base/api/v1/organise/getOrganises";
    private String mErrorMessage;
    private Http mHttpTool;

    public HttpOrganizationGateway(Http httpTool){
        mHttpTool = httpTool;
    }

    public String getErrorMessage(){
        return mErrorMessage;
    }


    @Override
    public List<OrganizationDto> toGetAddress(){
        ZysHttpResponse<List<OrganizationDto>> response = ZysApiUtil.parseResponseToList(mHttpTool.post(API_GET_ADDRESS), OrganizationDto.class);
        // An empty error message counts as success even when data is null, and the use case then
        // treats that null as a failure. A success does not reset mErrorMessage, so it keeps the
        // text of the last failure.
        if(TextUtils.isEmpty(response.errorMessage)){
            return response.data;
        }
        mErrorMessage = response.errorMessage;
        return null;
    }


}
