/*
 * Wraps a list of ItemTarjetaSA; the only constructor stores the list reference it receives, which
 * may be null.
 */
package com.lanbemex.ventaboletos.transporte;

import java.util.List;

public class TarjetasSendaAmigo {

	List<ItemTarjetaSA> itensTarjetasSA;


	public List<ItemTarjetaSA> getItensTarjetasSA() {
		return itensTarjetasSA;
	}

	public void setItensTarjetasSA(List<ItemTarjetaSA> itensTarjetasSA) {
		this.itensTarjetasSA = itensTarjetasSA;
	}

	public TarjetasSendaAmigo(List<ItemTarjetaSA> itensTarjetasSA) {
		super();
		this.itensTarjetasSA = itensTarjetasSA;
	}
}
