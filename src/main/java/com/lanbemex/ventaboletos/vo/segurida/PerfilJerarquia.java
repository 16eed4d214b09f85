/*
 * Lists profile levels, each tied either to an Integer code or to a String code. The two buscar
 * methods map a code back to its constant by scanning values() in declaration order.
 */
package com.lanbemex.ventaboletos.vo.segurida;

public enum PerfilJerarquia {

	/**
	 * Each constant uses one constructor only, so ADMINISTRADORES has a null valor and the other
	 * five have a null valorCaracter.
	 */
	NORMAL(0), ADMIN(1), JERARQUIA_2(2), JERARQUIA_3(3), JERARQUIA_4(4), ADMINISTRADORES("ADMINISTRADORES");

	private Integer valor;
	private String valorCaracter;

	PerfilJerarquia(Integer valor) {
		this.valor = valor;
	}

	PerfilJerarquia(String valorCaracter) {
		this.valorCaracter = valorCaracter;
	}

	public Integer getValor() {
		return this.valor;
	}

	public String getValorCaracter() {
		return this.valorCaracter;
	}

	public static PerfilJerarquia buscar(Integer valor) {
		// A null code maps to NORMAL, but a code that matches nothing returns null. For example,
		// buscar(7) yields null.
		if (valor == null)
			return NORMAL;

		for (PerfilJerarquia jerarquia : PerfilJerarquia.values()) {
			if (valor.equals(jerarquia.getValor()))
				return jerarquia;
		}
		return null;
	}

	public static PerfilJerarquia buscar(String valorCaracter) {
		if (valorCaracter == null)
			return NORMAL;

		for (PerfilJerarquia jerarquia : PerfilJerarquia.values()) {
			if (valorCaracter.equals(jerarquia.getValorCaracter()))
				return jerarquia;
		}
		return null;
	}

}
