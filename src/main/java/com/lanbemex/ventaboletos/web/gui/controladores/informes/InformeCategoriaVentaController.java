/*
 * Drives a ZK page for a report by service category. When the page is composed, it loads the
 * companies and service classes, and the getters expose them to the page. Each time a service
 * class is chosen, it refills the route combo. The report button collects the company, origin and
 * destination stops, route, point of sale, service number and date range into one parameter map
 * and passes it, with the compiled .jasper template, to InformeCategoriaVentaService. The
 * resulting media is offered as a download, and a BusinessException is shown in an error box
 * instead.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.informes;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.InformeCategoriaVentaService;
import com.lanbemex.ventaboletos.service.RutaService;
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
import org.zkoss.zkplus.databind.BindingListModelList;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Messagebox;

/**
 * Prototype scope makes Spring create a new instance on each request for this bean, so the lists
 * and components held in fields are not shared between instances.
 */
@Controller("informeCategoriaVentaController")
@Scope("prototype")
public class InformeCategoriaVentaController extends MyGenericForwardComposer {
	
	@Autowired
	private InformeCategoriaVentaService informeCategoriaVentaService;

	@Autowired
	private EmpresaService empresaService;
	
	@Autowired
	private ClaseServicioService claseServicoService;

	@Autowired
	private RutaService rutaService;

	/**
	 * Service classes are loaded once in doAfterCompose and read by the page through
	 * getLsClaseServico.
	 */
	private List<ClaseServicio> lsClaseServico;
	/**
	 * Routes for the chosen service class stay null until onChange$cmbClaseServicio runs with a
	 * selection, and each later change replaces them.
	 */
	private List<Ruta> lsRutas;
	
	private List<Empresa> lsEmpresas;

	/**
	 * These page components are never created in this class, so each must be set before a handler
	 * reads it.
	 */
	private Intbox intServicio;
	private Datebox fecInicio;
	private Datebox fecFinal;
	private Combobox cmbClaseServicio;
	private Combobox cmbRuta;
	private Combobox cmbEmpresa;
	private Combobox cmbParadaOrigem;
	private Combobox cmbParadaDestino;	
	private Combobox cmbPuntoVenta;


	
	
	
	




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









	public Combobox getCmbParadaDestino() {
		return cmbParadaDestino;
	}

	public void setCmbParadaDestino(Combobox cmbParadaDestino) {
		this.cmbParadaDestino = cmbParadaDestino;
	}

	public Combobox getCmbParadaOrigem() {
		return cmbParadaOrigem;
	}

	public void setCmbParadaOrigem(Combobox cmbParadaOrigem) {
		this.cmbParadaOrigem = cmbParadaOrigem;
	}

	public Combobox getCmbClaseServicio() {
		return cmbClaseServicio;
	}

	public void setCmbClaseServicio(Combobox cmbClaseServicio) {
		this.cmbClaseServicio = cmbClaseServicio;
	}

	public Combobox getCmbRuta() {
		return cmbRuta;
	}

	public void setCmbRuta(Combobox cmbRuta) {
		this.cmbRuta = cmbRuta;
	}

	public List<ClaseServicio> getLsClaseServico() {
		return lsClaseServico;
	}

	public void setLsClaseServico(List<ClaseServicio> lsClaseServico) {
		this.lsClaseServico = lsClaseServico;
	}

	public List<Ruta> getLsRutas() {
		return lsRutas;
	}

	public void setLsRutas(List<Ruta> lsRutas) {
		this.lsRutas = lsRutas;
	}

	public Combobox getCmbPuntoVenta() {
		return cmbPuntoVenta;
	}
	public void setCmbPuntoVenta(Combobox cmbPuntoVenta) {
		this.cmbPuntoVenta = cmbPuntoVenta;
	}
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {

		// Asks for companies with the logged-in user's company and a one-element array holding -1.
		// Both lists are filled before super.doAfterCompose, so they are already set while the
		// superclass composes the page.
		lsEmpresas = empresaService.buscarTodosExceto(UsuarioLogado.getUsuarioLogado().getEmpresa(), new Integer[] {-1});
		lsClaseServico = claseServicoService.obtenerTodos();		
		
		super.doAfterCompose(comp);
	}
	
	
	/**
	 * The method name has the onClick$btnInforme form that ZK forward composers use to bind the
	 * click of the component with id btnInforme.
	 */
	public void onClick$btnInforme(Event e) throws InterruptedException {
		
		// Every selection is optional. With no item chosen the variable stays null, yet it is
		// still put in the map, so the report receives all eight keys on every run.
		Empresa empresa = null;
		Comboitem cbiEmpresa = cmbEmpresa.getSelectedItem();
		if (cbiEmpresa != null)
			empresa = (Empresa) cbiEmpresa.getValue();
		
		Parada origen = null;
		Comboitem cbiOrigen = cmbParadaOrigem.getSelectedItem();
		if (cbiOrigen != null)
			origen = (Parada) cbiOrigen.getValue();
		
		Parada destino = null;
		Comboitem cbiDestino = cmbParadaDestino.getSelectedItem();
		if (cbiDestino != null)
			destino = (Parada) cbiDestino.getValue();

		Ruta ruta = null;
		Comboitem cbiRuta = cmbRuta.getSelectedItem();
		if (cbiRuta != null)
			ruta = (Ruta) cbiRuta.getValue();
		
		PuntoVenta puntoVenta = null;
		Comboitem cbiPuntoVenta = cmbPuntoVenta.getSelectedItem();
		if (cbiPuntoVenta != null)
			puntoVenta = (PuntoVenta) cbiPuntoVenta.getValue();
		
		// Coloca numero del servicio en los parametros
		Integer numServicio = intServicio.getValue();
		
		// The dates are not checked here. A missing date, or an end date before the start, reaches
		// the service unchanged.
		Date dataInicio = fecInicio.getValue();
		Date dataFinal = fecFinal.getValue();

		// Coloca parametros en un map
		Map argsInforme = new HashMap();
		
		// The map, keyed by these names, is the only way the filters reach gerarInforme, so a key
		// changed here must match what the template expects.
		argsInforme.put("puntoVenta", puntoVenta);
		argsInforme.put("ruta", ruta);
		argsInforme.put("numServicio", numServicio);
		argsInforme.put("dataInicio", dataInicio);
		argsInforme.put("dataFinal", dataFinal);
		argsInforme.put("empresa", empresa);
		argsInforme.put("origen", origen);
		argsInforme.put("destino", destino);
		

		// colecta o relatorio
		InputStream is = desktop.getWebApp().getResourceAsStream("/gui/informes/categoria_venta/informeCategoriaVenta.jasper");
		
		// executa o relatorio
		try {
			// Only BusinessException is caught. Any other exception from the service leaves the
			// handler, and no download starts.
			Media m = informeCategoriaVentaService.gerarInforme(is, argsInforme);
			// mostra o arquivo na tela
			Filedownload.save(m);
		} catch(BusinessException ex) {
			// The message comes from the exception, and the title comes from the label key used by
			// every report controller in this package.
			Messagebox.show(ex.getLocalizedMessage(), Labels.getLabel("indexController.mnInformes.label"), Messagebox.OK, Messagebox.ERROR);
		}
		
	}
	
	/**
	 * With no service class selected this does nothing, so the route combo keeps its previous
	 * model and state.
	 */
	public void onChange$cmbClaseServicio(Event ev) {

		Comboitem cbiClaseServicio = cmbClaseServicio.getSelectedItem();
		if (cbiClaseServicio != null) {
			ClaseServicio claseServicio = (ClaseServicio) cbiClaseServicio.getValue();
			// The routes are fetched again on every change and replace lsRutas, so the combo below
			// shows only the routes of the class now selected.
			lsRutas = rutaService.buscarPorClaseServicio(claseServicio);
						
			// Lista de rutas para la clase de servicio seleccionada
			cmbRuta.setConstraint("");
			// The constraint is removed before the selection and text are cleared, so the empty
			// text is not rejected, and a route of the previous class cannot stay displayed.
			cmbRuta.setSelectedItem(null);
			cmbRuta.setText(null);			
			// A fresh model over the new list replaces the old one, and the combo is enabled once
			// routes for a class exist.
			BindingListModelList modelRuta = new BindingListModelList(lsRutas, true);
			cmbRuta.setModel(modelRuta);
			cmbRuta.setDisabled(false);
		}		
	}
}
