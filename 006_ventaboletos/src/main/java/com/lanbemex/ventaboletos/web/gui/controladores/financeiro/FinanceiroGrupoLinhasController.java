/*
 * Builds the parameters for a financial report grouped by lines and shows it in a modal report
 * viewer. When the page is composed, the logged-in user's companies are loaded into lsEmpresas. A
 * click on btnInforme reads the date range, the cancelled-only checkbox and the optional company
 * and agency choices into a map. It then builds a RelatorioFinanceiroGrupoLinhas on a new
 * connection from the read data source and opens /component/reportView.zul with it.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.financeiro;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioFinanceiroGrupoLinhas;
import com.lanbemex.ventaboletos.service.FormaPagamentoAgenciaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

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

/**
 * Prototype scope makes Spring create a new instance on each lookup, so the widget fields and the
 * company list are not shared between lookups.
 */
@Controller("financeiroGrupoLinhasController")
@Scope("prototype")
public class FinanceiroGrupoLinhasController extends MyGenericForwardComposer {

	@Autowired
	private FormaPagamentoAgenciaService financeiroService;

	@Autowired
	private DataSource dataSourceRead;
	
	/**
	 * The date boxes hold the report period; an empty box yields null from getValue, and that null
	 * is put into the map as is.
	 */
	private Datebox fecInicio;
	private Datebox fecFinal;
	
	private Checkbox somenteCancelados;
	
	private MyComboboxEstandar cmbEmpresa;
	/**
	 * Companies of the logged-in user, set in doAfterCompose and read through getLsEmpresas.
	 */
	private List<Empresa> lsEmpresas;
	
	private MyComboboxPuntoVenta cmbAgencia;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Filled before super.doAfterCompose so the list is already set while the superclass
		// composes the page and its components.
		this.lsEmpresas = UsuarioLogado.getUsuarioLogado().getEmpresa();
		super.doAfterCompose(comp);
	}
	
	public Checkbox getSomenteCancelados() {
		return somenteCancelados;
	}

	public void setSomenteCancelados(Checkbox somenteCancelados) {
		this.somenteCancelados = somenteCancelados;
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

	/**
	 * Handles the click on btnInforme, following the onEvent$componentId naming of ZK forward
	 * composers; EMPRESA and AGENCIA are added only when something is chosen, so with no choice
	 * those keys are simply absent from the map.
	 */
	public void onClick$btnInforme(Event e) throws Exception{
		
		Date dataInicio = fecInicio.getValue();
		Date dataFinal = fecFinal.getValue();
		
		Map argsInforme = new HashMap();
		
		argsInforme.put("DATA_INICIAL", dataInicio);
		argsInforme.put("DATA_FINAL", dataFinal);
		// Stored as a Boolean, true when the box is ticked.
		argsInforme.put("SOMENTE_CANCELADOS", somenteCancelados.isChecked());
		
		// The company needs both a valid combobox state and a selected item, so an invalid entry
		// leaves EMPRESA out even if an item is selected.
		if(cmbEmpresa.isValid() && cmbEmpresa.getSelectedItem() != null){
			Integer empresaId = ((Empresa)cmbEmpresa.getSelectedItem().getValue()).getEmpresaId();
			argsInforme.put("EMPRESA", empresaId);
		}
		
		if(cmbAgencia.getSelectedItem() != null){
			Integer agencia =  ((PuntoVenta) cmbAgencia.getSelectedItem().getValue()).getPuntoventaId();
			argsInforme.put("AGENCIA", agencia);
		}
		
		// Each click takes a new connection from dataSourceRead and hands it to the report object.
		RelatorioFinanceiroGrupoLinhas relatorio = new RelatorioFinanceiroGrupoLinhas(argsInforme, dataSourceRead.getConnection());
		
		Map args = new HashMap();
		args.put("relatorio", relatorio);
		
		// The viewer gets the report under the "relatorio" key and opens as a modal window whose
		// title comes from the label resources.
		openWindow("/component/reportView.zul", Labels.getLabel("financeiroGrupoLinhasController.window.title"), args, MODAL);
	}
}
