package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Aidf;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EsquemaCorrida;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.utilerias.fiscal.vo.FiscalRdi;
import com.lanbemex.ventaboletos.utilerias.impressaormd.vo.ImpressaoRMD;

import java.io.File;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Entry point for the fiscal import, export and RMD operations that run over a date range for a
 * company and state.
 */
public interface FiscalService {
	
	/**
	 * Takes java.util.Date (not java.sql.Date) for the trip date and the current date, and may
	 * throw SQLException to the caller.
	 */
	int gerarRegistroP2_F2(List<EsquemaCorrida> listaec, Date dataViagem, Date dataHoje) throws SQLException;

	/**
	 * Importacion fiscal ECF valida reducao Z.
	 *
	 * @param inicio the dt inicial
	 * @param fim the dt final
	 * @param empresa the empresa
	 * @param estado the uf otd
	 * @param isBoletoHist whether the historical caja tables (caja_hist) are read
	 * @return the map
	 */
	HashMap<String, Object> importacionFiscalECFValidaReducaoZ(Date inicio, Date fim, Empresa empresa,
			Estado estado, boolean isBoletoHist);
	
	/**
	 * Importacion fiscal ECF.
	 *
	 * @param inicio the dt inicial
	 * @param fim the dt final
	 * @param empresa the empresa
	 * @param estado the uf otd
	 * @param isBoletoHist whether the historical caja tables (caja_hist) are read
	 * @return the file
	 */
	File importacionFiscalECF(Date inicio, Date fim, Empresa empresa,
			Estado estado, boolean isBoletoHist);
	
	/**
	 * Importacion fiscal reducao Z.
	 *
	 * @param inicio the dt inicial
	 * @param fim the dt final
	 * @param empresa the empresa
	 * @param estado the uf otd
	 * @return the file
	 */
	File importacionFiscalReducaoZ(Date inicio, Date fim, Empresa empresa, Estado estado);
	
	/**
	 * Importacion fiscal reducao Z pendencia.
	 *
	 * @param inicio the dt inicial
	 * @param fim the dt final
	 * @param empresa the empresa
	 * @param estado the uf otd
	 * @return the file
	 */
	File importacionFiscalReducaoZPendencia(Date inicio, Date fim, Empresa empresa,
			Estado estado);

	/**
	 * Importacion fiscal ECF manual.
	 *
	 * @param inicio the dt inicial
	 * @param fim the dt final
	 * @param empresa the empresa
	 * @param estado the uf otd
	 * @param isBoletoHist whether the historical caja tables (caja_hist) are read
	 * @return the file
	 */
	File importacionFiscalECFManual(Date inicio, Date fim, Empresa empresa,
			Estado estado, boolean isBoletoHist);
	
	/**
	 * Importacion nao fiscal.
	 *
	 * @param inicio the dt inicial
	 * @param fim the dt final
	 * @param empresa the empresa
	 * @param estado the uf otd
	 * @return the file
	 */
	File importacionNaoFiscal(Date inicio, Date fim, Empresa empresa, Estado estado);
	
	/**
	 * Importacion fiscal ECF cancelados.
	 *
	 * @param inicio the dt inicial
	 * @param fim the dt final
	 * @param empresa the empresa
	 * @param estado the uf otd
	 * @param isBoletoHist whether the historical caja tables (caja_hist) are read
	 * @return the file
	 */
	File importacionFiscalECFCancelados(Date inicio, Date fim, Empresa empresa,
			Estado estado, boolean isBoletoHist);
	
	/**
	 * Importacion fiscal ECF XLS.
	 *
	 * @param empresa the empresa
	 * @param arquivo the arquivo
	 * @return the file
	 */
	File importacionFiscalECFXls(Empresa empresa, File arquivo);
	
	/**
	 * Importacion fiscal reducao Z XLS.
	 *
	 * @param empresa the empresa
	 * @param arquivo the arquivo
	 * @return the file
	 */
	File importacionFiscalReducaoZXls(Empresa empresa, File arquivo);

	/**
	 * Importacion fiscal ECF manual XLS.
	 *
	 * @param empresa the empresa
	 * @param arquivo the arquivo
	 * @return the file
	 */
	File importacionFiscalECFManualXls(Empresa empresa, File arquivo);
	
	/**
	 * Importacion nao fiscal XLS.
	 *
	 * @param empresa the empresa
	 * @param arquivo the arquivo
	 * @return the file
	 */
	File importacionNaoFiscalXls(Empresa empresa, File arquivo);

	/**
	 * Importacion fiscal ECF canceladosXls.
	 *
	 * @param empresa the empresa
	 * @param arquivo the arquivo
	 * @return the file
	 */
	File importacionFiscalECFCanceladosXls(Empresa empresa, File arquivo);

	
	/**
	 * Importacion fiscal ECF pendencias.
	 *
	 * @param inicio the dt inicial
	 * @param fim the dt final
	 * @param empresa the empresa
	 * @param estado the uf otd
	 * @return the file
	 */
	File importacionFiscalECFPendencias(Date inicio, Date fim, Empresa empresa,
			Estado estado);

	/**
	 * Buscar arquivo exportacao ECF.
	 *
	 * @param inicio the dt inicial
	 * @param fim the dt final
	 * @param empresa the empresa
	 * @param estado the uf otd
	 * @param nomeArquivo the name of the file to generate
	 * @return the file
	 */
	File buscarArquivoExportacaoECF(Date inicio, Date fim, Empresa empresa, 
			Estado estado, String nomeArquivo);
	
	/**
	 * Buscar arquivo exportacao RMD.
	 *
	 * @param inicio the dt inicial
	 * @param fim the dt final
	 * @param empresa the empresa
	 * @param estado the uf otd
	 * @param nomeArquivo the name of the file to generate
	 * @return the file
	 */
	File buscarArquivoExportacaoRMD(Date inicio, Date fim, Empresa empresa, 
			Estado estado, String nomeArquivo);
	
	/**
	 * Registro impressao RMD.
	 *
	 * @param inicio the data inicial
	 * @param fim the data final
	 * @param empresa the empresa
	 * @param estado the uf otd
	 * @param rmd the RMD number set on each record
	 * @param folio the folio set on each record
	 */
	List<ImpressaoRMD> getRegistroImpressaoRMDTipoBPR(Date inicio, Date fim, 
			Empresa empresa, Estado estado, String rmd, String folio);
	
	/**
	 * Registro impressao RMD.
	 *
	 * @param inicio the data inicial
	 * @param fim the data final
	 * @param empresa the empresa
	 * @param estado the uf otd
	 * @param rmd the RMD number set on each record
	 * @param folio the folio set on each record
	 */
	List<ImpressaoRMD> getRegistroImpressaoRMDTipoECF(Date inicio, Date fim, 
			Empresa empresa, Estado estado, String rmd, String folio);
	
	/**
	 * Gravar RMD boleto.
	 *
	 * @param rmds the RMD records to save
	 */
	void gravarRMDBoleto(List<ImpressaoRMD> rmds, Aidf aidf,String folio, Empresa empresa,
			Estado estado, boolean isECF, boolean isBPR);
	
	/**
	 * Cancelar RMD boleto.
	 *
	 * @param inicio the data inicial
	 * @param fim the data final
	 * @param empresa the empresa
	 * @param estado the uf otd
	 * @param aidf the aidf
	 * @param folioInicial the first folio of the range
	 * @param folioFinal the last folio of the range
	 * @param isCancela true to cancel the folios, false to inactivate them
	 * @param isInativa whether the folios are inactivated
	 * @param isECF whether ECF tickets are included
	 * @param isBPR whether BPR tickets are included
	 */
	void cancelarRMDBoleto(Date inicio, Date fim, 
			Empresa empresa, Estado estado, Aidf aidf, String folioInicial,
			String folioFinal, boolean isCancela, boolean isInativa,
			boolean isECF, boolean isBPR);
	
	/**
	 * Builds the RDI report rows for the given period, company and list of states; the final flag
	 * selects an alternate variant of the report.
	 */
	List<FiscalRdi> buscarRelatorioRDI(
			Date inicio, Date fim, Empresa empresa, List<Estado> estados,
			boolean isReceitaTerceiros);
	
}
