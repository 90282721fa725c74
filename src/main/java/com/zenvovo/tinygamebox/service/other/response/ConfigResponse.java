/*
 * Plain data holder for three integer settings, screen, turntable and clickTime, that are read and
 * written through getters and setters; toString renders them as text, for example
 * ConfigResponse{screen=1, turntable=0, clickTime=3}.
 */
package com.zenvovo.tinygamebox.service.other.response;

public class ConfigResponse {
    /**
     * All three fields stay 0 until their setter runs.
     */
    private int screen;
    private int turntable;
    private int clickTime;

    public int getScreen() {
        return screen;
    }

    public void setScreen(int screen) {
        this.screen = screen;
    }

    public int getTurntable() {
        return turntable;
    }

    public void setTurntable(int turntable) {
        this.turntable = turntable;
    }

    public int getClickTime() {
        return clickTime;
    }

    public void setClickTime(int clickTime) {
        this.clickTime = clickTime;
    }

    @Override
    public String toString() {
        return "ConfigResponse{" +
                "screen=" + screen +
                ", turntable=" + turntable +
                ", clickTime=" + clickTime +
                '}';
    }
}
