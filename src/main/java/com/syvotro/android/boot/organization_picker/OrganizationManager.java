/*
 * Fetches the organization list over HTTP and keeps a JSON copy of it in local key-value storage
 * under one fixed key. updateAddressInfo builds a fresh gateway and use case on every call and
 * starts the fetch. When no output port is supplied, the manager itself receives the result, and
 * getAddressSuccess writes it through storeAddressInfo. getAddressInfo reads that copy back, and
 * getErrMsg reports from the gateway of the most recent update.
 */
package com.syvotro.android.boot.organization_picker;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvotro.android.boot.organization_picker.dto.OrganizationDto;
import com.syvotro.android.boot.organization_picker.gateway.HttpOrganizationGateway;
import com.syvotro.android.boot.organization_picker.interactor.OrganizationOutputPort;
import com.syvotro.android.boot.organization_picker.interactor.OrganizationUseCase;
import com.syvotro.android.boot.utils.SPUtils;
import com.melvenex.canteen.activity.singleton.Activities;
import com.melvenex.http.all.singleton.HttpTools;

import java.util.ArrayList;
import java.util.List;

public class OrganizationManager implements OrganizationOutputPort {
    private HttpOrganizationGateway mGateway;
    private OrganizationUseCase mUseCase;

    private final String ADDRESS_KEY = "merchant_org_info";

    public OrganizationManager(){
    }

    /**
     * Returns the message of the gateway built by the last updateAddressInfo call. That message
     * stays null until a fetch fails, and "" comes back only when no update has run yet.
     */
    public String getErrMsg() {
        if (mGateway != null) {
            return mGateway.getErrorMessage();
        } else {
            return "";
        }
    }

    public void updateAddressInfo(OrganizationOutputPort outputPort){
        mGateway = new HttpOrganizationGateway(HttpTools.getInstance().getHttpTool());
        // A caller-supplied port replaces this manager as the receiver, so in that case nothing is
        // stored unless the caller calls storeAddressInfo itself.
        mUseCase = new OrganizationUseCase(mGateway,outputPort==null?this:outputPort);
        mUseCase.startGetAddress();
    }

    public void clearAddressInfo(){
        SPUtils.remove(Activities.getInstance().getContext(),ADDRESS_KEY);
    }

    //存储地址信息
    public void storeAddressInfo(List<OrganizationDto> list) {
        String json = new Gson().toJson(list);
        SPUtils.put(Activities.getInstance().getContext(),ADDRESS_KEY, json);
    }

    //获取地址信息
    public List<OrganizationDto> getAddressInfo(){
        List<OrganizationDto> resultList = new ArrayList<>();
        String json = (String) SPUtils.get(Activities.getInstance().getContext(), ADDRESS_KEY, "");
        // Gson yields null for an empty stored value, so with nothing saved the method returns an
        // empty list rather than null.
        List<OrganizationDto> list = new Gson().fromJson(json, new TypeToken<List<OrganizationDto>>() {
        }.getType());
        if(list!=null) {
            resultList.addAll(list);
        }
        return resultList;
    }


    @Override
    public void getAddressSuccess(List<OrganizationDto> list) {
        storeAddressInfo(list);
    }

    @Override
    public void getAddressFailed() {

    }

    @Override
    public void toStartGetAddress() {

    }
}
