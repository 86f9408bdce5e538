/*
 * Defines two storage block kinds, each with a fixed string id returned by id().
 */
package com.openai.vanillastorage.block;

public enum StorageKind {
	CHEST("chest"),
	BARREL("barrel");

	private final String id;

	StorageKind(String id) {
		this.id = id;
	}

	public String id() {
		return id;
	}
}
