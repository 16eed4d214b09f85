package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.FiscalImpressora;
import com.lanbemex.ventaboletos.entidad.FiscalImpressoraEstado;

import java.util.List;

/**
 * DAO for the states a fiscal printer may be used in (FiscalImpressoraEstado), keyed by Integer.
 */
public interface FiscalImpressoraEstadoDAO extends GenericDAO<FiscalImpressoraEstado, Integer> {

	/**
	 * Active state links of the printer.
	 */
	List<FiscalImpressoraEstado> retornaEstadosFiscalImpressora(FiscalImpressora fiscalImpressora);

}
