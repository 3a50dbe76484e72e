package com.syvotro.android.boot.organization_picker.dto;

import java.util.List;

/**
 * One node of the organisation tree from organise/getOrganises. orgList holds the child nodes;
 * status marks the node picked in the organisation picker and is not sent by the server.
 */
public class OrganizationDto {
    private Integer orgId;
    private String orgName;
    private List<OrganizationDto> orgList;
    private boolean status;

    public Integer getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public List<OrganizationDto> getOrgList() {
        return orgList;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
