/*
 * Fixed-size LIFO of 400 Node references with no bounds checks, so callers must test isEmpty
 * before pop; clear only resets the count.
 */
package com.lanmevo.monster.line98.utils;

public class MyStack {
	public static final int numRows = 20;
	public static final int numCols = 20;
	public static final int MAX = numRows * numCols;
	private int size;
	Node[] stack;

	public MyStack() {
		size = 0;
		stack = new Node[MAX];
	}

	public void push(Node n) {

		stack[size] = n;
		size++;
	}

	public Node pop() {
		size--;
		return stack[size];
	}

	public int getSize() {
		return size;
	}

	public void clear() {
		size = 0;
	}

	public boolean isEmpty() {
		return size == 0;
	}

}
