package com.obraren.content.model;

/** A content page to open from a launch parameter. */
public class LaunchContent {
    public String title;
    public String contentId;
    public boolean backToApp;
    public String sessionId;
}
