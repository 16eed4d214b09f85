package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.OrgaoTramo;

/**
 * Does not extend GenericDAO; it exposes only the lookup, save and count methods declared here.
 */
public interface OrgaoTramoDAO {

	/**
	 * Returns one OrgaoTramo for the full key of empresa, origin, destination, route and venta
	 * ids.
	 */
	OrgaoTramo buscar(Integer origenId, Integer destinoId, Integer viaId, Integer orgaoConcedenteId, Integer claseServicioId);

	OrgaoTramo suscribir(OrgaoTramo orgaoTramo);

	/**
	 * Função para contar registros para paginação.
	 * 
	 * @return número de registro no banco.
	 */
	Long count(String condicao, Object value);
	


}
