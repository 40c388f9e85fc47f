/*
 * Stand-in for the vendor's separate roulette module (com.zenvitec.buzzroulette): the look of the notification its
 * ticket service shows.
 */
package com.zenvitec.buzzroulette;

public class BuzzRouletteNotificationServiceConfig {
    private String channelName;
    private Integer largeIconResourceId;
    private Integer smallIconResourceId;
    private String text;
    private String title;

    public void setChannelName(String channelName) { this.channelName = channelName; }
    public void setLargeIconResourceId(Integer largeIconResourceId) { this.largeIconResourceId = largeIconResourceId; }
    public void setSmallIconResourceId(Integer smallIconResourceId) { this.smallIconResourceId = smallIconResourceId; }
    public void setText(String text) { this.text = text; }
    public void setTitle(String title) { this.title = title; }
    public String getChannelName() { return channelName; }
    public String getTitle() { return title; }
}
