package com.lanbemex.ventaboletos;

import com.lanbemex.ventaboletos.blocos.CabecalhoRemessa;
import com.lanbemex.ventaboletos.blocos.DetalheObrigatorio;
import com.lanbemex.ventaboletos.blocos.RodapeRemessa;

import java.util.List;

/**
 * Contract for one remittance block; the footer number is derived from the title count when read.
 */
public interface ArquivoRemessaItemInteface {

	/**
	 * Insere o cabeçalho do arquivo remessa
	 * 
	 * @param cabecalhoRemessa CabecalhoRemessa
	 * @see CabecalhoRemessa#getNumeroSequencialRegistro()
	 */
	public void setCabecalhoRemessa(CabecalhoRemessa cabecalhoRemessa);

	/**
	 * Inclui um título ao arquivo remessa
	 * @param titulo
	 */
	public void addTitulo(DetalheObrigatorio titulo);

	/**
	 * Insere o rodappé do arquivo
	 * @param rodapeRemessa
	 */
	public void setRodapeRemessa(RodapeRemessa rodapeRemessa) ;
	
	/**
	 * Obtém o cabeçalho do arquivo remessa 
	 * @return CabecalhoRemessa
	 */
	public CabecalhoRemessa getCabecalhoRemessa() ;

	/**
	 * Obtém a lista de títulos do arquivo remessa
	 * @return List<DetalheObrigatorio>
	 */
	public List<DetalheObrigatorio> getTitulos() ;

	/**
	 * Obtém o rodapé do arquivo remessa
	 * @return RodapeRemessa
	 */
	public RodapeRemessa getRodapeRemessa() ;

}
