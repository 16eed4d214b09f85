package com.lanbemex.ventaboletos;

import com.lanbemex.ventaboletos.blocos.CabecalhoRetorno;
import com.lanbemex.ventaboletos.blocos.DetalheRetorno;
import com.lanbemex.ventaboletos.blocos.RodapeRetorno;

import java.util.List;

/**
 * Contract for one return block: header, titles and footer as read from the bank's file, with no
 * numbering done here.
 */
public interface ArquivoRetornoItemInteface {

	/**
	 * Insere o cabeçalho do arquivo Retorno
	 * 
	 * @param cabecalhoRetorno CabecalhoRetorno
	 */
	public void setCabecalhoRetorno(CabecalhoRetorno cabecalhoRetorno);

	/**
	 * Inclui um título ao arquivo Retorno
	 * @param titulo
	 */
	public void addTitulo(DetalheRetorno titulo);

	/**
	 * Insere o rodappé do arquivo
	 * @param rodapeRetorno
	 */
	public void setRodapeRetorno(RodapeRetorno rodapeRetorno) ;
	
	/**
	 * Obtém o cabeçalho do arquivo Retorno 
	 * @return CabecalhoRetorno
	 */
	public CabecalhoRetorno getCabecalhoRetorno() ;

	/**
	 * Obtém a lista de títulos do arquivo Retorno
	 * @return List<DetalheRetorno>
	 */
	public List<DetalheRetorno> getTitulos() ;

	/**
	 * Obtém o rodapé do arquivo Retorno
	 * @return RodapeRetorno
	 */
	public RodapeRetorno getRodapeRetorno() ;

}
