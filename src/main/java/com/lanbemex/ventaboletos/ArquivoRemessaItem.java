package com.lanbemex.ventaboletos;

import com.lanbemex.ventaboletos.blocos.CabecalhoRemessa;
import com.lanbemex.ventaboletos.blocos.DetalheObrigatorio;
import com.lanbemex.ventaboletos.blocos.RodapeRemessa;
import com.lanbemex.ventaboletos.blocos.RodapeRemessaPadrao;

import java.util.List;

/**
 * Base for one remittance block, made of a header, a list of titles and a footer. Subclasses
 * decide how titles are added and fill the list. The footer's sequence number is recomputed from
 * the title count each time it is read.
 */
public abstract class ArquivoRemessaItem implements ArquivoRemessaItemInteface, Cloneable {

	protected CabecalhoRemessa cabecalhoRemessa;

	protected List<DetalheObrigatorio> titulos;

	protected RodapeRemessa rodapeRemessa;

	public CabecalhoRemessa getCabecalhoRemessa() {
		return cabecalhoRemessa;
	}

	public void setCabecalhoRemessa(CabecalhoRemessa cabecalhoRemessa) {
		this.cabecalhoRemessa = cabecalhoRemessa;
	}

	public List<DetalheObrigatorio> getTitulos() {
		return titulos;
	}

	public abstract void addTitulo(DetalheObrigatorio titulo);

	/**
	 * The titles list must be non-null here. With 7 titles the footer gets 8, which replaces a
	 * value such as 9999 that a caller set.
	 */
	public RodapeRemessa getRodapeRemessa() {
		
		//O rodapé sempre recebe como numero sequencial a quantidade de títulos mais um.
		rodapeRemessa = rodapeRemessa == null ? new RodapeRemessaPadrao() : rodapeRemessa;
		
		rodapeRemessa.setNumeroSequencialRegistro((titulos.size()+1));
		
		return rodapeRemessa;
	}

	public void setRodapeRemessa(RodapeRemessa rodapeRemessa) {
		
		// Passing null installs a default footer, so the footer reference never becomes null.
		this.rodapeRemessa = rodapeRemessa == null ? new RodapeRemessaPadrao() : rodapeRemessa;
		
	}

	/**
	 * This is a shallow copy from Object.clone, so the copy shares the header, the titles list and
	 * the footer objects with the source.
	 */
	public ArquivoRemessaItemInteface clone() throws CloneNotSupportedException {
		return (ArquivoRemessaItemInteface) super.clone();
	}
}
