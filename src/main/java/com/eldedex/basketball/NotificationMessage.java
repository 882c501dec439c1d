package com.eldedex.basketball;

import java.io.Serializable;

/**
 * One scheduled local notification: its text, its id and its due time (epoch ms) as the mark.
 */
public class NotificationMessage implements Serializable {
	private static final long serialVersionUID = 1L;
	private final String message;
	private final long mark;
	private final int id;

	public NotificationMessage(String message, long mark, int id) {
		this.message = message;
		this.mark = mark;
		this.id = id;
	}

	public String getMessage() {
		return this.message;
	}

	public long getMark() {
		return this.mark;
	}

	public int getId() {
		return this.id;
	}

	@Override
	public String toString() {
		return "id=" + this.id + " mark=" + this.mark + " message=" + this.message;
	}
}
