/*
 * Maps each ShopDto to a Shop built from its shopId and shopName, keeping list order; directory
 * and picUrl are not carried over.
 */
package com.syvotro.android.boot.inventory_query.get_shop.gateway;

import com.syvotro.android.boot.inventory_query.entity.Shop;
import com.syvotro.android.boot.inventory_query.get_shop.gateway.dto.ShopDto;

import java.util.ArrayList;
import java.util.List;

public class ShopDtoToEntityConverter {
    public List<Shop> convert(List<ShopDto> shopDtoList) {
        List<Shop> shopList = new ArrayList<>();
        for (ShopDto shopDto : shopDtoList) {
            shopList.add(new Shop(shopDto.shopId, shopDto.shopName));
        }
        return shopList;
    }
}
