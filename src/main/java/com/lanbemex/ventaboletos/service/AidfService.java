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

/**
 * Aidf service; it declares its own CRUD instead of extending GenericService.
 */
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
	 * Takes a caller-supplied JDBC Connection, so opening and closing it stays with the caller.
	 */
	public Long validarDocFiscalSerieFormInicialFinal(Aidf aidf, Connection conn);

	/**
	 * Also runs on the caller's Connection; returns a Long rather than a boolean.
	 */
	public Long validarSerieFormInicialFinal(Aidf aidf, Connection conn);
	
	/**
	 * Returns a boxed Boolean, so callers that unbox it must handle a possible null.
	 */
	public Boolean validarDocFiscalPorEstado(Long idAidf, Integer tipoDocumentoId, String puntoVentaCodigo, Estado estado);
	
	public Boolean validarTipoVenda(String fiscal, String manual, Integer id);
	
	public Boolean validarVendaManual(Integer agenciaUsuario, String formaVenda);

	public List<Aidf> buscaAidfEstadoEmpresa( Integer tipoAidf, Integer numEmpresa, Boolean status);
	
	public String buscaUltimoAidfRMDUtilizado(Long aidfId, Integer empresaId, Integer puntoVentaId);
	
	/**
	 * Returns a primitive boolean, unlike the other validators, which return Boolean.
	 */
	public boolean vaidaRMDUtilizado(Long aRMDUtilizado, Integer empresaId, Integer puntoVentaId, String rmd);

	public Boolean validarDocFiscalPorEstadoAgencia(Long idAidf, Integer tipoDocumentoId, String serieDocFiscal, String puntoVentaCodigo, String numeroOperacion,
			Estado estadoAidfCtrl, PuntoVenta agencia);
	
	/**
	 * Uses the caller's Connection; idEspecie narrows the result to one species.
	 */
	public List<AidfVo> obtenerAidfFromSerieDocfiscal(String serieDocfiscal, String numeroOperacion, String codigoAgencia, Connection c, Integer idEspecie);
}
