package com.syvotro.android.boot.mine.dto;

/**
 * This is the field-for-field body of the supplier user query, and it is copied into
 * UserInfoEntity.
 */
public class UserInfoDto {

    public String supplierUserId; /**                     	是	string		供应商用户ID*/
    public String userCode; /**                           	是	string		用户编号*/
    public String userName; /**                           	是	string		姓名*/
    public String aliUserId; /**                          	是	string		阿里用户id*/
    public String wxUserId; /**                           	是	string		微信用户id*/
    public String mobile; /**                             	是	string		联系方式*/
    public String idCard; /**                             	是	string		身份证*/
    public String faceLinkmanMobile; /**                   	是	string		人脸联系人*/
    /**
     * The wrapper-typed fields can hold null, unlike the primitive boolean enable flags.
     */
    public Integer supplierId; /**                        	是	int		供应商id*/
    public Integer supplierCode; /**                      	是	int		供应商code*/
    public String supplierName; /**                       	是	string		供应商名称*/
    public Integer orgId; /**                             	是	long		客户ID*/
    public String orgName; /**                            	是	string		客户名称*/
    public String faceUrl; /**                            	是	string		用户头像*/
    public String description; /**                        	是	string		描述*/
    /**
     * The five supplement slots follow one pattern, and UserInfoEntity relies on their order from
     * One to Five.
     */
    public Integer cashBalance; /**                       	是	int		现金余额*/
    public Integer supplementOneBalance; /**              	是	int		补助金额*/
    public String supplementOneBalanceName; /**           	是	String		补助名称*/
    /**
     * The enable flags are primitive boolean, so an unset flag reads as false and that supplement
     * is not listed.
     */
    public boolean supplementOneBalanceEnable; /**        	是	boolean		是否开启此项补助*/
    public Integer supplementTwoBalance; /**              	是	int		补助金额*/
    public String supplementTwoBalanceName; /**           	是	String		补助名称*/
    public boolean supplementTwoBalanceEnable; /**        	是	boolean		是否开启此项补助*/
    public Integer supplementThreeBalance; /**            	是	int		补助金额*/
    public String supplementThreeBalanceName; /**         	是	String		补助名称*/
    public boolean supplementThreeBalanceEnable; /**      	是	boolean		是否开启此项补助*/
    public Integer supplementFourBalance; /**             	是	int		补助金额*/
    public String supplementFourBalanceName; /**          	是	String		补助名称*/
    public boolean supplementFourBalanceEnable; /**       	是	boolean		是否开启此项补助*/
    public Integer supplementFiveBalance; /**             	是	int		补助金额*/
    public String supplementFiveBalanceName; /**          	是	String		补助名称*/
    public boolean supplementFiveBalanceEnable; /**       	是	boolean		是否开启此项补助*/
    /**
     * reverseEnable and aliFaceEnable are Boolean and may be null, so unboxing them without a
     * check throws.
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
