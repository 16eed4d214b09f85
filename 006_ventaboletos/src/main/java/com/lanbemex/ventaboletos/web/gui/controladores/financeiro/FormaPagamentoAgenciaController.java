/*
 * Collects filters for a payment-method-by-agency report and opens it in a modal report viewer,
 * choosing one of two report classes by the considerarRuta checkbox. doAfterCompose loads the
 * user's companies, all routes and all payment methods, and starts an empty list of chosen routes
 * before the superclass composes the page. The add-route and remove-route buttons edit that list
 * and push it to the selectedRutasList listbox. The report button then reads dates, user, company,
 * agency, payment method and, for the route report, the chosen route ids into one parameter map.
 * Either report gets a new connection from the read data source and is passed to
 * /component/reportView.zul.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.financeiro;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.FormaPago;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioFormaPagamentoAgencia;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioFormaPagamentoAgenciaRutaTramo;
import com.lanbemex.ventaboletos.service.FormaPagamentoAgenciaService;
import com.lanbemex.ventaboletos.service.FormaPagoService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Datebox;

@Controller ("formaPagamentoAgenciaController")
@Scope ("prototype")
public class FormaPagamentoAgenciaController extends MyGenericForwardComposer {
	
	private static final long serialVersionUID = 1L;

	@Autowired
	private FormaPagamentoAgenciaService financeiroService;

	@Autowired
	private RutaService rutaService;
	
	@Autowired
	private FormaPagoService formaPagoService;

	@Autowired
	private DataSource dataSourceRead;
	
	private Datebox fecInicio;
	private Datebox fecFinal;
	
	private MyComboboxEstandar cmbEmpresa;
	private List<Empresa> lsEmpresas;
	
	private MyComboboxPuntoVenta cmbAgencia;
	
	// When ticked, the route/segment report is used, the dates are sent as text and the chosen
	// routes are sent as RUTAS_IDS.
	private Checkbox considerarRuta;
	private MyComboboxEstandar cmbRuta;
	private MyComboboxEstandar cmbFormaPago;
	private List<Ruta> lsRuta;
	// Routes picked with btnAddRuta; this list backs selectedRutasList and starts empty in
	// doAfterCompose, so add and remove work on it from the first click.
	private List<Ruta> listSelectedRutas;
	private MyListbox selectedRutasList;
	private List<FormaPago> lsFormaPago;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		this.lsEmpresas = UsuarioLogado.getUsuarioLogado().getEmpresa();
		// Routes and payment methods are read once here, so later database changes show only after
		// the page is composed again.
		this.lsRuta = rutaService.obtenerTodos();
		this.listSelectedRutas = new ArrayList<Ruta>();
		this.lsFormaPago = formaPagoService.obtenerTodos();
		super.doAfterCompose(comp);
	}
	
	public MyComboboxPuntoVenta getCmbAgencia() {
		return cmbAgencia;
	}

	public void setCmbAgencia(MyComboboxPuntoVenta cmbAgencia) {
		this.cmbAgencia = cmbAgencia;
	}

	public FormaPagamentoAgenciaService getFinanceiroService() {
		return financeiroService;
	}

	public void setFinanceiroService(FormaPagamentoAgenciaService financeiroService) {
		this.financeiroService = financeiroService;
	}
	
	public DataSource getDataSourceRead() {
		return dataSourceRead;
	}

	public void setDataSourceRead(DataSource dataSourceRead) {
		this.dataSourceRead = dataSourceRead;
	}

	public MyComboboxEstandar getCmbEmpresa() {
		return cmbEmpresa;
	}

	public void setCmbEmpresa(MyComboboxEstandar cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}

	public List<Empresa> getLsEmpresas() {
		return lsEmpresas;
	}

	public void setLsEmpresas(List<Empresa> lsEmpresas) {
		this.lsEmpresas = lsEmpresas;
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

	public void onClick$btnInforme(Event e) throws Exception{
		
		Date dataInicio = fecInicio.getValue();
		Date dataFinal = fecFinal.getValue();
		// The pattern gives a two-digit day and month and a four-digit year, separated by slashes.
		SimpleDateFormat dt = new SimpleDateFormat("dd/MM/yyyy");
		Map argsInforme = new HashMap();
		
		// the route/segment report receives the dates as formatted text
		if (!considerarRuta.isChecked()){
			argsInforme.put("DATA_INICIAL", dataInicio);
			argsInforme.put("DATA_FINAL", dataFinal);
		} else {
			argsInforme.put("DATA_INICIAL", dt.format(dataInicio));
			argsInforme.put("DATA_FINAL", dt.format(dataFinal));			
		}
		
		// User id and name go in as strings, whichever report is built.
		argsInforme.put("USUARIO_ID", UsuarioLogado.getUsuarioLogado().getUsuarioId().toString());
		argsInforme.put("NOME_USUARIO", UsuarioLogado.getUsuarioLogado().getNombusuario().toString());
		
		// An invalid company entry leaves EMPRESA out even when an item is selected.
		if(cmbEmpresa.isValid() && cmbEmpresa.getSelectedItem() != null){
			Integer empresaId = ((Empresa)cmbEmpresa.getSelectedItem().getValue()).getEmpresaId();
			argsInforme.put("EMPRESA", empresaId);
		}
		
		if(cmbAgencia.getSelectedItem() != null){
			Integer agencia =  ((PuntoVenta) cmbAgencia.getSelectedItem().getValue()).getPuntoventaId();
			argsInforme.put("AGENCIA", agencia);
		}
		
		// Route ids are joined only for the route report and only when at least one route was
		// picked; otherwise RUTAS_IDS is left out.
		if (considerarRuta.isChecked() && listSelectedRutas!=null && !listSelectedRutas.isEmpty()){
			String idsRutas = "";
			for (Ruta r : listSelectedRutas){
				idsRutas += r.getRutaId() + ",";
			}
			// The loop leaves a trailing comma, which the substring drops: routes 12 and 7 give
			// "12,7," and then "12,7". The non-empty check above matters, because an empty list
			// would leave "" and substring(0, -1) would throw.
			argsInforme.put("RUTAS_IDS", idsRutas.substring(0, idsRutas.length()-1));
		}
		
		
		// The payment method id is a Short, added only when a method is selected.
		if(cmbFormaPago.getSelectedItem() != null){
			Short formaPagoId =  ((FormaPago) cmbFormaPago.getSelectedItem().getValue()).getFormapagoId();
			argsInforme.put("FORMA_PAGO", formaPagoId);
		}
		
		RelatorioFormaPagamentoAgencia relatorio = null;
		RelatorioFormaPagamentoAgenciaRutaTramo relatorioRutaTramo = null;
		
		// Exactly one of the two report objects is built; the other stays null.
		if (!considerarRuta.isChecked()){
			relatorio = new RelatorioFormaPagamentoAgencia(argsInforme, dataSourceRead.getConnection());
		} else {
			relatorioRutaTramo = new RelatorioFormaPagamentoAgenciaRutaTramo(argsInforme, dataSourceRead.getConnection());
		}
		
		Map args = new HashMap();
		// Both report kinds travel under the same "relatorio" key, so the viewer gets whichever
		// one was built.
		if (!considerarRuta.isChecked()){
			args.put("relatorio", relatorio);
		} else {
			args.put("relatorio", relatorioRutaTramo);
		}
		
		openWindow("/component/reportView.zul", Labels.getLabel("formaPagamentoAgenciaController.window.title"), args, MODAL);
	}
	
	
	// Adds the route chosen in cmbRuta, refreshes the listbox with the whole list and clears the
	// combobox; nothing stops the same route being added twice, and it would then appear twice in
	// RUTAS_IDS.
	public void onClick$btnAddRuta(Event ev) throws InterruptedException {
		if(this.cmbRuta.getSelectedItem() != null){
			this.listSelectedRutas.add((Ruta)this.cmbRuta.getSelectedItem().getValue());
			this.selectedRutasList.setData(this.listSelectedRutas);
			this.cmbRuta.setSelectedItem(null);
		}
	}
	
	public void onClick$btnRemoveRuta(Event ev) throws InterruptedException {
		// remove drops only the first element equal to the selected one under Ruta's equals; if
		// nothing matches, the list is unchanged, and the listbox is refreshed either way.
		Ruta ruta = (Ruta)selectedRutasList.getSelected();
		this.listSelectedRutas.remove(ruta);
		this.selectedRutasList.setData(this.listSelectedRutas);
	}
	
	public List<Ruta> getLsRuta() {
		return lsRuta;
	}

	public void setLsRuta(List<Ruta> lsRuta) {
		this.lsRuta = lsRuta;
	}
	
	public List<Ruta> getListSelectedRutas() {
		return listSelectedRutas;
	}

	public void setListSelectedRutas(List<Ruta> listSelectedRutas) {
		this.listSelectedRutas = listSelectedRutas;
	}

	public MyListbox getSelectedRutasList() {
		return selectedRutasList;
	}

	public void setSelectedRutasList(MyListbox selectedRutasList) {
		this.selectedRutasList = selectedRutasList;
	}

	public List<FormaPago> getLsFormaPago() {
		return lsFormaPago;
	}

	public void setLsFormaPago(List<FormaPago> lsFormaPago) {
		this.lsFormaPago = lsFormaPago;
	}
}
