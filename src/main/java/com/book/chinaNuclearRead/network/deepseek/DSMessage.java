package com.book.chinaNuclearRead.network.deepseek;

/**
 * A chat message: role "user" for the user's own text, any other role for a reply.
 */
public class DSMessage {
    private String role;
    private String content;

    public DSMessage() {
    }

    public DSMessage(String role, String content) {
        this.role = role;
        this.content = content;
    }

    public String getRole() {
        return role;
    }

    public String getContent() {
        return content;
    }
}
