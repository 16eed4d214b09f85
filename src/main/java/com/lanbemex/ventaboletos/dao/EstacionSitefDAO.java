package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EstacionSitef;
import com.lanbemex.ventaboletos.enums.TipoIntegracaoTEF;

/**
 * DAO for the TEF settings of the stations (EstacionSitef), keyed by Integer.
 */
public interface EstacionSitefDAO extends GenericDAO<EstacionSitef, Integer> {

	/**
	 * The active setting of the company with these terminal identifiers, or null.
	 */
	EstacionSitef buscar(Empresa empresa, Integer numempresa, Integer numfilial, String numpdv);

	/**
	 * The active setting of the company for the TEF type (or with no type), PDV and branch, or null.
	 */
	EstacionSitef buscar(Empresa empresa, TipoIntegracaoTEF tipoIntegracaoTEF, String numpdv, Integer numfilial);

}
