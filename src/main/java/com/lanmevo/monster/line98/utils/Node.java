package com.lanmevo.monster.line98.utils;

/**
 * One cell of the path search: its position, the cell it was reached from, and whether it is free.
 */
public class Node {

	public enum STATE {
		EMPTY, NOT_EMPTY
	}

	public int x, y;
	public Node pre;
	public STATE state = STATE.EMPTY;

	public Node() {
	}

	public Node(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
