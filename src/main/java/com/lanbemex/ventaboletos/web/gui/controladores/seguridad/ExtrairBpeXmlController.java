/*
 * Backs a ZK screen that exports the XML files of authorized BPe records for a date range, either
 * by building a zip locally or by fetching a dump from a remote BPe server. A click on
 * btnExtrairBpeXml runs extrairBpeXml, which reads the EXTRAIR_BPE_XML_DUMP constant to pick the
 * mode and passes that mode to validar. It then either queries BpeService and zips the results, or
 * hands the dates, the state's Cveestado and the company's Cnpj to dumpServidorBpe. The remote
 * path builds a query URL from the BPE_URL constant, copies the response into a temporary file and
 * offers it for download. The date boxes and combo boxes are fields shared by validation and
 * extraction.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.seguridad;

import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.service.BpeService;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.EstadoService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.vo.bpe.BPeVO;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Filedownload;

/**
 * Prototype scope gives each lookup of this controller its own instance, so the component and list
 * fields below are not shared between screens.
 */
@Controller( "extrairBpeXmlController" )
@Scope( "prototype" )
public class ExtrairBpeXmlController extends MyGenericForwardComposer {
	
	private static Logger log = LogManager.getLogger( ExtrairBpeXmlController.class );
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Ends with '?', so getURLCompleta can append the query parameters straight after it.
	 */
	private static final String PATH_DOWNLOAD_DUMPXMP = "/BPeRS/XMLDump?";
	/**
	 * Name of the constant whose value picks the extraction mode in extrairBpeXml.
	 */
	private static final String DUMP_SERVIDOR_BPE = "EXTRAIR_BPE_XML_DUMP";
	
	/**
	 * Filter components read by both validar and extrairBpeXml; both dates are required in every
	 * mode.
	 */
	private Datebox dtInicio;
	private Datebox dtFim;
	private MyComboboxEstandar cmbEmpresa;
	private MyComboboxEstandar cmbEstado;
	private Combobox cmbPuntoVenta;
	private List<Empresa> lsEmpresa;
	private List<Estado> lsEstado;
	
	@Autowired
	private EmpresaService empresaService;
	@Autowired
	private EstadoService estadoService;
	@Autowired
	private BpeService bpeService;
	@Autowired
	private ConstanteService constanteService;
	
	@Override
	public void doAfterCompose( Component comp ) throws Exception {
		// Both lists are loaded before the superclass call, so they are already set when it runs.
		this.lsEmpresa = this.empresaService.obtenerTodos();
		this.lsEstado = this.estadoService.obtenerTodos();
		super.doAfterCompose( comp );
	}
	
	/**
	 * Método que realiza a extração dos arquivos XML dos Bpes
	 * autorizados no período especificado.
	 * @throws Exception 
	 */
	private void extrairBpeXml() throws Exception {
		// Remote dump mode is the default: it stays on when the constant is missing and is turned
		// off only when its value is FALSE in any letter case, such as 'false' or 'False'.
		boolean isDUMServidorBpeRS = Boolean.TRUE;
		Constante constante = constanteService.buscarPorNomeConstante( DUMP_SERVIDOR_BPE );
		if ( constante != null ) {
			if ( "FALSE" .equals( constante.getValorconstante().toUpperCase() ) ) {
				isDUMServidorBpeRS = Boolean.FALSE;
			}
		}
		
		// Validation depends on the mode, since the remote dump allows a longer range and needs a
		// company and a state.
		if ( !validar( isDUMServidorBpeRS ) ) {
			return;
		}
		
		try {
			Integer empresaId = null;
			Date dataVendaInicio = null;
			Date dataVendaFim = null;
			Integer estadoId = null;
			Empresa empresa = null;
			Estado estado = null;
			
			// validar has already rejected an empty date, so this branch always runs once
			// execution gets here.
			if ( this.dtInicio.getValue() != null && this.dtFim.getValue() != null ) {
				dataVendaInicio = this.dtInicio.getValue();
				dataVendaFim = this.dtFim.getValue();
			}
			
			// In local mode the company and state are optional, and their ids stay null when
			// nothing is selected.
			Comboitem itemEmpresa = this.cmbEmpresa.getSelectedItem();
			if ( itemEmpresa != null ) {
				empresa = ( Empresa ) itemEmpresa.getValue();
				empresaId = empresa.getEmpresaId();
			}
			
			Comboitem itemEstado = this.cmbEstado.getSelectedItem();
			if ( itemEstado != null ) {
				estado = ( Estado ) itemEstado.getValue();
				estadoId = estado.getEstadoId();
			}
			
			// In this mode validar has ensured that both combos have a selected item, so estado
			// and empresa are non-null here.
			if ( isDUMServidorBpeRS ) {
				dumpServidorBpe( dataVendaInicio, dataVendaFim, estado.getCveestado(), empresa.getCnpj() );
				return;
			}
			
			// Local mode: fetch the authorized sale and event BPe records that match the filters.
			List<BPeVO> bpes = this.bpeService.buscarBPeVendaEEventosAutorizados(empresaId, dataVendaInicio, dataVendaFim, estadoId);
			if (bpes == null || bpes.isEmpty()) {
				Messagebox.show(Labels.getLabel("extrairBpeXmlController.MSG.nenhumaInformacao"),
						Labels.getLabel("extrairBpeXmlController.window.title"), Messagebox.OK,
						"z-msgbox z-msgbox-information");
				return;
			}
			
			// The service returns the XMLs as one compressed byte array, offered below as a zip
			// named BPe_Dump_<start>_<end>.zip with both dates in yyyy-MM-dd form.
			byte[] arquivoCompactado = this.bpeService.extrairXmlsBPe(bpes);
			
			String dataInicial = DateUtil.getStringDate(dataVendaInicio, "yyyy-MM-dd");
			String dataFinal = DateUtil.getStringDate(dataVendaFim, "yyyy-MM-dd");
			
			String nomearquivo = "BPe_Dump_" + dataInicial + "_" + dataFinal + ".zip";
			Filedownload.save(arquivoCompactado, "application/x-download", nomearquivo);
		} catch (Exception e) {
			// Any failure in this block is only logged; the user gets no message.
			log.error(e.getMessage(), e);
		}
	}
	
	/**
	 * Valida os filtros antes da geração da extração dos arquivos XML.
	 * @return Boolean
	 */
	private boolean validar(boolean isDUMServidorPBpe) {
		try {
			if (this.dtInicio.getValue() == null || this.dtFim.getValue() == null) {
				Messagebox.show(Labels.getLabel("relatorioBPeController.MSG.informarData"),
						Labels.getLabel("extrairBpeXmlController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
				return false;
			}
			
			if (this.dtInicio.getValue().after(this.dtFim.getValue())) {
				Messagebox.show(Labels.getLabel("relatorioBPeController.MSG.dataInicialMaiorQueFinal"),
						Labels.getLabel("extrairBpeXmlController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
				return false;
			}
			
			if ( !isDUMServidorPBpe ) {
				Integer difDias = DateUtil.getElapsedDias(this.dtInicio.getValue(), this.dtFim.getValue());
				// Local extraction accepts a DateUtil.getElapsedDias result of at most 6; a result
				// of 7 or more is rejected.
				if (difDias >= 7) {
					Messagebox.show(Labels.getLabel("extrairBpeXmlController.MSG.limiteDias"),
							Labels.getLabel("extrairBpeXmlController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
					return false;
				}
			} else {
				Integer difDias = DateUtil.getElapsedDias(this.dtInicio.getValue(), this.dtFim.getValue());
				// The remote dump accepts results up to 31; a result of 32 or more is rejected.
				if (difDias >= 32) {
					Messagebox.show(Labels.getLabel("extrairBpeXmlController.MSG.limiteDias31"),
							Labels.getLabel("extrairBpeXmlController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
					return false;
				}
				// A company is required in dump mode because its Cnpj goes into the dump URL;
				// typed text with no matching item also fails through the getSelectedItem check.
				if ( this.cmbEmpresa.getValue() == null || "" .equals( this.cmbEmpresa.getValue() ) || this.cmbEmpresa.getSelectedItem() == null ) {
					Messagebox.show(Labels.getLabel("extrairBpeXmlController.MSG.informarEmpresa"),
							Labels.getLabel("extrairBpeXmlController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
					return false;
				}
				// The state is required for the same reason, since its Cveestado becomes the uf
				// parameter.
				if ( this.cmbEstado.getValue() == null || "" .equals( this.cmbEstado.getValue() ) || this.cmbEstado.getSelectedItem() == null ) {
					Messagebox.show(Labels.getLabel("extrairBpeXmlController.MSG.informarEstado"),
							Labels.getLabel("extrairBpeXmlController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
					return false;
				}
			}
			
		} catch (InterruptedException ex) {
			// Messagebox.show can throw InterruptedException, which is treated as a failed
			// validation.
			return false;
		}
		
		return true;
	}
	
	/**
	 * Click handler for btnExtrairBpeXml; all of the work, including validation, happens in
	 * extrairBpeXml.
	 */
	public void onClick$btnExtrairBpeXml(Event ev) throws Exception {
		extrairBpeXml();
	}
	
	public Datebox getDtInicio() {
		return dtInicio;
	}
	
	public void setDtInicio(Datebox dtInicio) {
		this.dtInicio = dtInicio;
	}
	
	public Datebox getDtFim() {
		return dtFim;
	}
	
	public void setDtFim(Datebox dtFim) {
		this.dtFim = dtFim;
	}
	
	public MyComboboxEstandar getCmbEmpresa() {
		return cmbEmpresa;
	}
	
	public void setCmbEmpresa(MyComboboxEstandar cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}
	
	public Combobox getCmbPuntoVenta() {
		return cmbPuntoVenta;
	}
	
	public void setCmbPuntoVenta(Combobox cmbPuntoVenta) {
		this.cmbPuntoVenta = cmbPuntoVenta;
	}
	
	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}
	
	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}
	
	public List<Estado> getLsEstado() {
		return lsEstado;
	}
	
	public void setLsEstado(List<Estado> lsEstado) {
		this.lsEstado = lsEstado;
	}
	
	/**
	 * Builds the dump request URL. Months come from Calendar.MONTH, which is zero-based, hence the
	 * +1. Day and month are padded to two digits and years are not, so day 5 with MONTH 0 gives
	 * diaInicial=05&mesInicial=01.
	 */
	private String getURLCompleta( String bpeURL, String path, String uf, String cnpj, Integer diaIni, Integer mesIni, Integer anoIni, Integer diaFinal, Integer mesFinal, Integer anoFinal ) {
		String mesIniFormatado =  String.format( "%02d", mesIni + 1 );
		String mesFinalFormatado = String.format( "%02d", mesFinal + 1 );
		String diaIniFormatado = String.format( "%02d", diaIni );
		String diaFinalFormatado = String.format( "%02d", diaFinal );
		StringBuilder uri = new StringBuilder();
		// Parameters follow path in a fixed order, with certificado first and no leading '&'
		// because path already ends in '?'.
		uri.append( bpeURL )
			.append( path )
			.append( "certificado=" + cnpj )
			.append( "&uf=" + uf )
			.append( "&diaInicial=" + diaIniFormatado )
			.append( "&mesInicial=" + mesIniFormatado )
			.append( "&anoInicial=" + anoIni )
			.append( "&diaFinal=" + diaFinalFormatado )
			.append( "&mesFinal=" + mesFinalFormatado )
			.append( "&anoFinal=" + anoFinal );
		return  uri.toString();
	}
	
	/**
	 * Base address of the remote BPe server, read from the BPE_URL constant and placed before
	 * PATH_DOWNLOAD_DUMPXMP.
	 */
	private String getBPEURL() {
		Constante constante = constanteService.buscarPorNomeConstante( "BPE_URL" );
		return constante.getValorconstante();
	}
	
	
	/**
	 * Downloads the dump zip for the range from the remote server and stores it in a temporary
	 * file to measure its size. It offers the file for download when it is large enough, and
	 * deletes it in either case.
	 */
	private void dumpServidorBpe( Date dataIni, Date dataFinal, String uf, String cnpj ) throws IOException, InterruptedException {
		// The dates are split into calendar fields because the remote URL takes day, month and
		// year as separate parameters.
		Calendar dataIniCalendar = Calendar.getInstance();
		dataIniCalendar.setTime( dataIni );
		Calendar dataFinalCalendar = Calendar.getInstance();
		dataFinalCalendar.setTime( dataFinal );
		String urlDump = getURLCompleta(
				getBPEURL(),
				PATH_DOWNLOAD_DUMPXMP,
				uf,
				cnpj,
				dataIniCalendar.get( Calendar.DAY_OF_MONTH ),
				dataIniCalendar.get( Calendar.MONTH ),
				dataIniCalendar.get( Calendar.YEAR ),
				dataFinalCalendar.get( Calendar.DAY_OF_MONTH ),
				dataFinalCalendar.get( Calendar.MONTH ),
				dataFinalCalendar.get( Calendar.YEAR ) );
		try {
			log.info( "url: " + urlDump );
			URL url = new URL( urlDump );
			InputStream in = url.openStream();
			// The current time of day is added to the file name, so repeated dumps of the same
			// range get different names; for example, 14:05:09 becomes 14_05_09.
			Calendar dataHoraCalendar = Calendar.getInstance();
			dataIniCalendar.setTime( new Date() );
			int hora = dataHoraCalendar.get( Calendar.HOUR_OF_DAY );
			int minuto = dataHoraCalendar.get( Calendar.MINUTE );
			int segundos = dataHoraCalendar.get( Calendar.SECOND );
			String compNomeArq = String.format( "%02d_%02d_%02d", hora,minuto,segundos );
			String dataIniFormat = DateUtil.getStringDate(dataIni, "yyyy-MM-dd");
			String dataFinalFormat = DateUtil.getStringDate(dataFinal, "yyyy-MM-dd");
			String nomearquivo = "BPe_Dump_" + dataIniFormat + "_" + dataFinalFormat + "_" + compNomeArq + ".zip";
			// The built name is used as the temp file suffix, with the class name as prefix.
			File file = File.createTempFile( this.getClass().getName(), nomearquivo );
            FileOutputStream os = new FileOutputStream( file );
            byte[] buf = new byte[1024];
            int len;
            long tamanhoBytes = 0;
            // read returns -1 at the end of the stream, which ends the loop; tamanhoBytes totals
            // every byte written to the file.
            while ( (len=in.read(buf)) > 0 ) { 
                for (int i=0; i < len; i++) {
                    os.write( buf[i] ); 
                }
                tamanhoBytes += len;
            }
            os.flush();
            os.close();
            in.close();
            // Arquivos muito pequenos indicam que o servidor não retornou dados
            if ( tamanhoBytes < 4096) {
            	Messagebox.show(Labels.getLabel("extrairBpeXmlController.MSG.naoRetornouDados"),
						Labels.getLabel("extrairBpeXmlController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
            	if ( file.exists() ) {
            		file.delete();
            	}
            } else {
            	// The file is reopened for reading and handed to Filedownload, and the user is
            	// then shown the dump's name.
            	FileInputStream is = new FileInputStream( file );
	            Filedownload.save( is , "application/zip", nomearquivo );
	            Messagebox.show("DUMP " + nomearquivo + " " + Labels.getLabel("extrairBpeXmlController.MSG.geradoSucesso"),
						Labels.getLabel("extrairBpeXmlController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
	            if ( file.exists() ) {
            		file.delete();
	            }
            }
		} catch ( MalformedURLException e ) {
			// This catch must come before the IOException catch, because MalformedURLException is
			// a subclass of it; this case shows a generic error without the exception text.
			log.error( "Erro ao gerar DUMP "  + e );
			Messagebox.show(Labels.getLabel("extrairBpeXmlController.MSG.erroGerarArquivos"),
					Labels.getLabel("extrairBpeXmlController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-error");
		} catch ( IOException e) {
			// Other I/O failures, such as a failed connection or a failed file write, show the
			// exception message to the user.
			log.error( "Erro ao gerar DUMP "  + e );
			Messagebox.show(Labels.getLabel("extrairBpeXmlController.MSG.erroGerarArquivos") + ": " + e.getMessage() ,
					Labels.getLabel("extrairBpeXmlController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-error");
		}
	}
}
