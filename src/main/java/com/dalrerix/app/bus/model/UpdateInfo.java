/*
 * Holds one release description: a version number, a minimum compatible version, a title and body
 * text for the prompt, and a download URL; each setter returns this so values can be chained.
 */
package com.dalrerix.app.bus.model;

public class UpdateInfo {
    private int ver;
    /**
     * 最低兼容版本
     */
    private int minVer;
    private String title;
    private String content;
    /**
     * Both update prompts open this address when the user confirms, while title and content become
     * the dialog's heading and body.
     */
    private String url;

    public String getContent() {
        return content;
    }

    public int getMinVer() {
        return minVer;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getVer() {
        return ver;
    }

    public UpdateInfo setContent(String content) {
        this.content = content;
        return this;
    }

    public UpdateInfo setMinVer(int minVer) {
        this.minVer = minVer;
        return this;
    }

    public UpdateInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    public UpdateInfo setUrl(String url) {
        this.url = url;
        return this;
    }

    public UpdateInfo setVer(int ver) {
        this.ver = ver;
        return this;
    }
}
