/*
 * Holds a Safra remittance file, accepting only Safra header and detail types and throwing
 * ClassCastException for others. Details are numbered from 2 in the order they are added. The
 * footer is created lazily as a RodapeRemessaSafra, and its sequence number is not set here.
 */
package com.lanbemex.ventaboletos.blocos.safra;

import com.lanbemex.ventaboletos.ArquivoRemessaItem;
import com.lanbemex.ventaboletos.blocos.CabecalhoRemessa;
import com.lanbemex.ventaboletos.blocos.DetalheObrigatorio;
import com.lanbemex.ventaboletos.blocos.RodapeRemessa;

import java.util.ArrayList;

public class ArquivoRemessaSafra extends ArquivoRemessaItem {
	
	
	@Override
	public void setCabecalhoRemessa(CabecalhoRemessa cabecalhoRemessa) {
		if(cabecalhoRemessa instanceof CabecalhoRemessaSafra){
			super.setCabecalhoRemessa(cabecalhoRemessa);
		} else {
			throw new ClassCastException("Somente cabecalho tipo: " + CabecalhoRemessaSafra.class.getName());
		}
	}
	
	@Override
	public void addTitulo(DetalheObrigatorio titulo) {
		if(titulos==null){
			titulos = new ArrayList<DetalheObrigatorio>();
		}
		if(titulo instanceof DetalheObrigatorioSafra){
			// The first detail gets 0+2=2 and the second gets 3; the header keeps 1.
			titulo.setNumeroSequencialRegistro(titulos.size()+2);
			titulos.add(titulo);
		} else {
			throw new ClassCastException("Somente cabecalho tipo: " + DetalheObrigatorioSafra.class.getName());
		}
	}
	
	@Override
	public RodapeRemessa getRodapeRemessa(){
		// Keeps an existing footer, so values already placed on it survive repeated calls.
		rodapeRemessa = rodapeRemessa==null?new RodapeRemessaSafra():rodapeRemessa;
		return rodapeRemessa;
	}
	

}
