/*
 * Backs a ticket-movement report filter screen. After composition it loads companies, categories,
 * routes, granting bodies and ordered statuses from the services, and its add and remove handlers
 * keep a user-built list of gratuity categories. When the execute button is clicked, the chosen
 * dates and combo selections are checked and turned into a parameter map. That map goes, with a
 * connection from the read data source, to RelatorioMovimentacaoBilhete, which is shown in a modal
 * report window. The gratuity list is state shared by the two list handlers and report execution,
 * which reads it to build the category filter.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.MotivoCancelacion;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.enums.RelatorioMovimentacaoBilheteStatusEnum;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioMovimentacaoBilhete;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.CategoriaService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.MotivoCancelacionService;
import com.lanbemex.ventaboletos.service.OrgaoConcedenteService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.web.utilerias.MensagensUtils;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxParada;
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

@Controller("relatorioMovimentacaoBilheteController")
@Scope("prototype")
public class RelatorioMovimentacaoBilheteController extends MyGenericForwardComposer {
	
	@Autowired
	private DataSource dataSourceRead;
	
	@Autowired
	private EmpresaService empresaService;
	
	@Autowired
	private CategoriaService categoriaService;
	
	@Autowired
	private RutaService rutaService;
	
	@Autowired
	private OrgaoConcedenteService orgaoConcedenteService;
	
	@Autowired
	private MotivoCancelacionService motivoCancelacionService;
	
	/**
	 * These components are not assigned in this class but are read directly by the handlers, so
	 * they must be populated before any click handler runs.
	 */
	private Datebox datInicialViagem;
	private Datebox datFinalViagem;
	private Datebox datInicialVenda;
	private Datebox datFinalVenda;
	private MyComboboxEstandar cmbEmpresa;
	private MyComboboxPuntoVenta cmbAgencia;
	private MyComboboxEstandar cmbLinha;
	private MyComboboxParada cmbOrigem;
	private MyComboboxParada cmbDestino;
	private MyComboboxEstandar cmbOrgaoConcedente;
	private MyComboboxEstandar cmbStatus;
	private MyComboboxEstandar cmbTipoGratuidade;
	
	private List<Empresa> lsEmpresas;
	private List<Categoria> lsCategorias;
	private List<Ruta> lsLinhas;
	private List<OrgaoConcedente> lsOrgaoConcedente;
	private List<RelatorioMovimentacaoBilheteStatusEnum> lsStatus;
	/**
	 * Gratuity categories picked by the user, in insertion order; it can hold the same category
	 * more than once and is not cleared when a report runs.
	 */
	private List<Categoria> listSelectedTipoGratuidade;
	
	private MyListbox selectedTipoGratuidadeList;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// The superclass is composed first, then the option lists are loaded; the status list
		// comes from the enum's own ordered list rather than a service.
		super.doAfterCompose(comp);
		this.lsEmpresas = this.empresaService.obtenerTodos();
		this.lsCategorias = this.categoriaService.obtenerTodos();
		this.lsLinhas = this.rutaService.obtenerTodos();
		this.lsOrgaoConcedente = this.orgaoConcedenteService.obtenerTodos();
		this.lsStatus = RelatorioMovimentacaoBilheteStatusEnum.getListaOrdenada();
		// Created only here, so the add and remove handlers depend on doAfterCompose having run.
		this.listSelectedTipoGratuidade = new ArrayList<Categoria>();
	}
	
	public void onClick$btnRemoveTipoGratuidade(Event ev) {
		// Does nothing when no row of the selected-categories listbox is chosen.
		if (selectedTipoGratuidadeList.getSelectedItem() == null) {
			return;
		}
		Categoria categoria = (Categoria) selectedTipoGratuidadeList.getSelectedItem().getValue();
		// List.remove(Object) drops only the first equal entry, so a category added twice needs
		// two removals; the listbox is then refilled from the updated list.
		this.listSelectedTipoGratuidade.remove(categoria);
		this.selectedTipoGratuidadeList.setData(this.listSelectedTipoGratuidade);
	}
	
	public void onClick$btnAddTipoTipoGratuidade(Event ev) {
		// Appends the category currently chosen in the gratuity combo with no duplicate check,
		// then refills the listbox and clears its selection.
		if (this.cmbTipoGratuidade.getSelectedItem() != null) {
			listSelectedTipoGratuidade.add((Categoria) cmbTipoGratuidade.getSelectedItem().getValue());
			this.selectedTipoGratuidadeList.setData(this.listSelectedTipoGratuidade);
			this.selectedTipoGratuidadeList.setSelectedItem(null);
		}
	}
	
	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		this.executarRelatorio();
	}
	
	private void executarRelatorio() throws Exception {
		Map<String, Object> parametros = new HashMap<>();
		// Each date is stored as a formatted string only when set, so the key checks below tell
		// which dates were filled.
		parametros.put("TITULO", Labels.getLabel("relatorioMovimentacaoBilheteController.window.title"));
		this.putParametrosDate(parametros, "fecInicioViagem", this.datInicialViagem.getValue());
		this.putParametrosDate(parametros, "fecFinalViagem", this.datFinalViagem.getValue());
		this.putParametrosDate(parametros, "fecInicioVenda", this.datInicialVenda.getValue());
		this.putParametrosDate(parametros, "fecFinalVenda", this.datFinalVenda.getValue());
		
		// Travel dates must come as a pair: with only the start or only the end set, an
		// information message is shown and no report is opened.
		if ((parametros.containsKey("fecInicioViagem") && !parametros.containsKey("fecFinalViagem")) ||
				(!parametros.containsKey("fecInicioViagem") && parametros.containsKey("fecFinalViagem"))) {
			MensagensUtils.showMessageInformation(Labels.getLabel("relatorioMovimentacaoBilheteController.data.viagem.obrigatoria"), Labels.getLabel("relatorioMovimentacaoBilheteController.window.title"));
			return;
		}
		
		// The same pair rule applies to the sale dates.
		if ((parametros.containsKey("fecInicioVenda") && !parametros.containsKey("fecFinalVenda")) ||
				(!parametros.containsKey("fecInicioVenda") && parametros.containsKey("fecFinalVenda"))) {
			MensagensUtils.showMessageInformation(Labels.getLabel("relatorioMovimentacaoBilheteController.data.venda.obrigatoria"), Labels.getLabel("relatorioMovimentacaoBilheteController.window.title"));
			return;
		}
		
		// At least one complete pair is required: travel dates both set with sale dates both empty
		// passes, while all four empty stops here.
		if (!parametros.containsKey("fecInicioViagem")
				&& !parametros.containsKey("fecFinalViagem")
				&& !parametros.containsKey("fecInicioVenda")
				&& !parametros.containsKey("fecFinalVenda")) {
			MensagensUtils.showMessageInformation(Labels.getLabel("relatorioMovimentacaoBilheteController.data.obrigatoria"), Labels.getLabel("relatorioMovimentacaoBilheteController.window.title"));
			return;
		}
		
		// A selected index of -1 means nothing is chosen; only the company falls back to a display
		// value, TODAS, while the other combos leave their keys out of the map.
		if ( cmbEmpresa.getSelectedIndex() != -1 ) {
			Empresa empresa = (Empresa) cmbEmpresa.getSelectedItem().getValue();
			parametros.put("empresa_id", empresa.getEmpresaId());
			parametros.put("nomb_empresa", empresa.getNombempresa());
		} else {
			parametros.put("nomb_empresa", "TODAS" );
		}
		
		if ( cmbAgencia.getSelectedIndex() != -1 ) {
			parametros.put("agencia_id", ( (PuntoVenta)cmbAgencia.getSelectedItem().getValue() ).getPuntoventaId());
		}
		
		if ( cmbLinha.getSelectedIndex() != -1 ) {
			parametros.put("ruta_id", ((Ruta) cmbLinha.getSelectedItem().getValue()).getRutaId());
		}
		
		if ( cmbOrigem.getSelectedIndex() != -1 ) {
			parametros.put("origem_id", ((Parada) cmbOrigem.getSelectedItem().getValue()).getParadaId());
		}
		
		if ( cmbDestino.getSelectedIndex() != -1 ) {
			parametros.put("destino_id", ((Parada) cmbDestino.getSelectedItem().getValue()).getParadaId());
		}
		
		if ( cmbOrgaoConcedente.getSelectedIndex() != -1 ) {
			OrgaoConcedente orgaoConcedente = (OrgaoConcedente)cmbOrgaoConcedente.getSelectedItem().getValue();
			parametros.put("orgao_concedente_id", orgaoConcedente.getOrgaoConcedenteId());
			parametros.put("orgao_concedente_desc", orgaoConcedente.getDescOrgao());
		}
		
		if ( cmbStatus.getSelectedIndex() != -1 ) {
			// The status goes in as the enum constant itself, not as an id or string.
			parametros.put("status", (RelatorioMovimentacaoBilheteStatusEnum)cmbStatus.getSelectedItem().getValue());
		}
		
		// The picked list takes priority over the combo: with categories 3 and 7 added, the value
		// is the string "3, 7"; with the list empty, the combo's single current choice is used,
		// and with neither, no categoria_id key is set.
		if ( !this.listSelectedTipoGratuidade.isEmpty() ) {
			String categoriasExpression = null;
			for (Categoria c : listSelectedTipoGratuidade) {
				// The first entry starts the string; every later entry, duplicates included, is
				// appended rather than restarting the string.
				if (categoriasExpression == null) {
					categoriasExpression = c.getCategoriaId().toString();
				} else {
					categoriasExpression += ", " + c.getCategoriaId().toString();
				}
			}
			parametros.put("categoria_id", categoriasExpression);
		} else if ( cmbTipoGratuidade.getSelectedIndex() != -1 ) {
			parametros.put("categoria_id", ((Categoria)cmbTipoGratuidade.getSelectedItem().getValue()).getCategoriaId().toString());
		}
		
		// Runs after all filters, so the cancellation-reason id is added whatever the user chose.
		carregarParametroMotivoCancelamentoAlteracaoPoltrona(parametros);
		
		// The report receives the complete map and a new connection from the read data source, and
		// the report object reaches the modal view under the key relatorio.
		Relatorio relatorio = new RelatorioMovimentacaoBilhete(parametros, dataSourceRead.getConnection());
		Map<String, Object> args = new HashMap<>();
		args.put("relatorio", relatorio);
		openWindow("/component/reportView.zul", Labels.getLabel("relatorioMovimentacaoBilheteController.window.title"), args, MODAL);
	}
	
	/**
	 * Looks up the cancellation reason by its system key ALTERACAO_POLTRONA and adds its id as
	 * mcAlteracaoPoltrona; when none is found, the key is left out.
	 */
	private void carregarParametroMotivoCancelamentoAlteracaoPoltrona(Map<String, Object> parametros) {
		MotivoCancelacion motivoCancelacion = this.motivoCancelacionService.findByCveSistema("ALTERACAO_POLTRONA");
		if (motivoCancelacion != null) parametros.put("mcAlteracaoPoltrona", motivoCancelacion.getMotivocancelacionId());
	}
	
	/**
	 * A null date adds nothing, which the caller relies on to detect missing dates; a set date is
	 * written as two-digit day and month and four-digit year separated by slashes, with a new
	 * formatter built on each call.
	 */
	private void putParametrosDate(Map<String, Object> parametros, String nomeParametros, Date data) {
		if ( data != null ) {
			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
			parametros.put(nomeParametros, sdf.format(data));
		}
	}

	/**
	 * These getters and setters expose the option lists loaded in doAfterCompose as bean
	 * properties.
	 */
	public List<Empresa> getLsEmpresas() {
		return lsEmpresas;
	}

	public void setLsEmpresas(List<Empresa> lsEmpresas) {
		this.lsEmpresas = lsEmpresas;
	}

	public List<Categoria> getLsCategorias() {
		return lsCategorias;
	}

	public void setLsCategorias(List<Categoria> lsCategorias) {
		this.lsCategorias = lsCategorias;
	}

	public List<Ruta> getLsLinhas() {
		return lsLinhas;
	}

	public void setLsLinhas(List<Ruta> lsLinhas) {
		this.lsLinhas = lsLinhas;
	}

	public List<OrgaoConcedente> getLsOrgaoConcedente() {
		return lsOrgaoConcedente;
	}

	public void setLsOrgaoConcedente(List<OrgaoConcedente> lsOrgaoConcedente) {
		this.lsOrgaoConcedente = lsOrgaoConcedente;
	}

	public List<RelatorioMovimentacaoBilheteStatusEnum> getLsStatus() {
		return lsStatus;
	}

	public void setLsStatus(
			List<RelatorioMovimentacaoBilheteStatusEnum> lsStatus) {
		this.lsStatus = lsStatus;
	}

}// Fin de la clase RelatorioMovimentacaoBilheteController.java
