/*
 * Finds a shortest four-way path on a 9 by 9 grid of cells by breadth-first search. setupMap marks
 * cells whose value is 2 as blocked and all others as free. search then expands cells through
 * genMove, which marks each reached cell as taken so it is queued once, and leaves the path in the
 * public stack way. Because search changes the cell states, setupMap has to run again before the
 * next search.
 */
package com.lanmevo.monster.line98.utils;

public class Brain {
	public static final int numRows = 9;
	public static final int numCols = 9;

	Node[][] map;
	MyQueue queue;
	public MyStack way;

	public Brain() {
		map = new Node[numCols][numRows];
		for (int i = 0; i < numCols; i++)
			for (int j = 0; j < numRows; j++) {
				map[i][j] = new Node(i, j);
			}
		queue = new MyQueue();
		way = new MyStack();
	}

	// breadth-first search; on success the path (without start, unless it is the goal) is pushed onto way
	public boolean search(Node start, Node goal) {
		start.pre = null;
		queue = new MyQueue();
		queue.push(start);
		Node top;
		while (!queue.empty()) {
			top = queue.pop();
			if (top.x == goal.x && top.y == goal.y) {
				way.push(top);
				// Walking back through pre stops before start, so start is pushed only when it is
				// itself the goal; the goal ends at the bottom of way and the first step at the
				// top.
				while (top != start && top.pre != start) {
					way.push(top.pre);
					top = top.pre;
				}
				return true;
			} else {
				genMove(top);
			}
		}
		return false;
	}

	/**
	 * Neighbours are tried left, right, y+1, then y-1, and this order decides which of several
	 * equal-length paths is found.
	 */
	public void genMove(Node parent) {
		if (parent.x > 0 && checkMove(parent.x - 1, parent.y)) {
			map[parent.x - 1][parent.y] = new Node(parent.x - 1, parent.y);
			map[parent.x - 1][parent.y].pre = parent;
			map[parent.x - 1][parent.y].state = Node.STATE.NOT_EMPTY;
			queue.push(map[parent.x - 1][parent.y]);
		}
		if (parent.x < numCols - 1 && checkMove(parent.x + 1, parent.y)) {
			map[parent.x + 1][parent.y] = new Node(parent.x + 1, parent.y);
			map[parent.x + 1][parent.y].pre = parent;
			map[parent.x + 1][parent.y].state = Node.STATE.NOT_EMPTY;
			queue.push(map[parent.x + 1][parent.y]);
		}

		if (parent.y < numRows - 1 && checkMove(parent.x, parent.y + 1)) {
			map[parent.x][parent.y + 1] = new Node(parent.x, parent.y + 1);
			map[parent.x][parent.y + 1].pre = parent;
			map[parent.x][parent.y + 1].state = Node.STATE.NOT_EMPTY;
			queue.push(map[parent.x][parent.y + 1]);
		}
		if (parent.y > 0 && checkMove(parent.x, parent.y - 1)) {
			map[parent.x][parent.y - 1] = new Node(parent.x, parent.y - 1);
			map[parent.x][parent.y - 1].pre = parent;
			map[parent.x][parent.y - 1].state = Node.STATE.NOT_EMPTY;
			queue.push(map[parent.x][parent.y - 1]);
		}
	}

	/**
	 * Callers must keep x and y inside the grid; a cell can be entered only while its state is
	 * EMPTY.
	 */
	public boolean checkMove(int x, int y) {
		return (map[x][y] != null && (map[x][y].state == Node.STATE.EMPTY));
	}

	public void setupMap(int[][] indexMap) {
		resetMap();
		for (int i = 0; i < numCols; i++)
			for (int j = 0; j < numRows; j++) {
				if (indexMap[i][j] == 2) {
					map[i][j].state = Node.STATE.NOT_EMPTY;
				}
			}
	}

	public void resetMap() {
		for (int i = 0; i < numCols; i++)
			for (int j = 0; j < numRows; j++) {
				map[i][j].state = Node.STATE.EMPTY;
			}

	}

}
