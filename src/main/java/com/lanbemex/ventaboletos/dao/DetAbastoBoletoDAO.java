package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.AbastoBoleto;
import com.lanbemex.ventaboletos.entidad.Aidf;
import com.lanbemex.ventaboletos.entidad.DetAbastoBoleto;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estacion;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;

import java.util.List;

/**
 * DAO for ticket-supply detail rows, keyed by Integer.
 */
public interface DetAbastoBoletoDAO extends GenericDAO<DetAbastoBoleto, Integer>{
			
	/**
	 * Returns the next sequence value as a Long.
	 */
	public Long getSecuencia();
	public List<DetAbastoBoleto> buscaDetAbastoBoletos(AbastoBoleto abastoBoleto);
	/**
	 * Filters by station, the two folio values and the preprinted series, all passed as strings.
	 */
	public List<DetAbastoBoleto> buscaDetAbastoBoletos(Estacion estacion, String numfolioinicial, String numfoliofinal, String numseriepreimpresa);

	/**
	 * Deactivates every entry in the given list.
	 */
	public void desativaDetAbastos(List<DetAbastoBoleto> listaDetAbastoBoletos);
	public List<DetAbastoBoleto> buscabDetAbastoBoletoAutomatico(Estacion estacion, String numseriepreimpresa);
	/**
	 * Returns raw Objects rather than entities, so callers must cast the results themselves.
	 */
	public List<Object> buscabDetAbastoBoletoToVerifyIfAidfCanBeEditable(Aidf aidf);
	/**
	 * Takes the aidf id as a Long and the folio bounds as Strings, unlike other methods here.
	 */
	public DetAbastoBoleto buscarPorAidf(Long aidfId, Integer puntoVenta, String folioInicial, String folioFinal);
	public List<Aidf> buscarAidfsPorEmpresaAgencia(Empresa empresa, PuntoVenta origem);
}
