package com.alberex.mlm.Responce;

public class NetworknextlevelResponce {

    private String userId;
    private String name;
    private String mobile;
    private String joinDate;

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getJoinDate() {
        return joinDate;
    }
}
