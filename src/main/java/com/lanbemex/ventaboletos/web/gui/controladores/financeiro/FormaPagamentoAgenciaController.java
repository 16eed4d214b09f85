/*
 * Builds the payment-method-by-agency report from filters on a ZK page and opens it in a modal
 * viewer, choosing one of three report classes by the layout radio group. doAfterCompose loads
 * companies, routes and payment methods before composition and starts an empty list of chosen
 * routes. The add and remove route buttons edit that list and redraw the listbox, and the layout
 * radio buttons show or hide the route controls. onClick$btnInforme turns dates, user, company,
 * agency, routes and payment method into report parameters plus a readable FILTROS summary, then
 * opens the chosen report on a new read connection.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.financeiro;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.FormaPago;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioFormaPagamentoAgencia;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioFormaPagamentoAgenciaNovo;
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
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Radiogroup;
import org.zkoss.zul.Row;
import org.zkoss.zul.Toolbar;

@Controller("formaPagamentoAgenciaController")
@Scope("prototype")
public class FormaPagamentoAgenciaController extends MyGenericForwardComposer {

	/**
	 * Placeholder written into the filter summary when a filter is not set; it carries its own ";
	 * " so it fits where a chosen name plus separator would go.
	 */
	private static final String TODAS = "Todas; ";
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

	private MyComboboxEstandar cmbRuta;
	private MyComboboxEstandar cmbFormaPago;

	/**
	 * lsRuta holds every route, loaded once; listSelectedRutas holds the routes the user added and
	 * is the data behind selectedRutasList, so each change to it must be followed by setData to
	 * redraw.
	 */
	private List<Ruta> lsRuta;
	private List<Ruta> listSelectedRutas;
	private MyListbox selectedRutasList;

	private List<FormaPago> lsFormaPago;

	/**
	 * Its selected value drives three things in onClick$btnInforme: the date parameter types,
	 * whether routes are sent, and which report class is built. The values compared are PADRAO,
	 * LINHA, NOVO and DATA_VENDA.
	 */
	private Radiogroup rgLayout;

	private Toolbar toolbar;

	private Row rowLinha;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		this.lsEmpresas = UsuarioLogado.getUsuarioLogado().getEmpresa();
		this.lsRuta = rutaService.obtenerTodos();
		// Started empty here so the add and remove handlers and the report method can use it
		// without null checks.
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

	public void onClick$btnInforme(Event e) throws Exception {
		// Readable summary of the filters, sent as FILTROS. Each part is a label followed by
		// either the chosen names or TODAS.
		StringBuilder filtro = new StringBuilder();

		Date dataInicio = this.fecInicio.getValue();
		Date dataFinal = this.fecFinal.getValue();

		SimpleDateFormat dt = new SimpleDateFormat("dd/MM/yyyy");

		Map<String, Object> parametros = new HashMap<String, Object>();

		// Only the LINHA layout gets the dates as dd/MM/yyyy strings; every other layout gets Date
		// objects. The summary always uses the string form.
		if (this.rgLayout.getSelectedItem().getValue().equals("LINHA")) {
			parametros.put("DATA_INICIAL", dt.format(dataInicio));
			parametros.put("DATA_FINAL", dt.format(dataFinal));
		} else {
			parametros.put("DATA_INICIAL", dataInicio);
			parametros.put("DATA_FINAL", dataFinal);
		}

		filtro.append("Periodo: ");
		filtro.append(dt.format(dataInicio)).append(" a ");
		filtro.append(dt.format(dataFinal)).append("; ");

		// The user id is sent as a String, the name as returned.
		parametros.put("USUARIO_ID", UsuarioLogado.getUsuarioLogado().getUsuarioId().toString());
		parametros.put("USUARIO", UsuarioLogado.getUsuarioLogado().getNombusuario());

		filtro.append("Empresa: ");
		// A company counts only when the combo passes its validity check and has a selection; then
		// both its id and its name are used.
		if (this.cmbEmpresa.isValid() && this.cmbEmpresa.getSelectedItem() != null) {
			Empresa empresa = (Empresa) this.cmbEmpresa.getSelectedItem().getValue();

			parametros.put("EMPRESA", empresa.getEmpresaId());

			filtro.append(empresa.getNombempresa()).append("; ");
		} else {
			filtro.append(FormaPagamentoAgenciaController.TODAS);
		}

		filtro.append("Agência: ");
		if (this.cmbAgencia.getSelectedItem() != null) {
			PuntoVenta agencia = (PuntoVenta) this.cmbAgencia.getSelectedItem().getValue();

			parametros.put("AGENCIA", agencia.getPuntoventaId());

			filtro.append(agencia.getNombpuntoventa()).append("; ");
		} else {
			filtro.append(FormaPagamentoAgenciaController.TODAS);
		}

		filtro.append("Linha: ");
		// Routes are sent only in the LINHA layout and only when at least one was added; routes
		// added under LINHA and then hidden by another layout stay in the list but are skipped
		// here.
		if (this.rgLayout.getSelectedItem().getValue().equals("LINHA") && this.listSelectedRutas != null && !this.listSelectedRutas.isEmpty()) {
			StringBuilder idsRutas = new StringBuilder();
			StringBuilder linhas = new StringBuilder();
			for (Ruta r : this.listSelectedRutas) {
				idsRutas.append(r.getRutaId()).append(", ");
				linhas.append(r.getDescruta()).append(", ");
			}

			// Each id and name was appended with a trailing ", ", so the last two characters are
			// cut; for route ids 5 and 7 the builder holds "5, 7, " and RUTAS_IDS becomes "5, 7".
			parametros.put("RUTAS_IDS", idsRutas.substring(0, idsRutas.length() - 2));

			filtro.append(linhas.substring(0, linhas.length() - 2));
		} else {
			filtro.append(FormaPagamentoAgenciaController.TODAS);
		}

		filtro.append("Forma de Pagamento: ");
		if (this.cmbFormaPago.getSelectedItem() != null) {
			FormaPago formaPago = (FormaPago) this.cmbFormaPago.getSelectedItem().getValue();

			parametros.put("FORMA_PAGO", formaPago.getFormapagoId());

			filtro.append(formaPago.getDescpago()).append("; ");
		} else {
			filtro.append(FormaPagamentoAgenciaController.TODAS);
		}

		// TIPO_DATA is put only for the DATA_VENDA layout; no other layout sets it.
		if (this.rgLayout.getSelectedItem().getValue().equals("DATA_VENDA")) {
			parametros.put("TIPO_DATA", "DATA_VENDA");
		}

		parametros.put("FILTROS", filtro.toString());

		Map<String, Object> args = new HashMap<String, Object>();

		// Only PADRAO, LINHA and NOVO build a report; for any other value args stays empty when
		// the window opens.
		if (this.rgLayout.getSelectedItem().getValue().equals("PADRAO")) {
			RelatorioFormaPagamentoAgencia relatorio = new RelatorioFormaPagamentoAgencia(parametros, dataSourceRead.getConnection());
			args.put("relatorio", relatorio);
		} else if (this.rgLayout.getSelectedItem().getValue().equals("LINHA")) {
			RelatorioFormaPagamentoAgenciaRutaTramo relatorio = new RelatorioFormaPagamentoAgenciaRutaTramo(parametros, dataSourceRead.getConnection());
			args.put("relatorio", relatorio);
		} else if (this.rgLayout.getSelectedItem().getValue().equals("NOVO")) {
			RelatorioFormaPagamentoAgenciaNovo relatorio = new RelatorioFormaPagamentoAgenciaNovo(parametros, dataSourceRead.getConnection());
			args.put("relatorio", relatorio);
		}

		openWindow("/component/reportView.zul", Labels.getLabel("formaPagamentoAgenciaController.window.title"), args, MODAL);
	}

	/**
	 * Appends the chosen route, redraws the listbox and clears the combo for the next pick;
	 * nothing happens when no route is selected. Adding the same route twice stores it twice.
	 */
	public void onClick$btnAddRuta(Event ev) {
		if (this.cmbRuta.getSelectedItem() != null) {
			this.listSelectedRutas.add((Ruta) this.cmbRuta.getSelectedItem().getValue());
			this.selectedRutasList.setData(this.listSelectedRutas);
			this.cmbRuta.setSelectedItem(null);
		}
	}

	public void onClick$rdLinha(Event ev) {
		habilitaLinha(true);
	}

	public void onClick$rdPadrao(Event ev) {
		habilitaLinha(false);
	}

	public void onClick$rdNovo(Event ev) {
		habilitaLinha(false);
	}

	/**
	 * Shows or hides the route row, its toolbar and the chosen-routes listbox together. Only
	 * rdLinha passes true.
	 */
	private void habilitaLinha(boolean view) {
		this.rowLinha.setVisible(view);
		this.toolbar.setVisible(view);
		this.selectedRutasList.setVisible(view);
	}

	/**
	 * Removes the listbox's selected route from the backing list, taking its first occurrence if
	 * it was added more than once, then redraws the listbox.
	 */
	public void onClick$btnRemoveRuta(Event ev) {
		Ruta ruta = (Ruta) this.selectedRutasList.getSelected();
		this.listSelectedRutas.remove(ruta);
		this.selectedRutasList.setData(listSelectedRutas);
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

	public Radiogroup getRgLayout() {
		return rgLayout;
	}

	public void setRgLayout(Radiogroup rgLayout) {
		this.rgLayout = rgLayout;
	}

	public Toolbar getToolbar() {
		return toolbar;
	}

	public void setToolbar(Toolbar toolbar) {
		this.toolbar = toolbar;
	}
}
