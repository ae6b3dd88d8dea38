/*
 * Serializable carrier of app configuration values, read by loginActivity from the "data" Intent
 * extra. Every field is public, and most fields have a getter and setter that read or write them
 * unchanged, so callers may use either route. No serialVersionUID is declared, so Java derives one
 * from the class shape.
 */
package com.telmedex.xk.bean;

import java.io.Serializable;

/**
 * 配置信息
 */
public class InfoBean  implements Serializable {


    /**
     * Unset fields keep Java defaults (null for strings, 0 for ints, false for booleans), so
     * readers must handle those values when a source omits one.
     */
    public String backgroundUrl;
    public String wewbsite;//网站
    public int copyright_open;
    public String more_Url;
    public String group;
    /**
     * Held as text rather than as an int flag like share_dialog_open, so tests on it compare
     * strings.
     */
    public String share_switch;// 分享开关
    public String sharetext;//分享文案
    public int sharenum;//分享数量
    public int share_dialog_open;
    public String notice;//公告信息
    public String qq;//Q Q
    /**
     * BannerImg and BannerImg_link are independent fields, and nothing here keeps them paired.
     */
    public String BannerImg;//banner
    public String BannerImg_link;//banner
    /**
     * Read by both isDialog_type and getDialog_type.
     */
    public boolean dialog_type;
    public String dialog_text;
    /**
     * An int, unlike the boolean dialog_type; each is stored exactly as given.
     */
    public int dialog_switch;
    public String TeamText;// 组队文案
    /**
     * Setters for capitalized fields such as this one assign without "this." because the lowercase
     * parameter does not shadow the field.
     */
    public String Cookie;
    public String adurl;
    public String adurls;
    public String feedback; // 反馈地址
    public String Clouddisk_Url; // 网盘
    public String Coupon_Url; // 福利地址
    public String taskbartitle; // 通知栏任务标题
    public String taskbartxt;// 通知栏任务内容
    public String taskbarurl;
    public int copyright_Switch;

    /**
     * Bean-style accessors for isWebAppList; the boolean field itself is declared below them.
     */
    public boolean isWebAppList() {
        return isWebAppList;
    }

    public void setWebAppList(boolean webAppList) {
        isWebAppList = webAppList;
    }

    /**
     * Stays false until setWebAppList is called.
     */
    public boolean isWebAppList;


    /**
     * The matching setter, setNotice, is declared further down.
     */
    public String getNotice() {
        return notice;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public String getWewbsite() {
        return wewbsite;
    }

    public void setWewbsite(String wewbsite) {
        this.wewbsite = wewbsite;
    }

    public String getMore_Url() {
        return more_Url;
    }

    public void setMore_Url(String more_Url) {
        this.more_Url = more_Url;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getShare_switch() {
        return share_switch;
    }

    public void setShare_switch(String share_switch) {
        this.share_switch = share_switch;
    }

    public String getSharetext() {
        return sharetext;
    }

    public void setSharetext(String sharetext) {
        this.sharetext = sharetext;
    }

    /**
     * A plain int with no range check, so any value, including a negative one, is returned as
     * stored.
     */
    public int getSharenum() {
        return sharenum;
    }

    public void setSharenum(int sharenum) {
        this.sharenum = sharenum;
    }

    public int getShare_dialog_open() {
        return share_dialog_open;
    }

    public void setShare_dialog_open(int share_dialog_open) {
        this.share_dialog_open = share_dialog_open;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getBannerImg() {
        return BannerImg;
    }

    public void setBannerImg(String bannerImg) {
        BannerImg = bannerImg;
    }

    public String getBannerImg_link() {
        return BannerImg_link;
    }

    public void setBannerImg_link(String bannerImg_link) {
        BannerImg_link = bannerImg_link;
    }

    public boolean isDialog_type() {
        return dialog_type;
    }

    public void setDialog_type(boolean dialog_type) {
        this.dialog_type = dialog_type;
    }

    public String getDialog_text() {
        return dialog_text;
    }

    public void setDialog_text(String dialog_text) {
        this.dialog_text = dialog_text;
    }

    public int getDialog_switch() {
        return dialog_switch;
    }

    public void setDialog_switch(int dialog_switch) {
        this.dialog_switch = dialog_switch;
    }

    public String getTeamText() {
        return TeamText;
    }

    public void setTeamText(String teamText) {
        TeamText = teamText;
    }

    public String getCookie() {
        return Cookie;
    }

    public void setCookie(String cookie) {
        Cookie = cookie;
    }

    public String getAdurl() {
        return adurl;
    }

    public void setAdurl(String adurl) {
        this.adurl = adurl;
    }

    public String getAdurls() {
        return adurls;
    }

    public void setAdurls(String adurls) {
        this.adurls = adurls;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public String getClouddisk_Url() {
        return Clouddisk_Url;
    }

    public void setClouddisk_Url(String clouddisk_Url) {
        Clouddisk_Url = clouddisk_Url;
    }

    public String getCoupon_Url() {
        return Coupon_Url;
    }

    public void setCoupon_Url(String coupon_Url) {
        Coupon_Url = coupon_Url;
    }

    public String getTaskbartitle() {
        return taskbartitle;
    }

    public void setTaskbartitle(String taskbartitle) {
        this.taskbartitle = taskbartitle;
    }

    public String getTaskbartxt() {
        return taskbartxt;
    }

    public void setTaskbartxt(String taskbartxt) {
        this.taskbartxt = taskbartxt;
    }

    public String getTaskbarurl() {
        return taskbarurl;
    }

    public void setTaskbarurl(String taskbarurl) {
        this.taskbarurl = taskbarurl;
    }
    public int getCopyright_open() {
        return copyright_open;
    }

    public void setCopyright_open(int copyright_open) {
        this.copyright_open = copyright_open;
    }
    public int getCopyright_Switch() {
        return copyright_Switch;
    }

    public void setCopyright_Switch(int copyright_Switch) {
        this.copyright_Switch = copyright_Switch;
    }
    /**
     * Returns the same field as isDialog_type, so the two always agree.
     */
    public boolean getDialog_type() {
        return dialog_type;
    }

}
