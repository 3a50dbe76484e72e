/*
 * Holds the buyer's account record at the supplier: identity, organization, contact,
 * payment-channel ids, face and withholding state, and audit fields. Every field is a reference
 * type, so any of them may be null when the value is absent. The presenter shows only orgName,
 * mobile and userCode, and only when the whole object is present.
 */
package com.syvotro.android.boot.reserve_order.detail.gateway.dto;

import java.util.List;

public class ZysSupplierUserDto {

    /**
     * Ids here come in mixed types: eUserId is a Long, supplierUserId and userId are Strings, and
     * supplierId is an Integer.
     */
    public Long eUserId;
    public String supplierUserClassIds;
    public Long startTime;
    public Long expiryTime;
    public String directory;
    public String userNumber;
    public String ethnicGroup;
    public Boolean outUserEnable;
    public String supplierUserId;
    public String supplierUserCode;
    public Integer payLimit;
    public Integer supplierId;
    public String thirdAgreementNo;
    public String wxUserId;
    public String bestpayId;
    public Integer supplierCode;
    public String aliUserId;
    public String email;
    public String idCard;
    public Integer supplierUserOrgId;
    public String supplierUserOrgName;
    public String supplierName;
    public String expiry;
    public String supplierUserName;
    public String userId;
    public String userCode;
    public String orgCode;
    /**
     * User ids are kept as strings in this list, and like every field here the list itself can be
     * null.
     */
    public List<String> entertainUserIdList;
    public Byte idCardType;
    public Byte sex;
    public String birthday;
    public String password;
    public String loginPassword;
    public String mobile;
    public String nameorphone;
    public String orgFullCode;
    public String orgName;
    public Integer createUserId;
    public String createUserName;
    public Integer updateUserId;
    public String updateUserName;
    public Long createTime;
    public Long updateTime;
    public String userName;
    public String faceTag;
    public Double weight;
    public Double height;
    public String orgIds;
    public Byte unexpired;
    public Boolean primanentEnable;
    public Boolean withholdStatus;
    public Boolean warehousingStatus;
    public String withholdAccount;
    public String className;
    /**
     * faceStatus and withholdStatus each sit beside a separate text form at the end of the class,
     * faceStatusStr and withholdStatusStr.
     */
    public Byte faceStatus;
    public Long faceOprateTime;
    public Integer classId;
    public Boolean entertainEnable;
    public Byte userStatus;
    public Long editBasicTime;
    public String faceImageUrl;
    public String faceLinkmanMobile;
    public Boolean publicEnable;
    public Integer orgId;
    public String withholdStatusStr;
    public String faceStatusStr;
}
