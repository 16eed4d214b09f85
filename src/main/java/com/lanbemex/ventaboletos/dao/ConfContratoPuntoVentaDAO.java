/*
 * Persists ConfContratoPuntoVenta by Integer key, lists configurations for a PuntoVenta entity,
 * and builds a ConfLayoutContratoVO from a puntoVentaId and empresaId pair.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ConfContratoPuntoVenta;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.vo.configuracioneccomerciales.ConfLayoutContratoVO;

import java.util.List;

public interface ConfContratoPuntoVentaDAO extends GenericDAO<ConfContratoPuntoVenta, Integer>{

	public List<ConfContratoPuntoVenta> buscarConfContratoPorPuntoVenta(PuntoVenta pontoVenda);

	public ConfLayoutContratoVO buscarInformacoesPontoVendaparaGerarContratos(Integer puntoVentaId, Integer empresaId);

}
