/*
 * Lets a user export BPe XML for a date range, company and state, in one of two modes chosen by
 * the EXTRAIR_BPE_XML_DUMP constant. Unless that constant exists with the value FALSE,
 * dumpServidorBpe builds a query URL from the BPE_URL constant and copies the response into a zip
 * file under the server's user.home directory. Otherwise bpeService returns the authorized sales
 * and events, zips their XML, and the zip is sent to the browser as a download. Both modes begin
 * with the button handler calling extrairBpeXml, which first runs validar with the chosen mode,
 * because each mode requires different filters.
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
 * Prototype scope gives each request for this bean its own instance, so the Datebox, combobox and
 * list fields hold state for one page only.
 */
@Controller("extrairBpeXmlController")
@Scope("prototype")
public class ExtrairBpeXmlController extends MyGenericForwardComposer {
	
	private static Logger log = LogManager.getLogger(ExtrairBpeXmlController.class);

	private static final long serialVersionUID = 1L;
	
	// URL do dump do servidor da sefaz 
	private static final String PATH_DOWNLOAD_DUMPXMP = "/BPeRS/XMLDump?";
	
	/**
	 * Constant name looked up on every click. If it is missing, or holds anything except FALSE (in
	 * any case), the remote dump mode is used.
	 */
	private static final String DUMP_SERVIDOR_BPE = "EXTRAIR_BPE_XML_DUMP";

	/**
	 * Start of the sale date range. validar requires it in both modes.
	 */
	private Datebox dtInicio;
	
	private Datebox dtFim;

	private MyComboboxEstandar cmbEmpresa;

	private MyComboboxEstandar cmbEstado;

	private Combobox cmbPuntoVenta;
	
	/**
	 * Filled in doAfterCompose and exposed through getters, presumably as the company choices for
	 * the page.
	 */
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
	public void doAfterCompose(Component comp) throws Exception {
	
		// Both lists are loaded before super.doAfterCompose, so they are already set while the
		// parent composition runs.
		this.lsEmpresa = empresaService.obtenerTodos();
		lsEstado = estadoService.obtenerTodos();

		super.doAfterCompose(comp);
	}
	
	private void extrairBpeXml() throws Exception {
		// Dump mode is the default. Only an explicit FALSE constant switches to the local zip
		// mode.
		boolean isDUMServidorBpeRS = Boolean.TRUE;
		
		// Se a constante existir e for definida como FALSE então é feito o extraindo XML agrupado das bpe,
		// caso contrario é feito buscando o DUMP diretamente no servidor bpe da sefaz.
		Constante constante = constanteService.buscarPorNomeConstante(DUMP_SERVIDOR_BPE);
		// Because the value is uppercased first, "false" or "False" also select zip mode. "TRUE",
		// "0" or an empty value keep dump mode.
		if (constante != null && "FALSE".equals(constante.getValorconstante().toUpperCase())) {
			isDUMServidorBpeRS = Boolean.FALSE;
		}
		
		// validar shows its own message box on failure, so this method only has to stop.
		if (!validar(isDUMServidorBpeRS)) {
			return;
		}
		
		// Any exception below is only logged, and the user sees no message for it.
		try {
			Integer empresaId = null;
			Date dataVendaInicio = null;
			Date dataVendaFim = null;
			Integer estadoId = null;
			
			Empresa empresa = null;
			Estado estado = null;

			// Data
			if (dtInicio.getValue() != null && dtFim.getValue() != null) {
				dataVendaInicio = dtInicio.getValue();
				dataVendaFim = dtFim.getValue();
			}
			
			// Empresa
			Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
			// With no selected item, empresa and empresaId stay null and are passed on as null.
			if (itemEmpresa != null) {
				empresa = (Empresa) itemEmpresa.getValue();
				empresaId = empresa.getEmpresaId();
			}
			
			// Estado
			Comboitem itemEstado = cmbEstado.getSelectedItem();
			if (itemEstado != null) {
				estado = (Estado) itemEstado.getValue();
				estadoId = estado.getEstadoId();
			}

			// Dump mode sends the state's cveestado as uf and the company's CNPJ as certificado in
			// the remote URL, and never uses the ids.
			if (isDUMServidorBpeRS) {
				dumpServidorBpe(dataVendaInicio, dataVendaFim, estado.getCveestado(), empresa.getCnpj());
				return;
			}
			
			List<BPeVO> bpes = bpeService.buscarBPeVendaEEventosAutorizados(empresaId, dataVendaInicio, dataVendaFim, estadoId);
			// Both a null and an empty result show the same "no information" message, and no file
			// is produced.
			if (bpes == null || bpes.isEmpty()) {
				Messagebox.show(Labels.getLabel("extrairBpeXmlController.MSG.nenhumaInformacao"), 
						Labels.getLabel("extrairBpeXmlController.window.title"), 
						Messagebox.OK, Messagebox.INFORMATION);
				return;
			}
			
			// The service packs the XML of all returned BPe into one zip and returns its bytes.
			byte[] arquivoCompactado = bpeService.extrairXmlsBPe(bpes);

			String dataInicial = DateUtil.getStringDate(dataVendaInicio, "yyyy-MM-dd");
			String dataFinal = DateUtil.getStringDate(dataVendaFim, "yyyy-MM-dd");
			// The name has the form BPe_Dump_<start>_<end>.zip, with both dates formatted as
			// yyyy-MM-dd.
			String nomearquivo = "BPe_Dump_" + dataInicial + "_" + dataFinal + ".zip";
			Filedownload.save(arquivoCompactado, "application/x-download", nomearquivo);
			
		} catch(Exception e) {
			log.error(e.getMessage(), e);
		}
	}
	
	/**
	 * Checks run in a fixed order and stop at the first failure, each showing its own message.
	 * Both dates are always required, and the start may equal the end. Zip mode adds a day limit,
	 * while dump mode instead requires company and state text.
	 */
	private boolean validar(boolean isDUMServidorPBpe) {
		
		try {
			
			if (dtInicio.getValue() == null || dtFim.getValue() == null) {
				Messagebox.show(Labels.getLabel("relatorioBPeController.MSG.informarData"),
						Labels.getLabel("extrairBpeXmlController.window.title"), 
						Messagebox.OK, Messagebox.INFORMATION);
				
				return false;
			}
			
			if (dtInicio.getValue().after(dtFim.getValue())) {
				Messagebox.show(Labels.getLabel("relatorioBPeController.MSG.dataInicialMaiorQueFinal"),
						Labels.getLabel("extrairBpeXmlController.window.title"), 
						Messagebox.OK, Messagebox.INFORMATION);
				
				return false;
			}
			
			// In zip mode, 7 or more elapsed days (as counted by DateUtil.getElapsedDias) are
			// rejected, so 0 to 6 pass. Company and state are optional here.
			if (! isDUMServidorPBpe) {
				Integer difDias = DateUtil.getElapsedDias(dtInicio.getValue(), dtFim.getValue());
				if (difDias.intValue() >= 7) {
					Messagebox.show(Labels.getLabel("extrairBpeXmlController.MSG.limiteDias"),
							Labels.getLabel("extrairBpeXmlController.window.title"), 
							Messagebox.OK, Messagebox.INFORMATION);
					return false;
				}
				return true;
			}
			
			// This tests the combobox text, not its selected item, so typed text with no matching
			// item still passes.
			if (cmbEmpresa.getValue() == null || "".equals(cmbEmpresa.getValue())) {
				Messagebox.show(Labels.getLabel("extrairBpeXmlController.MSG.informarEmpresa"),
						Labels.getLabel("extrairBpeXmlController.window.title"), 
						Messagebox.OK, Messagebox.INFORMATION);

				return false;
			}
			
			if (cmbEstado.getValue() == null || "".equals(cmbEstado.getValue())) {
				Messagebox.show(Labels.getLabel("extrairBpeXmlController.MSG.informarEstado"),
						Labels.getLabel("extrairBpeXmlController.window.title"), 
						Messagebox.OK, Messagebox.INFORMATION);
				
				return false;
			}
		} catch (InterruptedException ex) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * ZK naming convention: handles the onClick event of the component with id btnExtrairBpeXml.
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
	 * Concatenates the base URL, the path (which ends with '?') and eight query parameters,
	 * without URL-encoding. Months come from Calendar.MONTH, which is zero-based, so a range
	 * starting on the 5th of January gives diaInicial=5&mesInicial=0.
	 */
	private String getURLCompleta(String bpeURL, String path, String uf, String cnpj, Integer diaIni,
			Integer mesIni, Integer anoIni, Integer diaFinal, Integer mesFinal, Integer anoFinal) {
		StringBuilder uri = new StringBuilder();
		uri.append(bpeURL)
			.append(path)
			.append("certificado="+cnpj)
			.append("&uf="+uf)
			.append("&diaInicial="+diaIni)
			.append("&mesInicial="+mesIni)
			.append("&anoInicial="+anoIni)
			.append("&diaFinal="+diaFinal)
			.append("&mesFinal="+mesFinal)
			.append("&anoFinal="+anoFinal);
		
		return uri.toString();
	}
	
	/**
	 * The BPE_URL constant supplies the server prefix that goes before PATH_DOWNLOAD_DUMPXMP.
	 */
	private String getBPEURL() {
		Constante constante = constanteService.buscarPorNomeConstante("BPE_URL");
		
		return constante.getValorconstante();
	}

	/**
	 * Processo extrair o DUMP direto do servidor da BPe da sefaz RS, sendo dispensável a construção do arquivo
	 * zip.
	 * 
	 * @param dataIni
	 * @param dataFinal
	 * @param uf
	 * @param cnpj
	 * @throws IOException
	 * @throws InterruptedException
	 */
	private void dumpServidorBpe(Date dataIni, Date dataFinal, String uf, String cnpj) 
			throws IOException, InterruptedException {
		
		// Obtem as datas para montar a URL
		Calendar dataIniCalendar = Calendar.getInstance();
		// Calendars are used only to split each date into day, zero-based month and year for the
		// URL.
		dataIniCalendar.setTime(dataIni);
		
		Calendar dataFinalCalendar = Calendar.getInstance();
		dataFinalCalendar.setTime(dataFinal);
		
		String fileDUMP = getURLCompleta(getBPEURL(), PATH_DOWNLOAD_DUMPXMP, uf, cnpj, 
				dataIniCalendar.get(Calendar.DAY_OF_MONTH), dataIniCalendar.get(Calendar.MONTH), dataIniCalendar.get(Calendar.YEAR), 
				dataFinalCalendar.get(Calendar.DAY_OF_MONTH), dataFinalCalendar.get(Calendar.MONTH), dataFinalCalendar.get(Calendar.YEAR));
		try {

			log.info("url: " + fileDUMP);
			// openStream sends a GET request. A malformed URL or a connection failure is caught
			// below and shown as an error message.
			URL url = new URL(fileDUMP);
		    InputStream in = url.openStream();

		    Calendar dataHoraCalendar = Calendar.getInstance();
			dataIniCalendar.setTime(new Date());
			
			// The current time of day becomes the file name suffix. For example, 9:05:07 gives
			// 09_05_07, so repeated exports of the same range differ as long as they are at least
			// a second apart.
			int hora = dataHoraCalendar.get(Calendar.HOUR_OF_DAY);
			int minuto = dataHoraCalendar.get(Calendar.MINUTE);
			int segundos = dataHoraCalendar.get(Calendar.SECOND);

			String compNomeArq = String.format("%02d_%02d_%02d", hora, minuto, segundos);
			String dataIniFormat = DateUtil.getStringDate(dataIni, "yyyy-MM-dd");
			String dataFinalFormat = DateUtil.getStringDate(dataFinal, "yyyy-MM-dd");
			String nomearquivo = "BPe_Dump_" + dataIniFormat + "_" + dataFinalFormat+ "_" + compNomeArq + ".zip";
		    
			// The file is written on the server's disk in the JVM user.home directory, not sent to
			// the browser. The success message shows its absolute path.
			File file = new File(System.getProperty("user.home"), nomearquivo);
		    FileOutputStream os = new FileOutputStream(file);
		    
		    int len;
		    long tamanhoBytes = 0L;
		    byte[] buf = new byte[1024];
		    // Copies in 1024-byte reads until read returns -1, and keeps a running total of bytes
		    // in tamanhoBytes.
		    while((len=in.read(buf))>0){
		    	for (int i = 0; i < len; i++) {
					os.write(buf[i]);
				}
		    	
		    	tamanhoBytes += len;
		    }
		    os.flush();
		    os.close();
		    in.close();
		    
		    // Caso o arquivo seja pequeno, indica que não retornou nenhuma informação
		    if (tamanhoBytes < 4096) {
		    	Messagebox.show(Labels.getLabel("extrairBpeXmlController.MSG.naoRetornouDados"), 
						Labels.getLabel("extrairBpeXmlController.window.title"), 
						Messagebox.OK, Messagebox.INFORMATION);

		    } else {
			    Messagebox.show("DUMP " + file.getAbsolutePath() 
				    	+ Labels.getLabel("extrairBpeXmlController.MSG.geradoSucesso"), 
						Labels.getLabel("extrairBpeXmlController.window.title"), 
						Messagebox.OK, Messagebox.INFORMATION);
			}
		    
		    
		} catch (MalformedURLException e) {
			// Both catches log the exception and show the same generic error message. Other
			// exceptions reach extrairBpeXml's catch.
			log.error("Erro ao gerar DUMP " + e );
			Messagebox.show(Labels.getLabel("extrairBpeXmlController.MSG.erroGerarArquivos"), 
					Labels.getLabel("extrairBpeXmlController.window.title"), 
					Messagebox.OK, Messagebox.ERROR);
		} catch (IOException e) {
			log.error("Erro ao gerar DUMP " + e );
			Messagebox.show(Labels.getLabel("extrairBpeXmlController.MSG.erroGerarArquivos"), 
					Labels.getLabel("extrairBpeXmlController.window.title"), 
					Messagebox.OK, Messagebox.ERROR);
		}
		
	}
	
}
