package com.zenvovo.tinygamebox.ui.rank.bean;

/**
 * One entry of the rank list: the score, and "show", a JSON string holding the player's nickName
 * and avatarUrl (empty for players who did not authorise).
 */
public class RankRespons {

    private int dataValue;
    private String show;

    public int getDataValue() {
        return dataValue;
    }

    /**
     * Raw JSON text that callers parse themselves; it may be empty.
     */
    public String getShow() {
        return show;
    }
}
