/*
 * Builds the parameters for the RelatorioAidf report from the chosen company and series, then
 * opens the report in a modal viewer window. doAfterCompose loads all companies for the company
 * combobox. A click on btnExecutarRelatorio then calls executarRelatorio, which reads the combobox
 * and the series textbox and builds the parameter map plus a readable FILTROS summary. It passes a
 * RelatorioAidf, built on a connection from dataSourceRead, to /component/reportView.zul.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioAidf;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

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
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Textbox;

/**
 * Prototype scope makes Spring create a new controller for each lookup, so every page gets its own
 * widget fields.
 */
@Controller("relatorioAidfController")
@Scope("prototype")
public class RelatorioAidfController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	@Autowired
	private EmpresaService empresaService;

	@Autowired
	private DataSource dataSourceRead;

	private Datebox datInicial;

	private Datebox datFinal;

	private MyComboboxEstandar cmbEmpresa;

	/**
	 * Filled by doAfterCompose and exposed through getLsEmpresa for the page.
	 */
	private List<Empresa> lsEmpresa;

	private Textbox txtSerie;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Loaded before super.doAfterCompose so the list is already set when the page is composed.
		lsEmpresa = empresaService.obtenerTodos();
		super.doAfterCompose(comp);
	}

	/**
	 * With no company selected, EMPRESA_ID is left out of the map. With an empty series, SERIE is
	 * left out. Example: company "Norte" and series "1" give FILTROS "Empresa: Norte;Serie: 1;".
	 */
	private void executarRelatorio() throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();
		StringBuilder filtro = new StringBuilder();

		parametros.put("NOME_RELATORIO", Labels.getLabel("relatorioAidfController.window.title"));
		parametros.put("USUARIO", UsuarioLogado.getUsuarioLogado().getUsuarioId().toString());
		parametros.put("USUARIO_NOME", UsuarioLogado.getUsuarioLogado().getNombusuario());

		filtro.append("Empresa: ");
		Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
		if (itemEmpresa != null) {
			Empresa empresa = (Empresa) itemEmpresa.getValue();
			parametros.put("EMPRESA_ID", empresa.getEmpresaId());
			filtro.append(empresa.getNombempresa() + ";");
		} else {
			filtro.append(" Todas;");
		}

		filtro.append("Serie: ");
		if (!txtSerie.getValue().equals("")) {
			parametros.put("SERIE", txtSerie.getValue());
			filtro.append(txtSerie.getValue() + ";");
		} else {
			filtro.append(" Todas;");
		}

		parametros.put("FILTROS", filtro.toString());

		// The report receives the open connection; this method does not close it.
		Relatorio relatorio = new RelatorioAidf(parametros, dataSourceRead.getConnection());

		Map<String, Object> args = new HashMap<String, Object>();
		args.put("relatorio", relatorio);

		// The report object reaches the viewer page through the "relatorio" argument, and the
		// window opens as MODAL.
		openWindow("/component/reportView.zul", Labels.getLabel("relatorioAidfController.window.title"), args, MODAL);

	}

	/**
	 * The forward composer binds this method to the onClick event of the component with id
	 * btnExecutarRelatorio.
	 */
	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		executarRelatorio();
	}

	private void executarPesquisa() {
	}

	public void onClick$btnPesquisa(Event ev) {
		executarPesquisa();
	}

	public void onClick$btnLimpar(Event ev) {
	}

	public void onDoubleClick$puntoVentaSelList(Event ev) {
	}

	public void onDoubleClick$puntoVentaList(Event ev) {
	}

	public Datebox getDatInicial() {
		return datInicial;
	}

	public void setDatInicial(Datebox datInicial) {
		this.datInicial = datInicial;
	}

	public Datebox getDatFinal() {
		return datFinal;
	}

	public void setDatFinal(Datebox datFinal) {
		this.datFinal = datFinal;
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public MyComboboxEstandar getCmbEmpresa() {
		return cmbEmpresa;
	}

	public void setCmbEmpresa(MyComboboxEstandar cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}

	public Textbox getTxtSerie() {
		return txtSerie;
	}

	public void setTxtSerie(Textbox txtSerie) {
		this.txtSerie = txtSerie;
	}

}
