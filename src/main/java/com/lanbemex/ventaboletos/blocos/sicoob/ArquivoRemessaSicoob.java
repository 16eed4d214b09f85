/*
 * Collects the header, detail records and footer of a Sicoob remittance, rejecting other
 * bank-specific types with ClassCastException and giving each detail and the footer a sequence
 * number taken from the detail list's size.
 */
package com.lanbemex.ventaboletos.blocos.sicoob;

import com.lanbemex.ventaboletos.ArquivoRemessaItem;
import com.lanbemex.ventaboletos.blocos.CabecalhoRemessa;
import com.lanbemex.ventaboletos.blocos.DetalheObrigatorio;
import com.lanbemex.ventaboletos.blocos.RodapeRemessa;
import com.lanbemex.ventaboletos.blocos.RodapeRemessaPadrao;

import java.util.ArrayList;

public class ArquivoRemessaSicoob extends ArquivoRemessaItem {
	
	@Override
	public void setCabecalhoRemessa(CabecalhoRemessa cabecalhoRemessa){
		if (cabecalhoRemessa instanceof CabecalhoRemessaSicoob) {
			super.setCabecalhoRemessa(cabecalhoRemessa);
		} else {
			throw new ClassCastException("Somente cabecalho tipo: " + CabecalhoRemessaSicoob.class.getName());
		}
	}
	
	@Override
	public void addTitulo(DetalheObrigatorio titulo) {
		if (this.titulos == null) {
			this.titulos = new ArrayList<DetalheObrigatorio>();
		}
		if (titulo instanceof DetalheObrigatorioSicoob) {
			// Numbering starts at 2: the first title gets 0+2=2 and the third gets 2+2=4.
			titulo.setNumeroSequencialRegistro(this.titulos.size() + 2);
			this.titulos.add(titulo);
		} else {
			throw new ClassCastException("Somente cabecalho tipo: " + DetalheObrigatorioSicoob.class.getName());
		}
	}
	
	@Override
	public RodapeRemessa getRodapeRemessa() {
		// A default footer is created on first call. titulos is read without a null check, so
		// addTitulo must run first.
		rodapeRemessa = rodapeRemessa == null ? new RodapeRemessaPadrao() : rodapeRemessa;
		// With three titles the footer gets 3+2=5, one past the last title's 4.
		rodapeRemessa.setNumeroSequencialRegistro(titulos.size() + 2);
		return rodapeRemessa;
	}
}
