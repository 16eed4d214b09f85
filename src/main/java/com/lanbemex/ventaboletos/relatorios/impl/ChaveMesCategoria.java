package com.lanbemex.ventaboletos.relatorios.impl;

/**
 * Grouping key of the line/market summary: the month and the passenger group of a route row. Two
 * keys are equal when both the month and the group are equal (either may be null).
 */
public class ChaveMesCategoria {

	private final String mes;
	private final String categoria;

	public ChaveMesCategoria(String mes, String categoria) {
		this.mes = mes;
		this.categoria = categoria;
	}

	@Override
	public int hashCode() {
		// Hash uses the same two fields as equals, category first, then month, with a null field
		// adding 0, so equal keys always hash alike and each null case stays consistent with
		// equals.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((categoria == null) ? 0 : categoria.hashCode());
		result = prime * result + ((mes == null) ? 0 : mes.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof ChaveMesCategoria))
			return false;
		ChaveMesCategoria other = (ChaveMesCategoria) obj;
		if (mes == null ? other.mes != null : !mes.equals(other.mes))
			return false;
		return categoria == null ? other.categoria == null : categoria.equals(other.categoria);
	}
}
