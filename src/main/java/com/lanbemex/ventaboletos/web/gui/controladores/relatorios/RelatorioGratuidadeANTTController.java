/*
 * Drives a report screen where the user picks a sale date range, free-ticket categories, routes
 * and an optional company, then opens the report in a modal window. doAfterCompose has to run
 * before any click handler because it creates the selected-category list and sets the route
 * renderers. A route search fills linhaList, and a double-click copies a route into
 * linhaListSelList. Category add and remove buttons keep listSelectedTipoGratuidade and its
 * listbox in step. executarRelatorio checks these choices, turns them into string parameters and
 * builds the report on a fresh read connection.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioGratuidadeANTT;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.CategoriaService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioLinhaHorario;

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
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Textbox;

/**
 * Prototype scope gives every lookup its own instance, so the selections held in the fields below
 * are not shared between screens.
 */
@Controller("relatorioGratuidadeANTTController")
@Scope("prototype")
public class RelatorioGratuidadeANTTController extends MyGenericForwardComposer {

  private static final long      serialVersionUID           = 1L;

  @Autowired
  private DataSource             dataSourceRead;

  @Autowired
  private CategoriaService       categoriaService;

  @Autowired
  private EmpresaService         empresaService;

  @Autowired
  private RutaService            rutaService;

  /**
   * At least one of the two sale dates must be set, or executarRelatorio stops with a message.
   */
  private Datebox                datInicialVenda;
  private Datebox                datFinalVenda;

  private MyComboboxEstandar     cmbEmpresa;
  private MyComboboxEstandar     cmbTipoGratuidade;

  /**
   * Both lists are filled once in doAfterCompose and are otherwise only read or replaced through
   * their getters and setters.
   */
  private List<Categoria>        lsCategorias;
  private List<Empresa>          lsEmpresas;

  private Textbox                txtPalavraPesquisaLinha;

  // Listbox Linha
  private MyListbox              linhaList;
  /**
   * Holds the routes picked for the report; when it is empty, the report is run for all routes.
   */
  private MyListbox              linhaListSelList;

  private MyListbox              selectedTipoGratuidadeList;
  /**
   * Backing list for selectedTipoGratuidadeList; each change to it is followed by setData so the
   * listbox shows the new contents.
   */
  private List<Categoria>        listSelectedTipoGratuidade;

  /**
   * Does nothing when no row is selected; otherwise List.remove drops the first category equal to
   * the row's value and the listbox is redrawn.
   */
  public void onClick$btnRemoveTipoGratuidade(final Event ev) throws InterruptedException {
    if (this.selectedTipoGratuidadeList.getSelectedItem() == null) {
      return;
    }
    final Categoria categoria = (Categoria) this.selectedTipoGratuidadeList.getSelectedItem().getValue();
    this.listSelectedTipoGratuidade.remove(categoria);
    this.selectedTipoGratuidadeList.setData(this.listSelectedTipoGratuidade);
  }

  /**
   * Appends the combo's chosen category without checking for repeats, so adding one twice puts it
   * twice into the report parameters, then redraws and clears the list selection.
   */
  public void onClick$btnAddTipoTipoGratuidade(final Event ev) throws InterruptedException {
    if (this.cmbTipoGratuidade.getSelectedItem() != null) {
      this.listSelectedTipoGratuidade
              .add((Categoria) this.cmbTipoGratuidade.getSelectedItem().getValue());
      this.selectedTipoGratuidadeList.setData(this.listSelectedTipoGratuidade);
      this.selectedTipoGratuidadeList.setSelectedItem(null);
    }
  }

  public void onClick$btnPesquisaLinha(final Event ev) {
    this.executarPesquisaLinha();
  }

  /**
   * Empties the chosen routes, which makes the next report use "Todas", and resets both renderers.
   */
  public void onClick$btnLimparLinha(final Event ev) {
    this.linhaList.clearSelection();
    this.linhaListSelList.setData(new ArrayList<Ruta>());
    this.linhaList.setItemRenderer(new RenderRelatorioLinhaHorario());
    this.linhaListSelList.setItemRenderer(new RenderRelatorioLinhaHorario());
  }

  /**
   * Passes the route currently selected in the search list to linhaListSelList's addItemNovo.
   */
  public void onDoubleClick$linhaList(final Event ev) {
    this.linhaListSelList.addItemNovo(this.linhaList.getSelected());
  }

  public MyListbox getSelectedTipoGratuidadeList() {
    return this.selectedTipoGratuidadeList;
  }

  public void setSelectedTipoGratuidadeList(final MyListbox selectedTipoGratuidadeList) {
    this.selectedTipoGratuidadeList = selectedTipoGratuidadeList;
  }

  public List<Categoria> getListSelectedTipoGratuidade() {
    return this.listSelectedTipoGratuidade;
  }

  public void setListSelectedTipoGratuidade(final List<Categoria> listSelectedTipoGratuidade) {
    this.listSelectedTipoGratuidade = listSelectedTipoGratuidade;
  }

  /**
   * Uses the typed text as the search term and replaces the search list's contents with the
   * result.
   */
  private void executarPesquisaLinha() {
    final String palavraPesquisaRuta = this.txtPalavraPesquisaLinha.getText();
    this.linhaList.setData(this.rutaService.buscaRuta(palavraPesquisaRuta));

    // An empty result gets an information message; an interruption while showing it is ignored.
    if (this.linhaList.getData().length == 0) {
      try {
        Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
                Labels.getLabel("relatorioLinhasHorarioController.window.title"), Messagebox.OK,
                Messagebox.INFORMATION);
      } catch (final InterruptedException e) {
        // FAZ NADA
      }
    }
  }

  /**
   * Builds the parameter map in order: dates, categories, routes, company, then title; it returns
   * early with a message if a required choice is missing.
   */
  private void executarRelatorio() throws Exception {

    final Map<String, Object> parametros = new HashMap<>();
    // Dates are sent as text with a two-digit day and month and a four-digit year, not as Date
    // objects.
    final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

    if (this.datInicialVenda.getValue() != null) {
      parametros.put("fecInicioVenda", sdf.format(this.datInicialVenda.getValue()));
    }

    if (this.datFinalVenda.getValue() != null) {
      parametros.put("fecFinalVenda", sdf.format(this.datFinalVenda.getValue()));

    }

    // Either date on its own is enough; the check fails only when both are absent.
    if ((parametros.get("fecInicioVenda") == null) && (parametros.get("fecFinalVenda") == null)) {
      Messagebox.show(Labels.getLabel("relatorioGratuidadeANTTController.data.obrigatoria"),
              Labels.getLabel("relatorioGratuidadeController.window.title"), Messagebox.OK,
              Messagebox.INFORMATION);
      return;
    }

    // Checked before the joins below, so each join has at least one trailing comma to delete.
    if (this.listSelectedTipoGratuidade.isEmpty()) {
      Messagebox.show(Labels.getLabel("relatorioGratuidadeANTTController.tipo.obrigatoria"),
              Labels.getLabel("relatorioGratuidadeController.window.title"), Messagebox.OK,
              Messagebox.INFORMATION);
      return;
    }

    /** Preencher o TipoGratuidade e TipoGratuidadeIds **/
    StringBuilder tipGratu = new StringBuilder();
    StringBuilder tipGratuIds = new StringBuilder();
    // Joins names and ids with commas; for categories A (id 3) and B (id 7), this gives tipGratu
    // "A,B;" and tipGratuIds "3,7".
    for (final Categoria categoria : this.listSelectedTipoGratuidade) {
      tipGratu.append(categoria.getDesccategoria()).append(",");
      tipGratuIds.append(categoria.getCategoriaId()).append(",");
    }
    tipGratuIds = tipGratuIds.delete(tipGratuIds.length() - 1, tipGratuIds.length());
    tipGratu = tipGratu.delete(tipGratu.length() - 1, tipGratu.length());

    // Only the name string gets a closing ";", not the id string.
    parametros.put("tipGratu", tipGratu.append(";").toString());
    parametros.put("tipGratuIds", tipGratuIds.toString());

    /** Preencher o Linha e LinhaIds **/
    StringBuilder linhas = new StringBuilder();
    StringBuilder linhaIds = new StringBuilder();

    // With no routes chosen, linhas becomes "Todas;" and linhaIds becomes "Todas".
    if (this.linhaListSelList.getListData().isEmpty()) {
      linhas.append("Todas");
      linhaIds.append("Todas");
    } else {
      for (final Object obj : this.linhaListSelList.getListData()) {
        // Every entry of the chosen-route list is cast to Ruta, so only routes may be added to it.
        final Ruta ruta = (Ruta) obj;
        linhas.append(ruta.getDescruta()).append(",");
        linhaIds.append(ruta.getRutaId()).append(",");
      }
      linhaIds = linhaIds.delete(linhaIds.length() - 1, linhaIds.length());
      linhas = linhas.delete(linhas.length() - 1, linhas.length());
    }

    parametros.put("linhas", linhas.append(";").toString());
    parametros.put("linhaIds", linhaIds.toString());

    /** Empresa **/
    if (this.cmbEmpresa.getSelectedIndex() != -1) {
      parametros.put("empresa",
              ((Empresa) this.cmbEmpresa.getSelectedItem().getValue()).getEmpresaId());
      parametros.put("nomb_empresa",
              ((Empresa) this.cmbEmpresa.getSelectedItem().getValue()).getNombempresa());
    } else {
      parametros.put("nomb_empresa", "Todas");
    }

    parametros.put("TITULO", Labels.getLabel("relatorioGratuidadeANTTController.window.title"));

    // A new connection is taken from dataSourceRead on each run and handed to the report together
    // with the parameters.
    final Relatorio relatorio = new RelatorioGratuidadeANTT(parametros,
            this.dataSourceRead.getConnection());

    final Map<String, Object> args = new HashMap<>();
    args.put("relatorio", relatorio);

    // The report object reaches the modal view through the "relatorio" argument.
    this.openWindow("/component/reportView.zul",
            Labels.getLabel("relatorioGratuidadeANTTController.window.title"), args, MODAL);
  }

  /**
   * Lets exceptions from building the report, including connection failures, propagate out of the
   * handler.
   */
  public void onClick$btnExecutarRelatorio(final Event ev) throws Exception {
    this.executarRelatorio();
  }

  /**
   * super.doAfterCompose must come first so the ZK components are wired into the fields before the
   * lists and renderers below are set up.
   */
  @Override
  public void doAfterCompose(final Component comp) throws Exception {

    super.doAfterCompose(comp);

    this.lsEmpresas = this.empresaService.obtenerTodos();
    this.lsCategorias = this.categoriaService.obtenerTodos();

    // Starting with an empty list lets the add, remove and empty checks work before any category
    // is chosen.
    this.listSelectedTipoGratuidade = new ArrayList<>();

    // The same renderer type is used for the search results and the chosen routes, so both lists
    // show routes the same way.
    this.linhaList.setItemRenderer(new RenderRelatorioLinhaHorario());
    this.linhaListSelList.setItemRenderer(new RenderRelatorioLinhaHorario());
  }

  public List<Categoria> getLsCategorias() {
    return this.lsCategorias;
  }

  public void setLsCategorias(final List<Categoria> lsCategorias) {
    this.lsCategorias = lsCategorias;
  }

  public Datebox getDatInicialVenda() {
    return this.datInicialVenda;
  }

  public void setDatInicialVenda(final Datebox datInicialVenda) {
    this.datInicialVenda = datInicialVenda;
  }

  public Datebox getDatFinalVenda() {
    return this.datFinalVenda;
  }

  public void setDatFinalVenda(final Datebox datFinalVenda) {
    this.datFinalVenda = datFinalVenda;
  }

  public MyComboboxEstandar getCmbTipoGratuidade() {
    return this.cmbTipoGratuidade;
  }

  public void setCmbTipoGratuidade(final MyComboboxEstandar cmbTipoGratuidade) {
    this.cmbTipoGratuidade = cmbTipoGratuidade;
  }

  public MyListbox getLinhaListSelList() {
    return this.linhaListSelList;
  }

  public void setLinhaListSelList(final MyListbox linhaListSelList) {
    this.linhaListSelList = linhaListSelList;
  }

  public Textbox getTxtPalavraPesquisaLinha() {
    return this.txtPalavraPesquisaLinha;
  }

  public void setTxtPalavraPesquisaLinha(final Textbox txtPalavraPesquisaLinha) {
    this.txtPalavraPesquisaLinha = txtPalavraPesquisaLinha;
  }

  /**
   * Returns null until doAfterCompose has loaded the companies.
   */
  public List<Empresa> getLsEmpresas() {
    return this.lsEmpresas;
  }

  public void setLsEmpresas(final List<Empresa> lsEmpresas) {
    this.lsEmpresas = lsEmpresas;
  }
}
