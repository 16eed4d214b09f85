package com.lanbemex.ventaboletos.utilerias;

/**
 * Table cell value with an id behind the text shown. toString returns display, which is what a
 * table cell renders by default.
 */
public class paraJTable {

	/**
	 * Neither value is checked; a null display makes toString return null.
	 */
	private String id;
	private String display;

	public paraJTable(String id, String display) {
		this.id = id;
		this.display = display;
	}

	public String getId() {
		return id;
	}

	public String getDisplay() {
		return display;
	}

	@Override
	public String toString() {
		return display;
	}
}
