package com.lanbemex.ventaboletos.web.utilerias;

import org.zkoss.zul.Datebox;

/**
 * Datebox de las pantallas del sistema (use="...MyDatebox" en los zul).
 */
public class MyDatebox extends Datebox {

	private static final long serialVersionUID = 1L;

	/**
	 * No-argument constructor, so the zul use attribute can build it.
	 */
	public MyDatebox() {
		super();
	}
}
