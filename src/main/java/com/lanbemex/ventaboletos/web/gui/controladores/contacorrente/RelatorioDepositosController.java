/*
 * Builds and opens the deposits report from a filter form. A click on the run button puts the
 * company, point of sale, pending-only flag and a required date range into a parameter map, along
 * with a readable filter summary. The bank-classification checkbox chooses between
 * RelatorioDepositosNovo and RelatorioDepositos (with its named subreport). The report opens in a
 * modal viewer. The bank checkbox can be used only while the pending-only filter is checked, and
 * the check handler keeps it that way.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.contacorrente;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioDepositos;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioDepositosNovo;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.api.Datebox;

@Controller("relatorioDepositosController")
@Scope("prototype")
public class RelatorioDepositosController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	
	@Autowired
	private DataSource dataSourceRead;
	
	private Datebox datInicial;
	private Datebox datFinal;
	private Combobox cmbPuntoventa;
	private Combobox cmbEmpresa;
	private Checkbox chkFiltrarPendentes;
	private Checkbox chkClassificarBanco;


	public RelatorioDepositosController(){

	}
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		chkFiltrarPendentes.setChecked(true);
		// Enabled at start to match the pending filter, which starts checked.
		chkClassificarBanco.setDisabled(false);
	}
			
	private void executarRelatorio() throws Exception {
		Map<String, Object> parametros = new HashMap<>();
		StringBuilder filtro = new StringBuilder();

		filtro.append("Empresa: ");

		if(cmbEmpresa.getSelectedIndex() != -1){
			Empresa empresa = (Empresa) cmbEmpresa.getSelectedItem().getValue();
			parametros.put("empresaId", empresa.getEmpresaId());
			filtro.append(empresa.getNombempresa() + ";");
		} else {
			filtro.append(" Todas; ");
		}

		filtro.append("Ponto de Venda: ");

		if(cmbPuntoventa.getSelectedIndex() != -1){
			PuntoVenta puntoVenta = (PuntoVenta) cmbPuntoventa.getSelectedItem().getValue();
			parametros.put("puntoventaId", puntoVenta.getPuntoventaId());
			filtro.append(puntoVenta.getNombpuntoventa() + ";");
		} else {
			filtro.append(" Todos; ");
		}

		if(chkFiltrarPendentes.isChecked()){
			parametros.put("filtrarPendentes", true);
		}

		// Both date boxes are read with no emptiness check, so this path relies on the form having
		// both filled.
		int dias = DateUtil.diferencaEntreDatasEmdias(datInicial.getValue(), datFinal.getValue());
		
		// More than 360 days between the dates stops the run with an alert; exactly 360 passes.
		if(dias > 360){
			Clients.alert(Labels.getLabel("indexController.mniRelatorioDepositos.msgValidacaoDatas"),
					Labels.getLabel("relatorioDepositosController.window.title"),
					"z-msgbox z-msgbox-error");
			return;
		}

		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

		parametros.put("fecInicio", sdf.format(datInicial.getValue()));
		parametros.put("fecFinal", sdf.format(datFinal.getValue()));
		
		parametros.put("TITULO", Labels.getLabel("indexController.mniRelatorioDepositos.label"));
		parametros.put("FILTROS", filtro.toString());
		
		Relatorio relatorio = null;
		
		// isClassificaPorBanco is set explicitly in both branches, unlike filtrarPendentes, which
		// is only ever added as true.
		if(chkClassificarBanco.isChecked()){
			parametros.put("isClassificaPorBanco", true);
			relatorio = new RelatorioDepositosNovo(parametros, dataSourceRead.getConnection());
		} else {
			parametros.put("isClassificaPorBanco", false);
			relatorio = new RelatorioDepositos(parametros, dataSourceRead.getConnection(), "RelatorioDepositos_subreport");
		}

		Map<String, Object> args = new HashMap<String, Object>();
		args.put("relatorio", relatorio);

		openWindow("/component/reportView.zul", Labels.getLabel("indexController.mniRelatorioDepositos.label"), args, MyGenericForwardComposer.MODAL);

	}


	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		executarRelatorio();
	}
	
	/**
	 * Unchecking the pending filter also clears and disables bank classification. Re-checking it
	 * enables the box again but leaves it unchecked.
	 */
	public void onCheck$chkFiltrarPendentes(Event event) {
		if(chkFiltrarPendentes.isChecked()) {
			chkClassificarBanco.setDisabled(false);
		} else {
			chkClassificarBanco.setChecked(false);
			chkClassificarBanco.setDisabled(true);
		}
	}

	public Checkbox getChkClassificarBanco() {
		return chkClassificarBanco;
	}

	public void setChkClassificarBanco(Checkbox chkClassificarBanco) {
		this.chkClassificarBanco = chkClassificarBanco;
	}

}
