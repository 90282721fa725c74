/*
 * Picks layout resource ids for the running app's package, so one code base can carry a separate
 * look for each of four game packages. Each method first maps AppUtil.getPackageName to an
 * internal game code, then maps that code to a layout of its own kind: main screen, grid item,
 * splash, rank screen or rank item. Any package outside the four constants falls back to the xxfk
 * layouts.
 */
package com.zenvovo.tinygamebox.utils;

import android.content.Context;

import com.zenvovo.tinygamebox.R;

public class ResourceUtil {

    /**
     * These are the exact package names each method compares with AppUtil.getPackageName; a
     * different name matches none of the cases.
     */
    public static final String PKGZJXMPP = "com.qm.zjxmpp";
    public static final String PKGXXXCJH = "com.qm.xxxcjh";
    public static final String PKGXXFKCQ = "com.qm.xxfkcq";
    public static final String PKGBSZDK = "com.qm.bszdk";

    /**
     * The codes are used only inside this class, as the step between a package name and a layout.
     */
    private static final int GAME_XMPP = 1;
    private static final int GAME_XINGXING = 2;
    private static final int GAME_XIAOXIAOYIFAN = 3;
    private static final int GAME_BSWSXYX = 0;


    /** 获取主界面的layout */
    public static int getMainLayoutResId(Context mContext) {
        // null means "no package matched", so that case skips the second switch.
        Integer game = null;
        switch (AppUtil.getPackageName(mContext)) {
            case PKGBSZDK:
                game = GAME_BSWSXYX;
                break;
            case PKGZJXMPP:
                game = GAME_XMPP;
                break;
            case PKGXXFKCQ:
                game = GAME_XIAOXIAOYIFAN;
                break;
            case PKGXXXCJH:
                game = GAME_XINGXING;
                break;
            default:
                break;
        }
        if(game != null){
            switch (game.intValue()){
                case GAME_XMPP:
                    return R.layout.activity_main_xmpp;
                case GAME_XINGXING:
                    return R.layout.activity_main_xingxing;
                case GAME_BSWSXYX:
                    return R.layout.activity_main_bszdk;
                case GAME_XIAOXIAOYIFAN:
                    return R.layout.activity_main_xxfk;
            }
        }
        // Fallback for unknown packages; e.g. a package not among the four constants gets
        // activity_main_xxfk.
        return R.layout.activity_main_xxfk;
    }

    /** 获取主界面列表项的layout */
    public static int getMainItemResId(Context mContext) {
        // Same two-step mapping as getMainLayoutResId, but returning the grid list item layout.
        Integer game = null;
        switch (AppUtil.getPackageName(mContext)) {
            case PKGBSZDK:
                game = GAME_BSWSXYX;
                break;
            case PKGZJXMPP:
                game = GAME_XMPP;
                break;
            case PKGXXFKCQ:
                game = GAME_XIAOXIAOYIFAN;
                break;
            case PKGXXXCJH:
                game = GAME_XINGXING;
                break;
            default:
                break;
        }
        if(game != null){
            switch (game.intValue()){
                case GAME_XMPP:
                    return R.layout.game_xmpp_grid_recycler_view_item;
                case GAME_XINGXING:
                    return R.layout.game_xingxing_grid_recycler_view_item;
                case GAME_BSWSXYX:
                    return R.layout.game_bszdk_grid_recycler_view_item;
                case GAME_XIAOXIAOYIFAN:
                    return R.layout.game_xxfk_grid_recycler_view_item;
            }
        }
        return R.layout.game_xxfk_grid_recycler_view_item;
    }

    public static int getSplashResource(Context mContext) {
        // -1 marks "no match" here in place of null, since it equals none of the codes 0 to 3 and
        // so falls through the second switch to the fallback.
        int game  = -1;
        switch (AppUtil.getPackageName(mContext)){
            case PKGBSZDK:
                game = GAME_BSWSXYX;
                break;
            case PKGZJXMPP:
                game = GAME_XMPP;
                break;
            case PKGXXFKCQ:
                game = GAME_XIAOXIAOYIFAN;
                break;
            case PKGXXXCJH:
                game = GAME_XINGXING;
                break;
            default:
                break;
        }
        // All five methods share the same package-to-game mapping; a new package has to be added
        // to every switch, or it gets the xxfk layouts.
        switch (game){
            case GAME_XMPP:
                return R.layout.splash_ad_show_xmpp;
            case GAME_XINGXING:
                return R.layout.splash_ad_show_xingxing;
            case GAME_BSWSXYX:
                return R.layout.splash_ad_show_bszdk;
            case GAME_XIAOXIAOYIFAN:
                return R.layout.splash_ad_show_xxfk;
        }
        // Reached only when no package constant matched.
        return R.layout.splash_ad_show_xxfk;
    }

    /**
     * Two-step mapping for the rank screen; e.g. PKGZJXMPP gives code 1 and then
     * activity_rank_xmpp.
     */
    public static int getRankResource(Context mContext) {
        Integer game = null;
        switch (AppUtil.getPackageName(mContext)) {
            case PKGBSZDK:
                game = GAME_BSWSXYX;
                break;
            case PKGZJXMPP:
                game = GAME_XMPP;
                break;
            case PKGXXFKCQ:
                game = GAME_XIAOXIAOYIFAN;
                break;
            case PKGXXXCJH:
                game = GAME_XINGXING;
                break;
            default:
                break;
        }
        if(game != null){
            switch (game.intValue()){
                case GAME_XMPP:
                    return R.layout.activity_rank_xmpp;
                case GAME_XINGXING:
                    return R.layout.activity_rank_xingxing;
                case GAME_BSWSXYX:
                    return R.layout.activity_rank_bszdk;
                case GAME_XIAOXIAOYIFAN:
                    return R.layout.activity_rank_xxfk;
            }
        }
        return R.layout.activity_rank_xxfk;
    }

    /**
     * Two-step mapping for the rank list item; e.g. PKGBSZDK gives code 0 and then
     * rank_list_bszdk_recycler_view_item.
     */
    public static int getRankItemResource(Context mContext) {
        Integer game = null;
        switch (AppUtil.getPackageName(mContext)) {
            case PKGBSZDK:
                game = GAME_BSWSXYX;
                break;
            case PKGZJXMPP:
                game = GAME_XMPP;
                break;
            case PKGXXFKCQ:
                game = GAME_XIAOXIAOYIFAN;
                break;
            case PKGXXXCJH:
                game = GAME_XINGXING;
                break;
            default:
                break;
        }
        if(game != null){
            switch (game.intValue()){
                case GAME_XMPP:
                    return R.layout.rank_list_xmpp_recycler_view_item;
                case GAME_XINGXING:
                    return R.layout.rank_list_xingxing_recycler_view_item;
                case GAME_BSWSXYX:
                    return R.layout.rank_list_bszdk_recycler_view_item;
                case GAME_XIAOXIAOYIFAN:
                    return R.layout.rank_list_xxfk_recycler_view_item;
            }
        }
        // Reached only when no package constant matched.
        return R.layout.rank_list_xxfk_recycler_view_item;
    }
}
