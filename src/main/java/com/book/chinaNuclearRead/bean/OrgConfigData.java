package com.book.chinaNuclearRead.bean;

import java.util.List;

/**
 * Organisation configuration: display mode and the enabled tools.
 */
public class OrgConfigData {
    private String blackFlag;
    private List<String> resConfig;

    public String getBlackFlag() {
        return blackFlag;
    }

    public List<String> getResConfig() {
        return resConfig;
    }
}
