/*
 * Builds the user profile model from the server DTO. The constructor copies every DTO field one to
 * one. It then derives supplementList from the five numbered supplement slots, keeping only those
 * whose enable flag is true. Each kept slot becomes a string map with its display name, amount,
 * zero-based slot index and a slot-specific marker key, so callers can loop over enabled
 * supplements instead of reading fifteen fields.
 */
package com.syvotro.android.boot.mine.entity;

import com.syvotro.android.boot.mine.dto.UserInfoDto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserInfoEntity {

    /**
     * Field copies must come before the lists below, which read the copied this fields rather than
     * the DTO.
     */
    public UserInfoEntity(UserInfoDto dto) {
        this.supplierUserId = dto.supplierUserId;
        this.userCode = dto.userCode;
        this.userName = dto.userName;
        this.aliUserId = dto.aliUserId;
        this.wxUserId = dto.wxUserId;
        this.mobile = dto.mobile;
        this.idCard = dto.idCard;
        this.faceLinkmanMobile = dto.faceLinkmanMobile;
        this.supplierId = dto.supplierId;
        this.supplierCode = dto.supplierCode;
        this.supplierName = dto.supplierName;
        this.orgId = dto.orgId;
        this.orgName = dto.orgName;
        this.faceUrl = dto.faceUrl;
        this.description = dto.description;
        this.cashBalance = dto.cashBalance;
        this.supplementOneBalance = dto.supplementOneBalance;
        this.supplementOneBalanceName = dto.supplementOneBalanceName;
        this.supplementOneBalanceEnable = dto.supplementOneBalanceEnable;
        this.supplementTwoBalance = dto.supplementTwoBalance;
        this.supplementTwoBalanceName = dto.supplementTwoBalanceName;
        this.supplementTwoBalanceEnable = dto.supplementTwoBalanceEnable;
        this.supplementThreeBalance = dto.supplementThreeBalance;
        this.supplementThreeBalanceName = dto.supplementThreeBalanceName;
        this.supplementThreeBalanceEnable = dto.supplementThreeBalanceEnable;
        this.supplementFourBalance = dto.supplementFourBalance;
        this.supplementFourBalanceName = dto.supplementFourBalanceName;
        this.supplementFourBalanceEnable = dto.supplementFourBalanceEnable;
        this.supplementFiveBalance = dto.supplementFiveBalance;
        this.supplementFiveBalanceName = dto.supplementFiveBalanceName;
        this.supplementFiveBalanceEnable = dto.supplementFiveBalanceEnable;
        this.reverseEnable = dto.reverseEnable;
        this.aliFaceEnable = dto.aliFaceEnable;
        this.faceStatus = dto.faceStatus;
        this.faceStatusStr = dto.faceStatusStr;

        // The four lists are parallel: position i in each describes the same slot, so they must
        // keep the same length and the One to Five order. The loop bound comes from enables.
        List<Boolean> enables = Arrays
                .asList(this.supplementOneBalanceEnable, this.supplementTwoBalanceEnable,
                        this.supplementThreeBalanceEnable, this.supplementFourBalanceEnable,
                        this.supplementFiveBalanceEnable);
        List<String> names = Arrays.asList(this.supplementOneBalanceName, this.supplementTwoBalanceName,
                this.supplementThreeBalanceName, this.supplementFourBalanceName, this.supplementFiveBalanceName);
        List<String> values = Arrays.asList("supplementOne", "supplementTwo", "supplementThree", "supplementFour", "supplementFive");
        List<Integer> amounts = Arrays.asList(this.supplementOneBalance, this.supplementTwoBalance,
                this.supplementThreeBalance, this.supplementFourBalance, this.supplementFiveBalance);

        for (int i = 0; i < enables.size(); i++) {
            // The enable fields are primitive boolean, so unboxing here cannot meet a null.
            if (enables.get(i)) {
                Map<String, String> map = new HashMap<>();
                map.put("name", names.get(i));
                // String concatenation turns the Integer into text, and a null balance becomes the
                // text null.
                map.put("amount", "" + amounts.get(i));
                // Example: if only slots two and four are enabled, the list gets two maps with
                // index 1 and 3 and marker keys supplementTwo and supplementFour.
                map.put("index", "" + i);
                // The marker key differs per slot and its value is always exist, so a map shows
                // its slot by which key is present.
                map.put(values.get(i), "exist");
                supplementList.add(map);
            }
        }
    }

    /**
     * Field initializers run before the constructor body, so this list already exists when the
     * loop adds to it. It stays empty when no slot is enabled.
     */
    public List<Map<String, String>> supplementList = new ArrayList<>();

    /**
     * supplementList is built once in the constructor, and changing these public fields later does
     * not update it.
     */
    public String supplierUserId; /**                     	是	string		供应商用户ID*/
    public String userCode; /**                           	是	string		用户编号*/
    public String userName; /**                           	是	string		姓名*/
    public String aliUserId; /**                          	是	string		阿里用户id*/
    public String wxUserId; /**                           	是	string		微信用户id*/
    public String mobile; /**                             	是	string		联系方式*/
    public String idCard; /**                             	是	string		身份证*/
    public String faceLinkmanMobile; /**                   	是	string		人脸联系人*/
    public Integer supplierId; /**                        	是	int		供应商id*/
    public Integer supplierCode; /**                      	是	int		供应商code*/
    public String supplierName; /**                       	是	string		供应商名称*/
    public Integer orgId; /**                             	是	long		客户ID*/
    public String orgName; /**                            	是	string		客户名称*/
    public String faceUrl; /**                            	是	string		用户头像*/
    public String description; /**                        	是	string		描述*/
    public Integer cashBalance; /**                       	是	int		现金余额*/
    public Integer supplementOneBalance; /**              	是	int		补助余额*/
    public String supplementOneBalanceName; /**           	是	String		补助名称*/
    public boolean supplementOneBalanceEnable; /**        	是	boolean		是否开启此项补助*/
    public Integer supplementTwoBalance; /**              	是	int		补助余额*/
    public String supplementTwoBalanceName; /**           	是	String		补助名称*/
    public boolean supplementTwoBalanceEnable; /**        	是	boolean		是否开启此项补助*/
    public Integer supplementThreeBalance; /**            	是	int		补助余额*/
    public String supplementThreeBalanceName; /**         	是	String		补助名称*/
    public boolean supplementThreeBalanceEnable; /**      	是	boolean		是否开启此项补助*/
    public Integer supplementFourBalance; /**             	是	int		补助余额*/
    public String supplementFourBalanceName; /**          	是	String		补助名称*/
    public boolean supplementFourBalanceEnable; /**       	是	boolean		是否开启此项补助*/
    public Integer supplementFiveBalance; /**             	是	int		补助余额*/
    public String supplementFiveBalanceName; /**          	是	String		补助名称*/
    public boolean supplementFiveBalanceEnable; /**       	是	boolean		是否开启此项补助*/
    /**
     * These two are boxed Booleans copied straight from the DTO, so they can hold null.
     */
    public Boolean reverseEnable;
    public Boolean aliFaceEnable;

    /**
     * 表示当前客户是否绑定过人脸用户信息
     * 1、需开通反向人脸业务<p>
     * 2、没有记录是0<p>
     * 3、有其他记录是1<p>
     */
    public Byte faceStatus;

    /**
     * 人脸操作失败的提醒内容
     */
    public String faceStatusStr;
}
