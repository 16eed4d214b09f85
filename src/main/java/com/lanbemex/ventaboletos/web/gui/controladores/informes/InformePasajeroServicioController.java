/*
 * Drives a ZK page for a report of passengers by service. When the page is composed, it loads
 * companies and brands for the page's combos. The report button gathers the selected company and
 * brand, the service number and the date range into a parameter map. It then calls
 * InformePasajeroServicioService with the compiled template, offers the resulting media as a
 * download, and shows a BusinessException in an error box.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.informes;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.InformePasajeroServicioService;
import com.lanbemex.ventaboletos.service.MarcaService;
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
 * Prototype scope gives each requested instance its own lists and component fields.
 */
@Controller("informePasajeroServicioController")
@Scope("prototype")
public class InformePasajeroServicioController extends MyGenericForwardComposer {

	@Autowired
	private EmpresaService empresaService;

	@Autowired
	private MarcaService marcaService;

	@Autowired
	private InformePasajeroServicioService informePasajeroServicioService;

	/**
	 * Both lists are filled in doAfterCompose and read by the page through their getters.
	 */
	private List<Empresa> lsEmpresas;
	private List<Marca> lsMarcas;

	private Intbox intServicio;

	private Datebox fecInicio;
	private Datebox fecFinal;

	/**
	 * The two combos have no setters here, so they must be set by other means before
	 * onClick$btnInforme reads them.
	 */
	private Combobox cmbMarca;
	private Combobox cmbEmpresa;

	public List<Empresa> getLsEmpresas() {
		return lsEmpresas;
	}

	public void setLsEmpresas(List<Empresa> lsEmpresas) {
		this.lsEmpresas = lsEmpresas;
	}

	public List<Marca> getLsMarcas() {
		return lsMarcas;
	}

	public void setLsMarcas(List<Marca> lsMarcas) {
		this.lsMarcas = lsMarcas;
	}

	public Intbox getIntServicio() {
		return intServicio;
	}

	public void setIntServicio(Intbox intServicio) {
		this.intServicio = intServicio;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {

		lsEmpresas = empresaService.buscarTodosExceto(UsuarioLogado.getUsuarioLogado().getEmpresa(), new Integer[] {-1});
		// Unlike the company query, the brand query receives the logged-in user itself rather than
		// the user's company, along with the same one-element array.
		lsMarcas = marcaService.buscarTodosExceto(UsuarioLogado.getUsuarioLogado(), new Integer[] {-1});

		super.doAfterCompose(comp);
	}

	public void onClick$btnInforme(Event e) throws InterruptedException {

		// If no company or brand is selected, the value stays null and is still put in the map, so
		// the report always receives all five keys.
		Empresa empresa = null;
		Comboitem cbiEmpresa = cmbEmpresa.getSelectedItem();
		if (cbiEmpresa != null)
			empresa = (Empresa) cbiEmpresa.getValue();

		Marca marca = null;
		Comboitem cbiMarca = cmbMarca.getSelectedItem();
		if (cbiMarca != null)
			marca = (Marca) cbiMarca.getValue();

		// Coloca numero del servicio en los parametros
		Integer numServicio = intServicio.getValue();

		// An empty date box yields null, and the dates are passed on without any range check.
		Date dataInicio = fecInicio.getValue();
		Date dataFinal = fecFinal.getValue();

		// Coloca parametros en un map
		Map argsInforme = new HashMap();

		// These keys are the only channel from this page to gerarInforme, so they must match the
		// parameter names that the template expects.
		argsInforme.put("empresa", empresa);
		argsInforme.put("marca", marca);
		argsInforme.put("numServicio", numServicio);
		argsInforme.put("dataInicio", dataInicio);
		argsInforme.put("dataFinal", dataFinal);

		// colecta o relatorio
		InputStream is = desktop.getWebApp().getResourceAsStream("/gui/informes/pasajero_servicio/informePasajeroServico.jasper");

		// executa o relatorio
		try {
			// Only BusinessException is caught, and other failures propagate without a download.
			Media m = informePasajeroServicioService.gerarInforme(is, argsInforme);
			// mostra o arquivo na tela
			Filedownload.save(m);
		} catch(BusinessException ex) {
			// The error box takes its message from the exception and its title from the reports
			// menu label.
			Messagebox.show(ex.getLocalizedMessage(), Labels.getLabel("indexController.mnInformes.label"), Messagebox.OK, Messagebox.ERROR);
		}

	}

}
