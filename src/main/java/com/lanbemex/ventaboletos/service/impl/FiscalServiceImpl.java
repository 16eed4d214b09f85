/*
 * Builds the fiscal integration and export files from ticket data and converts those files into
 * consolidated spreadsheets. Query methods take a connection from dataSourceRead, hand it to
 * FiscalDAO, pass the rows to an integration-file builder or to ExportacaoFiscal, and close the
 * connection in finally; the two RMD write methods use the dataSource connection instead. The
 * spreadsheet methods read back fixed-width text files and merge lines whose value objects are
 * equal, summing their amounts. They then sort the merged list and write it as an .xls temp file
 * with Apache POI. The only mutable instance state is the lazily loaded list of extra event types
 * used by the non-fiscal reader.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.FiscalDAO;
import com.lanbemex.ventaboletos.entidad.Aidf;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EsquemaCorrida;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.TipoEventoExtra;
import com.lanbemex.ventaboletos.service.FiscalService;
import com.lanbemex.ventaboletos.service.TipoEventoExtraService;
import com.lanbemex.ventaboletos.utilerias.BigDecimalUtil;
import com.lanbemex.ventaboletos.utilerias.LocaleUtil;
import com.lanbemex.ventaboletos.utilerias.archivointegracion.ArchivoIntegracionECF;
import com.lanbemex.ventaboletos.utilerias.archivointegracion.ArchivoIntegracionECFManual;
import com.lanbemex.ventaboletos.utilerias.archivointegracion.ArchivoIntegracionECFReducaoZ;
import com.lanbemex.ventaboletos.utilerias.archivointegracion.ArchivoIntegracionNaoFiscal;
import com.lanbemex.ventaboletos.utilerias.archivointegracion.ArchivoIntegracionReducaoZ;
import com.lanbemex.ventaboletos.utilerias.exportacaofiscal.ExportacaoFiscal;
import com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo.ExportacaoBPR;
import com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo.ExportacaoECF;
import com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo.ExportacaoECFTipoCCF;
import com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo.ExportacaoECFTipoCFC;
import com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo.ExportacaoECFTipoICF;
import com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo.ExportacaoECFTipoPRC;
import com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo.ExportacaoRMDTipoBPS;
import com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo.ExportacaoRMDTipoDBP;
import com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo.ExportacaoRMDTipoPAR;
import com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo.ExportacaoRMDTipoRMD;
import com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo.ExportacaoRMDTipoSeqBPS;
import com.lanbemex.ventaboletos.utilerias.fiscal.vo.FiscalRdi;
import com.lanbemex.ventaboletos.utilerias.impressaormd.vo.ImpressaoRMD;
import com.lanbemex.ventaboletos.vo.impressaofiscal.ImportacionFiscalReducaoZVO;
import com.lanbemex.ventaboletos.vo.impressaofiscal.ImportacionFiscalVO;
import com.lanbemex.ventaboletos.vo.impressaofiscal.ImportacionManualFiscalVO;
import com.lanbemex.ventaboletos.vo.impressaofiscal.ImportacionNaoFiscalVO;
import com.lanbemex.ventaboletos.vo.impressaofiscal.LeitorFiscalReducaoZVO;
import com.lanbemex.ventaboletos.vo.impressaofiscal.LeitorFiscalVO;
import com.lanbemex.ventaboletos.vo.impressaofiscal.LeitorManualFiscalVO;
import com.lanbemex.ventaboletos.vo.impressaofiscal.LeitorNaoFiscalVO;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.datasource.DataSourceUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring singleton, so the cached event-type list below is shared by every caller of this bean.
 */
@Service("fiscalService")
public class FiscalServiceImpl implements FiscalService {
	
	/**
	 * Shared log4j logger; every catch block logs the full stack trace here before returning null
	 * or rethrowing.
	 */
	private static final Logger log = Logger.getLogger(FiscalServiceImpl.class);
	
    /**
     * Public date pattern giving eight digits: four for the year, then two for the month and two
     * for the day.
     */
    public static final String DATE_FORMAT_FISCAL = "yyyyMMdd";
    /**
     * One hundred as a BigDecimal, exposed as a public constant.
     */
    public static final BigDecimal CEM = BigDecimal.valueOf(100);
    /**
     * Windows-style carriage return plus line feed separator, exposed as a public constant.
     */
    public static final String QUEBRA_LINHA = "\r\n";
    
    /**
     * Filled on first use by getListTipoEventoExtra and only assigned while null, so every later
     * non-fiscal conversion reuses the same list for the life of the bean.
     */
    private List<TipoEventoExtra> lsTipoEventoExtra;
    
    /**
     * Source of the extra event types looked up while reading non-fiscal files.
     */
    @Autowired
    private TipoEventoExtraService tipoEventoExtraService;
    
    /**
     * Every database read and write in this class goes through this DAO; the service only supplies
     * connections and unpacks entity ids.
     */
    @Autowired
    private FiscalDAO fiscalDAO;
    
    /**
     * Connection source for the query and export methods; when several DataSource beans exist,
     * Spring's autowiring falls back to matching the field name.
     */
    @Autowired
    private DataSource dataSourceRead;

    /**
     * Connection source for the two RMD write methods, gravarRMDBoleto and cancelarRMDBoleto.
     */
    @Autowired
	private DataSource dataSource;
    
    /**
     * Writes the final ECF and RMD export files from the lists gathered by the two
     * buscarArquivoExportacao methods.
     */
    @Autowired
    private ExportacaoFiscal exportacaoFiscal;
    
	/**
	 * DataSourceUtils returns the connection bound to the current Spring transaction when there is
	 * one, and otherwise a new one from the pool.
	 */
	private Connection getConnection() {
		return DataSourceUtils.getConnection(dataSource);
	}
	
	/**
	 * Same lookup as getConnection, but against the read data source.
	 */
	private Connection getConnectionRead() {
		return DataSourceUtils.getConnection(dataSourceRead);
	}

    /*******
     * SERVICE RMD 
     ********/
    @Transactional
    @Override
	public int gerarRegistroP2_F2(List<EsquemaCorrida> lsEsquemaCorrida, Date dataDe, Date dataAte) throws SQLException {
    	// Unlike the other methods, this one passes no connection; the DAO works inside the Spring
    	// transaction opened by @Transactional and returns its int result unchanged.
    	return fiscalDAO.gerarRegistroP2_F2(lsEsquemaCorrida, dataDe, dataAte);
	}

    /**
     * Uses the write connection. Any failure is logged and rethrown unchecked, so the caller knows
     * the records were not stored.
     */
    @Override
	public void gravarRMDBoleto(List<ImpressaoRMD> rmds, Aidf aidf, String folio, Empresa empresa, Estado estado, boolean isECF, boolean isBPR) {
		// Kept outside the try so the finally block can close it even when the DAO call fails.
		Connection connection = null;
    	try {
    		connection = getConnection();
    		// Passes only the ids of empresa and estado; a null empresa or estado throws here and
    		// ends up in the catch below.
    		fiscalDAO.gravarRMDBoleto(connection, rmds, aidf, folio, empresa.getEmpresaId(),estado.getEstadoId(), isECF, isBPR);
    	} catch (Exception e) {
    		log.error(e.getMessage(), e);
    		throw new RuntimeException(e);
    	} finally {
    		try {
				// The isClosed check keeps a connection that was already closed from being closed
				// again.
				if (connection != null && !connection.isClosed()) {
					connection.close();
				}
			} catch (SQLException e) {
	            log.error("error fechar conexão", e);
	            // An exception thrown from finally replaces any exception already on its way out
	            // of the catch block.
	            throw new RuntimeException(e);
			}
    	}
    }
	
    /**
     * Like gravarRMDBoleto, errors are logged and rethrown unchecked, so the caller is told of a
     * failure.
     */
    @Override
	public void cancelarRMDBoleto(Date inicio, Date fim, Empresa empresa, Estado estado, Aidf aidf, String folioInicial, String folioFinal, boolean isCancela, boolean isInativa, boolean isECF, boolean isBPR) {
		Connection connection = null;
    	try {
    		connection = getConnection();
    		// Unlike gravarRMDBoleto, this call passes the whole Estado and Aidf objects, and the
    		// folio range, through to the DAO.
    		fiscalDAO.cancelarRMDBoleto(connection, inicio, fim, empresa.getEmpresaId(), estado, aidf, folioInicial, folioFinal, isCancela, isInativa, isECF, isBPR);
    	} catch (Exception e) {
    		log.error(e.getMessage(), e);
    		throw new RuntimeException(e);
    	} finally {
    		try {
				if (connection != null && !connection.isClosed()) {
					connection.close();
				}
			} catch (SQLException e) {
	            log.error("error fechar conexão", e);
	            throw new RuntimeException(e);
			}
    	}
    }
    
	@Override
	public List<ImpressaoRMD> getRegistroImpressaoRMDTipoBPR(Date inicio, Date fim, Empresa empresa, Estado estado, String rmd, String folio) {
		Connection connection = null;
    	try {
    		connection = getConnectionRead();
    		// The read methods identify the state by getCveestado rather than getEstadoId, which
    		// the import methods use.
    		return fiscalDAO.getRegistroImpressaoRMDTipoBPR(connection, inicio, fim, empresa.getEmpresaId(), estado.getCveestado(), rmd, folio);
    	} catch (Exception e) {
    		log.error(e.getMessage(), e);
    		// Any failure, a null empresa or estado included, gives the caller null instead of an
    		// exception, so callers must test for null.
    		return null;
    	} finally {
    		try {
				if (connection != null && !connection.isClosed()) {
					connection.close();
				}
			} catch (SQLException e) {
	            log.error("error fechar conexão", e);
	            throw new RuntimeException(e);
			}
    	}
	}
	
	@Override
	public List<FiscalRdi> buscarRelatorioRDI(Date inicio, Date fim, Empresa empresa, List<Estado> estados, boolean isReceitaTerceiros) {
		Connection connection = null;
    	try {
    		connection = getConnectionRead();
    		return fiscalDAO.buscarRelatorioRDI(connection, inicio, fim, empresa.getEmpresaId(), estados, isReceitaTerceiros);
    	} catch (Exception e) {
    		// Logged with an empty message; the stack trace is the only detail of the failure.
    		log.error("", e);
    		return null;
    	} finally {
    		try {
				if (connection != null && !connection.isClosed()) {
					connection.close();
				}
			} catch (SQLException e) {
	            log.error("error fechar conexão", e);
	            throw new RuntimeException(e);
			}
    	}
	}

	@Override
	public List<ImpressaoRMD> getRegistroImpressaoRMDTipoECF(Date inicio, Date fim, Empresa empresa, Estado estado, String rmd, String folio) {
		Connection connection = null;
    	try {
    		connection = getConnectionRead();
    		return fiscalDAO.getRegistroImpressaoRMDTipoECF(connection, inicio, fim, empresa.getEmpresaId(), estado.getCveestado(), rmd, folio);
    	} catch (Exception e) {
    		log.error(e.getMessage(), e);
    		return null;
    	} finally {
    		try {
				if (connection != null && !connection.isClosed()) {
					connection.close();
				}
			} catch (SQLException e) {
	            log.error("error fechar conexão", e);
	            throw new RuntimeException(e);
			}
    	}
	}
	
	/*******
     * FIM SERVICE RMD 
     ********/
	
	/*******
     * SERVICE IMPORTACAO FISCAL 
     ********/
	
	@Override
	public File importacionFiscalECFManual(Date inicio, Date fim, Empresa empresa, Estado estado, boolean isBoletoHist) {
		Connection connection = null;
    	try {
    		connection = getConnectionRead();
    		// The isBoletoHist flag goes straight to the DAO query and is not given to the file
    		// builder.
    		List<ImportacionManualFiscalVO> list = fiscalDAO.buscaDatosFiscaisECFManual(inicio, fim, empresa.getEmpresaId(), estado.getEstadoId(), connection, isBoletoHist);
    		// A new builder is created on each call, so no builder state carries over between
    		// requests.
    		return new ArchivoIntegracionECFManual().importacionFiscalECFManual(inicio, fim, empresa, list);
    	} catch (Exception e) {
    		log.error(e.getMessage(), e);
    		return null;
    	} finally {
    		try {
				if (connection != null && !connection.isClosed()) {
					connection.close();
				}
			} catch (SQLException e) {
	            log.error("error fechar conexão", e);
	            throw new RuntimeException(e);
			}
    	}
	}

	@Override
	public File importacionFiscalReducaoZPendencia(Date inicio, Date fim, Empresa empresa, Estado estado) {
		Connection connection = null;
    	try {
    		connection = getConnectionRead();
    		// The pending flag is true here and false in importacionFiscalReducaoZ; the same value
    		// goes to the query and to the builder, so the file describes the rows that were asked
    		// for.
    		List<ImportacionFiscalReducaoZVO> list = fiscalDAO.buscaDatosFiscaisReducaoZ(inicio, fim, empresa.getEmpresaId(), estado.getEstadoId(), true, connection);
    		// The builder receives the company and the period along with the rows.
    		return new ArchivoIntegracionReducaoZ().importacionReducaoZ(inicio, fim, empresa, true, list);
    	} catch (Exception e) {
    		log.error(e.getMessage(), e);
    		return null;
    	} finally {
    		try {
				if (connection != null && !connection.isClosed()) {
					connection.close();
				}
			} catch (SQLException e) {
	            log.error("error fechar conexão", e);
	            throw new RuntimeException(e);
			}
    	}
	}

	@Override
	public File importacionFiscalReducaoZ(Date inicio, Date fim, Empresa empresa, Estado estado) {
		Connection connection = null;
    	try {
    		connection = getConnectionRead();
    		List<ImportacionFiscalReducaoZVO> list = fiscalDAO.buscaDatosFiscaisReducaoZ(inicio, fim, empresa.getEmpresaId(), estado.getEstadoId(), false, connection);
    		return new ArchivoIntegracionReducaoZ().importacionReducaoZ(inicio, fim, empresa, false, list);
    	} catch (Exception e) {
    		log.error(e.getMessage(), e);
    		return null;
    	} finally {
    		try {
				if (connection != null && !connection.isClosed()) {
					connection.close();
				}
			} catch (SQLException e) {
	            log.error("error fechar conexão", e);
	            throw new RuntimeException(e);
			}
    	}
	}

	@Override
	public File importacionFiscalECFPendencias(Date inicio, Date fim, Empresa empresa, Estado estado) {
		Connection connection = null;
    	try {
    		connection = getConnectionRead();
    		// The three booleans go to the DAO and to the builder in the same order:
    		// true,false,false here would be the normal ECF file, false,true,false the cancelled
    		// one, and false,false,true this pending one; the last DAO argument, isBoletoHist, is
    		// fixed to false here.
    		List<ImportacionFiscalVO> list = fiscalDAO.buscaDatosFiscaisECF(inicio, fim, empresa.getEmpresaId(), estado.getEstadoId(), false, false, true, connection, false);
    		return new ArchivoIntegracionECF().importacionFiscalECFGenerico(inicio, fim, empresa, false, false, true, list);
    	} catch (Exception e) {
    		log.error(e.getMessage(), e);
    		return null;
    	} finally {
    		try {
				if (connection != null && !connection.isClosed()) {
					connection.close();
				}
			} catch (SQLException e) {
	            log.error("error fechar conexão", e);
	            throw new RuntimeException(e);
			}
    	}
	}

	@Override
	public File importacionFiscalECFCancelados(Date inicio, Date fim, Empresa empresa, Estado estado, boolean isBoletoHist) {
		Connection connection = null;
    	try {
    		connection = getConnectionRead();
    		// Cancelled variant: the middle flag is set, and isBoletoHist is passed through from
    		// the caller.
    		List<ImportacionFiscalVO> list = fiscalDAO.buscaDatosFiscaisECF(inicio, fim, empresa.getEmpresaId(), estado.getEstadoId(), false, true, false, connection, isBoletoHist);
    		return new ArchivoIntegracionECF().importacionFiscalECFGenerico(inicio, fim, empresa, false, true, false, list);
    	} catch (Exception e) {
    		log.error(e.getMessage(), e);
    		return null;
    	} finally {
    		try {
				if (connection != null && !connection.isClosed()) {
					connection.close();
				}
			} catch (SQLException e) {
	            log.error("error fechar conexão", e);
	            throw new RuntimeException(e);
			}
    	}
	}

	@Override
	public HashMap<String, Object> importacionFiscalECFValidaReducaoZ(Date inicio, Date fim, Empresa empresa, Estado estado, boolean isBoletoHist) {
		Connection connection = null;
    	try {
    		connection = getConnectionRead();
    		// Both lists are read on the same connection, with the normal-ECF flags and the
    		// non-pending Reducao Z flag, as in importacionFiscalECF and
    		// importacionFiscalReducaoZ.
    		List<ImportacionFiscalVO> listEcf = fiscalDAO.buscaDatosFiscaisECF(inicio, fim, empresa.getEmpresaId(), estado.getEstadoId(), true, false, false, connection, isBoletoHist);
    		List<ImportacionFiscalReducaoZVO> listRedZ = fiscalDAO.buscaDatosFiscaisReducaoZ(inicio, fim, empresa.getEmpresaId(), estado.getEstadoId(), false, connection);
    		
    		ArchivoIntegracionECFReducaoZ ecfRedZ = new ArchivoIntegracionECFReducaoZ();
    		// Splits the two lists into valid and invalid parts inside ecfRedZ; the getters below
    		// are only read after this call.
    		ecfRedZ.importacionFiscalECFValidaReducaoZ(listEcf, listRedZ);
    		
    		List<File> files = new ArrayList<File>();
    		// The list always holds four files in this order: valid ECF as a normal file, valid
    		// Reducao Z, invalid ECF written with the pending flags, then invalid Reducao Z
    		// written with the pending flag.
    		files.add(new ArchivoIntegracionECF().importacionFiscalECFGenerico(inicio, fim, empresa, true, false, false, ecfRedZ.getListEcfValidos()));
    		files.add(new ArchivoIntegracionReducaoZ().importacionReducaoZ(inicio, fim, empresa, false, ecfRedZ.getListRedZValidos()));
    		files.add(new ArchivoIntegracionECF().importacionFiscalECFGenerico(inicio, fim, empresa, false, false, true, ecfRedZ.getListEcfInvalidos()));
    		files.add(new ArchivoIntegracionReducaoZ().importacionReducaoZ(inicio, fim, empresa, true, ecfRedZ.getListRedZInvalidos()));
    		
    		HashMap<String, Object> result = new HashMap<String, Object>();
    		// Callers read the result by these exact keys, "arquivos", "ecfInvalidos" and
    		// "redZInvalido", and the last one is singular.
    		result.put("arquivos", files);
    		result.put("ecfInvalidos", ecfRedZ.getListEcfInvalidos());
    		result.put("redZInvalido", ecfRedZ.getListRedZInvalidos());
    		
    		return result;
    	} catch (Exception e) {
    		log.error(e.getMessage(), e);
    		return null;
    	} finally {
    		try {
				if (connection != null && !connection.isClosed()) {
					connection.close();
				}
			} catch (SQLException e) {
	            log.error("error fechar conexão", e);
	            throw new RuntimeException(e);
			}
    	}
	}

	@Override
	public File importacionFiscalECF(Date inicio, Date fim, Empresa empresa, Estado estado, boolean isBoletoHist) {
		Connection connection = null;
    	try {
    		connection = getConnectionRead();
    		// Normal ECF export: only the first of the three flags is set, on both the query and
    		// the builder.
    		List<ImportacionFiscalVO> list = fiscalDAO.buscaDatosFiscaisECF(inicio, fim, empresa.getEmpresaId(), estado.getEstadoId(), true, false, false, connection, isBoletoHist);
    		return new ArchivoIntegracionECF().importacionFiscalECFGenerico(inicio, fim, empresa, true, false, false, list);
    	} catch (Exception e) {
    		log.error(e.getMessage(), e);
    		return null;
    	} finally {
    		try {
				if (connection != null && !connection.isClosed()) {
					connection.close();
				}
			} catch (SQLException e) {
	            log.error("error fechar conexão", e);
	            throw new RuntimeException(e);
			}
    	}
	}

	@Override
	public File importacionNaoFiscal(Date inicio, Date fim, Empresa empresa, Estado estado) {
		Connection connection = null;
    	try {
    		connection = getConnectionRead();
    		List<ImportacionNaoFiscalVO> importacionNaoFiscalVOs = fiscalDAO.buscaDatosNaoFiscais(inicio, fim, empresa.getEmpresaId(), estado.getEstadoId(), connection);
    		// The non-fiscal builder gets only the company CNPJ and the rows, not the period or
    		// the state.
    		return new ArchivoIntegracionNaoFiscal().gerarArquivo(empresa.getCnpj(), importacionNaoFiscalVOs);
    	} catch (Exception e) {
    		log.error(e.getMessage(), e);
    		return null;
    	} finally {
    		try {
				if (connection != null && !connection.isClosed()) {
					connection.close();
				}
			} catch (SQLException e) {
	            log.error("error fechar conexão", e);
	            throw new RuntimeException(e);
			}
    	}
	}
	
	/*******
     * FIM SERVICE IMPORTACAO FISCAL 
     ********/
	
	@Override
	public File importacionFiscalECFXls(Empresa empresa, File arquivoTxt) {
		// ECF and cancelled ECF files share one layout, so both conversions use
		// gerarArquivoEcfXlsGenerico.
		return gerarArquivoEcfXlsGenerico(empresa, arquivoTxt);
	}

	@Override
	public File importacionFiscalReducaoZXls(Empresa empresa, File arquivoTxt) {
		try {
			// Any read or parse failure, a line too short for the fixed offsets included, is
			// caught below and turns into a null result.
			List<LeitorFiscalReducaoZVO> registros = carregarRegistrosReducaoZ(empresa, arquivoTxt);
			return gerarArquivoReducaoZXls(registros, arquivoTxt.getName());
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			return null;
		}
	}
	
	
	/**
	 * Reads a fixed-width Reducao Z file, keeping only lines that start with 1; each is turned
	 * into a VO whose key fields are set first, so contains and indexOf, which depend on the VO's
	 * equals, can find an earlier entry to merge into.
	 */
	private List<LeitorFiscalReducaoZVO> carregarRegistrosReducaoZ(Empresa empresa, File arquivoTxt) throws Exception {
		List<LeitorFiscalReducaoZVO> registros = new ArrayList<LeitorFiscalReducaoZVO>();
		// The reader is closed only after the loop finishes normally.
		BufferedReader br = new BufferedReader(new FileReader(arquivoTxt));
		String linha = br.readLine();
		while (linha != null){
			LeitorFiscalReducaoZVO leitorFiscalReducaoZ = null;
			int indice = -1;
			// Other record types are skipped; their line is read past in the else branch.
			if (linha.startsWith("1")) {
				leitorFiscalReducaoZ = new LeitorFiscalReducaoZVO();
				leitorFiscalReducaoZ.setEmpresaId(empresa.getEmpresaId());
				leitorFiscalReducaoZ.setNombempresa(empresa.getNombempresa());
				// Offsets are zero-based and the end index is exclusive, so substring(1, 9) takes
				// the eight characters right after the record-type digit.
				leitorFiscalReducaoZ.setDatamov(linha.substring(1, 9).trim());
				leitorFiscalReducaoZ.setCnpj(linha.substring(9, 23).trim());
				// The rate is set before the lookup, so lines with a different rate for the same
				// day stay separate rows.
				leitorFiscalReducaoZ.setAliquota(BigDecimalUtil.getStringToBigDecimal(linha.substring(196, 210).trim(), 2, LocaleUtil.getLocale()));
				
				// When an equal entry exists, the fresh VO is dropped and the stored one is
				// updated instead, so its totals keep growing.
				if (registros.contains(leitorFiscalReducaoZ)) {
					indice = registros.indexOf(leitorFiscalReducaoZ);
					leitorFiscalReducaoZ = registros.get(indice);
				}				

				// Calling add on a new VO requires these getters to start at a non-null value. For
				// example, two matching lines with gross sales 10.00 and 5.50 at offset 126 give
				// one row with 15.50.
				leitorFiscalReducaoZ.setImposto(leitorFiscalReducaoZ.getImposto().add(BigDecimalUtil.getStringToBigDecimal(linha.substring(272, 285).trim(), 2, LocaleUtil.getLocale())));
				leitorFiscalReducaoZ.setValorNaoTributado(leitorFiscalReducaoZ.getValorNaoTributado().add(BigDecimalUtil.getStringToBigDecimal(linha.substring(182, 196).trim(), 2, LocaleUtil.getLocale())));
				leitorFiscalReducaoZ.setVendabrutadiaria(leitorFiscalReducaoZ.getVendabrutadiaria().add(BigDecimalUtil.getStringToBigDecimal(linha.substring(126, 140).trim(), 2, LocaleUtil.getLocale())));
				
				// Both branches advance exactly one line, since Reducao Z lines have no detail
				// lines under them.
				linha = br.readLine();
			} else {
				linha = br.readLine();
			}
			
			// A found index writes the same object back in place; a new key is appended, so the
			// list holds one entry per distinct VO.
			if (leitorFiscalReducaoZ != null && indice > -1){ 
				registros.set(indice, leitorFiscalReducaoZ);
			} else if (leitorFiscalReducaoZ != null){
				registros.add(leitorFiscalReducaoZ);
			}
		}
		
		br.close();
		// Uses the VO's natural ordering, so spreadsheet rows follow its compareTo, not the order
		// of the file.
		Collections.sort(registros);
		return registros;
	}
	
	/**
	 * Row 0 holds the headers and each merged record takes the next row; the column order here
	 * must match the header cells.
	 */
	private File gerarArquivoReducaoZXls(List<LeitorFiscalReducaoZVO> registros, String nomeArquivo) throws IOException {
		HSSFWorkbook workbook = new HSSFWorkbook(); // new HSSFWorkbook() for generating `.xls` file
		HSSFSheet firstSheet = workbook.createSheet();
		
		int linha = 0;
		// linha++ hands out the current index and then moves it on, so the header row is 0 and the
		// first data row is 1.
		HSSFRow row = firstSheet.createRow(linha++);
		row.createCell(0).setCellValue("DATA_MOVIMENTO");
		row.createCell(1).setCellValue("EMPRESA");
		row.createCell(2).setCellValue("CNPJ");
		row.createCell(3).setCellValue("VENDA_BRUTA_DIARIA");
		row.createCell(4).setCellValue("VALOR_NAO_TRIBUTADO");
		row.createCell(5).setCellValue("ALIQUOTA");
		row.createCell(6).setCellValue("VALOR_ICMS");
		
		for (LeitorFiscalReducaoZVO leitorFiscal : registros) {
			row = firstSheet.createRow(linha++);
			row.createCell(0).setCellValue(leitorFiscal.getDatamov());
			row.createCell(1).setCellValue(leitorFiscal.getNombempresa());
			row.createCell(2).setCellValue(leitorFiscal.getCnpj());
			// BigDecimal amounts are stored as double cells, so very long fractions can lose
			// precision in the sheet.
			row.createCell(3).setCellValue(leitorFiscal.getVendabrutadiaria().doubleValue());
			row.createCell(4).setCellValue(leitorFiscal.getValorNaoTributado().doubleValue());
			row.createCell(5).setCellValue(leitorFiscal.getAliquota().doubleValue());
			row.createCell(6).setCellValue(leitorFiscal.getImposto().doubleValue());
		}
		
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		workbook.write(bos);
		
		// Keeps the part of the source name before the first dot. For example, "reducaoz.txt"
		// becomes the prefix "consolidado_reducaoz", and the prefix always meets the
		// three-character minimum of createTempFile.
		nomeArquivo = "consolidado_" + nomeArquivo.split("\\.")[0];
		// The file goes to the default temp directory with random characters and .xls added to the
		// name; nothing here deletes it, so the caller owns it.
		File arquivo = File.createTempFile(nomeArquivo, ".xls");
		FileOutputStream fos = new FileOutputStream(arquivo);
		// The whole workbook is already held in memory in bos, so this single write copies it to
		// disk.
		fos.write(bos.toByteArray());
		fos.close();
		
		return arquivo;
	}
	
	
	@Override
	public File importacionFiscalECFManualXls(Empresa empresa, File arquivoTxt) {
		try {
			List<LeitorManualFiscalVO> registros = carregarRegistrosManualFiscal(empresa, arquivoTxt);
			return gerarArquivoEcfManualXls(registros, arquivoTxt.getName());
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			return null;
		}
	}

	/**
	 * Same layout as the other spreadsheet writers, with the manual-ECF columns and values as
	 * status text.
	 */
	private File gerarArquivoEcfManualXls(List<LeitorManualFiscalVO> registros, String nomeArquivo) throws Exception {
		HSSFWorkbook workbook = new HSSFWorkbook(); // new HSSFWorkbook() for generating `.xls` file
		HSSFSheet firstSheet = workbook.createSheet();
		
		int linha = 0;
		HSSFRow row = firstSheet.createRow(linha++);
		row.createCell(0).setCellValue("DATA_EMISSAO");
		row.createCell(1).setCellValue("EMPRESA");
		row.createCell(2).setCellValue("UF_ORIGEM");
		row.createCell(3).setCellValue("UF_DESTINO");
		row.createCell(4).setCellValue("CLASSE");
		row.createCell(5).setCellValue("STATUS");
		row.createCell(6).setCellValue("TARIFA");
		row.createCell(7).setCellValue("TX_EMBARQUE");
		row.createCell(8).setCellValue("PEDAGIO");
		row.createCell(9).setCellValue("SEGURO");
		row.createCell(10).setCellValue("TOTAL");
		row.createCell(11).setCellValue("ALIQUOTA");
		row.createCell(12).setCellValue("VALOR_ICMS");
		row.createCell(13).setCellValue("QTDE");
		
		for (LeitorManualFiscalVO leitorFiscal : registros) {
			row = firstSheet.createRow(linha++);
			row.createCell(0).setCellValue(leitorFiscal.getDataEmissao());
			row.createCell(1).setCellValue(leitorFiscal.getNombempresa());
			row.createCell(2).setCellValue(leitorFiscal.getOrigenUf());
			row.createCell(3).setCellValue(leitorFiscal.getDestinoUf());
			row.createCell(4).setCellValue(leitorFiscal.getClaseServicio());
			row.createCell(5).setCellValue(leitorFiscal.getStatus());
			row.createCell(6).setCellValue(leitorFiscal.getValorItem().doubleValue());
			row.createCell(7).setCellValue(leitorFiscal.getImportetaxaembarque().doubleValue());
			row.createCell(8).setCellValue(leitorFiscal.getImportepedagio().doubleValue());
			row.createCell(9).setCellValue(leitorFiscal.getImporteseguro().doubleValue());
			row.createCell(10).setCellValue(leitorFiscal.getValorTotal().doubleValue());
			// The ALIQUOTA column is filled from getIcms, which carregarRegistrosManualFiscal sets
			// from the rate at offset 79.
			row.createCell(11).setCellValue(leitorFiscal.getIcms().doubleValue());
			row.createCell(12).setCellValue(leitorFiscal.getValorIcms().doubleValue());
			row.createCell(13).setCellValue(leitorFiscal.getQtdeItens().intValue());
		}

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		workbook.write(bos);
		nomeArquivo = "consolidado_" + nomeArquivo.split("\\.")[0];
		File arquivo = File.createTempFile(nomeArquivo, ".xls");
		FileOutputStream fos = new FileOutputStream(arquivo);
		fos.write(bos.toByteArray());
		fos.close();
		return arquivo;
	}

	@Override
	public File importacionNaoFiscalXls(Empresa empresa, File arquivoTxt) {
		// Parsing and spreadsheet writing are wrapped in gerarArquivoNaoFiscalXls, which also
		// turns failures into null.
		return gerarArquivoNaoFiscalXls(empresa, arquivoTxt);
	}

	@Override
	public File importacionFiscalECFCanceladosXls(Empresa empresa, File arquivoTxt) {
		// Same conversion as importacionFiscalECFXls, because cancelled ECF files use the same
		// record layout.
		return gerarArquivoEcfXlsGenerico(empresa, arquivoTxt);
	}
	
	private File gerarArquivoNaoFiscalXls(Empresa empresa, File arquivoTxt){
		try {
			List<LeitorNaoFiscalVO> registros = carregarRegistrosNaoFiscais(empresa, arquivoTxt);
			return gerarArquivoNaoFiscaisXls(registros, arquivoTxt.getName());
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			return null;
		}
	}
	
	/**
	 * Shared by the ECF and cancelled-ECF conversions; logs any failure and returns null.
	 */
	private File gerarArquivoEcfXlsGenerico(Empresa empresa, File arquivoTxt){
		try {
			List<LeitorFiscalVO> registros = carregarRegistrosEcf(empresa, arquivoTxt);
			return gerarArquivoEcfXls(registros, arquivoTxt.getName());
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			return null;
		}
	}
	
	/**
	 * MOTIVO_CANCELAMENTO holds the reason read at offset 192, so for normal ECF files it shows
	 * whatever text sits there.
	 */
	private File gerarArquivoEcfXls(List<LeitorFiscalVO> registros, String nomeArquivo) throws IOException {
		HSSFWorkbook workbook = new HSSFWorkbook(); // new HSSFWorkbook() for generating `.xls` file
		HSSFSheet firstSheet = workbook.createSheet();
		
		int linha = 0;
		HSSFRow row = firstSheet.createRow(linha++);
		row.createCell(0).setCellValue("DATA_EMISSAO");
		row.createCell(1).setCellValue("EMPRESA");
		row.createCell(2).setCellValue("UF_ORIGEM");
		row.createCell(3).setCellValue("UF_DESTINO");
		row.createCell(4).setCellValue("CLASSE");
		row.createCell(5).setCellValue("MOTIVO_CANCELAMENTO");
		row.createCell(6).setCellValue("TARIFA");
		row.createCell(7).setCellValue("TX_EMBARQUE");
		row.createCell(8).setCellValue("PEDAGIO");
		row.createCell(9).setCellValue("SEGURO");
		row.createCell(10).setCellValue("MULTA");
		row.createCell(11).setCellValue("TOTAL");
		row.createCell(12).setCellValue("ALIQUOTA_ICMS");
		row.createCell(13).setCellValue("VALOR_ICMS");
		row.createCell(14).setCellValue("QTDE");
		
		for (LeitorFiscalVO leitorFiscal : registros) {
			row = firstSheet.createRow(linha++);
			row.createCell(0).setCellValue(leitorFiscal.getDataEmissao());
			row.createCell(1).setCellValue(leitorFiscal.getNombempresa());
			row.createCell(2).setCellValue(leitorFiscal.getOrigenUf());
			row.createCell(3).setCellValue(leitorFiscal.getDestinoUf());
			row.createCell(4).setCellValue(leitorFiscal.getClaseServicio());
			row.createCell(5).setCellValue(leitorFiscal.getDescmotivocancelamento());
			row.createCell(6).setCellValue(leitorFiscal.getValorTarifa().doubleValue());
			row.createCell(7).setCellValue(leitorFiscal.getValorEmbarque().doubleValue());
			row.createCell(8).setCellValue(leitorFiscal.getValorPedagio().doubleValue());
			row.createCell(9).setCellValue(leitorFiscal.getValorSeguro().doubleValue());
			row.createCell(10).setCellValue(leitorFiscal.getValorMulta().doubleValue());
			row.createCell(11).setCellValue(leitorFiscal.getTotal().doubleValue());
			row.createCell(12).setCellValue(leitorFiscal.getAliquota().doubleValue());
			row.createCell(13).setCellValue(leitorFiscal.getValorIcms().doubleValue());
			row.createCell(14).setCellValue(leitorFiscal.getQtdeItens().intValue());
		}
		
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		workbook.write(bos);
		
		nomeArquivo = "consolidado_" + nomeArquivo.split("\\.")[0];
		File arquivo = File.createTempFile(nomeArquivo, ".xls");
		FileOutputStream fos = new FileOutputStream(arquivo);
		fos.write(bos.toByteArray());
		fos.close();
		
		return arquivo;
	}

	/**
	 * Reads ECF files made of a header line starting with 1, followed by detail lines starting
	 * with 2. Each header starts or merges one VO, and the detail lines below it add their amounts
	 * to that same VO.
	 */
	private List<LeitorFiscalVO> carregarRegistrosEcf(Empresa empresa, File arquivoTxt) throws Exception {
		List<LeitorFiscalVO> registros = new ArrayList<LeitorFiscalVO>();
		BufferedReader br = new BufferedReader(new FileReader(arquivoTxt));
		String linha = br.readLine();
		while (linha != null){
			LeitorFiscalVO leitorFiscal = null;
			int indice = -1;
			// Lines that are neither a header nor a detail line directly under a header are
			// skipped one at a time in the else branch.
			if (linha.startsWith("1")) {
				leitorFiscal = new LeitorFiscalVO();
				leitorFiscal.setEmpresaId(empresa.getEmpresaId());
				leitorFiscal.setNombempresa(empresa.getNombempresa());
				leitorFiscal.setDataEmissao(linha.substring(1, 9).trim());
				// The two-character state codes sit at offsets 177 and 184, and the service class
				// takes a 30-character field from offset 226.
				leitorFiscal.setOrigenUf(linha.substring(177, 179).trim());
				leitorFiscal.setDestinoUf(linha.substring(184, 186).trim());
				leitorFiscal.setClaseServicio(linha.substring(226, 256).trim());
				leitorFiscal.setDescmotivocancelamento(linha.substring(192, 212).trim());
				leitorFiscal.setAliquota(BigDecimalUtil.getStringToBigDecimal(linha.substring(79, 93).trim(), 2, LocaleUtil.getLocale()));
				
				// The key fields set above decide whether this ticket merges with an earlier one,
				// through the VO's equals.
				if (registros.contains(leitorFiscal)){
					indice = registros.indexOf(leitorFiscal);
					leitorFiscal = registros.get(indice);
				}

				// Counts header lines, so QTDE is the number of tickets merged into the entry, not
				// the number of detail lines.
				leitorFiscal.setQtdeItens(leitorFiscal.getQtdeItens() + 1);
				
				linha = br.readLine();
				// This inner loop stops on the first line that is not a detail line, and leaves it
				// in linha, so the outer loop handles that line next without reading another.
				while (linha != null && linha.startsWith("2")){
					// The four checks are independent ifs that search the whole line, so a line
					// containing more than one of the codes adds its amount at offset 47 to each
					// matching total. For example, TA 10.00 and TX 2.00 under two merged headers,
					// followed by TA 5.00, give tarifa 15.00, embarque 2.00 and QTDE 2.
					if (linha.indexOf("TA")>=0){
						leitorFiscal.setValorTarifa(leitorFiscal.getValorTarifa().add(BigDecimalUtil.getStringToBigDecimal(linha.substring(47, 62).trim(), 2, LocaleUtil.getLocale())));
					}
					if (linha.indexOf("TX")>=0){
						leitorFiscal.setValorEmbarque(leitorFiscal.getValorEmbarque().add(BigDecimalUtil.getStringToBigDecimal(linha.substring(47, 62).trim(), 2, LocaleUtil.getLocale())));
					}
					if (linha.indexOf("PE")>=0){
						leitorFiscal.setValorPedagio(leitorFiscal.getValorPedagio().add(BigDecimalUtil.getStringToBigDecimal(linha.substring(47, 62).trim(), 2, LocaleUtil.getLocale())));
					}
					if (linha.indexOf("SE")>=0){
						leitorFiscal.setValorSeguro(leitorFiscal.getValorSeguro().add(BigDecimalUtil.getStringToBigDecimal(linha.substring(47, 62).trim(), 2, LocaleUtil.getLocale())));
					}
					// Advancing here is what ends the loop at end of file, when readLine returns
					// null.
					linha = br.readLine();
				}
			} else {
				linha = br.readLine();
			}
			
			// Runs once per header, after all its detail lines are consumed, so the stored entry
			// already holds their sums.
			if (leitorFiscal != null && indice > -1){ 
				registros.set(indice, leitorFiscal);
			} else if (leitorFiscal != null){
				registros.add(leitorFiscal);
			}
		}
		
		br.close();
		// Sorted by the VO's compareTo before the spreadsheet is written.
		Collections.sort(registros);
		return registros;
	}
	
	/**
	 * Same header and detail structure as carregarRegistrosEcf, but the header also adds its own
	 * ICMS value and total, and status replaces the cancellation reason in the key.
	 */
	private List<LeitorManualFiscalVO> carregarRegistrosManualFiscal(Empresa empresa, File arquivoTxt) throws Exception {
		List<LeitorManualFiscalVO> registros = new ArrayList<LeitorManualFiscalVO>();
		BufferedReader br = new BufferedReader(new FileReader(arquivoTxt));
		String linha = br.readLine();
		
		while (linha != null){
			LeitorManualFiscalVO leitorManualFiscal = null;
			int indice = -1;
			if (linha.startsWith("1")) {
				leitorManualFiscal = new LeitorManualFiscalVO();
				leitorManualFiscal.setEmpresaId(empresa.getEmpresaId());
				leitorManualFiscal.setNombempresa(empresa.getNombempresa());
				leitorManualFiscal.setDataEmissao(linha.substring(1, 9).trim());
				leitorManualFiscal.setOrigenUf(linha.substring(177, 179).trim());
				leitorManualFiscal.setDestinoUf(linha.substring(184, 186).trim());
				leitorManualFiscal.setClaseServicio(linha.substring(226, 256).trim());
				// Status is a single character at offset 223, so tickets with a different status
				// form separate rows.
				leitorManualFiscal.setStatus(linha.substring(223, 224).trim());
				// The rate at offset 79 is part of the key, while the ICMS amount at 93 and the
				// total at 51 below are summed.
				leitorManualFiscal.setIcms(BigDecimalUtil.getStringToBigDecimal(linha.substring(79, 93).trim(), 2, LocaleUtil.getLocale()));
				
				if (registros.contains(leitorManualFiscal)){
					indice = registros.indexOf(leitorManualFiscal);
					leitorManualFiscal = registros.get(indice);
				}

				// Both header amounts are added to the stored entry once per ticket, before its
				// detail lines are read.
				leitorManualFiscal.setValorIcms(leitorManualFiscal.getValorIcms().add(BigDecimalUtil.getStringToBigDecimal(linha.substring(93, 107).trim(), 2, LocaleUtil.getLocale())));
				leitorManualFiscal.setValorTotal(leitorManualFiscal.getValorTotal().add(BigDecimalUtil.getStringToBigDecimal(linha.substring(51, 65).trim(), 2, LocaleUtil.getLocale())));
				// intValue unboxes the count so one is added as an int before it is stored again.
				leitorManualFiscal.setQtdeItens(leitorManualFiscal.getQtdeItens().intValue() + 1);
				
				linha = br.readLine();
				// As in the ECF reader, the first line that is not a detail line is left in linha
				// for the outer loop.
				while (linha != null && linha.startsWith("2")){
					
					if (linha.indexOf("TA")>=0){
						leitorManualFiscal.setValorItem(leitorManualFiscal.getValorItem().add(BigDecimalUtil.getStringToBigDecimal(linha.substring(47, 62).trim(), 2, LocaleUtil.getLocale())));
					}
					if (linha.indexOf("TX")>=0){
						leitorManualFiscal.setImportetaxaembarque(leitorManualFiscal.getImportetaxaembarque().add(BigDecimalUtil.getStringToBigDecimal(linha.substring(47, 62).trim(), 2, LocaleUtil.getLocale())));
					}
					if (linha.indexOf("PE")>=0){
						leitorManualFiscal.setImportepedagio(leitorManualFiscal.getImportepedagio().add(BigDecimalUtil.getStringToBigDecimal(linha.substring(47, 62).trim(), 2, LocaleUtil.getLocale())));
					}
					if (linha.indexOf("SE")>=0){
						leitorManualFiscal.setImporteseguro(leitorManualFiscal.getImporteseguro().add(BigDecimalUtil.getStringToBigDecimal(linha.substring(47, 62).trim(), 2, LocaleUtil.getLocale())));
					}
					linha = br.readLine();
				}
			} else {
				linha = br.readLine();
			}
			
			if (leitorManualFiscal != null && indice > -1){ 
				registros.set(indice, leitorManualFiscal);
			} else if (leitorManualFiscal != null){
				registros.add(leitorManualFiscal);
			}
		}
		br.close();
		Collections.sort(registros);
		return registros;
	}
	
	/**
	 * Non-fiscal files have only header lines, each carrying an event type id and an amount;
	 * entries merge when the VO equals an earlier one after the date and event type are set.
	 */
	private List<LeitorNaoFiscalVO> carregarRegistrosNaoFiscais(Empresa empresa, File arquivoTxt) throws Exception {
		List<LeitorNaoFiscalVO> registros = new ArrayList<LeitorNaoFiscalVO>();
		BufferedReader br = new BufferedReader(new FileReader(arquivoTxt));
		String linha = br.readLine();
		while (linha != null){
			LeitorNaoFiscalVO naoFiscais = null;
			int indice = -1;
			if (linha.startsWith("1")) {
				naoFiscais = new LeitorNaoFiscalVO();
				naoFiscais.setEmpresaId(empresa.getEmpresaId());
				naoFiscais.setNombempresa(empresa.getNombempresa());
				naoFiscais.setDatamov(linha.substring(1, 9).trim());
				// The id field spans offsets 69 to 77; text that is not an integer throws
				// NumberFormatException, and the wrapper returns null for the whole file.
				Integer tipoEventoExtraId = Integer.valueOf(linha.substring(69, 78).trim());
				// The lookup returns null for an id that is not in the cached list, so the next
				// line throws and the wrapper again returns null.
				TipoEventoExtra tipoEvento = getTipoEventoExtra(tipoEventoExtraId);
				naoFiscais.setTipoeventoextraId(tipoEvento.getTipoeventoextraId());
				naoFiscais.setDesctipoevento(tipoEvento.getDescTipoEvento());
				
				// The id and description come from the looked-up type, not from the file text,
				// before the merge check.
				if (registros.contains(naoFiscais)){
					indice = registros.indexOf(naoFiscais);
					naoFiscais = registros.get(indice);
				}				

				// The amount at offset 52 is added to the running total of the merged entry.
				naoFiscais.setValorTotal(naoFiscais.getValorTotal().add(BigDecimalUtil.getStringToBigDecimal(linha.substring(52, 65).trim(), 2, LocaleUtil.getLocale())));

				linha = br.readLine();
			} else {
				linha = br.readLine();
			}
			
			if (naoFiscais != null && indice > -1){
				registros.set(indice, naoFiscais);
			} else if (naoFiscais != null){
				registros.add(naoFiscais);
			}
		}
		
		br.close();
		Collections.sort(registros);
		return registros;
	}
	
	/**
	 * Writes the date, company, event type id as a number, its description and the summed total
	 * for each merged entry.
	 */
	private File gerarArquivoNaoFiscaisXls(List<LeitorNaoFiscalVO> registros, String nomeArquivo) throws IOException {
		HSSFWorkbook workbook = new HSSFWorkbook(); // new HSSFWorkbook() for generating `.xls` file
		HSSFSheet firstSheet = workbook.createSheet();
		
		int linha = 0;
		HSSFRow row = firstSheet.createRow(linha++);
		row.createCell(0).setCellValue("DATA_EMISSAO");
		row.createCell(1).setCellValue("EMPRESA");
		row.createCell(2).setCellValue("CODIGO_NATUREZA");
		row.createCell(3).setCellValue("DESCRICAO_NATUREZA");
		row.createCell(4).setCellValue("VALOR_TOTAL");
		
		for (LeitorNaoFiscalVO leitorNaoFiscal : registros) {
			row = firstSheet.createRow(linha++);
			row.createCell(0).setCellValue(leitorNaoFiscal.getDatamov());
			row.createCell(1).setCellValue(leitorNaoFiscal.getNombempresa());
			// The id is written as a numeric cell through intValue.
			row.createCell(2).setCellValue(leitorNaoFiscal.getTipoeventoextraId().intValue());
			row.createCell(3).setCellValue(leitorNaoFiscal.getDesctipoevento());
			row.createCell(4).setCellValue(leitorNaoFiscal.getValorTotal().doubleValue());			
		}
		
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		workbook.write(bos);
		nomeArquivo = "consolidado_" + nomeArquivo.split("\\.")[0];
		File arquivo = File.createTempFile(nomeArquivo, ".xls");
		FileOutputStream fos = new FileOutputStream(arquivo);
		fos.write(bos.toByteArray());
		fos.close();
		
		return arquivo;
	}
	
	/**
	 * Linear search through the cached list comparing boxed ids with equals, so the type is found
	 * by value and not by reference.
	 */
	private TipoEventoExtra getTipoEventoExtra(Integer tipoEventoExtraId){
		for (TipoEventoExtra tipoEvento : getListTipoEventoExtra()) {
			if (tipoEventoExtraId.equals(tipoEvento.getTipoeventoextraId())){
				return tipoEvento;
			}
		}
		// Reached when no type has the id; carregarRegistrosNaoFiscais dereferences the result
		// without a check.
		return null;
	}
	
	/**
	 * The first call asks tipoEventoExtraService for all types; later calls return the same list.
	 */
	private List<TipoEventoExtra> getListTipoEventoExtra(){
		// The list is only loaded when the field is still null, so the service is called at most
		// once while the list stays set.
		if (lsTipoEventoExtra == null){
			lsTipoEventoExtra = tipoEventoExtraService.obtenerTodos();
		}
		return this.lsTipoEventoExtra;
	}
	
	@Override
	public File buscarArquivoExportacaoECF(Date inicio, Date fim, Empresa empresa, Estado estado, String nomeArquivo) {
		// A single DAO query returns an ExportacaoECF holding every record type; the later steps
		// only copy its sublists, so their timings measure copying, not database work.
		Connection connection = null;
    	try {
    		connection = getConnectionRead();
    		List<String> tempos = new ArrayList<String>(0);
    		Long begin = 0L;
    		String tempo = null;
    		begin = Calendar.getInstance().getTimeInMillis();
    		log.info("Buscando os registros ECF");
    		// This is the only database query in the export; its duration is the first entry in
    		// tempos.
    		ExportacaoECF exportacaoECF = fiscalDAO.buscarRegistroECF(connection, inicio, fim, empresa.getEmpresaId(), estado.getCveestado());
    		log.info("Total de registros: " + exportacaoECF.getListaRegistroECF().size());
    		// Each step adds a "Name: Xm Ys" string to tempos in the order ECF, CFC, CCF, ICF,
    		// PRC, and the whole list goes to gerarArquivoECF.
    		tempo = infoTempo("ECF", begin);
    		log.info("Tempo na busca dos registros " + tempo);
    		tempos.add(tempo);
    		
    		begin = Calendar.getInstance().getTimeInMillis();
    		List<ExportacaoECFTipoCFC> listaRegistroECFTipoCFC = new ArrayList<ExportacaoECFTipoCFC>(0);
    		log.info("Buscando os registros CFC (ECF)");
    		// Copying into a new list means the list handed to the generator is not the one held
    		// by exportacaoECF.
    		listaRegistroECFTipoCFC.addAll(exportacaoECF.getListaRegistroECFTipoCFC());
    		log.info("Total de registros: " + listaRegistroECFTipoCFC.size());
    		tempo = infoTempo("CFC", begin);
    		log.info("Tempo na busca dos registros " + tempo);
    		tempos.add(tempo);
    		
    		begin = Calendar.getInstance().getTimeInMillis();
    		List<ExportacaoECFTipoCCF> listaRegistroECFTipoCCF = new ArrayList<ExportacaoECFTipoCCF>(0);
    		log.info("Buscando os registros CCF (ECF)");
    		listaRegistroECFTipoCCF.addAll(exportacaoECF.getListaRegistroECFTipoCCF());
    		log.info("Total de registros: " + listaRegistroECFTipoCCF.size());
    		tempo = infoTempo("CCF", begin);
    		log.info("Tempo na busca dos registros " + tempo);
    		tempos.add(tempo);
    		
    		begin = Calendar.getInstance().getTimeInMillis();
    		List<ExportacaoECFTipoICF> listaRegistroECFTipoICF = new ArrayList<ExportacaoECFTipoICF>(0);
    		log.info("Buscando os registros ICF (ECF)");
    		listaRegistroECFTipoICF.addAll(exportacaoECF.getListaRegistroECFTipoICF());
    		log.info("Total de registros: " + listaRegistroECFTipoICF.size());
    		tempo = infoTempo("ICF", begin);
    		log.info("Tempo na busca dos registros " + tempo);
    		tempos.add(tempo);
    		
    		begin = Calendar.getInstance().getTimeInMillis();
    		List<ExportacaoECFTipoPRC> listaRegistroECFTipoPRC = new ArrayList<ExportacaoECFTipoPRC>(0);
    		log.info("Buscando os registros PRC (ECF)");
    		listaRegistroECFTipoPRC.addAll(exportacaoECF.getListaRegistroECFTipoPRC());
    		log.info("Total de registros: " + listaRegistroECFTipoPRC.size());
    		tempo = infoTempo("PRC", begin);
    		log.info("Tempo na busca dos registros " + tempo);
    		tempos.add(tempo);
    		
    		// Called on the same read connection once every sublist has been copied out, and
    		// before the file is generated.
    		fiscalDAO.limparCache(connection);
    		// The state is identified by getCveestado and the company by name in the generated
    		// file.
    		return exportacaoFiscal.gerarArquivoECF(tempos, nomeArquivo, inicio, fim, estado.getCveestado(), empresa.getNombempresa(), 
    				listaRegistroECFTipoCFC, listaRegistroECFTipoCCF, listaRegistroECFTipoICF, listaRegistroECFTipoPRC);
    	} catch (Exception e) {
    		log.error(e.getMessage(), e);
    		return null;
    	} finally {
    		try {
				if (connection != null && !connection.isClosed()) {
					connection.close();
				}
			} catch (SQLException e) {
	            log.error("error fechar conexão", e);
	            throw new RuntimeException(e);
			}
    	}
	}
	
	/**
	 * Splits the elapsed time into whole minutes and the seconds left over. For example, 125,000
	 * ms gives toMinutes 2 and toSeconds 125 - 120 = 5, so "ECF: 2m 5s"; anything below a second
	 * is dropped.
	 */
	private String infoTempo(String descricao, Long inicio) {
		Long termino = Calendar.getInstance().getTimeInMillis();
		Long tempo = termino - inicio;
		// Seconds are the total seconds minus the seconds already counted in whole minutes.
		return descricao + ": " + String.format("%dm %ds"
				, TimeUnit.MILLISECONDS.toMinutes(tempo)
				, TimeUnit.MILLISECONDS.toSeconds(tempo) - 
				TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(tempo))
				);
	}

	/**
	 * Like the ECF export, one DAO query returns an ExportacaoBPR and the later steps read its
	 * lists; here the timing strings are only logged and are not passed to the generator.
	 */
	@Override
	public File buscarArquivoExportacaoRMD(Date inicio, Date fim, Empresa empresa, Estado estado, String nomeArquivo) {
		Connection connection = null;
    	try {
    		connection = getConnectionRead();
    		String tempo = null;
    		Long begin = 0L;
    		begin = Calendar.getInstance().getTimeInMillis();
    		log.info("Buscando os registros BPR");
    		// The only database query of the RMD export.
    		ExportacaoBPR exportacaoBPR = fiscalDAO.buscarRegistroBPR(connection, inicio, fim, empresa.getEmpresaId(), estado.getCveestado());
    		log.info("Total de registros: " + exportacaoBPR.getListaRegistroBPR().size());
    		tempo = infoTempo("BPR", begin);
    		log.info("Tempo na busca dos registros " + tempo);
    		
    		begin = Calendar.getInstance().getTimeInMillis();
    		log.info("Buscando os registros PAR");
    		// The PAR, RMD and SeqBPS lists are the ones held by exportacaoBPR, not copies as in
    		// the ECF export.
    		List<ExportacaoRMDTipoPAR> listaRegistroRMDTipoPAR = exportacaoBPR.getListaRegistroBPRTipoPAR();
    		log.info("Total de registros: " + listaRegistroRMDTipoPAR.size());
    		tempo = infoTempo("PAR", begin);
    		log.info("Tempo na busca dos registros " + tempo);
    		
    		begin = Calendar.getInstance().getTimeInMillis();
    		log.info("Buscando os registros RMD");
    		List<ExportacaoRMDTipoRMD> listaRegistroRMDTipoRMD = exportacaoBPR.getListaRegistroBPRTipoRMD();
    		log.info("Total de registros: " + listaRegistroRMDTipoPAR.size());
    		tempo = infoTempo("RMD", begin);
    		log.info("Tempo na busca dos registros " + tempo);
    		
    		// These two stay null and are passed as null to gerarArquivoRMD; only the SeqBPS list
    		// from the BPR result is supplied.
    		List<ExportacaoRMDTipoBPS> listaRegistroRMDTipoBPS = null;
    		List<ExportacaoRMDTipoDBP> listaRegistroRMDTipoDBP = null;
    		
    		begin = Calendar.getInstance().getTimeInMillis();
    		log.info("Buscando os registros BPS");
    		List<ExportacaoRMDTipoSeqBPS> listaRegistroRMDTipoSeqBPS = exportacaoBPR.getListaRegistroBPRTipoSeqBPS();
    		log.info("Total de registros: " + listaRegistroRMDTipoPAR.size());
    		tempo = infoTempo("BPS", begin);
    		log.info("Tempo na busca dos registros " + tempo);
    		
    		// Clears the DAO cache on the read connection after the lists are taken and before the
    		// file is written.
    		fiscalDAO.limparCache(connection);
    		// The company name, the period and the output name are passed with the lists; the
    		// state is not.
    		return exportacaoFiscal.gerarArquivoRMD(inicio, fim, nomeArquivo, empresa.getNombempresa(), listaRegistroRMDTipoPAR, listaRegistroRMDTipoRMD, listaRegistroRMDTipoBPS, listaRegistroRMDTipoDBP, listaRegistroRMDTipoSeqBPS);
    	} catch (Exception e) {
    		log.error(e.getMessage(), e);
    		return null;
    	} finally {
    		try {
				if (connection != null && !connection.isClosed()) {
					connection.close();
				}
			} catch (SQLException e) {
	            log.error("error fechar conexão", e);
	            throw new RuntimeException(e);
			}
    	}
	}

}
