/*
 * Declares folio operations on pre-printed and printer-station folios, with no entity-typed base
 * interface. It has two overloads of noChequeFolioPreimpresos and one void operation on a fiscal
 * printer station.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Aidf;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estacion;
import com.lanbemex.ventaboletos.entidad.EstacionImpresora;
import com.lanbemex.ventaboletos.entidad.TipoMovimentacion;

public interface AutorizaFolioService {

    /**
     * This overload returns a boxed Boolean and takes an Aidf, origin and destination Estacions,
     * the first and last folio and the series as Strings, the user's Empresa and a
     * TipoMovimentacion.
     */
    Boolean noChequeFolioPreimpresos(final Aidf aidf,final Estacion origem,final Estacion destino,final String numfolioinicial,final String numfoliofinal,final String numseriepreimpresa,final Empresa empresaUsuario,final TipoMovimentacion tipoMovimentacion);

    /**
     * This overload, with the same name, instead returns a String and takes only an
     * EstacionImpresora and a primitive fiscal-printer flag.
     */
    String noChequeFolioPreimpresos(final EstacionImpresora estacionImpresora,final boolean isImpressoraFiscal);

	public void devolverFoliosAutomaticosImpressoraFiscal(EstacionImpresora impressoraFiscal);

}
