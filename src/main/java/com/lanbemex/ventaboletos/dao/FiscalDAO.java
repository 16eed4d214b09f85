/*
 * Declares the fiscal queries behind the import, export and RMD screens, each scoped to a date
 * range and a company. Every method except gerarRegistroP2_F2 runs on a java.sql.Connection the
 * caller passes in, so the caller opens it, shares it across calls and closes it. The first five
 * methods declare the checked SQLException; the export and RMD methods declare none. The state
 * arrives as an Integer id in the import queries, as a cveestado String in the export ones, and as
 * an Estado entity or list in cancelarRMDBoleto and buscarRelatorioRDI.
 */
package com.lanbemex.ventaboletos.dao;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;

import com.lanbemex.ventaboletos.entidad.Aidf;
import com.lanbemex.ventaboletos.entidad.EsquemaCorrida;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo.ExportacaoBPR;
import com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo.ExportacaoECF;
import com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo.ExportacaoECFTipoICF;
import com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo.ExportacaoECFTipoCCF;
import com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo.ExportacaoECFTipoCFC;
import com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo.ExportacaoECFTipoPRC;
import com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo.ExportacaoRMDTipoBPS;
import com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo.ExportacaoRMDTipoDBP;
import com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo.ExportacaoRMDTipoSeqBPS;
import com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo.ExportacaoRMDTipoPAR;
import com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo.ExportacaoRMDTipoRMD;
import com.lanbemex.ventaboletos.utilerias.fiscal.vo.FiscalRdi;
import com.lanbemex.ventaboletos.utilerias.impressaormd.vo.ImpressaoRMD;
import com.lanbemex.ventaboletos.vo.impressaofiscal.ImportacionFiscalReducaoZVO;
import com.lanbemex.ventaboletos.vo.impressaofiscal.ImportacionFiscalVO;
import com.lanbemex.ventaboletos.vo.impressaofiscal.ImportacionManualFiscalVO;
import com.lanbemex.ventaboletos.vo.impressaofiscal.ImportacionNaoFiscalVO;

/**
 * Reads the fiscal data (ECF coupons, Reducao Z, non-fiscal events, BPR/RMD forms) over the JDBC
 * connection the service opens, and records the RMD forms.
 */
public interface FiscalDAO {

	/**
	 * Manual-import ECF rows from dtDataSelecionada to dtFim for one company and state id. The
	 * boolean boletoHist comes after the Connection, in the same position isBoletoHist has in
	 * buscaDatosFiscaisECF.
	 */
	List<ImportacionManualFiscalVO> buscaDatosFiscaisECFManual(Date dtDataSelecionada, Date dtFim, Integer idEmpresa, Integer idEstadoSelecionado, Connection connection, boolean boletoHist) throws SQLException;

	/**
	 * Reducao Z rows for the range, company id and state id, with the same isPendencias flag that
	 * buscaDatosFiscaisECF takes.
	 */
	List<ImportacionFiscalReducaoZVO> buscaDatosFiscaisReducaoZ(Date inicio, Date fim, Integer empresaId, Integer estadoId, boolean isPendencias, Connection connection) throws SQLException;

	/**
	 * isNormal, isCancelados and isPendencias sit side by side, and isBoletoHist follows the
	 * Connection. All four are booleans, so a swapped argument order still compiles.
	 */
	List<ImportacionFiscalVO> buscaDatosFiscaisECF(Date inicio, Date fim, Integer empresaId, Integer estadoId, boolean isNormal, boolean isCancelados, boolean isPendencias, Connection connection, boolean isBoletoHist) throws SQLException;

	/**
	 * This is the only method here with no Connection parameter. It takes a list of EsquemaCorrida
	 * and a dataDe to dataAte range, returns an int and still declares SQLException.
	 */
	int gerarRegistroP2_F2(List<EsquemaCorrida> lsEsquemaCorrida, Date dataDe, Date dataAte) throws SQLException;

	/**
	 * Non-fiscal event rows for the range, company id and state id, read on the caller's
	 * connection.
	 */
	List<ImportacionNaoFiscalVO> buscaDatosNaoFiscais(Date inicio, Date fim, Integer empresaId, Integer estadoId, Connection connection) throws SQLException;

	/**
	 * Returns one ExportacaoECF for the range rather than a list, with the state given as the
	 * cveestado String.
	 */
	ExportacaoECF buscarRegistroECF(Connection connection, Date inicio, Date fim, Integer empresaId, String cveestado);

	/**
	 * Takes only the Connection, with no date, company or state argument, and returns nothing.
	 */
	void limparCache(Connection connection);

	/**
	 * Uses the same argument order as buscarRegistroECF, but returns a list of ICF-type rows.
	 */
	List<ExportacaoECFTipoICF> buscarRegistroECFTipoICF(Connection connection, Date inicio, Date fim, Integer empresaId, String cveestado);

	/**
	 * Returns one ExportacaoBPR for the range, as buscarRegistroECF does for ECF.
	 */
	ExportacaoBPR buscarRegistroBPR(Connection connection, Date inicio, Date fim, Integer empresaId, String cveestado);

	List<ExportacaoRMDTipoPAR> buscarRegistroRMDTipoPAR(Connection connection, Date inicio, Date fim, Integer empresaId, String cveestado);

	/**
	 * Uses the same argument order as buscarRegistroRMDTipoPAR, although the parameters are named
	 * con, fechaInicial, fechaFinal, idEmpresa and cveEstado.
	 */
	List<ExportacaoRMDTipoRMD> buscarRegistroRMDTipoRMD(Connection con, Date fechaInicial, Date fechaFinal, Integer idEmpresa, String cveEstado);

	/**
	 * Takes an Estado entity, an Aidf, a folioInicial to folioFinal String range and then four
	 * booleans in a row. Because those four share a type, callers must match the declared order
	 * isCancela, isInativa, isECF, isBPR.
	 */
	void cancelarRMDBoleto(Connection connection, Date inicio, Date fim, Integer empresaId, Estado estado, Aidf aidf, String folioInicial, String folioFinal, boolean isCancela, boolean isInativa, boolean isECF, boolean isBPR);

	/**
	 * Stores the ImpressaoRMD list under one folio String, the Aidf and the company and state ids.
	 * isECF and isBPR are the same flag pair that cancelarRMDBoleto takes.
	 */
	void gravarRMDBoleto(Connection connection, List<ImpressaoRMD> rmds, Aidf aidf, String folio, Integer empresaId, Integer estadoId, boolean isECF, boolean isBPR);

	/**
	 * BPR-type ImpressaoRMD rows, narrowed further by the rmd and folio Strings.
	 */
	List<ImpressaoRMD> getRegistroImpressaoRMDTipoBPR(Connection connection, Date inicio, Date fim, Integer empresaId, String cveestado, String rmd, String folio);

	/**
	 * ECF counterpart of getRegistroImpressaoRMDTipoBPR, with identical parameters.
	 */
	List<ImpressaoRMD> getRegistroImpressaoRMDTipoECF(Connection connection, Date inicio, Date fim, Integer empresaId, String cveestado, String rmd, String folio);

	/**
	 * Takes a list of Estado instead of one state, plus the extra boolean isReceitaTerceiros.
	 */
	List<FiscalRdi> buscarRelatorioRDI(Connection connection, Date inicio, Date fim, Integer empresaId, List<Estado> estados, boolean isReceitaTerceiros);

	/**
	 * Deprecated, like the five methods after it, so every call to any of them draws a compiler
	 * deprecation warning.
	 */
	@Deprecated
	List<ExportacaoECFTipoCFC> buscarRegistroECFTipoCFC(Connection connection, Date inicio, Date fim, Integer empresaId, String cveestado);

	@Deprecated
	List<ExportacaoECFTipoCCF> buscarRegistroECFTipoCCF(Connection conn, Date dataInicio, Date dataFim, Integer empresaId, String cveestado);

	@Deprecated
	List<ExportacaoECFTipoPRC> buscarRegistroECFTipoPRC(Connection conn, Date inicio, Date fim, Integer empresaId, String cveestado);

	@Deprecated
	List<ExportacaoRMDTipoBPS> buscarRegistroRMDTipoBPS(Connection con, Date fechaInicial, Date fechaFinal, Integer idEmpresa, String cveEstado);

	@Deprecated
	List<ExportacaoRMDTipoDBP> buscarRegistroRMDTipoDBP(Connection con, Date inicio, Date fim, Integer empresaId, String cveestado);

	@Deprecated
	List<ExportacaoRMDTipoSeqBPS> buscarRegistroRMDSeqTipoBPS(Connection connection, Date inicio, Date fim, Integer empresaId, String cveestado);

}
