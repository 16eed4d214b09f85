/*
 * Holds one return block: a header, the detail records in arrival order and a footer. The getters
 * return the stored references directly.
 */
package com.lanbemex.ventaboletos;

import com.lanbemex.ventaboletos.blocos.CabecalhoRetorno;
import com.lanbemex.ventaboletos.blocos.DetalheRetorno;
import com.lanbemex.ventaboletos.blocos.RodapeRetorno;

import java.util.ArrayList;
import java.util.List;

public class ArquivoRetornoItem implements ArquivoRetornoItemInteface, Cloneable {

	private CabecalhoRetorno cabecalhoRetorno;

	protected List<DetalheRetorno> titulos;

	protected RodapeRetorno rodapeRetorno;

	public void setCabecalhoRetorno(CabecalhoRetorno cabecalhoRetorno) {
		this.cabecalhoRetorno = cabecalhoRetorno;
	}

	/**
	 * The list is created on the first call, so getTitulos returns null until a title has been
	 * added.
	 */
	public void addTitulo(DetalheRetorno titulo) {
		
		if (titulos == null) titulos = new ArrayList<DetalheRetorno>();
		
		titulos.add(titulo);

	}

	/**
	 * No default is substituted here, so a null footer stays null, unlike the remittance footer
	 * setter.
	 */
	public void setRodapeRetorno(RodapeRetorno rodapeRetorno) {
		this.rodapeRetorno = rodapeRetorno;
	}

	public CabecalhoRetorno getCabecalhoRetorno() {
		return cabecalhoRetorno;
	}

	public List<DetalheRetorno> getTitulos() {
		return titulos;
	}

	public RodapeRetorno getRodapeRetorno() {
		return rodapeRetorno;
	}

}
