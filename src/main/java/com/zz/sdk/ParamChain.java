package com.zz.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Named values handed between the SDK's pages: each chain has a name and a parent, and a value
 * not found in a chain is looked up in its parents.
 */
public class ParamChain {

	private final String name;
	private final ParamChain parent;
	private final Map<String, Object> values = new HashMap<String, Object>();

	public ParamChain() {
		this(null, null);
	}

	public ParamChain(String name, ParamChain parent) {
		this.name = name;
		this.parent = parent;
	}

	/** A new chain under this one. */
	public ParamChain grow(String name) {
		return new ParamChain(name, this);
	}

	/** The nearest chain of that name, this one included, or null. */
	public ParamChain getParent(String name) {
		for (ParamChain c = this; c != null; c = c.parent) {
			if (name == null ? c.name == null : name.equals(c.name)) {
				return c;
			}
		}
		return null;
	}

	public synchronized void add(String key, Object value) {
		values.put(key, value);
	}

	/** The value of key here or in a parent, if it is of the given type; else null. */
	public Object get(String key, Class<?> type) {
		for (ParamChain c = this; c != null; c = c.parent) {
			Object value;
			synchronized (c) {
				value = c.values.get(key);
			}
			if (value != null) {
				return type.isInstance(value) ? value : null;
			}
		}
		return null;
	}
}
