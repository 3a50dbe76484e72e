/*
 * Fetches the switch configuration for a supplier over HTTP and derives the module flags from it.
 * The response is parsed into a SwitchConfigDto. On success, confJson sets module and
 * statisticEnable, and supplierModules sets the other flags. On failure it returns null and keeps
 * the server's message for getmErrorMessage.
 */
package com.syvotro.android.boot.switch_config.gateway;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.syvotro.android.boot.switch_config.dto.SwitchConfigDto;
import com.melvenex.canteen.http.zys.ZysApiUtil;
import com.melvenex.canteen.http.zys.ZysHttpResponse;
import com.melvenex.http.all.singleton.HttpTools;

import java.util.HashMap;
import java.util.Map;

public class HttpGetSwitchConfigGateway implements GetSwitchConfigGateway {

  private HttpTools mHttpTool;
  /**
   * Only the failure branch writes this, so it holds the most recent failure's message.
   */
  private String mErrorMessage;
  private String API_GTE_SWITCH_CONFIG = "/base/api/v1/module/appConf";

  public HttpGetSwitchConfigGateway(HttpTools httpTool) {
    mHttpTool = httpTool;
  }

  public String getmErrorMessage() {
    return mErrorMessage;
  }

  @Override
  public SwitchConfigDto getSwitchConfig(String supplierCode) {
    Map<String, String> requestMap = new HashMap<>();
    requestMap.put("supplierCode", supplierCode);
    requestMap.put("appType", "SHANGJIA");
    String response = mHttpTool.post(API_GTE_SWITCH_CONFIG,  requestMap);
    ZysHttpResponse<SwitchConfigDto> httpResponse = ZysApiUtil.parseResponse(response, SwitchConfigDto.class);
    // All three must hold: no error text, the success flag set, and data present.
    if (TextUtils.isEmpty(httpResponse.errorMessage) && httpResponse.success && httpResponse.data != null) {
      SwitchConfigDto configDto = httpResponse.data;
      // confJson解析
      if(!TextUtils.isEmpty(configDto.confJson)){
        configDto.module = new Gson().fromJson(configDto.confJson, SwitchConfigDto.ModuleConfigDto.class);
        // Compares against the threshold, e.g. code 20052101 gives true and 20052100 gives false;
        // when confJson is empty, statisticEnable keeps the value parsed from the response.
        if( configDto.module.version.code >= SwitchConfigDto.SWITCH_VERSION_STATISTIC){
          configDto.statisticEnable = true;
        }else{
          configDto.statisticEnable = false;
        }
      }
      // 设置模块
      if (configDto.supplierModules != null) {
        // An empty list turns on all six flags; statisticEnable is left to the confJson step.
        if (configDto.supplierModules.length() == 0) {
          configDto.dinnerOfferEnable = true;
          configDto.newsEnable = true;;
          configDto.cabinetEnable = true;
          configDto.cameraEnable = true;
          configDto.psiEnable = true;
          configDto.flowEnable = true;
        } else {
          // E.g. "33#41" sets dinnerOfferEnable and flowEnable, and ids not listed below are
          // ignored; a non-numeric or empty segment makes parseInt throw NumberFormatException out
          // of this method.
          String[] modelIds = configDto.supplierModules.split("#");
          for (String id : modelIds) {

            if(Integer.parseInt(id)==33) {
              configDto.dinnerOfferEnable = true;
            }
            else if(Integer.parseInt(id)==34) {
              configDto.newsEnable= true;
            }
            else if(Integer.parseInt(id)==37) {
              configDto.cabinetEnable= true;
            }
            else if(Integer.parseInt(id)==29) {
              configDto.cameraEnable = true;
            }
            else if(Integer.parseInt(id)==30) {
              configDto.psiEnable= true;
            }
            else if(Integer.parseInt(id)==41) {
              configDto.flowEnable= true;
            }

          }
        }
      }
      return configDto;
    } else {
      mErrorMessage = httpResponse.errorMessage;
      // Null signals failure; getmErrorMessage gives the reason.
      return null;
    }
  }
}
