package com.lanbemex.ventaboletos.web.utilerias.adapter;

/**
 * Builds the "select all" entry (id -1) that MyListBoxSelecionavel puts ahead of the real items.
 */
public interface CriadorSelecionavel<T extends Selecionavel> {

	/**
	 * Returns the adapter type T itself, so the entry can sit beside the real items.
	 */
	T criarTodos();
}
