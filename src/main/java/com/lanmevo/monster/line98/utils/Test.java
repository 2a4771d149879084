/*
 * Runs a path search on an open 9 by 9 grid from (0,0) to (5,5) and prints each step. Popping way
 * prints from the cell next to the start up to the goal, ten cells in this case.
 */
package com.lanmevo.monster.line98.utils;

public class Test {
	public static void main(String args[]) {
		Brain test = new Brain();
		int[][] indexMap;
		final int numCols = 9;
		int numRows = 9;
		indexMap = new int[numCols][numRows];
		for (int i = 0; i < numCols; i++)
			for (int j = 0; j < numRows; j++) {
				indexMap[i][j] = 0;

			}
		test.setupMap(indexMap);
		Node start = new Node(0, 0);
		Node goal = new Node(5, 5);
		if (test.search(start, goal)) {
			System.out.println(true);
			Node temp;
			while (!test.way.isEmpty()) {
				temp = test.way.pop();
				System.out.println(temp.x + "-" + temp.y);
			}
		}
	}
}
