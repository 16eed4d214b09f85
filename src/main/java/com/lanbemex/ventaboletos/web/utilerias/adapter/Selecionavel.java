package com.lanbemex.ventaboletos.web.utilerias.adapter;

/**
 * An entity wrapped so a MyListBoxSelecionavel can show it as a checkbox: the id tells the
 * "select all" entry (id -1) from the real ones, the description is the checkbox text and the
 * original is the wrapped entity the screens filter or save with.
 */
public interface Selecionavel<T> {

	/**
	 * Integer, so compare ids with equals, not ==. Null is possible.
	 */
	Integer getId();

	String getDescricao();

	T getOriginal();
}
