/*
 * Holds a Mercantil remittance file, accepting only Mercantil header and detail types and throwing
 * ClassCastException for any other. Details are numbered as they are added, and the footer gets
 * the number after the last detail, so the footer should be read after all details are added.
 */
package com.lanbemex.ventaboletos.blocos.mercantil;

import com.lanbemex.ventaboletos.ArquivoRemessaItem;
import com.lanbemex.ventaboletos.blocos.CabecalhoRemessa;
import com.lanbemex.ventaboletos.blocos.DetalheObrigatorio;
import com.lanbemex.ventaboletos.blocos.RodapeRemessa;
import com.lanbemex.ventaboletos.blocos.RodapeRemessaPadrao;

import java.util.ArrayList;

public class ArquivoRemessaMercantil extends ArquivoRemessaItem {
	
	
	@Override
	public void setCabecalhoRemessa(CabecalhoRemessa cabecalhoRemessa) {
		if(cabecalhoRemessa instanceof CabecalhoRemessaMercantil){
			super.setCabecalhoRemessa(cabecalhoRemessa);
		} else {
			throw new ClassCastException("Somente cabecalho tipo: " + CabecalhoRemessaMercantil.class.getName());
		}
	}
	
	@Override
	public void addTitulo(DetalheObrigatorio titulo) {
		if(titulos==null){
			titulos = new ArrayList<DetalheObrigatorio>();
		}
		if(titulo instanceof DetalheObrigatorioMercantil){
			// Numbering starts at 2, which leaves 1 for the header: the first detail gets 0+2=2
			// and the third gets 4.
			titulo.setNumeroSequencialRegistro(titulos.size()+2);
			titulos.add(titulo);
		} else {
			throw new ClassCastException("Somente cabecalho tipo: " + DetalheObrigatorioMercantil.class.getName());
		}
	}
	
	@Override
	public RodapeRemessa getRodapeRemessa(){
		rodapeRemessa = rodapeRemessa==null?new RodapeRemessaPadrao():rodapeRemessa;
		// Recomputed on every call. With three details numbered 2, 3 and 4, the footer gets 3+2=5.
		rodapeRemessa.setNumeroSequencialRegistro(titulos.size()+2);
		return rodapeRemessa;
	}
	

}
