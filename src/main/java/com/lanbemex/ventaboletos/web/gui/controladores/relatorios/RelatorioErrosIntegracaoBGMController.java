/*
 * Exports tickets that a remote integration web service reports as inconsistent, as an XML file
 * download. On a button click, executarRelatorio reads the date range, the sale-point number range
 * and the selected company. It builds a SOAP client whose address comes from the WS_BGM constant,
 * then queries the service. If records come back, they are marshalled with JAXB into a file, which
 * is sent to the browser and then deleted. Otherwise an informational message box is shown.
 * doAfterCompose loads the companies for the combo before the view is composed.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.hstcajservice.ws.BilheteService;
import com.lanbemex.hstcajservice.ws.BilheteServiceService;
import com.lanbemex.hstcajservice.ws.Bilhetes;
import com.lanbemex.hstcajservice.ws.ExportaIntegracaoWS;
import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.List;

import javax.activation.MimetypesFileTypeMap;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.PropertyException;
import javax.xml.namespace.QName;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Filedownload;
import org.zkoss.zul.Textbox;

@Controller("relatorioErrosIntegracaoBGMController")
@Scope("prototype")
public class RelatorioErrosIntegracaoBGMController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	private Datebox dataInicial;
	private Datebox dataFinal;
	private MyComboboxEstandar cmbEmpresa;
	private Textbox txtNumPtoVtaInicial;
	private Textbox txtNumPtoVtaFinal;
	private List<Empresa> lsEmpresa;
	private BilheteService bilheteService;
	@Autowired
	private EmpresaService empresaService;
	@Autowired
	private ConstanteService constanteService;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		lsEmpresa = empresaService.obtenerTodos();
		super.doAfterCompose(comp);
	}

	/** METODOS UTILIZADOS REALIZAR BUSCAR **/
	private void executarRelatorio() throws Exception{
		// The service receives the dates as yyyy-MM-dd strings. The group code is always sent as
		// 1.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Integer COD_EMPRESA_GRUPO = 1;
		dataInicial.getValue();
		dataFinal.getValue();
		cmbEmpresa.getValue();
		txtNumPtoVtaInicial.getValue();
		txtNumPtoVtaFinal.getValue();
		String dataInicio = format.format(dataInicial.getValue());
		String dataFim = format.format(dataFinal.getValue());
		String puntoVentaInicial = txtNumPtoVtaInicial.getValue();
		String puntoVentaFinal = txtNumPtoVtaFinal.getValue();
		// The company id is sent as a string. A company must be selected here, because the
		// selected item is dereferenced without a null check.
		String empresa = ((Empresa) cmbEmpresa.getSelectedItem().getValue()).getEmpresaId().toString();

		// The client is rebuilt on every run, so a changed WS_BGM value takes effect on the next
		// click.
		configurarWebService();

		Bilhetes bilhetesInconsistentes = new Bilhetes();
		List<ExportaIntegracaoWS> bilhetesInconsistentesWebService = bilheteService.buscarBilhetesInconsistente(dataInicio, dataFim, puntoVentaInicial, puntoVentaFinal, COD_EMPRESA_GRUPO, empresa, "");
		// The record count is read from the last element of the returned list. An empty
		// list shows the no-records message.
		if(bilhetesInconsistentesWebService != null && !bilhetesInconsistentesWebService.isEmpty() && bilhetesInconsistentesWebService.get(bilhetesInconsistentesWebService.size() - 1).getRegistros().intValue() > 0){
			bilhetesInconsistentes.setBilhetes(bilhetesInconsistentesWebService);
			String fileName = gerarArquivoXML(bilhetesInconsistentes);
			baixarArquivo(fileName);
		}else{
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("relatorioErrosIntegracaoBGMController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The endpoint is resolved with new URL(base, spec) against the directory of
	 * BilheteServiceService's class. An absolute URL in the constant replaces that base entirely,
	 * while a relative value is resolved against it. The QName must match the service's namespace
	 * and local name for the client to be created.
	 */
	private void configurarWebService() throws MalformedURLException {
		URL baseUrl;
		baseUrl = BilheteServiceService.class.getResource(".");
		URL url = new URL(baseUrl, getUrlWebService());
		BilheteServiceService bilheteServiceService = new BilheteServiceService(url, new QName("http://ws.hstcajservice.lanbemex.com/", "BilheteServiceService"));
		bilheteService = bilheteServiceService.getBilheteServicePort();
	}

	/**
	 * The file is streamed to the browser only if it exists. It is deleted afterwards in either
	 * case.
	 */
	private void baixarArquivo(String fileName) throws FileNotFoundException {
		File filez = new File(fileName);
		if (filez.exists()) {
			FileInputStream inputStream = new FileInputStream(filez);
			Filedownload.save(inputStream, new MimetypesFileTypeMap().getContentType(filez), filez.getName());
		}
		filez.delete();
	}

	/**
	 * Bilhetes is the JAXB root that wraps the list of exported records. Formatted output writes
	 * indented XML.
	 */
	private String gerarArquivoXML(Bilhetes bilhetesInconsistentes) throws JAXBException, PropertyException {
		 JAXBContext jaxbContext = JAXBContext.newInstance(Bilhetes.class);
		 String BILHETES_INCONSISTENTES = "Bilhetes Inconsistentes.xml";
		 Marshaller jaxbMarshaller = jaxbContext.createMarshaller();
		 jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
		 // The XML is written under the JBoss log directory (else the temporary one); the name
		 // begins with a space, giving " Bilhetes Inconsistentes.xml". Every run reuses the same
		 // path, so concurrent runs overwrite one another.
		 String diretorio = System.getProperty("jboss.server.log.dir", System.getProperty("java.io.tmpdir"));
	     String fileName = diretorio + File.separator + " " + BILHETES_INCONSISTENTES;
	     jaxbMarshaller.marshal(bilhetesInconsistentes, new File(fileName));
		return fileName;
	}

	/**
	 * If the WS_BGM constant is missing, the method returns "". Resolving "" against the base URL
	 * gives the base itself.
	 */
	private String getUrlWebService() {
		Constante constante = constanteService.buscarPorNomeConstante("WS_BGM");
		if (constante == null) {
			return "";
		} else {
			return constante.getValorconstante();
		}
	}

	/**
	 * Under the ZK forward convention, this handles the click on btnExecutarRelatorio, which runs
	 * the export.
	 */
	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		executarRelatorio();
	}
	
	/** METODOS UTILIZADOS REALIZAR UMA PESQUISA **/
	private void executarPesquisa() {
	}

	/**
	 * Under the same convention, this is bound to the click on btnPesquisa.
	 */
	public void onClick$btnPesquisa(Event ev) {
		executarPesquisa();
	}
	
	/** ***********************************
	 * GETTERS AND SETTERS DE COMPONENTES *
	 * *********************************** */
	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	/**
	 * The company list is normally filled by doAfterCompose, and the view reads it through the
	 * getter.
	 */
	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}
	
}
