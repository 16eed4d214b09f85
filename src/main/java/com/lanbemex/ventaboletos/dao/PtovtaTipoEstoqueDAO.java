package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.PtovtaTipoEstoque;

/**
 * Data access for PtovtaTipoEstoque with fixed lookups, each returning one stock type.
 */
public interface PtovtaTipoEstoqueDAO extends GenericDAO<PtovtaTipoEstoque, Integer>{

	/**
	 * Devolve o objeto PtovtaTipoEstoque correspondente a Suprimento
	 * 
	 * @return Objeto PtovtaTipoEstoque
	 */
	public PtovtaTipoEstoque buscarTipoSuprimento();
	
	/**
	 * Returns the single stock type for Contabilidade.
	 */
	public PtovtaTipoEstoque buscarTipoContabilidade();
	
	/**
	 * Returns the single stock type for Normal.
	 */
	public PtovtaTipoEstoque buscarTipoNormal();
}
