package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Aidf;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estacion;
import com.lanbemex.ventaboletos.entidad.EstacionImpresora;
import com.lanbemex.ventaboletos.entidad.TipoMovimentacion;

/**
 * Folio authorization service for preprinted and printer folios.
 */
public interface AutorizaFolioService {

    /**
     * Validates a folio range from serie, folioInicial and folioFinal between two stations.
     */
    Boolean noChequeFolioPreimpresos(final Aidf aidf,final Estacion estacionOrigen,final Estacion estacionDestino,final String serie,final String folioInicial,final String folioFinal,final Empresa empresa,final TipoMovimentacion tipoMovimentacion);

    /**
     * The same name overloaded for a printer station, returning a String instead of Boolean.
     */
    String noChequeFolioPreimpresos(final EstacionImpresora estacionImpresora,final boolean conFolios);

	/**
	 * Returns the automatic folios of the given fiscal printer.
	 */
	public void devolverFoliosAutomaticosImpressoraFiscal(EstacionImpresora impressoraFiscal);

}
