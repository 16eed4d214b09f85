package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Aidf;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.vo.aidf.AidfVo;

import java.sql.Connection;
import java.util.List;

/**
 * Persistence contract for Aidf records keyed by Long, with lookups by company, state, sales point
 * and series.
 */
public interface AidfDAO extends GenericDAO<Aidf, Long> {

	public List<Aidf> buscaAidfsPorEmpresas(List<Empresa> empresasSelecionadas);

	/**
	 * Existence check on especie, fiscal document and target state; idAidf is passed
	 * alongside them.
	 */
	public Boolean existeAidfComCodFiscalEEstado(Long idAidf, Integer especieId, String docFiscal, Estado nuevoEstado);

	public List<Aidf> buscaAidfEstadoEmpresa(Integer empresaId, Integer estadoId, Boolean isRMD);
	
	/**
	 * Returns the last RMD document used as a String, for a marca, type and sales point.
	 */
	public String buscaUltimoAidfRMDUtilizado(Long idAidf, Integer empresaId, Integer estadoId);
	
	public boolean vaidaRMDUtilizado(Long idAidf, Integer empresaId, Integer estadoId, String folio);
	
	/**
	 * Checks a fiscal document's form range, formInicial to formFinal, for a state and agency.
	 */
	public Boolean validarDocFiscalPorEstadoAgencia(Long idAidf, Integer especieId, String docFiscal, String formInicial, String formFinal, Estado estado, PuntoVenta puntoVenta);

	public List<Aidf> buscaAidfsPorEmpresaAgencia(Empresa empresa, PuntoVenta puntoVenta);
	
	/**
	 * Runs on a caller-supplied JDBC Connection, so the caller controls its transaction and
	 * closing.
	 */
	public List<AidfVo> obtenerAidfFromSerieDocfiscal(String serie, String subSerie, String docfiscal, Connection conexion, Integer empresaId);
	
}
