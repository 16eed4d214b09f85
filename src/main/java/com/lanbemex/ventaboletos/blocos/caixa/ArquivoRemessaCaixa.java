/*
 * Caixa remittance file that accepts only Caixa header and detail types and numbers each detail as
 * it is added, so the footer number comes after the last detail.
 */
package com.lanbemex.ventaboletos.blocos.caixa;

import com.lanbemex.ventaboletos.ArquivoRemessaItem;
import com.lanbemex.ventaboletos.blocos.CabecalhoRemessa;
import com.lanbemex.ventaboletos.blocos.DetalheObrigatorio;
import com.lanbemex.ventaboletos.blocos.RodapeRemessa;
import com.lanbemex.ventaboletos.blocos.RodapeRemessaPadrao;

import java.util.ArrayList;

public class ArquivoRemessaCaixa extends ArquivoRemessaItem {

	
	@Override
	public void setCabecalhoRemessa(CabecalhoRemessa cabecalhoRemessa){
		// A null header also fails instanceof and is rejected with ClassCastException.
		if(cabecalhoRemessa instanceof CabecalhoRemessaCaixa){
			super.setCabecalhoRemessa(cabecalhoRemessa);
		}else{
			throw new ClassCastException("Somente cabecalho tipo: "+CabecalhoRemessaCaixa.class.getName());
		}
	}
	
	@Override
	public void addTitulo(DetalheObrigatorio titulo){
		if(titulos == null){
			titulos = new ArrayList<DetalheObrigatorio>(); 
		}
		if(titulo instanceof DetalheObrigatorioCaixa){
			// The number is taken before the add, so the first title gets 2 and the second gets 3.
			titulo.setNumeroSequencialRegistro(titulos.size()+2);
			titulos.add(titulo);
		}else{
			throw new ClassCastException("Somente cabecalho tipo: "+DetalheObrigatorioCaixa.class.getName());
		}
	}
	
	@Override
	public RodapeRemessa getRodapeRemessa(){
		rodapeRemessa = rodapeRemessa == null ? new RodapeRemessaPadrao() : rodapeRemessa; 
		// Recomputed on every call: with three titles numbered 2, 3 and 4, the footer gets 3 + 2 =
		// 5.
		rodapeRemessa.setNumeroSequencialRegistro(titulos.size() + 2);
		return this.rodapeRemessa;
	}
}
