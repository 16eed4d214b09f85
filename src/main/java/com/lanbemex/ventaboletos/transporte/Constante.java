/*
 * Pairs a constant's name with its value, both as plain strings. The two-argument constructor
 * fills both fields, while the empty constructor leaves them null for setters to fill.
 */
package com.lanbemex.ventaboletos.transporte;

/**
 * A system constant (CONSTANTE table): its name and value.
 */
public class Constante {

	private String nombre;
	private String valor;

	public Constante() {
	}

	public Constante(String nombre, String valor) {
		this.nombre = nombre;
		this.valor = valor;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getValor() {
		return valor;
	}

	public void setValor(String valor) {
		this.valor = valor;
	}
}
