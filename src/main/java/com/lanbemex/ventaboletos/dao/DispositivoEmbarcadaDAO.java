/*
 * Extends the Long-keyed GenericDAO for DispositivoEmbarcada. It adds single-device lookups by
 * versaoUltimaSinc, by a DispositivoEmbarcada and by imei, plus a combined save and list queries
 * by Empresa and PuntoVenta. Three further queries return related FormaPagoDet, PtoVtaSeguro and
 * PtovtaCatInd records for an Integer puntoventaId.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.DispositivoEmbarcada;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.FormaPagoDet;
import com.lanbemex.ventaboletos.entidad.PtoVtaSeguro;
import com.lanbemex.ventaboletos.entidad.PtovtaCatInd;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;

import java.util.List;

public interface DispositivoEmbarcadaDAO extends GenericDAO<DispositivoEmbarcada, Long> {
	
	public DispositivoEmbarcada buscarVersaoUltimaSinc(String versaoUltimaSinc);
	public DispositivoEmbarcada buscarDispositivoPorId(DispositivoEmbarcada dispositivoEmbarcada);
	public DispositivoEmbarcada suscribirActualizar(DispositivoEmbarcada dispositivoEmbarcada);
	public DispositivoEmbarcada buscarImei(String imei);
	/**
	 * Takes the same imei String as buscarImei and also returns one device, so callers pick the
	 * behaviour by method name rather than by argument.
	 */
	public DispositivoEmbarcada buscarImeiDuplicado(String imei);
	public List<DispositivoEmbarcada> buscarPorEmpresaPuntoVenta(Empresa empresa, PuntoVenta puntoVenta);
	
	public List<DispositivoEmbarcada> buscarTodos();
	/**
	 * Returns plain Strings rather than devices, unlike buscarVersaoUltimaSinc above, which
	 * returns one device for a given value.
	 */
	List<String> buscarAllVersaoUltimaSinc();
	
	List<FormaPagoDet> getListaFormaPago(Integer puntoventaId);
	List<PtoVtaSeguro> getListaSeguroTaxaEmbarque(Integer puntoventaId);
	List<PtovtaCatInd> getListaTiposPassagensBloqueadas(Integer puntoventaId);
}
