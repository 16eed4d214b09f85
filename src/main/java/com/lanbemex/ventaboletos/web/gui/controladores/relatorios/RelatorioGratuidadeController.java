/*
 * Collects free-ticket report filters from a ZK page, checks the date ranges and opens one of
 * three reports in a modal viewer. doAfterCompose must run first: depending on the isAGER window
 * argument it loads either the AGER/MT órgão's categories and lines plus the logged user's
 * companies, or every órgão, category, company and line, and it creates the empty list of chosen
 * categories. The add and remove buttons edit that list and redraw the listbox. The three execute
 * buttons call executarRelatorio with type 1, 2 or 3, which turns widget values into a parameter
 * map and builds the report on a connection from dataSourceRead.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.MotivoCancelacion;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioGratuidade;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioGratuidadeSimplificado;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioPassagensAnexo1AGER;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.CategoriaService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.MotivoCancelacionService;
import com.lanbemex.ventaboletos.service.OrgaoConcedenteService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxParada;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Button;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Datebox;

@Controller("relatorioGratuidadeController")
@Scope("prototype")
public class RelatorioGratuidadeController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	@Autowired
	private DataSource dataSourceRead;

	@Autowired
	private EmpresaService empresaService;

	@Autowired
	private CategoriaService categoriaService;

	@Autowired
	private RutaService rutaService;
	@Autowired
	private OrgaoConcedenteService orgaocConcedenteService;

	@Autowired
	private MotivoCancelacionService motivoCancelacionService;
	
	/**
	 * Travel and sale date pairs; each pair must be filled completely or left empty before a
	 * report runs.
	 */
	private Datebox datInicialViagem;
	private Datebox datFinalViagem;
	private Datebox datInicialVenda;
	private Datebox datFinalVenda;
	private MyComboboxEstandar cmbEmpresa;
	private MyComboboxPuntoVenta cmbAgencia;
	private MyComboboxEstandar cmbTipoGratuidade;
	private MyComboboxEstandar cmbOrgaoConcedente;
	private MyComboboxEstandar cmbLinha;
	private MyComboboxParada cmbOrigem;
	private MyComboboxParada cmbDestino;
	/**
	 * The ls* lists are exposed through getters so the page can fill its comboboxes;
	 * doAfterCompose sets them.
	 */
	private List<Empresa> lsEmpresas;
	private List<Categoria> lsCategorias;
	private List<Ruta> lsLinhas;
	private MyListbox selectedTipoGratuidadeList;
	/**
	 * Categories chosen for the report, shown in selectedTipoGratuidadeList; it is created in
	 * doAfterCompose and edited only by the add and remove handlers.
	 */
	private List<Categoria> listSelectedTipoGratuidade;
	private List<OrgaoConcedente> lsOrgaoConcedente;
	private Checkbox chkApenasUltimaMovimentacaoBilhete;

	/**
	 * Stays false unless the opening window passes isAGER; it selects the AGER loading path and
	 * shows the annex button.
	 */
	private Boolean isAGER = Boolean.FALSE;
	private Button btnExecutarRelatorioPassagensAnexo1;

	// ##################################### ListBox Tipo Gratuidade #################################//

	public void onClick$btnRemoveTipoGratuidade(Event ev) throws InterruptedException {

		// With no row selected the click does nothing.
		if (selectedTipoGratuidadeList.getSelectedItem() == null) {
			return;
		}

		Categoria categoria = (Categoria) selectedTipoGratuidadeList.getSelectedItem().getValue();

		// Removes the first entry equal to the selected category, then redraws the listbox from
		// the updated list.
		listSelectedTipoGratuidade.remove(categoria);

		selectedTipoGratuidadeList.setData(listSelectedTipoGratuidade);
	}

	public void onClick$btnAddTipoTipoGratuidade(Event ev) throws InterruptedException {

		// There is no duplicate check, so the same category added twice is listed twice.
		if (cmbTipoGratuidade.getSelectedItem() != null) {
			listSelectedTipoGratuidade.add((Categoria) cmbTipoGratuidade.getSelectedItem().getValue());

			selectedTipoGratuidadeList.setData(listSelectedTipoGratuidade);
			// Clears the selection so the next remove click needs a fresh pick.
			selectedTipoGratuidadeList.setSelectedItem(null);
		}

	}

	public MyListbox getSelectedTipoGratuidadeList() {
		return selectedTipoGratuidadeList;
	}

	public void setSelectedTipoGratuidadeList(MyListbox selectedTipoGratuidadeList) {
		this.selectedTipoGratuidadeList = selectedTipoGratuidadeList;
	}

	public List<Categoria> getListSelectedTipoGratuidade() {
		return listSelectedTipoGratuidade;
	}

	public void setListSelectedTipoGratuidade(List<Categoria> listSelectedTipoGratuidade) {
		this.listSelectedTipoGratuidade = listSelectedTipoGratuidade;
	}

	/**
	 * Type 1 builds RelatorioGratuidade, 2 the simplified report and 3 the AGER annex; the three
	 * button handlers pass only these values.
	 */
	private void executarRelatorio(int tipo) throws Exception {

		Map<String, Object> parametros = new HashMap<String, Object>();
		// Dates go into the map as dd/MM/yyyy strings, not Date objects.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

		// Set to true for every report type.
		parametros.put("isAnalitico", true);

		if (datInicialViagem.getValue() != null) {
			parametros.put("fecInicioViagem", sdf.format((datInicialViagem.getValue())));
		}

		if (datFinalViagem.getValue() != null) {
			parametros.put("fecFinalViagem", sdf.format((datFinalViagem.getValue())));
		}

		if (datInicialVenda.getValue() != null) {
			parametros.put("fecInicioVenda", sdf.format((datInicialVenda.getValue())));
		}

		if (datFinalVenda.getValue() != null) {
			parametros.put("fecFinalVenda", sdf.format((datFinalVenda.getValue())));
		}

		// A half-filled travel range, one date without the other, stops the run with a message.
		if (!(parametros.get("fecInicioViagem") == null && parametros.get("fecFinalViagem") == null)) {
			if (!(parametros.get("fecInicioViagem") != null && parametros.get("fecFinalViagem") != null)) {
				Messagebox.show(Labels.getLabel("relatorioGratuidadeController.data.viagem.obrigatoria"),
						Labels.getLabel("relatorioGratuidadeController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
				return;
			}
		}

		if (!(parametros.get("fecInicioVenda") == null && parametros.get("fecFinalVenda") == null)) {
			if (!(parametros.get("fecInicioVenda") != null && parametros.get("fecFinalVenda") != null)) {
				Messagebox.show(Labels.getLabel("relatorioGratuidadeController.data.venda.obrigatoria"),
						Labels.getLabel("relatorioGratuidadeController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
				return;
			}
		}

		// Reached only when each pair is complete or empty, so this stops the run when neither the
		// travel nor the sale range is filled.
		if (!(parametros.get("fecInicioViagem") != null || parametros.get("datFinalViagem") != null
				|| parametros.get("fecInicioVenda") != null || parametros.get("datFinalVenda") != null)) {
			Messagebox.show(Labels.getLabel("relatorioGratuidadeController.data.obrigatoria"),
					Labels.getLabel("relatorioGratuidadeController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
			return;
		}

		// With no company chosen, only the display name "TODAS" is sent and the empresa key is
		// left out.
		if (cmbEmpresa.getSelectedIndex() != -1) {
			parametros.put("empresa", ((Empresa) cmbEmpresa.getSelectedItem().getValue()).getEmpresaId());
			parametros.put("nomb_empresa", ((Empresa) cmbEmpresa.getSelectedItem().getValue()).getNombempresa());
		} else {
			parametros.put("nomb_empresa", "TODAS");
		}

		if (cmbAgencia.getSelectedIndex() != -1) {
			PuntoVenta puntoVentaAux = ((PuntoVenta) cmbAgencia.getSelectedItem().getValue());
			// An agency whose id is -1 stands for all agencies and adds no filter.
			if (!puntoVentaAux.getPuntoventaId().toString().equals("-1"))
				parametros.put("agencia", (puntoVentaAux).getPuntoventaId());
		}

		if (cmbLinha.getSelectedItem() != null && !cmbLinha.getSelectedItem().getValue().equals("-1")) {

			parametros.put("ruta", ((Ruta) cmbLinha.getSelectedItem().getValue()).getRutaId());

		}

		if (cmbOrigem.getSelectedItem() != null && !cmbOrigem.getSelectedItem().getValue().equals("-1")) {

			parametros.put("origem", ((Parada) cmbOrigem.getSelectedItem().getValue()).getParadaId());

		}

		if (cmbDestino.getSelectedItem() != null && !cmbDestino.getSelectedItem().getValue().equals("-1")) {

			parametros.put("destino", ((Parada) cmbDestino.getSelectedItem().getValue()).getParadaId());

		}

		// A selected órgão sends its id and description; with no selection only the description
		// "Todas" is sent.
		if (cmbOrgaoConcedente.getSelectedItem() != null) {
			if (!cmbOrgaoConcedente.getSelectedItem().getValue().equals("-1")) {
				OrgaoConcedente orgaoConcedente = (OrgaoConcedente) cmbOrgaoConcedente.getSelectedItem().getValue();
				parametros.put("orgao_concedente_id", orgaoConcedente.getOrgaoConcedenteId());				
				parametros.put("orgao_concedente_desc", orgaoConcedente.getDescOrgao());
			}
		} else {
			parametros.put("orgao_concedente_desc","Todas");
		}

		// ComboBox Tipo Gratuidade (Multiple List)

		String categoriasExpressionTodosPorOrgao = "";
		// The category filter is sent only when the combobox has a selection and at least one
		// category was added; for ids 3 then 7 categoria is "3, 7".
		if (cmbTipoGratuidade.getSelectedIndex() != -1 && listSelectedTipoGratuidade.size() > 0) {

			String categoriasExpression = null;

			for (Categoria c : listSelectedTipoGratuidade) {

				if (categoriasExpression == null) {
					categoriasExpression = c.getCategoriaId().toString();
				} else {
					categoriasExpression = categoriasExpression + ", " + c.getCategoriaId().toString() ;
				}
			}

			parametros.put("categoria", categoriasExpression);

			// Joins every loaded category id, skipping nulls, each with a leading separator: ids
			// 5, 9 and the synthetic -1 give ", 5, 9, -1".
			for (Categoria c : lsCategorias) {

				if (c == null) {
					continue;
				}

				categoriasExpressionTodosPorOrgao = categoriasExpressionTodosPorOrgao + ", " + c.getCategoriaId().toString();
			}

			parametros.put("categoriaTodosPorOrgao", categoriasExpressionTodosPorOrgao);
		}

		parametros.put("isApenasUltimaMovimentacaoBilhete", chkApenasUltimaMovimentacaoBilhete.isChecked());
		parametros.put("TITULO", Labels.getLabel("relatorioGratuidadeController.window.title"));

		// Runs for every report type, after all filter parameters are set.
		carregarParametroMotivoCancelamentoAlteracaoPoltrona(parametros);
		
		Relatorio relatorio = null;

		switch (tipo) {
		case 1:
			// Each run takes its own connection from the read data source.
			relatorio = new RelatorioGratuidade(parametros, dataSourceRead.getConnection());
			break;
		case 2:
			relatorio = new RelatorioGratuidadeSimplificado(parametros, dataSourceRead.getConnection());
			break;
		case 3:
			relatorio = new RelatorioPassagensAnexo1AGER(parametros, dataSourceRead.getConnection());
			parametros.put("TITULO", Labels.getLabel("relatorioPassagensAGERController.window.title"));
			break;
		}
		
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("relatorio", relatorio);
		// The viewer page receives the built report under the key relatorio and opens modally.
		openWindow("/component/reportView.zul", Labels.getLabel("relatorioGratuidadeController.window.title"), args, MODAL);

	}

	private void carregarParametroMotivoCancelamentoAlteracaoPoltrona(Map<String, Object> parametros) {
		// The seat-change cancel reason is found by its system key; if it is missing,
		// mcAlteracaoPoltrona is not sent.
		MotivoCancelacion motivoCancelacion = motivoCancelacionService.findByCveSistema("ALTERACAO_POLTRONA");
		if (motivoCancelacion != null) {
			parametros.put("mcAlteracaoPoltrona", motivoCancelacion.getMotivocancelacionId());
		}
	}

	public void onClick$btnExecutarRelatorioAnalitico(Event ev) throws Exception {

		executarRelatorio(1);

	}

	public void onClick$btnExecutarRelatorioSimplificado(Event ev) throws Exception {

		executarRelatorio(2);

	}

	public void onClick$btnExecutarRelatorioPassagensAnexo1(Event ev) throws Exception {
		executarRelatorio(3);
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {

		// The superclass runs first because it wires the widgets and the arg map that the code
		// below reads.
		super.doAfterCompose(comp);

		if (arg.get("isAGER") != null) {
			isAGER = (Boolean) arg.get("isAGER");
		}

		if(isAGER){
			 // In AGER mode the first órgão returned for AGER/MT drives the categories and lines
			 // loaded.
			 lsOrgaoConcedente= orgaocConcedenteService.buscar("AGER/MT");

			// With no matching órgão a message is shown and the method returns before any list is
			// loaded or the selection list is created.
			if (lsOrgaoConcedente == null || lsOrgaoConcedente.isEmpty()) {
				 Messagebox.show( Labels.getLabel("relatorioGratuidadeController.MSG.orgaoAGERNaoCadastradoCorretamente" ),
						 Labels.getLabel("relatorioGratuidadeController.window.title"),
						 256, "z-msgbox z-msgbox-information" );
				return;
			}
			OrgaoConcedente orgao = lsOrgaoConcedente.get(0);
			cmbOrgaoConcedente.setText(lsOrgaoConcedente.isEmpty() ? "" : orgao.getDescOrgao());
			// Categorias
			lsCategorias = categoriaService.buscarCategoriaOrgaoConcedente(orgao.getDescOrgao());
			Categoria categoria = new Categoria(-1);
			categoria.setDesccategoria("TODOS");
			lsCategorias.add(categoria);
			lsEmpresas = UsuarioLogado.getUsuarioLogado().getEmpresa();
			lsLinhas = rutaService.buscaRutasFromOrgao(orgao);

			// The annex button is made visible only in AGER mode.
			btnExecutarRelatorioPassagensAnexo1.setVisible(Boolean.TRUE);
		}
		else{
				// Busca todos os Orgaos
				lsOrgaoConcedente = orgaocConcedenteService.obtenerTodos();	
				// Todas Categorias
				lsCategorias = categoriaService.obtenerTodos();
				lsEmpresas = empresaService.obtenerTodos();
				lsLinhas = rutaService.obtenerTodos();
		}

		// Created on every path that reaches this point, so the add and remove handlers always
		// start from an empty selection.
		listSelectedTipoGratuidade = new ArrayList<Categoria>();
	}

	public List<Empresa> getLsEmpresas() {
		return lsEmpresas;
	}

	public void setLsEmpresas(List<Empresa> lsEmpresas) {
		this.lsEmpresas = lsEmpresas;
	}

	public List<Categoria> getLsCategorias() {
		return lsCategorias;
	}

	public List<Ruta> getLsLinhas() {
		return lsLinhas;
	}

	public void setLsLinhas(List<Ruta> lsLinhas) {
		this.lsLinhas = lsLinhas;
	}

	public void setLsCategorias(List<Categoria> lsCategorias) {
		this.lsCategorias = lsCategorias;
	}

	public Datebox getDatInicialViagem() {
		return datInicialViagem;
	}

	public void setDatInicialViagem(Datebox datInicialViagem) {
		this.datInicialViagem = datInicialViagem;
	}

	public Datebox getDatFinalViagem() {
		return datFinalViagem;
	}

	public void setDatFinalViagem(Datebox datFinalViagem) {
		this.datFinalViagem = datFinalViagem;
	}

	public Datebox getDatInicialVenda() {
		return datInicialVenda;
	}

	public void setDatInicialVenda(Datebox datInicialVenda) {
		this.datInicialVenda = datInicialVenda;
	}

	public List<OrgaoConcedente> getLsOrgaoConcedente() {
		return lsOrgaoConcedente;
	}

	public void setLsOrgaoConcedente(List<OrgaoConcedente> lsOrgaoConcedente) {
		this.lsOrgaoConcedente = lsOrgaoConcedente;
	}

	public Datebox getDatFinalVenda() {
		return datFinalVenda;
	}

	public void setDatFinalVenda(Datebox datFinalVenda) {
		this.datFinalVenda = datFinalVenda;
	}

	public MyComboboxPuntoVenta getCmbAgencia() {
		return cmbAgencia;
	}

	public void setCmbAgencia(MyComboboxPuntoVenta cmbAgencia) {
		this.cmbAgencia = cmbAgencia;
	}

	public MyComboboxEstandar getCmbTipoGratuidade() {
		return cmbTipoGratuidade;
	}

	public void setCmbTipoGratuidade(MyComboboxEstandar cmbTipoGratuidade) {
		this.cmbTipoGratuidade = cmbTipoGratuidade;
	}

}
