package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.Pacote;
import com.lanbemex.ventaboletos.entidad.PacoteTarifa;
import com.lanbemex.ventaboletos.entidad.TipoTarifaPacote;

import java.math.BigDecimal;
import java.util.List;

/**
 * Tariffs of a package.
 */
public interface PacoteTarifaService extends GenericService<PacoteTarifa, Integer>{
	
	/**
	 * Vincular pacote tarifa.
	 *
	 * @param pacoteTarifa the pacote tarifa
	 * @param pacote the pacote
	 * @param tipoTarifaPacote the tipo tarifa pacote
	 * @param tarifa the tarifa
	 * @param indvendaweb whether the tarifa is sold on the web
	 * @param categoria the categoria
	 * @return the pacote tarifa
	 */
	public PacoteTarifa vincularPacoteTarifa (PacoteTarifa pacoteTarifa ,Pacote pacote, TipoTarifaPacote tipoTarifaPacote, BigDecimal tarifa, Boolean indvendaweb, Categoria categoria);
	
	/**
	 * Busca todas as tarifas do pacote.
	 *
	 * @param pacote the pacote
	 * @return the list
	 */
	public List<PacoteTarifa> buscaTarifasPacote(Pacote pacote);
	
	/**
	 * Busca pacote tarifa.
	 *
	 * @param pacote the pacote
	 * @param tipoTarifa the tipo tarifa
	 * @return the pacote tarifa
	 */
	public PacoteTarifa buscaPacoteTarifa (Pacote pacote, TipoTarifaPacote tipoTarifa);

}
