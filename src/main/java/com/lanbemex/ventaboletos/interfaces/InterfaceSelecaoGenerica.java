package com.lanbemex.ventaboletos.interfaces;

/**
 * An object that can be listed in the generic selection lists; getApresentacao is the text shown
 * for it.
 */
public interface InterfaceSelecaoGenerica {

	/**
	 * The text shown for this object in the generic selection lists.
	 */
	String getApresentacao();

}
