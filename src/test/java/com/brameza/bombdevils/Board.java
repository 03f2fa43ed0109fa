/*
 * Reaches the private cell grid of ArbGlobalGame.animation by reflection once, at construction, so
 * it must be built after the level's grid exists. It keeps the array itself, so writes change the
 * live board. Field lookups use the class of cell[0][0]. set clears a cell and then stores the
 * TypeCell constant named by type; Enum.valueOf throws on an unknown name.
 */
package com.brameza.bombdevils;

import com.dalvevex.arbgameengine.ArbGlobalGame;

import java.lang.reflect.Field;

/**
 * Test helper: reads and sets the cells of the running Animation's board, which it keeps private.
 */
class Board {
	private final Object[][] cell;
	private final Class<?> typeCell;

	Board() throws Exception {
		Field field = Animation.class.getDeclaredField("cell");
		field.setAccessible(true);
		cell = (Object[][]) field.get(ArbGlobalGame.animation);
		typeCell = Class.forName(Animation.class.getName() + "$TypeCell");
	}

	private Field field(String name) throws Exception {
		Field field = cell[0][0].getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	void set(int row, int col, String type) throws Exception {
		cell[row][col].getClass().getMethod("clear").invoke(cell[row][col]);
		field("typeCell").set(cell[row][col], Enum.valueOf((Class) typeCell, type));
	}

	void number(int row, int col, int number) throws Exception {
		field("number").setInt(cell[row][col], number);
	}

	String type(int row, int col) throws Exception {
		return field("typeCell").get(cell[row][col]).toString();
	}
}
