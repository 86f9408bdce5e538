/*
 * Five storage tiers, each fixing a row count that gives the slot count (rows times nine, so
 * NETHERITE has 72) and a stack size that scales item stack limits relative to 64.
 */
package com.openai.vanillastorage.block;

public enum StorageTier {
	COPPER("copper", 4, 64),
	IRON("iron", 5, 96),
	GOLD("gold", 6, 128),
	DIAMOND("diamond", 7, 160),
	NETHERITE("netherite", 8, 192);

	private final String id;
	private final int rows;
	private final int stackSize;

	StorageTier(String id, int rows, int stackSize) {
		this.id = id;
		this.rows = rows;
		this.stackSize = stackSize;
	}

	public String id() {
		return this.id;
	}

	public int rows() {
		return this.rows;
	}

	public int slots() {
		return this.rows * 9;
	}

	public int stackSize() {
		return this.stackSize;
	}

	/**
	 * Items that stack to 1 stay at 1, and others scale by stackSize over 64 in long math, so GOLD
	 * turns 16 into 32.
	 */
	public int stackLimit(int normalStackSize) {
		return normalStackSize <= 1 ? 1 : (int)((long)normalStackSize * this.stackSize / 64L);
	}

	public static StorageTier fromRows(int rows) {
		for (StorageTier tier : values()) {
			if (tier.rows == rows) {
				return tier;
			}
		}

		throw new IllegalArgumentException("Unsupported storage row count: " + rows);
	}
}
