/*
 * Holds what a login returns: the session token, the user and organisation identity, and three
 * flags about the account's phone binding and password state, all read-only through getters.
 */
package com.book.chinaNuclearRead.bean;

/**
 * Result of login/login.
 */
public class LoginData {
    private String token;
    private String userId;
    private String orgKey;
    private String orgName;
    private String orgLogo;
    private boolean bindMobileFlag;
    private boolean isInitPwd;
    private boolean updatePwdFlag;

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getOrgKey() {
        return orgKey;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getOrgLogo() {
        return orgLogo;
    }

    public boolean isBindMobileFlag() {
        return bindMobileFlag;
    }

    /**
     * The getter is named isIsInitPwd because the field itself starts with "is"; callers must use
     * this exact name.
     */
    public boolean isIsInitPwd() {
        return isInitPwd;
    }

    public boolean isUpdatePwdFlag() {
        return updatePwdFlag;
    }
}
