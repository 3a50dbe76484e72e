/*
 * Maps an EntertainOrderDto onto a new EntertainOrder by copying each scalar field one to one,
 * then builds the dish list from the DTO's detail list. Dish entries are not copied into new
 * objects: the DTO items are changed in place and added directly, so the entity and the DTO share
 * them. The dto argument must be non-null, since its fields are read without a check.
 */
package com.syvotro.android.boot.statistic.host_meal.order_detail.gateway;

import com.syvotro.android.boot.statistic.host_meal.order_detail.entity.EntertainOrder;
import com.syvotro.android.boot.statistic.host_meal.order_detail.gateway.dto.EntertainOrderDishDto;
import com.syvotro.android.boot.statistic.host_meal.order_detail.gateway.dto.EntertainOrderDto;

import java.util.ArrayList;

public class EntertainOrderDtoToEntityConverter {

    public EntertainOrder convert(EntertainOrderDto dto) {
        EntertainOrder order = new EntertainOrder();
        order.orderId = dto.orderId;
        order.orderSource = dto.orderSource;
        order.entertainOrderId = dto.entertainOrderId;
        order.supplierId = dto.supplierId;
        order.shopId = dto.shopId;
        order.shopName = dto.shopName;
        order.dinnerId = dto.dinnerId;
        order.dinnerName = dto.dinnerName;
        order.shopRoomId = dto.shopRoomId;
        order.shopRoomName = dto.shopRoomName;
        order.shopRoomTimeStart = dto.shopRoomTimeStart;
        order.shopRoomTimeEnd = dto.shopRoomTimeEnd;
        order.dinnerDate = dto.dinnerDate;
        order.dinnerTimeStart = dto.dinnerTimeStart;
        order.dinnerTimeEnd = dto.dinnerTimeEnd;
        order.supplierUserId = dto.supplierUserId;
        order.supplierUserName = dto.supplierUserName;
        order.supplierUserMobile = dto.supplierUserMobile;
        order.supplierUserOrgId = dto.supplierUserOrgId;
        order.supplierUserOrgName = dto.supplierUserOrgName;
        order.entertainOrderType = dto.entertainOrderType;
        order.orderStatus = dto.orderStatus;
        order.peopleNum = dto.peopleNum;
        order.shopRoomRequire = dto.shopRoomRequire;
        order.foodRequire = dto.foodRequire;
        order.visitPerson = dto.visitPerson;
        order.visitReason = dto.visitReason;
        order.companyPerson = dto.companyPerson;
        order.foodDesc = dto.foodDesc;
        order.entertainOrderStatus = dto.entertainOrderStatus;
        order.payType = dto.payType;
        order.totalAmount = dto.totalAmount;
        order.totalPayAmount = dto.totalPayAmount;
        order.publicWalletUserId = dto.publicWalletUserId;
        order.publicWalletUserName = dto.publicWalletUserName;
        order.walletPayAmount = dto.walletPayAmount;
        order.signAmount = dto.signAmount;
        order.signSettleEnable = dto.signSettleEnable;
        order.createUserId = dto.createUserId;
        order.createUserName = dto.createUserName;
        order.createTime = dto.createTime;
        order.updateTime = dto.updateTime;
        order.updateUserId = dto.updateUserId;
        order.updateUserName = dto.updateUserName;
        // A null detail list leaves entertainOrderDishList null rather than empty, so readers must
        // check for null; an empty list yields an empty one.
        if (dto.entertainOrderDetailResList != null) {
            order.entertainOrderDishList = new ArrayList<>();
            for (EntertainOrderDishDto dto1 : dto.entertainOrderDetailResList) {
                // The DTO carries its ids under entertainOrder-prefixed names; copying them into
                // the inherited detailId and orderId lets code that reads ZysOrderDetailListEntity
                // see them. For example, entertainOrderDetailId "d1" becomes detailId "d1" and
                // overwrites any value already there.
                dto1.detailId = dto1.entertainOrderDetailId;
                dto1.orderId = dto1.entertainOrderId;
                // Adding a DTO to a list of ZysOrderDetailListEntity compiles because
                // EntertainOrderDishDto is a subtype of it.
                order.entertainOrderDishList.add(dto1);
            }
        }

        return order;
    }
}
