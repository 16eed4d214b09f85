/*
 * Declares getters that each return SQL text as a String, grouped by name around tarifa oficial,
 * tarifa, taxa de embarque, seguro, corrida, caja and Venda Embarcada. SQLFactory supplies the
 * implementation, returning SQLBuilderOracle when the database is Oracle and throwing otherwise.
 */
package com.lanbemex.ventaboletos.dao.sqlbuilder;

import com.lanbemex.ventaboletos.constantes.TipoSeguro;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface SQLBuilder {

	/**
	 * Tramo ids arrive as a List but vigencia ids as an array, and the orgão is passed both as an
	 * id and as an OrgaoConcedente object.
	 */
	public String getSQLGerarTarifaOficial(Integer empresaId, Integer orgaoId, OrgaoConcedente orgaoConcedente, List<Integer> tramoIds, Integer[] vigenciasId);

	public String getSQLGerarTabelaZerada(Integer empresaId, Integer orgaoId, Integer tarifaOficialId, List<Integer> tramoIds, List<Integer> empresasId);

	public String getSQLAtualizarTarifaOficial(Integer orgaoId,Integer tarifaOficialId,OrgaoConcedente orgaoConcedente);
	
	public String getSQLGerarTarifaOficialArtesp(Integer empresaId, Integer orgaoId, Integer tarifaOficialId, List<Integer> empresasId);
	
	public String getAtualizarTaxaEmbarquePorKmParada(Integer empresaId, Integer orgaoId, Integer tarifaOficialId, List<Integer> tramoIds, List<Integer> empresasId);
	
	public String getSQLAtualizarTaxaEmbarquePorKmOrgao(Integer empresaId, Integer orgaoId, Integer tarifaOficialId, List<Integer> tramoIds, List<Integer> empresasId);
	
	public String getSQLAtualizarTaxaEmbarquePorParadaFixo(Integer empresaId, Integer orgaoId, Integer tarifaOficialId, List<Integer> tramoIds, List<Integer> empresasId);
	
	public String getSQLAtualizarSeguroPorKm(Integer empresaId, Integer orgaoId, Integer tarifaOficialId, TipoSeguro tipoSeguro);
	
	public String getSQLAtualizarSeguroPorTarifa(Integer empresaId, Integer orgaoId, Integer tarifaOficialId);
	
	public String getSQLSelecionarTarifaPorTarifaOficalParaAtualizar(Integer tarifaOficialId, Empresa empresa, OrgaoConcedente orgao);

	/**
	 * Shares its full parameter list with getSQLAtualizarTarifaEmbarcadaPorTarifaOfical; the map's
	 * keys are agreed between caller and implementation, and the flags are boxed Booleans, so a
	 * null may reach the implementation.
	 */
	public String getSQLAtualizarTarifaPorTarifaOfical(Map<String, Object> params, Integer tarifaId, Boolean inserirViaBrt , Boolean inserirViaConvencional , Boolean inserirCambioVigenciaTermino, Boolean processarSobrescribirVigencia, Boolean inserirViaBRTPlus);
	
	public String getSQLInserirTarifaPelaTarifaOficial(Integer tarifaId, Integer ConfiguracionId, Empresa empresa, OrgaoConcedente orgao);
	
	/**
	 * Takes no arguments, so nothing from the caller shapes the returned text.
	 */
	public String getSQLActualizarCorridaFecHusoFecVerano();
	
	public String getSQLActualizarCorridaTramoFecHusoFecVerano();

	/**
	 * The flag comes first as a primitive boolean here, while getSQLBuscarDatosCaja takes the two
	 * dates first and a boxed Boolean last.
	 */
	public String getSQLBuscarCajaFecha(boolean inIncluirFinal, Date fecha, Date fechaFinal);

	/**
	 * The empresa id is a String here but an Integer in getSQLBuscarCajaCerrado; final on an
	 * interface parameter does not bind implementations.
	 */
	public String getSQLBuscarUsuariosCajaCerrado(Date fecha, final String sIdEmpresa, final String nomeUsuario);

	public String getSQLBuscarCajaCerrado(final Integer sIdEmpresa, Date fecha, final String usuario);

	public String getSQLBuscarReceitasDespesasCaja(Integer cajaId, Date fecha);

	public String getSQLBuscarUsuariosActivo();
	
	public String getSQLAtualizarPrecioPorTPP(Integer tarifaId, Integer ConfiguracionId, Integer TipoTramoId, TipoSeguro tipoSeguro);
	
	/**
	 * 	Obtener SQL para insertar una caja (Venda Embarcada)
	 */
	public String getSQLInserirCajaVendaEmbarcada();
	
	/**
	 * 	Obtener SQL para insertar una forma de pago de caja (Venda Embarcada)
	 */
	public String getSQLInserirCajaFormaPagoVendaEmbarcada();
	
	/**
	 * 	Obtener SQL para insertar un boleto (Venda Embarcada)
	 */
	public String getSQLInserirBoletoVendaEmbarcada();
	
	/**
	 * 	Obtener SQL para insertar una forma de pago de boleto (Venda Embarcada)
	 */
	public String getSQLInserirBoletoFormaPagoVendaEmbarcada();

	/**
	 * 	Obtener la secuencia del boleto forma de pago
	 */
	public String getSQLObterSequenceBoletoFormaPago();


	/**
	 * 	Obtener la secuencia de la caja forma de pago
	 */
	public String getSQLObterSequenceCajaFormaPago();
	
	/**
	 * 	Obtener la secuencia del boleto (cabecera)
	 */
	public String getSQLObterSequenceBoleto();
	
	/**
	 * 	Obtener la secuencia de la caja (cabecera)
	 */
	public String getSQLObterSequenceCaja();
	
	/**
	 * 	Obtener la secuencia del numOperacion para los boleto de la VentaEmbarcada
	 */
	public String getSQLObterSequenciaNumOperacion();

	public String getSQLBuscarDatosCaja(Date inicial, Date fecha, Boolean inIncluirFinal);

	/**
	 * Same parameters as getSQLInserirTarifaPelaTarifaOficial, and the next two methods likewise
	 * pair with the plain tarifa versions.
	 */
	public String getSQLInserirTarifaEmbarcadaPelaTarifaOficial(Integer tarifaId, Integer ConfiguracionId, Empresa empresa, OrgaoConcedente orgao);
	
	public String getSQLSelecionarTarifaEmbarcadaPorTarifaOficalParaAtualizar(Integer tarifaOficialId, Empresa empresa, OrgaoConcedente orgao);

	public String getSQLAtualizarTarifaEmbarcadaPorTarifaOfical(Map<String, Object> params, Integer tarifaId, Boolean inserirViaBrt , Boolean inserirViaConvencional , Boolean inserirCambioVigenciaTermino, Boolean processarSobrescribirVigencia, Boolean inserirViaBRTPlus);
	
	/**
	 * Takes no arguments, so the caller cannot limit the returned text to one tarifa oficial.
	 */
	public String getSqlRemoverDuplicidadeNaTarifaOficial();


}
