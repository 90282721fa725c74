package com.zenvovo.tinygamebox.ui.game.response;

/**
 * 游戏列表返参; the game list comes from the local config, so no caller reads this yet.
 */
public class GameListResponse { }
