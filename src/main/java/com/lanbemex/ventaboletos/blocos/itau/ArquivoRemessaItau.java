/*
 * Itau remittence file that accepts only Itau header and detail types and creates a default footer
 * on demand, without assigning sequence numbers to details or footer.
 */
package com.lanbemex.ventaboletos.blocos.itau;

import com.lanbemex.ventaboletos.ArquivoRemessaItem;
import com.lanbemex.ventaboletos.blocos.CabecalhoRemessa;
import com.lanbemex.ventaboletos.blocos.DetalheObrigatorio;
import com.lanbemex.ventaboletos.blocos.RodapeRemessa;
import com.lanbemex.ventaboletos.blocos.RodapeRemessaPadrao;

import java.util.ArrayList;

public class ArquivoRemessaItau extends ArquivoRemessaItem {

	

	
	@Override
	public void setCabecalhoRemessa(CabecalhoRemessa cabecalhoRemessa){
		// Null also fails instanceof, so it is rejected rather than stored.
		if(cabecalhoRemessa instanceof CabecalhoRemessaItau){
			super.setCabecalhoRemessa(cabecalhoRemessa);
		}else{
			throw new ClassCastException("Somente cabecalho tipo: "+CabecalhoRemessaItau.class.getName());
		}
	}
	
	@Override
	public void addTitulo(DetalheObrigatorio titulo){
		if(titulos == null){
			titulos = new ArrayList<DetalheObrigatorio>(); 
		}
		if(titulo instanceof DetalheObrigatorioItau){
			// Unlike the Caixa variant, this add sets no sequence number, so each detail keeps
			// whatever numeroSequencialRegistro the caller gave it.
			titulos.add(titulo);
		}else{
			throw new ClassCastException("Somente cabecalho tipo: "+DetalheObrigatorioItau.class.getName());
		}
	}
	
	@Override
	public RodapeRemessa getRodapeRemessa(){
		// The footer is created once and then reused, so settings made on the returned footer
		// persist between calls.
		rodapeRemessa = rodapeRemessa == null ? new RodapeRemessaPadrao() : rodapeRemessa; 
		return this.rodapeRemessa;
	}
}
