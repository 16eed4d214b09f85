package com.lanbemex.ventaboletos.web.utilerias;

import org.zkoss.zul.Textbox;

/**
 * Textbox de las pantallas del sistema (use="...MyTextbox" en los zul).
 */
public class MyTextbox extends Textbox {

	private static final long serialVersionUID = 1L;

	/**
	 * No-argument constructor, so the zul use attribute can build it.
	 */
	public MyTextbox() {
		super();
	}
}
