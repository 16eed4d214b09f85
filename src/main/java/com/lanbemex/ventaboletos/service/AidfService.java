/*
 * Declares Aidf operations outside GenericService: record handling keyed by Long, AidfEspecie and
 * AidfTipo reference lists, searches by company and agency, and a group of validations. Three
 * operations run against a java.sql.Connection that the caller passes in, so they use whatever
 * connection and transaction state the caller holds. The other operations take no connection.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Aidf;
import com.lanbemex.ventaboletos.entidad.AidfEspecie;
import com.lanbemex.ventaboletos.entidad.AidfTipo;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.vo.aidf.AidfVo;

import java.sql.Connection;
import java.util.List;

public interface AidfService {

	public List<Aidf> obtenerTodos();

	public Aidf obtenerID(Long id);

	public Aidf suscribir(Aidf aidf);

	public Aidf actualizacion(Aidf aidf);

	public void borrar(Aidf aidf);
	
	public List<AidfEspecie> obtenerTodosAdifEspecie();
	
	public List<AidfTipo> obtenerTodosAdifTipo();
	
	public List<Aidf> buscaAidfsPorEmpresas(List<Empresa> empresasSelecionadas);

	public List<Aidf> buscaAidfsPorEmpresaAgencia(Empresa empresa, PuntoVenta agenciaMatriz);

	/**
	 * Returns a Long rather than a Boolean, unlike the other validations here, and shares its Aidf
	 * and Connection inputs with validarSerieFormInicialFinal.
	 */
	public Long validarDocFiscalSerieFormInicialFinal(Aidf aidf, Connection conn);

	public Long validarSerieFormInicialFinal(Aidf aidf, Connection conn);
	
	/**
	 * The return type is boxed Boolean, as in the following validations, so the type allows null
	 * as well as true and false; callers that unbox the result need to allow for that.
	 */
	public Boolean validarDocFiscalPorEstado(Long idAidf, Integer especieId, String docFiscal, Estado estado);
	
	public Boolean validarTipoVenda(String tipoVenda, String serie, Integer idTipo);
	
	public Boolean validarVendaManual(Integer idTipo, String serie);

	/**
	 * The company and state are passed as raw Integer ids, and isRMD is a boxed Boolean, so a null
	 * flag is possible at the type level.
	 */
	public List<Aidf> buscaAidfEstadoEmpresa( Integer empresaId, Integer estadoId, Boolean isRMD);
	
	public String buscaUltimoAidfRMDUtilizado(Long idAidf, Integer empresaId, Integer estadoId);
	
	/**
	 * Returns a primitive boolean, so unlike the Boolean validations it can never yield null; the
	 * folio String is checked against the same Aidf, company and state ids used above.
	 */
	public boolean vaidaRMDUtilizado(Long idAidf, Integer empresaId, Integer estadoId, String folio);

	/**
	 * Extends the per-state check with a form range given as Strings and a PuntoVenta, again
	 * returning a boxed Boolean.
	 */
	public Boolean validarDocFiscalPorEstadoAgencia(Long idAidf, Integer especieId, String docFiscal, String formInicial, String formFinal,
			Estado estado, PuntoVenta puntoVenta);
	
	/**
	 * Returns AidfVo value objects instead of Aidf entities, found by serie, subSerie and
	 * docfiscal through the caller's Connection and narrowed by an Integer company id.
	 */
	public List<AidfVo> obtenerAidfFromSerieDocfiscal(String serie, String subSerie, String docfiscal, Connection conn, Integer empresaId);
}
