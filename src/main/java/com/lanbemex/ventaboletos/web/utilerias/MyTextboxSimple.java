package com.lanbemex.ventaboletos.web.utilerias;

import org.zkoss.zul.Textbox;

/**
 * Textbox whose text is kept exactly as typed (use="...MyTextboxSimple" en los zul).
 */
public class MyTextboxSimple extends Textbox {

	private static final long serialVersionUID = 1L;

	/**
	 * No-argument constructor, so the zul use attribute can build it.
	 */
	public MyTextboxSimple() {
		super();
	}
}
