/*
 * Defines the Game type, which has no fields or methods.
 */
package com.zenvovo.tinygamebox.ui.game.bean;

public class Game {
}
