/*
 * Santander remittance file that accepts only Santander header and detail objects, throwing
 * ClassCastException for any other type, and that numbers each detail as it is added and the
 * footer each time the footer is read.
 */
package com.lanbemex.ventaboletos.blocos.santander;

import com.lanbemex.ventaboletos.ArquivoRemessaItem;
import com.lanbemex.ventaboletos.blocos.CabecalhoRemessa;
import com.lanbemex.ventaboletos.blocos.DetalheObrigatorio;
import com.lanbemex.ventaboletos.blocos.RodapeRemessa;
import com.lanbemex.ventaboletos.blocos.RodapeRemessaPadrao;

import java.util.ArrayList;

public class ArquivoRemessaSantander extends ArquivoRemessaItem {

	@Override
	public void setCabecalhoRemessa(CabecalhoRemessa cabecalhoRemessa) {
		if (cabecalhoRemessa instanceof CabecalhoRemessaSantander) {
			super.setCabecalhoRemessa(cabecalhoRemessa);
		} else {
			throw new ClassCastException("Somente cabecalho tipo: " + CabecalhoRemessaSantander.class.getName());
		}
	}

	@Override
	public void addTitulo(DetalheObrigatorio titulo) {
		if (titulos == null) {
			titulos = new ArrayList<DetalheObrigatorio>();
		}
		if (titulo instanceof DetalheObrigatorioSantander) {
			// The first title gets 2, the second 3, and so on, fixed at the moment it is added.
			titulo.setNumeroSequencialRegistro(titulos.size() + 2);
			titulos.add(titulo);
		} else {
			throw new ClassCastException("Somente cabecalho tipo: " + DetalheObrigatorioSantander.class.getName());
		}
	}

	@Override
	public RodapeRemessa getRodapeRemessa() {
		this.rodapeRemessa = this.rodapeRemessa == null ? new RodapeRemessaPadrao() : this.rodapeRemessa;
		// Recomputed on every call, so titles added later still move the footer: three titles give
		// it 5.
		this.rodapeRemessa.setNumeroSequencialRegistro(this.titulos.size() + 2);
		return this.rodapeRemessa;
	}

}
