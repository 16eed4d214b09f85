/*
 * Drives a ZK page for a daily service report. When the page is composed, it loads the company
 * list. The report button reads the optional company, the service number and the date range into a
 * parameter map. It then hands the map, with the compiled template, to
 * InformeServicioDiarioService, offers the resulting media as a download, and shows a
 * BusinessException in an error box.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.informes;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.InformeServicioDiarioService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.media.Media;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Filedownload;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Messagebox;

/**
 * Prototype scope gives each requested instance its own list and component fields.
 */
@Controller("informeServicioDiarioController")
@Scope("prototype")
public class InformeServicioDiarioController extends MyGenericForwardComposer {
	
	@Autowired
	private InformeServicioDiarioService informeServicioDiarioService;

	@Autowired
	private EmpresaService empresaService;
	
	/**
	 * This is filled once in doAfterCompose and read by the page through getLsEmpresas.
	 */
	private List<Empresa> lsEmpresas;

	private Intbox intServicio;

	private Datebox fecInicio;
	private Datebox fecFinal;
	
	private Combobox cmbEmpresa;

	public Combobox getCmbEmpresa() {
		return cmbEmpresa;
	}

	public void setCmbEmpresa(Combobox cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}

	public Datebox getFecFinal() {
		return fecFinal;
	}

	public void setFecFinal(Datebox fecFinal) {
		this.fecFinal = fecFinal;
	}

	public Datebox getFecInicio() {
		return fecInicio;
	}

	public void setFecInicio(Datebox fecInicio) {
		this.fecInicio = fecInicio;
	}

	public Intbox getIntServicio() {
		return intServicio;
	}

	public void setIntServicio(Intbox intServicio) {
		this.intServicio = intServicio;
	}

	public List<Empresa> getLsEmpresas() {
		return lsEmpresas;
	}

	public void setLsEmpresas(List<Empresa> lsEmpresas) {
		this.lsEmpresas = lsEmpresas;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {

		// The company list is loaded before super.doAfterCompose, so it is already set while the
		// superclass composes the page.
		lsEmpresas = empresaService.buscarTodosExceto(UsuarioLogado.getUsuarioLogado().getEmpresa(), new Integer[] {-1});

		super.doAfterCompose(comp);
	}

	public void onClick$btnInforme(Event e) throws InterruptedException {
				
		// When no company is selected, empresa stays null and is still stored under its key.
		Empresa empresa = null;
		Comboitem cbiEmpresa = cmbEmpresa.getSelectedItem();
		if (cbiEmpresa != null)
			empresa = (Empresa) cbiEmpresa.getValue();
		
		// Coloca numero do serviço no parametro
		Integer numServicio = intServicio.getValue();		
		
		// The dates are not validated here. Nulls or a reversed range go straight to the service.
		Date dataInicio = fecInicio.getValue();
		Date dataFinal = fecFinal.getValue();		

		// Coloca parametros em um map
		Map argsInforme = new HashMap();
		
		// The keys must match the parameter names the template reads, because the map is the only
		// way the filters reach gerarInforme.
		argsInforme.put("numServicio", numServicio);
		argsInforme.put("dataInicio", dataInicio);
		argsInforme.put("dataFinal", dataFinal);
		argsInforme.put("empresa", empresa);
		
		// colecta o relatorio
		InputStream is = desktop.getWebApp().getResourceAsStream("/gui/informes/servicio_diario/informeServicioDiario.jasper");
		
		// executa o relatorio
		try {
			// Only BusinessException is handled here, so other exceptions leave the handler and no
			// file is offered.
			Media m = informeServicioDiarioService.gerarInforme(is, argsInforme);
			// mostra o arquivo na tela
			Filedownload.save(m);
		} catch(BusinessException ex) {
			// The message comes from the exception, and the title comes from the shared reports
			// label.
			Messagebox.show(ex.getLocalizedMessage(), Labels.getLabel("indexController.mnInformes.label"), Messagebox.OK, Messagebox.ERROR);
		}
		
	}
}
