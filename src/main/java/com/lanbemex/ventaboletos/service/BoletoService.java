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
