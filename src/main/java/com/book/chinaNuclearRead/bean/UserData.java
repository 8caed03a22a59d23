/*
 * Holds the user's profile: id, name, reading-time text, score, avatar, a flag, a short bio,
 * birthday, gender and email, all read-only through getters.
 */
package com.book.chinaNuclearRead.bean;

/**
 * The user's profile (user/index). yjDescFlag is "0"/"1".
 */
public class UserData {
    private String id;
    private String name;
    /**
     * Reading time arrives as display text, not as a number of seconds or minutes.
     */
    private String readTimeDesc;
    /**
     * The only numeric field here; it stays 0 when the data leaves it out.
     */
    private int score;
    private String userImg;
    private String yjDescFlag;
    private String userInfo;
    /**
     * Birthday and gender are plain strings as received; no date parsing or value check is done
     * here.
     */
    private String birthday;
    private String gender;
    private String email;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getReadTimeDesc() {
        return readTimeDesc;
    }

    public int getScore() {
        return score;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getYjDescFlag() {
        return yjDescFlag;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getGender() {
        return gender;
    }

    public String getEmail() {
        return email;
    }
}
