package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ConfContratoPuntoVenta;
import com.lanbemex.ventaboletos.vo.configuracioneccomerciales.ConfLayoutContratoVO;

/**
 * Contract layout per point of sale.
 */
public interface ConfContratoPuntoVentaService extends GenericService<ConfContratoPuntoVenta, java.lang.Integer> {
	/**
	 * Metodo usado para obtener la informacion de los puntos de venta y empresas del foreach.
	 * @return ConfLayoutContratoVO
	 **/
	public ConfLayoutContratoVO buscarInformacoesPontoVendaparaGerarContratos (Integer puntoVentaId, Integer empresaId);
	/**
	 * Metodo usado para aplicar las validaciones de campos del comprobante de venta.
	 * @return String
	 **/
	public String formatarLayout(ConfLayoutContratoVO confLayoutContratoVO, String layout);
}
