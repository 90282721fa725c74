/*
 * Describes one game: its ID, a main-game flag, name, several path strings, version code, tag,
 * sort weight, and the wxAppId, mpId and rankKey strings. Identity and ordering use different
 * fields. equals and hashCode look only at gameId, while compareTo looks only at sort and puts
 * larger values first. Sorting a list of these orders games by weight. Set or map lookups merge
 * entries that share a gameId, whatever their other fields hold.
 */
package com.zenvovo.tinygamebox.api.bean;

/**
 * des:游戏配置信息
 */
public class GBGameConfig implements Comparable<GBGameConfig> {
    //游戏ID
    private String gameId;
    //是否主游戏
    private boolean mainGame;
    //游戏图标地址
    private String iconPath;
    //游戏地址
    private String gamePath;
    //游戏名称
    private String gameName;
    //游戏标签
    private int gameTag;
    //文件下载地址
    private String ftpPath;
    //游戏背景图地址
    private String gameBackground;
    //游戏版本号
    private String gameVerCode;
    //游戏排序
    private int sort;
    //微信小程序appID
    private String wxAppId;
    //微信公众号id
    private String mpId;
    //排行榜关键字
    private String rankKey;


    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public boolean isMainGame() {
        return mainGame;
    }

    public void setMainGame(boolean mainGame) {
        this.mainGame = mainGame;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getGamePath() {
        return gamePath;
    }

    public void setGamePath(String gamePath) {
        this.gamePath = gamePath;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public int getGameTag() {
        return gameTag;
    }

    public void setGameTag(int gameTag) {
        this.gameTag = gameTag;
    }

    public String getFtpPath() {
        return ftpPath;
    }

    public void setFtpPath(String ftpPath) {
        this.ftpPath = ftpPath;
    }

    public String getGameBackground() {
        return gameBackground;
    }

    public void setGameBackground(String gameBackground) {
        this.gameBackground = gameBackground;
    }

    /**
     * An unset sort reads 0, so that game sorts after every positive weight and before every
     * negative one.
     */
    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getGameVerCode() {
        return gameVerCode;
    }

    public void setGameVerCode(String gameVerCode) {
        this.gameVerCode = gameVerCode;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public void setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
    }

    //按sort从大到小排序
    @Override
    public int compareTo(GBGameConfig gbGameConfig) {

        // Ordering is descending. With this.sort = 5 and the other at 3, this branch returns -1,
        // so this game comes first. Comparing rather than subtracting means extreme values such as
        // Integer.MIN_VALUE cannot overflow the result. A null argument throws
        // NullPointerException here.
        if (gbGameConfig.sort < this.sort) {
            return -1;
        } else if (gbGameConfig.sort == this.sort) {
            // A result of 0 only means the sort weights are equal, so two different games can tie
            // here while equals still treats them as different.
            return 0;
        }
        return 1;
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // instanceof also accepts subclasses, so a subclass instance with the same gameId counts
        // as equal.
        if (obj instanceof GBGameConfig) {
            GBGameConfig src = (GBGameConfig) obj;

            // Equality rests on gameId alone; all other fields are ignored, and hashCode follows
            // gameId too.
            if (equalsStr(this.gameId, src.gameId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Null and empty IDs both hash to 0, which keeps hashCode in step with equalsStr treating
        // two empty IDs as equal.
        return gameId == null ? 0 : gameId.hashCode();
    }

    private boolean equalsStr(String src, String dst) {
        // Two missing or two empty IDs count as equal; an empty ID never equals a non-empty one.
        if (src == null || dst == null) {
            return src == dst;
        }
        if (src.isEmpty() && dst.isEmpty()) {
            return true;
        }
        return !src.isEmpty() && src.equals(dst);
    }

    public String getMpId() {
        return mpId;
    }

    public void setMpId(String mpId) {
        this.mpId = mpId;
    }

    public String getRankKey() {
        return rankKey;
    }

    public void setRankKey(String rankKey) {
        this.rankKey = rankKey;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null field prints as 'null'.
        return "GBGameConfig{" +
                "gameId='" + gameId + '\'' +
                ", mainGame=" + mainGame +
                ", iconPath='" + iconPath + '\'' +
                ", gamePath='" + gamePath + '\'' +
                ", gameName='" + gameName + '\'' +
                ", gameTag=" + gameTag +
                ", ftpPath='" + ftpPath + '\'' +
                ", gameBackground='" + gameBackground + '\'' +
                ", gameVerCode='" + gameVerCode + '\'' +
                ", sort=" + sort +
                ", wxAppId='" + wxAppId + '\'' +
                ", mpId='" + mpId + '\'' +
                ", rankKey='" + rankKey + '\'' +
                '}';
    }
}
