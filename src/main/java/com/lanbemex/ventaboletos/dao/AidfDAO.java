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
	 * Existence check on fiscal document number, almacen and target state; idAidf is passed
	 * alongside them.
	 */
	public Boolean existeAidfComCodFiscalEEstado(Long idAidf, Integer numeroDocumento, String almacen, Estado nuevoEstado);

	public List<Aidf> buscaAidfEstadoEmpresa(Integer idEstado, Integer idEmpresa, Boolean solicitado);
	
	/**
	 * Returns the last RMD document used as a String, for a marca, type and sales point.
	 */
	public String buscaUltimoAidfRMDUtilizado(Long idMarca, Integer tipo, Integer idPuntoVenta);
	
	public boolean vaidaRMDUtilizado(Long idMarca, Integer idAidfTipo, Integer ptoVentaId, String numeroDocumento);
	
	/**
	 * Checks a fiscal document series change between serieAtual and serieNova for a company, state
	 * and agency.
	 */
	public Boolean validarDocFiscalPorEstadoAgencia(Long empresa, Integer id, String codigo, String serieAtual, String serieNova, Estado estado, PuntoVenta puntoVenta);

	public List<Aidf> buscaAidfsPorEmpresaAgencia(Empresa empresa, PuntoVenta puntoVenta);
	
	/**
	 * Runs on a caller-supplied JDBC Connection, so the caller controls its transaction and
	 * closing.
	 */
	public List<AidfVo> obtenerAidfFromSerieDocfiscal(String codigo, String serieAtual, String serieNova, Connection conexion, Integer aidfTipoId);
	
}
