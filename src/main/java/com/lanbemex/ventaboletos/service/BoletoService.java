package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Boleto;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Ticket (boleto) service.
 */
public interface BoletoService {

	/**
	 * Finds a ticket by the IMEI of the device.
	 */
	public Boleto buscarPeloImeiDoDispositivo(String imeiDoDispositivo);
	
	Boleto suscribir(Boleto boleto);
	
	/**
	 * Método para criar um boleto de reserva
	 * 
	 * @param unoAsientoSelec
	 * @param unaCorridaId
	 * @param unaFecCorrida
	 * @param unoTerminalOrigenId
	 * @param unoTerminalDestinoId
	 * @param unoTipoVenta
	 * @param unaCategoriaSelec
	 * @param unoNumeOperacion
	 * @param unUsuarioId
	 * @param unPuntoVenta
	 * @param unClienteId
	 * @param rutaId
	 * @param tarifa
	 * @param tempoReserva
	 * @param estacionId
	 * @param docCPF
	 * @param numFidelidade
	 * @param claseservicioId
	 * @param marcaId
	 * @param fecViaje
	 * @param empresaCorridaId
	 * @param nombPassageiro
	 * @param valorSeguro
	 * @param valorTaxaEmbarque
	 * @param valorPedagio
	 * @param tipoDoc
	 */
	void criaBoletoReserva(String unoAsientoSelec, Integer unaCorridaId, Date unaFecCorrida, Integer unoTerminalOrigenId,
			Integer unoTerminalDestinoId, Integer unoTipoVenta, Integer unaCategoriaSelec, String unoNumeOperacion, Integer unUsuarioId,
			Integer unPuntoVenta, Integer unClienteId, Integer rutaId, BigDecimal tarifa, Long tempoReserva,
			Integer estacionId, String docCPF, String numFidelidade,
			Integer claseservicioId, Short marcaId, Date fecViaje, Integer empresaCorridaId, String nombPassageiro,
			BigDecimal valorSeguro, BigDecimal valorTaxaEmbarque, BigDecimal valorPedagio, String tipoDoc) throws Exception;
	
	/**
	 * Método para buscar se existe boleto pelo id da corrida e a data do boleto
	 * 
	 * @param corridaId
	 * @param fecCorrida
	 * @return
	 */
	boolean isExisteBoletoPorCorrida(Integer corridaId, Date fecCorrida);
	
	/**
	 * Método para buscar se existe boleto pelo id da corrida e a data do boleto e por pontos de partida e destino
	 * 
	 * @param corridaId
	 * @param fecCorrida
	 * @param paradaOrigenId
	 * @param paradaDestinoId
	 * @return
	 */
	boolean isExisteBoletoPorCorridaOrigemIdOuDestinoId(Integer corridaId, Date fecCorrida, Integer paradaOrigenId, Integer paradaDestinoId);
}
