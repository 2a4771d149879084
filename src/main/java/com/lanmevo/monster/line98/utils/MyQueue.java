/*
 * Array-backed FIFO of Node references with 400 slots. front only moves forward and slots are
 * never reused, so one instance accepts at most 400 pushes in total; Brain creates a new queue for
 * each search.
 */
package com.lanmevo.monster.line98.utils;

public class MyQueue {
	public static final int numRows = 20;
	public static final int numCols = 20;
	public static final int MAX = numRows * numCols;
	private int front;
	private int tail;
	Node[] q;

	public MyQueue() {
		front = 0;
		tail = -1;
		q = new Node[MAX];

		for (int i = 0; i < MAX; i++) {
			q[i] = new Node();
		}
	}

	public int getSize() {
		return tail - front + 1;
	}

	public int getFront() {
		return front;
	}

	public int getTail() {
		return tail;
	}

	public boolean empty() {
		return (tail < front);
	}

	public boolean full() {
		return tail == MAX - 1;
	}

	public void push(Node n) {
		// After pops empty the queue, tail sits below front, so the next push restarts at the
		// current front index; for example, push then pop leaves front 1 and tail 0, and the next
		// push fills q[1].
		if (empty()) {
			q[front] = n;
			tail = front;
		} else if (!full()) {
			q[++tail] = n;
		} else {
			System.out.print("Queue full!");
		}
	}

	public Node pop() {
		Node result;
		if (empty()) {
			System.out.print("Queue rong !");
			result = null;
		} else {
			result = q[front++];
		}
		return result;
	}
}
