/*
 * Stores a score and two 9x9 integer grids describing the board; clear() zeroes both grids but
 * leaves score unchanged.
 */
package com.lanmevo.monster.line98.objects;

public class GameState {
    int score;
    int [][] indexMap;
    int [][] typeMonster;
    public GameState() {
        indexMap = new int[9][9];
        typeMonster = new int[9][9];
    }

    public void clear() {
        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 9; j++) {
                indexMap[i][j] = 0;
                typeMonster[i][j] = 0;
            }
        }
    }

    public int getScore() {
        return score;
    }
}
