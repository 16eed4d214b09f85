/*
 * Bradesco remittance file that accepts only Bradesco header and title types. It numbers records
 * so the header is 1, titles follow from 2, and the trailer comes last.
 */
package com.lanbemex.ventaboletos.blocos.bradesco;

import com.lanbemex.ventaboletos.ArquivoRemessaItem;
import com.lanbemex.ventaboletos.blocos.CabecalhoRemessa;
import com.lanbemex.ventaboletos.blocos.DetalheObrigatorio;
import com.lanbemex.ventaboletos.blocos.RodapeRemessa;
import com.lanbemex.ventaboletos.blocos.RodapeRemessaPadrao;

import java.util.ArrayList;

public class ArquivoRemessaBradesco extends ArquivoRemessaItem{
	@Override
	public void setCabecalhoRemessa(CabecalhoRemessa cabecalhoRemessa) {
		if (cabecalhoRemessa instanceof CabecalhoRemessaBradesco) {
			super.setCabecalhoRemessa(cabecalhoRemessa);
		}else{
			throw new ClassCastException("Somente cabecalho tipo: "+CabecalhoRemessaBradesco.class.getName());
		}
	}
	@Override
	public void addTitulo(DetalheObrigatorio titulo) {
		// The title list is created on first add.
		if(titulos==null)
			titulos=new ArrayList<DetalheObrigatorio>();
		if (titulo instanceof DetalheObrigatorioBradesco) {
			// Numbering follows list size: with 3 titles already added the next gets 5, since size
			// 0 gives 2, size 1 gives 3, and so on.
			titulo.setNumeroSequencialRegistro(titulos.size()+2);
			titulos.add(titulo);
		}
		else{
			throw new ClassCastException("Somente cabecalho tipo: "+DetalheObrigatorioBradesco.class.getName());
		}
	}
	@Override
	public RodapeRemessa getRodapeRemessa() {
		rodapeRemessa=rodapeRemessa==null?new RodapeRemessaPadrao():rodapeRemessa;
		// The trailer number is recomputed on every call, so with 3 titles numbered 2, 3 and 4 the
		// trailer gets 5.
		rodapeRemessa.setNumeroSequencialRegistro(titulos.size()+2);
		return rodapeRemessa;
	}
	
	
	
	
}
