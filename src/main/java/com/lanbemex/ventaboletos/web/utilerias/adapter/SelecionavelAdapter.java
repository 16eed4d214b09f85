package com.lanbemex.ventaboletos.web.utilerias.adapter;

/**
 * Base of the entity adapters: two adapters are equal when their entities are, so a selection kept
 * across reloads of the list (new adapters for the same entities) still finds them.
 */
public abstract class SelecionavelAdapter<T> implements Selecionavel<T> {

	private final T original;

	protected SelecionavelAdapter(T original) {
		this.original = original;
	}

	@Override
	public T getOriginal() {
		return original;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// The class must match exactly, so adapters of different types around the same entity are
		// never equal.
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		Object outro = ((SelecionavelAdapter<?>) obj).getOriginal();
		return original == null ? outro == null : original.equals(outro);
	}

	@Override
	public int hashCode() {
		return original == null ? 0 : original.hashCode();
	}

	@Override
	public String toString() {
		// MyListbox compares this text in selectItems and getSelectedModelItems.
		return getDescricao();
	}
}
