package com.zenvovo.tinygamebox.ui.version.response;

/**
 * Version check result for the app ("apk") or the config ("conf"): ret 3001 means a newer version
 * exists, cdn is where to get it and ver is its version name.
 */
public class VersionResponse {

    private int ret;
    private String cdn;
    private String ver;

    public int getRet() {
        return ret;
    }

    public String getCdn() {
        return cdn;
    }

    public String getVer() {
        return ver;
    }

    @Override
    public String toString() {
        // For logging only; a null cdn or ver prints as 'null' inside the quotes.
        return "VersionResponse{" +
                "ret=" + ret +
                ", cdn='" + cdn + '\'' +
                ", ver='" + ver + '\'' +
                '}';
    }
}
