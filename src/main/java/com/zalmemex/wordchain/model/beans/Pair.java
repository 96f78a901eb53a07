package com.zalmemex.wordchain.model.beans;

/**
 * Two values held together; equal pairs hold equal values, so a pair can key a map.
 */
public class Pair<U, V> implements java.io.Serializable {
	private final U u;
	private final V v;

	public Pair(U u, V v) {
		this.u = u;
		this.v = v;
	}

	public U getU() {
		return u;
	}

	public V getV() {
		return v;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Pair)) {
			return false;
		}
		Pair<?, ?> other = (Pair<?, ?>) o;
		return java.util.Objects.equals(u, other.u) && java.util.Objects.equals(v, other.v);
	}

	@Override
	public int hashCode() {
		return java.util.Objects.hash(u, v);
	}

	@Override
	public String toString() {
		return "(" + u + ", " + v + ")";
	}
}
