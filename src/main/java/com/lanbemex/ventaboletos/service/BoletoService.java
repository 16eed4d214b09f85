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
	 * @param codigo
	 * @param corridaId
	 * @param data
	 * @param paradaOrigemId
	 * @param paradaDestinoId
	 * @param puntoVentaId
	 * @param usuarioId
	 * @param socioNome
	 * @param tipoPasajeroId
	 * @param asientoId
	 * @param formaPagoId
	 * @param socioId
	 * @param saldoNeto
	 * @param folioManualId
	 * @param numeroDocumentoIdentificacion
	 * @param telefone
	 * @param e_mail
	 * @param empresaId
	 * @param estado
	 * @param dataVencimento
	 * @param duracaoperacao
	 * @param operacion
	 * @param importeCuentaPorCobrar
	 * @param importeImpuesto
	 * @param importeTotal
	 * @param nroAutorizacion
	 */
	void criaBoletoReserva(String codigo, Integer corridaId, Date data, Integer paradaOrigemId,
			Integer paradaDestinoId, Integer puntoVentaId, Integer usuarioId, String socioNome, Integer tipoPasajeroId,
			Integer asientoId, Integer formaPagoId, Integer socioId, BigDecimal saldoNeto, Long folioManualId,
			Integer numeroDocumentoIdentificacion, String telefone, String e_mail,
			Integer empresaId, Short estado, Date dataVencimento, Integer duracaoperacao, String operacion,
			BigDecimal importeCuentaPorCobrar, BigDecimal importeImpuesto, BigDecimal importeTotal, String nroAutorizacion) throws Exception;
	
	/**
	 * Método para buscar se existe boleto pelo id da corrida e a data do boleto
	 * 
	 * @param corridaId
	 * @param data
	 * @return
	 */
	boolean isExisteBoletoPorCorrida(Integer corridaId, Date data);
	
	/**
	 * Método para buscar se existe boleto pelo id da corrida e a data do boleto e por pontos de partida e destino
	 * 
	 * @param corridaId
	 * @param data
	 * @param paradaOrigenId
	 * @param paradaDestinoId
	 * @return
	 */
	boolean isExisteBoletoPorCorridaOrigemIdOuDestinoId(Integer corridaId, Date data, Integer paradaOrigenId, Integer paradaDestinoId);
}
