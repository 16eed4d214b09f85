/*
 * Exports the XML of authorized BPe sales and events as one ZIP download. The export is filtered
 * by a sale date range and, optionally, by company and state. The company and state lists are
 * loaded when the window is built and are exposed through getters. The extract button runs validar
 * first, which requires both dates, a start not after the end and a short span. It then collects
 * the filter ids, asks BpeService for the matching BPeVO records and, if any exist, for the
 * compressed bytes, which are sent to the browser under a name built from the two dates. Problems
 * during the query or packaging are logged, not shown.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.seguridad;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.service.BpeService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.EstadoService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.vo.bpe.BPeVO;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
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

@Controller("extrairBpeXmlController")
@Scope("prototype")
public class ExtrairBpeXmlController extends MyGenericForwardComposer{

	private static Logger log = Logger.getLogger(ExtrairBpeXmlController.class);
	
	private static final long serialVersionUID = 1L;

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
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Both lists are loaded before super.doAfterCompose, so they are already filled when the
		// composer processes the page.
		this.lsEmpresa = empresaService.obtenerTodos();
		this.lsEstado = estadoService.obtenerTodos();
		super.doAfterCompose(comp);
	}
	
	private void extrairBpeXml() throws Exception{
		// A failed check has already shown its own message, so the method just stops here.
		if(!validar()){
			return;
		}
		
		try
		{
			// Defino filtros
			Integer empresaId = null;
			Date dataVendaInicio = null;
			Date dataVendaFim = null;
			Integer estadoId = null;
			
			// After validar both dates are present, so the sale range is taken from the two date
			// boxes.
			if(this.dtInicio.getValue() != null && this.dtFim.getValue() != null){
				dataVendaInicio = this.dtInicio.getValue();
				dataVendaFim = this.dtFim.getValue();
			}
			
			// Obtengo parametros de empresa
			Comboitem itemEmpresa = this.cmbEmpresa.getSelectedItem();
			
			// With no company selected, empresaId stays null and is passed to the service
			// unchanged; the state filter below works the same way.
			if(itemEmpresa != null){
				Empresa empresa = (Empresa)itemEmpresa.getValue();
				empresaId = empresa.getEmpresaId();
			}
			
			// Obtengo parametro de estado
			Comboitem itemEstado = this.cmbEstado.getSelectedItem();
			
			if(itemEstado != null){
				Estado estado = (Estado)itemEstado.getValue();
				estadoId = estado.getEstadoId();
			}
			
			List<BPeVO> bpes = bpeService.buscarBPeVendaEEventosAutorizados(empresaId, dataVendaInicio, dataVendaFim, estadoId);
			
			// A null or empty result shows an information message and produces no file.
			if(bpes == null || bpes.isEmpty()){
				Messagebox.show(Labels.getLabel("extrairBpeXmlController.MSG.nenhumaInformacao"), 
						Labels.getLabel("extrairBpeXmlController.window.title"), 
						Messagebox.OK,
						"z-msgbox z-msgbox-information");
				return;
			}
			// The archive comes back as a single byte array, so the whole ZIP is held in memory
			// before download.
			byte[] arquivoCompactado = bpeService.extrairXmlsBPe(bpes);
			
			String dataInicial = DateUtil.getStringDate(dataVendaInicio, "yyyy-MM-dd");
			String dataFinal = DateUtil.getStringDate(dataVendaFim, "yyyy-MM-dd");
			// The name is BPe_Dump_, then the start and end dates in yyyy-MM-dd form separated by
			// an underscore, then .zip.
			String nomearquivo = "BPe_Dump_" + dataInicial
					+ "_" + dataFinal + ".zip";
			
			// Filedownload.save sends the bytes to the browser as a download under that name.
			Filedownload.save(arquivoCompactado, "application/x-download", nomearquivo);
		}catch(Exception e){
			// Errors are only logged, so the user sees no message and gets no file.
			log.error(e.getMessage(), e);
		}
	}
	
	@SuppressWarnings("deprecation")
	private boolean validar(){
		try{
			// The checks run in order and stop at the first failure, each showing its own message.
			if(this.dtInicio.getValue() == null || this.dtFim.getValue() == null){
				//Favor informe Data Inicial e Final!
				Messagebox.show(Labels.getLabel("relatorioBPeController.MSG.informarData"), 
						Labels.getLabel("extrairBpeXmlController.window.title"), 
						Messagebox.OK,
						"z-msgbox z-msgbox-information");
				return false;
			}
			
			if(this.dtInicio.getValue().after(this.dtFim.getValue())){
				//Data Inicial maior do que a Final!
				Messagebox.show(Labels.getLabel("relatorioBPeController.MSG.dataInicialMaiorQueFinal"), 
						Labels.getLabel("extrairBpeXmlController.window.title"), 
						Messagebox.OK,
						"z-msgbox z-msgbox-information");
				return false;
			}
			
			// Only ranges for which getElapsedDias returns less than 7 pass: a count of 6 is
			// accepted, and 7 is rejected with the limit message.
			Integer difDias = DateUtil.getElapsedDias(this.dtInicio.getValue(), this.dtFim.getValue());
			
			//Período só pode ser de até 07 dias
			if(difDias >= 7){
				Messagebox.show(Labels.getLabel("extrairBpeXmlController.MSG.limiteDias"), 
						Labels.getLabel("extrairBpeXmlController.window.title"), 
						Messagebox.OK,
						"z-msgbox z-msgbox-information");
				return false;
			}
			return true;
		}catch(InterruptedException ex){
			return false;
		}
	}
	
	/**
	 * Bound to the btnExtrairBpeXml click through the onClick$ naming convention of ZK forward
	 * composers.
	 */
	public void onClick$btnExtrairBpeXml(Event ev) throws Exception{
		extrairBpeXml();
	}
	
	/* --- GETs and SETs --- */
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
}
