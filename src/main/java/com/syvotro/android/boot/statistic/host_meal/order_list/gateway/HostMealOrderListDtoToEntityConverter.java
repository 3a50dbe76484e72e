/*
 * Turns the order DTOs returned by the HTTP gateway into HostMealOrder entities. convertList walks
 * the DTO list in order and calls convert for each element. convert builds a new entity and
 * assigns each field from the DTO with the same name. Strings and other references are shared, not
 * copied.
 */
package com.syvotro.android.boot.statistic.host_meal.order_list.gateway;

import com.syvotro.android.boot.statistic.host_meal.order_list.entity.HostMealOrder;
import com.syvotro.android.boot.statistic.host_meal.order_list.gateway.dto.HostMealOrderDto;

import java.util.ArrayList;
import java.util.List;

public class HostMealOrderListDtoToEntityConverter {
    public List<HostMealOrder> convertList(List<HostMealOrderDto> dtoList){
        List<HostMealOrder> result = new ArrayList<>();

        // Null or empty input gives an empty list, never null, so callers can use the result
        // without a null check.
        if(dtoList != null && dtoList.size() > 0){
            for(HostMealOrderDto dto : dtoList){
                // Each element must be non-null, because convert reads its fields right away.
                result.add(convert(dto));
            }
        }

        return result;
    }

    /**
     * A field added to both classes stays at its default value until it is also assigned here.
     */
    public HostMealOrder convert(HostMealOrderDto dto){
        HostMealOrder to = new HostMealOrder();

        to.orderId = dto.orderId;
        to.orderSource = dto.orderSource;
        to.entertainOrderId = dto.entertainOrderId;
        to.supplierId = dto.supplierId;
        to.shopId = dto.shopId;
        to.shopName = dto.shopName;
        to.dinnerId = dto.dinnerId;
        to.dinnerName = dto.dinnerName;
        to.shopRoomId = dto.shopRoomId;
        to.shopRoomName = dto.shopRoomName;
        to.shopRoomTimeStart = dto.shopRoomTimeStart;
        to.shopRoomTimeEnd = dto.shopRoomTimeEnd;
        to.dinnerDate = dto.dinnerDate;
        to.dinnerTimeStart = dto.dinnerTimeStart;
        to.dinnerTimeEnd = dto.dinnerTimeEnd;
        to.supplierUserId = dto.supplierUserId;
        to.supplierUserName = dto.supplierUserName;
        to.supplierUserMobile = dto.supplierUserMobile;
        to.supplierUserOrgId = dto.supplierUserOrgId;
        to.supplierUserOrgName = dto.supplierUserOrgName;
        to.entertainOrderType = dto.entertainOrderType;
        to.orderStatus = dto.orderStatus;
        to.peopleNum = dto.peopleNum;
        to.shopRoomRequire = dto.shopRoomRequire;
        to.foodRequire = dto.foodRequire;
        to.visitPerson = dto.visitPerson;
        to.visitReason = dto.visitReason;
        to.companyPerson = dto.companyPerson;
        to.foodDesc = dto.foodDesc;
        // Copied separately from orderStatus above; this is the value the adapter reads for the
        // status label.
        to.entertainOrderStatus = dto.entertainOrderStatus;
        to.payType = dto.payType;
        to.totalAmount = dto.totalAmount;
        to.totalPayAmount = dto.totalPayAmount;
        to.publicWalletUserId = dto.publicWalletUserId;
        to.publicWalletUserName = dto.publicWalletUserName;
        to.walletPayAmount = dto.walletPayAmount;
        to.signAmount = dto.signAmount;
        to.signSettleEnable = dto.signSettleEnable;
        to.createUserId = dto.createUserId;
        to.createUserName = dto.createUserName;
        to.createTime = dto.createTime;
        to.updateTime = dto.updateTime;
        to.updateUserId = dto.updateUserId;
        to.updateUserName = dto.updateUserName;

        return to;
    }
}
