/*
 * Serves e-ticket (BPe) data through the BPe DAO: RDI reports, export files and stored XML,
 * rejection searches, resend marking and authorized-sale queries. The three read methods share one
 * pattern. Each takes a connection from dataSourceRead through DataSourceUtils, passes it to the
 * DAO and closes it in finally. extrairXmlsBPe turns a list of BPe records into XML files and zips
 * them in memory.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.BpeDAO;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.BpeService;
import com.lanbemex.ventaboletos.utilerias.exportacao.ExportacaoBpe;
import com.lanbemex.ventaboletos.utilerias.exportacao.bpe.ExportacaoBPEVo;
import com.lanbemex.ventaboletos.utilerias.exportacao.bpe.xml.BPeUtil;
import com.lanbemex.ventaboletos.utilerias.fiscal.vo.FiscalRdi;
import com.lanbemex.ventaboletos.vo.bpe.BPeVO;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.datasource.DataSourceUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("bpeService")
public class BpeServiceImpl implements BpeService {

	private static final Logger log = Logger.getLogger(BpeServiceImpl.class);
	
	
	@Autowired
	private BpeDAO bpeDAO;
	
	@Autowired
	private ExportacaoBpe exportacaoBpe;

	@Autowired
	private DataSource dataSourceRead;
 
	/**
	 * Unlike the other two read methods, any exception here is logged and swallowed, so a failed
	 * query or a null empresa returns null instead of raising an error.
	 */
	@Override
	public List<FiscalRdi> buscarBpeRDI(Date inicio, Date fim, Empresa empresa, List<Estado> estados, boolean isReceitaTerceiros, boolean consultaOtimizada) {
		List<FiscalRdi> retorno = null;
		Connection connection = null;
		try {
			connection = getConnectionRead();
			retorno = bpeDAO.buscarBpeRDI(connection, inicio, fim, empresa.getEmpresaId(), estados, isReceitaTerceiros, consultaOtimizada);
		} catch (Exception e) {
			log.error("", e);
		} finally {
			try { 
				// Closes the connection only while it is still open. A failure to close is logged
				// and rethrown unchecked; if an exception from the try block is already in flight,
				// this one replaces it.
				if(connection != null && !connection.isClosed()){
					connection.close();
				}
			} catch (SQLException e) {
				log.error("error fechar conexão", e);
				throw new RuntimeException(e);
			}
		}
		return retorno;
	}
	
	
	
	/**
	 * The query and the file generation run in sequence on one connection, and their exceptions
	 * reach the caller after the connection is closed.
	 */
	@Override
	public String buscarArquivoExportacaoBPE(Date inicio, Date fim, Empresa empresa, Estado estado, String nomeArquivo, boolean consultaOtimizada) {
		String retorno = null;
		Connection connection = null;
		try {
			connection = getConnectionRead();
			ExportacaoBPEVo registro = bpeDAO.buscarRegistroExportacaoBpe(connection, inicio, fim, empresa.getEmpresaId(), estado.getCveestado(), consultaOtimizada, empresa.getCodContPrevidencia());		
			retorno = exportacaoBpe.gerarArquivoBPE(inicio, fim, nomeArquivo, empresa.getNombempresa(), registro);
		} finally{
			try { 
				if(connection != null && !connection.isClosed()){
					connection.close();
				}
			} catch (SQLException e) {
				log.error("error fechar conexão", e);
				throw new RuntimeException(e);
			}
		}		
		return retorno;
	}

	@Override
	public String buscarXmlBPE(String chBpe) {
		String retorno = null;
		Connection connection = null;
		try {
			connection = getConnectionRead();
			retorno = bpeDAO.buscarXmlBPE(connection, chBpe);
		} finally {
			try { 
				if(connection != null && !connection.isClosed()){
					connection.close();
				}
			} catch (SQLException e) {
				log.error("error fechar conexão", e);
				throw new RuntimeException(e);
			}
		}
		return retorno;
	}
	
	/**
	 * DataSourceUtils returns the connection bound to the current Spring transaction if there is
	 * one, and otherwise a new one from dataSourceRead.
	 */
	private Connection getConnectionRead(){
		return DataSourceUtils.getConnection(dataSourceRead);
	}



	@Override
	@Transactional
	public List<BPeVO> buscarBPeRejeitadosContingencia(Integer empresaId, String numBpe, String chbpe, Date dtVendaInicio, Date dtVendaFim, List<Integer> estados, List<String> codigosRejeicoes) {
		return bpeDAO.buscarBPeRejeitadosContingencia(empresaId, numBpe, chbpe, dtVendaInicio, dtVendaFim, estados, codigosRejeicoes);
	}



	/**
	 * Marks each BPe for resend with its own status code, all in one transaction; an empty list
	 * does nothing.
	 */
	@Override
	@Transactional
	public void definirBPeRejeitadoSefazReenvio(List<BPeVO> bpesReenvio) throws BusinessException {
		for(BPeVO bpe : bpesReenvio){
			bpeDAO.definirBPeRejeitadoSefazReenvio(bpe.getBpeId(), bpe.getCodstat());
		}		
	}



	@Override
	public List<BPeVO> buscarBPeVendaEEventosAutorizados(Integer empresaId, Date dtVendaInicio, Date dtVendaFim, Integer estadoId) {		
		return bpeDAO.buscarBPeVendaEEventosAutorizados(empresaId, dtVendaInicio, dtVendaFim, estadoId);
	}



	/**
	 * Returns null for a null or empty list. Each converter returns a map from file name to
	 * content, and only the first entry its iterator yields is kept. Records with an event type
	 * give the event XML and its response; others give the regular XML and its response. A
	 * repeated file name overwrites the earlier entry before zipping.
	 */
	@Override
	public byte[] extrairXmlsBPe(List<BPeVO> bpes) {
		byte[] bytesArquivo = null;
		if(bpes != null && !bpes.isEmpty()) {
			Map<String, InputStream> arquivos = new HashMap<String, InputStream>();
			for (BPeVO bpe : bpes) {
				Map<String, InputStream> arquivo = null; 
				if(StringUtils.isNotBlank(bpe.getTipoevento())) {
					arquivo = BPeUtil.convertBPeXmlRegularEventoToArquivoXml(bpe);
					arquivos.put(arquivo.entrySet().iterator().next().getKey(), arquivo.entrySet().iterator().next().getValue());
				
					arquivo = BPeUtil.convertBPeXmlRepostaEventoToArquivoXml(bpe);
					arquivos.put(arquivo.entrySet().iterator().next().getKey(), arquivo.entrySet().iterator().next().getValue());
				} else {
					arquivo = BPeUtil.convertBPeXmlRegularToArquivoXml(bpe);					
					arquivos.put(arquivo.entrySet().iterator().next().getKey(), arquivo.entrySet().iterator().next().getValue());
					
					arquivo = BPeUtil.convertBPeXmlRepostaToArquivoXml(bpe);
					arquivos.put(arquivo.entrySet().iterator().next().getKey(), arquivo.entrySet().iterator().next().getValue());
				}
			}		
			bytesArquivo = BPeUtil.zipFiles(arquivos);
		}
		return bytesArquivo;
	}



	@Override
	public List<Map<String, String>> retornaXMLBPe(final Integer empresaId, final Date dtVendaInicio, final Date dtVendaFim, final List<Integer> estadosId) {
		return bpeDAO.retornaXMLBPe(empresaId, dtVendaInicio, dtVendaFim, estadosId);
	}
}
