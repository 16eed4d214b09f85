/*
 * GenericDAO for Boleto with Long keys. It adds a lookup by device IMEI, a list of the last sale
 * per device, sequence readers, a reservation insert, and existence checks by trip and travel
 * date, optionally narrowed by origin or destination stop.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Boleto;
import com.lanbemex.ventaboletos.vo.embarcada.PtoVtaUsuarioUltimaVendaDispositivoVO;

import java.util.Date;
import java.util.List;

public interface BoletoDAO extends GenericDAO<Boleto, Long> {
	public Boleto buscarPeloImeiDoDispositivo(String imei);
	
	public List<PtoVtaUsuarioUltimaVendaDispositivoVO> buscarUltimaVendaDosDispositivosEmbarcada();
	
	@Override
	public Boleto suscribir(Boleto entity); 
	
	/**
	 * The three sequence getters return String rather than a number, so callers receive the value
	 * as text.
	 */
	public String getSequenciaBoletoId();
	
	public String getSequenciaNumReservacion();
	
	public String getSequenciaNumOperacion();
	
	public void insertBoletoReserva(Boleto boleto);

	public boolean isExisteBoletoPorCorrida(Integer corrida, Date fechaViaje);

	public boolean isExisteBoletoPorCorridaOrigemIdOuDestinoId(Integer corridaId, Date dataViagem, Integer paradaOrigem, Integer paradaDestino);
}
