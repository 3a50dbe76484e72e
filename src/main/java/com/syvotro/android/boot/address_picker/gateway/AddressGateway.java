/*
 * Port for fetching the address list as one response object.
 */
package com.syvotro.android.boot.address_picker.gateway;

import com.syvotro.android.boot.address_picker.interactor.AddressListResponse;

/**
 * 查询地址信息 端口
 */
public interface AddressGateway {

    AddressListResponse toGetAddress();
}
