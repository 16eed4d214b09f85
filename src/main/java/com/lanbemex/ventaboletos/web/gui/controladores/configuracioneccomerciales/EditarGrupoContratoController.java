/*
 * Runs the edit window for a contract group: it loads the group named in the window arguments,
 * splits its fares into covered and uncovered lists, and lets the user add or remove fares,
 * date-bounded fare exceptions and legalizer users. doAfterCompose must run first, because it
 * creates every working list and reloads a persisted group from the service. Additions and
 * removals change the display lists at once. Fare and exception changes also go into the pending
 * "Banco" lists, and legalizer removals go into a separate list. The save handler persists the
 * group itself first, then flushes those pending lists in a fixed order.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.ExcecaoGrupoContrato;
import com.lanbemex.ventaboletos.entidad.GrupoContrato;
import com.lanbemex.ventaboletos.entidad.LegalizadorGrupoContrato;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.TarifaGrupoContrato;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.GrupoContratoService;
import com.lanbemex.ventaboletos.service.LegalizadorGrupoContratoService;
import com.lanbemex.ventaboletos.service.UsuarioService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderExcecaoGrupoContrato;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderLegalizadorGrupoContrato;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderTarifaGrupoContrato;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Button;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Decimalbox;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

/**
 * Permite editar un grupo contrato
 */
@Controller("editarGrupoContratoController")
@Scope("prototype")
public class EditarGrupoContratoController extends MyGenericForwardComposer {

    /**
     * Label key used as the title of every message box this controller shows.
     */
    private static final String TITULO = "editarGrupoContratoController.window.title";
    private static final long serialVersionUID = 1L;

    @Autowired
    private transient PagedListWrapper<TarifaGrupoContrato> plwpagingTarifaGrupo;

    @Autowired
    private GrupoContratoService grupoContratoService;

    @Autowired
    private ClaseServicioService claseServicioService;

    @Autowired
    private LegalizadorGrupoContratoService legalizadorGrupoContratoService;

    @Autowired
    private UsuarioService usuarioService;

    private Paging pagingTarifaGrupo;

    /**
     * Group being edited; it arrives as the "grupoContrato" window argument and is replaced by a
     * freshly loaded instance when it already exists.
     */
    private GrupoContrato grupoContrato;
    /**
     * Listbox of the window that opened this one; save and delete update it directly, so that list
     * shows the change without a reload.
     */
    private MyListbox grupoContratoList;
    private MyListbox tarifaGrupoList;
    /**
     * Covered fares (indCobertura true) currently shown in tarifaGrupoList.
     */
    private List<TarifaGrupoContrato> lsTarifaGrupo;
    /**
     * Pending fare changes for both coverage kinds: newly added fares marked active, and removed
     * persisted fares marked inactive. Save sends all of them to the service in one call.
     */
    private List<TarifaGrupoContrato> lsTarifaGrupoBanco = new ArrayList<TarifaGrupoContrato>();
    private MyListbox tarifaNaoCobertaList;
    /**
     * Uncovered fares (indCobertura false) currently shown in tarifaNaoCobertaList.
     */
    private List<TarifaGrupoContrato> lsTarifaNaoCoberta;
    private MyListbox excecaoGrupoList;
    /**
     * Exceptions shown in excecaoGrupoList; for an existing group this is the entity's own
     * collection, not a copy made here.
     */
    private List<ExcecaoGrupoContrato> lsExcecaoGrupo;
    /**
     * Pending exception changes, kept under the same rules as lsTarifaGrupoBanco.
     */
    private List<ExcecaoGrupoContrato> lsExcecaoGrupoBanco = new ArrayList<ExcecaoGrupoContrato>();
    private List<ClaseServicio> lsClasse;
    private MyListbox legalizadorGrupoContratoList;
    private List<LegalizadorGrupoContrato> lsLegalizadorGrupoContrato;
    /**
     * Persisted legalizers the user removed, already marked inactive; save sends only this list to
     * the legalizer service.
     */
    private List<LegalizadorGrupoContrato> lsLegalizadorGrupoContratoEliminar;

    private Textbox txtDescricao;

    private Button btnApagar;

    private Combobox cmbOrigem;

    private Combobox cmbClasse;

    private Combobox cmbDestino;

    private Decimalbox txtTarifa;

    private Combobox cmbOrigemNaoCoberta;

    private Combobox cmbClasseNaoCoberta;

    private Combobox cmbDestinoNaoCoberta;

    private Decimalbox txtTarifaNaoCoberta;

    private Datebox datInicial;

    private Datebox datFinal;

    private Combobox cmbOrigemExcecao;

    private Combobox cmbClasseExcecao;

    private Combobox cmbDestinoExcecao;

    private Decimalbox txtTarifaExcecao;

    private Textbox txtCveUsuarioLegalizador;

    private Textbox txtNombUsuarioLegalizador;

    /**
     * User found by the last legalizer search; it stays null until a search matches and is reset
     * after each addition.
     */
    private Usuario usuarioLegalizador;

    /**
     * Loads the service classes before the superclass composes the window. It then reads the
     * window arguments, installs a renderer on each of the four listboxes and creates empty
     * working lists. For a persisted group it reloads the entity and fills the lists from it. The
     * delete button is shown only when the service reports no movement for the group id, and this
     * check also runs for a new record.
     */
    @Override
    public void doAfterCompose(final Component comp) throws Exception {
        // Every service class except the one with id 0 is offered for selection.
        setLsClasse(claseServicioService.buscarTodosExceto(new Integer[] { 0 }));
        super.doAfterCompose(comp);

        // Both values come from the argument map passed when this window was created; a missing
        // "grupoContrato" makes the calls below fail.
        grupoContrato = (GrupoContrato) Executions.getCurrent().getArg().get("grupoContrato");
        grupoContratoList = (MyListbox) Executions.getCurrent().getArg().get("grupoContratoList");

        tarifaGrupoList.setItemRenderer(new RenderTarifaGrupoContrato());
        tarifaNaoCobertaList.setItemRenderer(new RenderTarifaGrupoContrato());
        excecaoGrupoList.setItemRenderer(new RenderExcecaoGrupoContrato());
        legalizadorGrupoContratoList.setItemRenderer(new RenderLegalizadorGrupoContrato());

        lsTarifaGrupo = new ArrayList<TarifaGrupoContrato>();
        lsTarifaNaoCoberta = new ArrayList<TarifaGrupoContrato>();
        lsExcecaoGrupo = new ArrayList<ExcecaoGrupoContrato>();
        lsLegalizadorGrupoContrato = new ArrayList<LegalizadorGrupoContrato>();
        lsLegalizadorGrupoContratoEliminar = new ArrayList<LegalizadorGrupoContrato>();

        if (!isRegistroNovo(grupoContrato.getGrupoContratoId())) {
            // Reloading through the service replaces the passed-in object, so the fare, exception
            // and legalizer collections read next are the current persisted ones.
            grupoContrato = grupoContratoService.obtenerID(grupoContrato.getGrupoContratoId());
            // These two assignments alias the entity's collections, so later adds and removes on
            // the lists also change the entity's collections.
            lsExcecaoGrupo = grupoContrato.getExcecoesGrupoContrato();
            lsLegalizadorGrupoContrato = grupoContrato.getLegalizadoresGrupoContrato();
            // Must run after the reload and after the fare lists are created, because it appends
            // to them.
            processaTarifas();
            tarifaGrupoList.setData(lsTarifaGrupo);
            tarifaNaoCobertaList.setData(lsTarifaNaoCoberta);
            excecaoGrupoList.setData(lsExcecaoGrupo);
            legalizadorGrupoContratoList.setData(lsLegalizadorGrupoContrato);
        }

        btnApagar.setVisible(!grupoContratoService.temMovimentacao(grupoContrato.getGrupoContratoId()));
    }

    /**
     * Distributes every fare of the loaded group by its coverage flag: covered ones into
     * lsTarifaGrupo, the rest into lsTarifaNaoCoberta. It only appends, so calling it twice would
     * duplicate every fare.
     */
    private void processaTarifas() {
        for (TarifaGrupoContrato item : grupoContrato.getTarifasGrupoContrato()) {
            if (item.isIndCobertura()) {
                lsTarifaGrupo.add(item);
            } else {
                lsTarifaNaoCoberta.add(item);
            }
        }
    }

    /**
     * Saves the group and then its dependent changes. A new group is first checked for a name
     * clash, then inserted and added to the caller's list. An existing one is updated and
     * refreshed in that list. Fares, exceptions and legalizer removals are written afterwards,
     * because they reference the group. Any exception shows a generic error and leaves the window
     * open. By then the group row, and possibly some child changes, may already have been written.
     */
    public void onClick$btnSalvar(final Event ev) throws InterruptedException {
        try {
            // Only a null name is rejected here; an empty string passes this check.
            if (grupoContrato.getNomeGrupoContrato() == null) {
                Messagebox.show(Labels.getLabel("editarGrupoContratoController.MSG.nomeObrigatorio"),
                        Labels.getLabel(TITULO), Messagebox.OK, "z-msgbox z-msgbox-exclamation");
                return;
            }

            if (isRegistroNovo(grupoContrato.getGrupoContratoId())) {

                List<GrupoContrato> lsGrupoContratos = grupoContratoService
                        .buscar(grupoContrato.getNomeGrupoContrato());
                // Any group returned for this name blocks the insert; updates of existing groups
                // skip this check.
                if (!lsGrupoContratos.isEmpty()) {
                    Messagebox.show(Labels.getLabel("MSG.Registro.Existe"), Labels.getLabel(TITULO), Messagebox.OK,
                            "z-msgbox z-msgbox-exclamation");
                    return;
                }

                grupoContratoService.suscribir(grupoContrato);
                grupoContratoList.addItemNovo(grupoContrato);
            } else {
                grupoContratoService.actualizacion(grupoContrato);
                grupoContratoList.updateItem(grupoContrato);
            }

            // Runs after the group itself is saved, so a new group has its identity before its
            // fares, exceptions and legalizer removals are written.
            gravarTarifasGrupoContrato();
            gravarExcecoesGrupoContrato();
            gravarLegalizadorGrupoContrato();

            Messagebox.show(Labels.getLabel("MSG.suscribirOK"), Labels.getLabel(TITULO), Messagebox.OK,
                    "z-msgbox z-msgbox-information");

            // Reached only when every save step succeeded; on a warning return or an exception the
            // window stays open with its edits.
            closeWindow();

        } catch (Exception ex) {
            Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel(TITULO), Messagebox.OK,
                    "z-msgbox z-msgbox-error");
        }
    }

    /**
     * Asks for confirmation; any answer other than YES leaves everything unchanged. After deleting
     * through the service it removes the group from the caller's list and closes the window. There
     * is no catch here, so a failing delete propagates out of the handler.
     */
    public void onClick$btnApagar(final Event ev) throws InterruptedException {

        Integer resp = Messagebox.show(Labels.getLabel("MSG.borrarPergunta"), Labels.getLabel(TITULO),
                Messagebox.YES | Messagebox.NO, "z-msgbox z-msgbox-question");
        if (resp.intValue() != Messagebox.YES) {
            return;
        }

        grupoContratoService.borrar(grupoContrato);

        Messagebox.show(Labels.getLabel("MSG.borrarOK"), Labels.getLabel(TITULO), Messagebox.OK,
                "z-msgbox z-msgbox-information");

        grupoContratoList.removeItem(grupoContrato);

        closeWindow();
    }

    /**
     * Builds a covered fare from the selected class, origin and destination and the typed amount,
     * then delegates to addTarifaGrupoContrato.
     */
    public void onClick$btnAdicionarTarifa(final Event ev) throws InterruptedException {
        ClaseServicio classe = (ClaseServicio) cmbClasse.getSelectedItem().getValue();
        Parada origem = (Parada) cmbOrigem.getSelectedItem().getValue();
        Parada destino = (Parada) cmbDestino.getSelectedItem().getValue();
        BigDecimal valorTarifa = txtTarifa.getValue();

        addTarifaGrupoContrato(classe, origem, destino, valorTarifa, true);
    }

    /**
     * Same as the covered-fare handler, but reads the uncovered-fare inputs and passes cobertura
     * false.
     */
    public void onClick$btnAdicionarTarifaNaoCoberta(final Event ev) throws InterruptedException {
        ClaseServicio classe = (ClaseServicio) cmbClasseNaoCoberta.getSelectedItem().getValue();
        Parada origem = (Parada) cmbOrigemNaoCoberta.getSelectedItem().getValue();
        Parada destino = (Parada) cmbDestinoNaoCoberta.getSelectedItem().getValue();
        BigDecimal valorTarifa = txtTarifaNaoCoberta.getValue();

        addTarifaGrupoContrato(classe, origem, destino, valorTarifa, false);
    }

    /**
     * Creates a fare for the current group, stamped with the logged-in user's id and the current
     * time and marked active. It is checked only against fares of the same coverage kind. If
     * validaExisteTarifa finds a conflict, a message is shown and nothing changes. Otherwise the
     * fare joins the pending list and its display list, and that listbox is refreshed.
     */
    private void addTarifaGrupoContrato(final ClaseServicio classe, final Parada origem, final Parada destino,
            BigDecimal valorTarifa, final boolean cobertura) throws InterruptedException {

        TarifaGrupoContrato tarifa = new TarifaGrupoContrato();
        tarifa.setClaseServicio(classe);
        tarifa.setOrigem(origem);
        tarifa.setDestino(destino);
        tarifa.setGrupoContrato(grupoContrato);
        tarifa.setIndCobertura(cobertura);
        tarifa.setTarifa(valorTarifa);
        tarifa.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
        tarifa.setFecModif(Calendar.getInstance().getTime());
        tarifa.setActivo(true);

        if (validaExisteTarifa(tarifa, cobertura)) {
            Messagebox.show(Labels.getLabel("editarGrupoContratoController.MSG.tarifaInvalida"),
                    Labels.getLabel(TITULO), Messagebox.OK, "z-msgbox z-msgbox-information");
        } else {
            // New fares of both kinds share one pending list, because the service saves them all
            // in a single call.
            lsTarifaGrupoBanco.add(tarifa);
            if (cobertura) {
                lsTarifaGrupo.add(tarifa);
                tarifaGrupoList.setData(lsTarifaGrupo);
            } else {
                lsTarifaNaoCoberta.add(tarifa);
                tarifaNaoCobertaList.setData(lsTarifaNaoCoberta);
            }
        }

    }

    /**
     * Removes the selected covered fare from the display. A fare with an id is already persisted,
     * so it is marked inactive, restamped and queued for save. A fare without an id was queued
     * when it was added, so it is taken back out of the pending list instead. For example, adding
     * and then removing an unsaved fare leaves nothing to write. With no selection the click does
     * nothing.
     */
    public void onClick$btnRemoverTarifa(final Event ev) {
        TarifaGrupoContrato tarifa = (TarifaGrupoContrato) tarifaGrupoList.getSelected();
        if (tarifa != null) {
            lsTarifaGrupo.remove(tarifa);
            tarifaGrupoList.setData(lsTarifaGrupo);

            if (tarifa.getTarifaGrupoContratoId() != null) {
                tarifa.setActivo(false);
                tarifa.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
                tarifa.setFecModif(Calendar.getInstance().getTime());
                lsTarifaGrupoBanco.add(tarifa);
            } else {
                // remove(int) takes out the element at the position indexOf finds, using the
                // fare's equals method.
                lsTarifaGrupoBanco.remove(lsTarifaGrupoBanco.indexOf(tarifa));
            }
        }
    }

    /**
     * Uncovered counterpart of the covered-fare removal, with the same rules for persisted and
     * unsaved fares.
     */
    public void onClick$btnRemoverTarifaNaoCoberta(final Event ev) {
        TarifaGrupoContrato tarifa = (TarifaGrupoContrato) tarifaNaoCobertaList.getSelected();
        if (tarifa != null) {
            lsTarifaNaoCoberta.remove(tarifa);
            tarifaNaoCobertaList.setData(lsTarifaNaoCoberta);

            if (tarifa.getTarifaGrupoContratoId() != null) {
                tarifa.setActivo(false);
                tarifa.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
                tarifa.setFecModif(Calendar.getInstance().getTime());
                lsTarifaGrupoBanco.add(tarifa);
            } else {
                lsTarifaGrupoBanco.remove(lsTarifaGrupoBanco.indexOf(tarifa));
            }
        }
    }

    /**
     * Sends every pending fare change, added or deactivated, in one service call, then points the
     * entity's fare collection at lsTarifaGrupo.
     */
    private void gravarTarifasGrupoContrato() {
        grupoContratoService.gravarTarifasGrupoContrato(lsTarifaGrupoBanco);
        grupoContrato.setTarifasGrupoContrato(lsTarifaGrupo);
    }

    /**
     * Reads the date range and the selected class, origin, destination and amount of a new
     * exception, then delegates to addExcecaoGrupoContrato.
     */
    public void onClick$btnAdicionarExcecao(final Event ev) throws InterruptedException {
        Date dataInicial = datInicial.getValue();
        Date dataFinal = datFinal.getValue();
        ClaseServicio classe = (ClaseServicio) cmbClasseExcecao.getSelectedItem().getValue();
        Parada origem = (Parada) cmbOrigemExcecao.getSelectedItem().getValue();
        Parada destino = (Parada) cmbDestinoExcecao.getSelectedItem().getValue();
        BigDecimal valorTarifa = txtTarifaExcecao.getValue();

        addExcecaoGrupoContrato(dataInicial, dataFinal, classe, origem, destino, valorTarifa);
    }

    /**
     * Creates an active exception for the current group, stamped with the logged-in user and the
     * current time. If isExcecaoInvalida reports a conflict with an exception already listed, a
     * message is shown and nothing changes. Otherwise the exception is added to both the display
     * list and the pending list, and the listbox is refreshed.
     */
    private void addExcecaoGrupoContrato(final Date dataInicial, final Date dataFinal, final ClaseServicio classe,
            final Parada origem, final Parada destino, final BigDecimal valorTarifa) throws InterruptedException {

        ExcecaoGrupoContrato excecao = new ExcecaoGrupoContrato();
        excecao.setDataInicial(dataInicial);
        excecao.setDataFinal(dataFinal);
        excecao.setClaseServicio(classe);
        excecao.setOrigem(origem);
        excecao.setDestino(destino);
        excecao.setGrupoContrato(grupoContrato);
        excecao.setTarifa(valorTarifa);
        excecao.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
        excecao.setFecModif(Calendar.getInstance().getTime());
        excecao.setActivo(true);

        if (isExcecaoInvalida(excecao)) {
            Messagebox.show(Labels.getLabel("editarGrupoContratoController.MSG.excecaoInvalida"),
                    Labels.getLabel(TITULO), Messagebox.OK, "z-msgbox z-msgbox-information");
        } else {
            lsExcecaoGrupo.add(excecao);
            lsExcecaoGrupoBanco.add(excecao);
            excecaoGrupoList.setData(lsExcecaoGrupo);
        }

    }

    /**
     * Removes the selected exception from the display. A persisted one (non-null id) is marked
     * inactive, restamped and queued. An unsaved one is taken out of the pending list, where it
     * was placed when added. With no selection the click does nothing.
     */
    public void onClick$btnRemoverExcecao(final Event ev) {
        ExcecaoGrupoContrato excecao = (ExcecaoGrupoContrato) excecaoGrupoList.getSelected();
        if (excecao != null) {
            lsExcecaoGrupo.remove(excecao);
            excecaoGrupoList.setData(lsExcecaoGrupo);

            if (excecao.getExcecaoGrupoContratoId() != null) {
                excecao.setActivo(false);
                excecao.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
                excecao.setFecModif(Calendar.getInstance().getTime());
                lsExcecaoGrupoBanco.add(excecao);
            } else {
                lsExcecaoGrupoBanco.remove(lsExcecaoGrupoBanco.indexOf(excecao));
            }
        }
    }

    /**
     * Writes all pending exception changes in one service call, then sets the entity's exception
     * collection to the displayed list.
     */
    private void gravarExcecoesGrupoContrato() {
        grupoContratoService.gravarExcecoesGrupoContrato(lsExcecaoGrupoBanco);
        grupoContrato.setExcecoesGrupoContrato(lsExcecaoGrupo);
    }

    /**
     * Looks up a legalizer by the typed user key. The previous result and the name field are
     * cleared first, so a failed search leaves no user selected. A blank key, or an empty or null
     * service result, shows a message. Among the returned users, the first whose key equals the
     * typed text ignoring case is chosen and its full name displayed. For example, typing "abc"
     * when the service returns "ABCD" and "ABC" selects "ABC". If no key matches exactly, no user
     * is selected and no message appears.
     */
    public void onClick$btnPesquisaLegalizador(final Event ev) throws InterruptedException {
        usuarioLegalizador = null;
        txtNombUsuarioLegalizador.setValue(null);
        if (txtCveUsuarioLegalizador.getValue() == null || "".equals(txtCveUsuarioLegalizador.getValue())) {
            Messagebox.show(Labels.getLabel("editarGrupoContratoController.MSG.legalizadorInvalida"),
                    Labels.getLabel(TITULO), Messagebox.OK, "z-msgbox z-msgbox-information");
        } else {
            List<Usuario> lsUsuario = usuarioService.buscarPelaCveUsuario(txtCveUsuarioLegalizador.getValue());
            if (lsUsuario == null || lsUsuario.isEmpty()) {
                Messagebox.show(Labels.getLabel("editarGrupoContratoController.MSG.legalizadorInvalida"),
                        Labels.getLabel(TITULO), Messagebox.OK, "z-msgbox z-msgbox-information");
            } else {
                for (Usuario usuario : lsUsuario) {
                    if (usuario.getClaveUsuario().equalsIgnoreCase(txtCveUsuarioLegalizador.getValue())) {
                        usuarioLegalizador = usuario;
                        txtNombUsuarioLegalizador.setValue(usuarioLegalizador.getNombUsuarioCompleto());
                        break;
                    }
                }
            }
        }
    }

    /**
     * Adds the user from the last search only when isLegalizadorInvalida reports no problem.
     */
    public void onClick$btnAdicionarLegalizador(final Event ev) throws InterruptedException {
        if (isLegalizadorInvalida()) {
            return;
        }

        addLegalizadorGrupoContrato();
    }

    /**
     * Creates an active legalizer link for the current group, stamped with the logged-in user and
     * the current time, and adds it to the displayed list. New legalizers are not placed in any
     * pending list. They are attached by resetting the entity's legalizer collection to the
     * displayed list. The search fields are then cleared, so adding another legalizer needs a new
     * search.
     */
    private void addLegalizadorGrupoContrato() throws InterruptedException {

        LegalizadorGrupoContrato legalizador = new LegalizadorGrupoContrato();
        legalizador.setGrupoContrato(grupoContrato);
        legalizador.setUsuarioLegalizador(usuarioLegalizador);
        legalizador.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
        legalizador.setFecModif(Calendar.getInstance().getTime());
        legalizador.setActivo(true);

        lsLegalizadorGrupoContrato.add(legalizador);
        legalizadorGrupoContratoList.setData(lsLegalizadorGrupoContrato);
        grupoContrato.setLegalizadoresGrupoContrato(lsLegalizadorGrupoContrato);

        usuarioLegalizador = null;
        txtCveUsuarioLegalizador.setValue(null);
        txtNombUsuarioLegalizador.setValue(null);
    }

    /**
     * Removes the selected legalizer from the display and from the entity's collection. Only a
     * persisted link (non-null id) is marked inactive, restamped and queued in
     * lsLegalizadorGrupoContratoEliminar; an unsaved one is simply dropped. Clicking with nothing
     * selected shows a message.
     */
    public void onClick$btnRemoverLegalizador(final Event ev) throws InterruptedException {

        LegalizadorGrupoContrato legalizador = (LegalizadorGrupoContrato) legalizadorGrupoContratoList.getSelected();
        if (legalizador != null) {
            lsLegalizadorGrupoContrato.remove(legalizador);
            legalizadorGrupoContratoList.setData(lsLegalizadorGrupoContrato);
            grupoContrato.setLegalizadoresGrupoContrato(lsLegalizadorGrupoContrato);

            if (legalizador.getLegalizadorGrupoContratoId() != null) {
                legalizador.setActivo(false);
                legalizador.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
                legalizador.setFecModif(Calendar.getInstance().getTime());
                lsLegalizadorGrupoContratoEliminar.add(legalizador);
            }
        } else {
            Messagebox.show(Labels.getLabel("editarGrupoContratoController.MSG.legalizadorInvalida.apagar.seleccionar"),
                    Labels.getLabel(TITULO), Messagebox.OK, "z-msgbox z-msgbox-information");
        }
    }

    /**
     * Sends only the removals to the legalizer service; new legalizers are carried by the group
     * entity's collection instead.
     */
    private void gravarLegalizadorGrupoContrato() {
        legalizadorGrupoContratoService.eliminarLegalizadorGrupoContrato(lsLegalizadorGrupoContratoEliminar);
    }

    /**
     * Returns true when the new fare must be rejected. That happens when its origin and
     * destination are the same stop, or when a listed fare of the same coverage kind clashes in
     * both class and route. For example, with an existing class-A fare from X to Y, a new class-A
     * fare from X to Y is rejected. A class-A fare from Y to X is accepted, because
     * isLocalidadeInvalida compares origin with origin and destination with destination.
     */
    private boolean validaExisteTarifa(TarifaGrupoContrato tarifa, boolean cobertura) {
        if (isMesmaLocalidade(tarifa.getOrigem(), tarifa.getDestino())) {
            return true;
        }

        if (cobertura) {
            for (TarifaGrupoContrato item : lsTarifaGrupo) {
                if (isClasseInvalida(tarifa.getClaseServicio(), item.getClaseServicio())
                        && isLocalidadeInvalida(item.getOrigem(), tarifa.getOrigem(), item.getDestino(),
                                tarifa.getDestino())) {
                    return true;
                }
            }
        } else {
            for (TarifaGrupoContrato item : lsTarifaNaoCoberta) {
                if (isClasseInvalida(tarifa.getClaseServicio(), item.getClaseServicio())
                        && isLocalidadeInvalida(item.getOrigem(), tarifa.getOrigem(), item.getDestino(),
                                tarifa.getDestino())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns true when the new exception uses the same stop as origin and destination. It also
     * returns true when an already listed exception clashes with it in dates, class and route at
     * the same time. The check covers only the displayed list, which for an existing group holds
     * its persisted exceptions.
     */
    private boolean isExcecaoInvalida(ExcecaoGrupoContrato excecao) {
        if (isMesmaLocalidade(excecao.getOrigem(), excecao.getDestino())) {
            return true;
        }

        for (ExcecaoGrupoContrato item : lsExcecaoGrupo) {
            if (isDataInvalida(item, excecao) && isClasseInvalida(excecao.getClaseServicio(), item.getClaseServicio())
                    && isLocalidadeInvalida(item.getOrigem(), excecao.getOrigem(), item.getDestino(),
                            excecao.getDestino())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Treats two ranges as clashing when both bounds are equal or when they overlap. The overlap
     * test uses strict before and after, so ranges that only share an endpoint pass. For example,
     * with an existing range from day 1 to day 5 and a new range from day 5 to day 9, neither
     * overlap test holds and no clash is reported. Equal single-day ranges (day 3 to day 3) are
     * caught only by the equality test.
     */
    private boolean isDataInvalida(ExcecaoGrupoContrato item, ExcecaoGrupoContrato excecao) {
        Date itemInicial = item.getDataInicial();
        Date itemFinal = item.getDataFinal();
        Date exceInicial = excecao.getDataInicial();
        Date exceFinal = excecao.getDataFinal();

        return itemInicial.equals(exceInicial) && itemFinal.equals(excecao.getDataFinal())
                || (itemInicial.before(exceFinal) && itemFinal.after(exceInicial))
                || (exceInicial.before(itemFinal) && exceFinal.after(itemInicial));
    }

    private boolean isClasseInvalida(ClaseServicio um, ClaseServicio outro) {
        return outro.equals(um) || outro.getClaseservicioId().equals(ClaseServicio.TODOS)
                || um.getClaseservicioId().equals(ClaseServicio.TODOS);
    }

    /**
     * Reports a route clash when both origins and both destinations match. It also reports one
     * when either route starts and ends at the same stop.
     */
    private boolean isLocalidadeInvalida(Parada origemUm, Parada origemOutro, Parada destinoUm, Parada destinoOutro) {
        return (isMesmaLocalidade(origemUm, origemOutro) && isMesmaLocalidade(destinoUm, destinoOutro))
                || isMesmaLocalidade(origemUm, destinoUm) || isMesmaLocalidade(origemOutro, destinoOutro);
    }

    /**
     * Compares two stops with Parada.equals; it is used both to compare an origin with a
     * destination and to compare two fares' stops.
     */
    private boolean isMesmaLocalidade(Parada origemOutro, Parada destinoOutro) {
        return origemOutro.equals(destinoOutro);
    }

    /**
     * Returns true, after showing a message, when no user is selected or the selected user is
     * already in the displayed legalizer list (compared with Usuario.equals). Any exception during
     * the check returns false, which lets the addition go ahead.
     */
    private boolean isLegalizadorInvalida() {
        try {
            if (usuarioLegalizador == null) {
                Messagebox.show(Labels.getLabel("editarGrupoContratoController.MSG.legalizadorInvalida"),
                        Labels.getLabel(TITULO), Messagebox.OK, "z-msgbox z-msgbox-information");
                return true;
            }

            for (LegalizadorGrupoContrato legalizador : lsLegalizadorGrupoContrato) {
                if (legalizador.getUsuarioLegalizador().equals(usuarioLegalizador)) {
                    Messagebox.show(Labels.getLabel("editarGrupoContratoController.MSG.legalizadorInvalida.repetido"),
                            Labels.getLabel(TITULO), Messagebox.OK, "z-msgbox z-msgbox-information");
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The accessors below only read or replace fields. A list replaced through a setter is not
     * shown until setData is called on its listbox.
     */
    public PagedListWrapper<TarifaGrupoContrato> getPlwpagingTarifaGrupo() {
        return plwpagingTarifaGrupo;
    }

    public GrupoContratoService getGrupoContratoService() {
        return grupoContratoService;
    }

    public ClaseServicioService getClaseServicioService() {
        return claseServicioService;
    }

    public LegalizadorGrupoContratoService getLegalizadorGrupoContratoService() {
        return legalizadorGrupoContratoService;
    }

    public UsuarioService getUsuarioService() {
        return usuarioService;
    }

    public Paging getPagingTarifaGrupo() {
        return pagingTarifaGrupo;
    }

    public GrupoContrato getGrupoContrato() {
        return grupoContrato;
    }

    public MyListbox getGrupoContratoList() {
        return grupoContratoList;
    }

    public MyListbox getTarifaGrupoList() {
        return tarifaGrupoList;
    }

    public List<TarifaGrupoContrato> getLsTarifaGrupo() {
        return lsTarifaGrupo;
    }

    public List<TarifaGrupoContrato> getLsTarifaGrupoBanco() {
        return lsTarifaGrupoBanco;
    }

    public MyListbox getTarifaNaoCobertaList() {
        return tarifaNaoCobertaList;
    }

    public List<TarifaGrupoContrato> getLsTarifaNaoCoberta() {
        return lsTarifaNaoCoberta;
    }

    public MyListbox getExcecaoGrupoList() {
        return excecaoGrupoList;
    }

    public List<ExcecaoGrupoContrato> getLsExcecaoGrupo() {
        return lsExcecaoGrupo;
    }

    public List<ExcecaoGrupoContrato> getLsExcecaoGrupoBanco() {
        return lsExcecaoGrupoBanco;
    }

    public List<ClaseServicio> getLsClasse() {
        return lsClasse;
    }

    public MyListbox getLegalizadorGrupoContratoList() {
        return legalizadorGrupoContratoList;
    }

    public List<LegalizadorGrupoContrato> getLsLegalizadorGrupoContrato() {
        return lsLegalizadorGrupoContrato;
    }

    public List<LegalizadorGrupoContrato> getLsLegalizadorGrupoContratoEliminar() {
        return lsLegalizadorGrupoContratoEliminar;
    }

    public Textbox getTxtDescricao() {
        return txtDescricao;
    }

    public Button getBtnApagar() {
        return btnApagar;
    }

    public Combobox getCmbOrigem() {
        return cmbOrigem;
    }

    public Combobox getCmbClasse() {
        return cmbClasse;
    }

    public Combobox getCmbDestino() {
        return cmbDestino;
    }

    public Decimalbox getTxtTarifa() {
        return txtTarifa;
    }

    public Combobox getCmbOrigemNaoCoberta() {
        return cmbOrigemNaoCoberta;
    }

    public Combobox getCmbClasseNaoCoberta() {
        return cmbClasseNaoCoberta;
    }

    public Combobox getCmbDestinoNaoCoberta() {
        return cmbDestinoNaoCoberta;
    }

    public Decimalbox getTxtTarifaNaoCoberta() {
        return txtTarifaNaoCoberta;
    }

    public Datebox getDatInicial() {
        return datInicial;
    }

    public Datebox getDatFinal() {
        return datFinal;
    }

    public Combobox getCmbOrigemExcecao() {
        return cmbOrigemExcecao;
    }

    public Combobox getCmbClasseExcecao() {
        return cmbClasseExcecao;
    }

    public Combobox getCmbDestinoExcecao() {
        return cmbDestinoExcecao;
    }

    public Decimalbox getTxtTarifaExcecao() {
        return txtTarifaExcecao;
    }

    public Textbox getTxtCveUsuarioLegalizador() {
        return txtCveUsuarioLegalizador;
    }

    public Textbox getTxtNombUsuarioLegalizador() {
        return txtNombUsuarioLegalizador;
    }

    public Usuario getUsuarioLegalizador() {
        return usuarioLegalizador;
    }

    public void setPlwpagingTarifaGrupo(final PagedListWrapper<TarifaGrupoContrato> plwpagingTarifaGrupo) {
        this.plwpagingTarifaGrupo = plwpagingTarifaGrupo;
    }

    public void setGrupoContratoService(final GrupoContratoService grupoContratoService) {
        this.grupoContratoService = grupoContratoService;
    }

    public void setClaseServicioService(final ClaseServicioService claseServicioService) {
        this.claseServicioService = claseServicioService;
    }

    public void setLegalizadorGrupoContratoService(
            final LegalizadorGrupoContratoService legalizadorGrupoContratoService) {
        this.legalizadorGrupoContratoService = legalizadorGrupoContratoService;
    }

    public void setUsuarioService(final UsuarioService usuarioService) {
        this.usuarioService = usuarioService;
    }

    public void setPagingTarifaGrupo(final Paging pagingTarifaGrupo) {
        this.pagingTarifaGrupo = pagingTarifaGrupo;
    }

    public void setGrupoContrato(final GrupoContrato grupoContrato) {
        this.grupoContrato = grupoContrato;
    }

    public void setGrupoContratoList(final MyListbox grupoContratoList) {
        this.grupoContratoList = grupoContratoList;
    }

    public void setTarifaGrupoList(final MyListbox tarifaGrupoList) {
        this.tarifaGrupoList = tarifaGrupoList;
    }

    /**
     * Replacing this list changes which list the add, remove and validation methods use for
     * covered fares; the pending list is not touched.
     */
    public void setLsTarifaGrupo(final List<TarifaGrupoContrato> lsTarifaGrupo) {
        this.lsTarifaGrupo = lsTarifaGrupo;
    }

    public void setLsTarifaGrupoBanco(final List<TarifaGrupoContrato> lsTarifaGrupoBanco) {
        this.lsTarifaGrupoBanco = lsTarifaGrupoBanco;
    }

    public void setTarifaNaoCobertaList(final MyListbox tarifaNaoCobertaList) {
        this.tarifaNaoCobertaList = tarifaNaoCobertaList;
    }

    public void setLsTarifaNaoCoberta(final List<TarifaGrupoContrato> lsTarifaNaoCoberta) {
        this.lsTarifaNaoCoberta = lsTarifaNaoCoberta;
    }

    public void setExcecaoGrupoList(final MyListbox excecaoGrupoList) {
        this.excecaoGrupoList = excecaoGrupoList;
    }

    public void setLsExcecaoGrupo(final List<ExcecaoGrupoContrato> lsExcecaoGrupo) {
        this.lsExcecaoGrupo = lsExcecaoGrupo;
    }

    public void setLsExcecaoGrupoBanco(final List<ExcecaoGrupoContrato> lsExcecaoGrupoBanco) {
        this.lsExcecaoGrupoBanco = lsExcecaoGrupoBanco;
    }

    public void setLsClasse(final List<ClaseServicio> lsClasse) {
        this.lsClasse = lsClasse;
    }

    public void setLegalizadorGrupoContratoList(final MyListbox legalizadorGrupoContratoList) {
        this.legalizadorGrupoContratoList = legalizadorGrupoContratoList;
    }

    /**
     * The legalizer validation and the add and remove handlers all work on whatever list this
     * field holds at the time.
     */
    public void setLsLegalizadorGrupoContrato(final List<LegalizadorGrupoContrato> lsLegalizadorGrupoContrato) {
        this.lsLegalizadorGrupoContrato = lsLegalizadorGrupoContrato;
    }

    public void setLsLegalizadorGrupoContratoEliminar(
            final List<LegalizadorGrupoContrato> lsLegalizadorGrupoContratoEliminar) {
        this.lsLegalizadorGrupoContratoEliminar = lsLegalizadorGrupoContratoEliminar;
    }

    public void setTxtDescricao(final Textbox txtDescricao) {
        this.txtDescricao = txtDescricao;
    }

    public void setBtnApagar(final Button btnApagar) {
        this.btnApagar = btnApagar;
    }

    public void setCmbOrigem(final Combobox cmbOrigem) {
        this.cmbOrigem = cmbOrigem;
    }

    public void setCmbClasse(final Combobox cmbClasse) {
        this.cmbClasse = cmbClasse;
    }

    public void setCmbDestino(final Combobox cmbDestino) {
        this.cmbDestino = cmbDestino;
    }

    public void setTxtTarifa(final Decimalbox txtTarifa) {
        this.txtTarifa = txtTarifa;
    }

    public void setCmbOrigemNaoCoberta(final Combobox cmbOrigemNaoCoberta) {
        this.cmbOrigemNaoCoberta = cmbOrigemNaoCoberta;
    }

    public void setCmbClasseNaoCoberta(final Combobox cmbClasseNaoCoberta) {
        this.cmbClasseNaoCoberta = cmbClasseNaoCoberta;
    }

    public void setCmbDestinoNaoCoberta(final Combobox cmbDestinoNaoCoberta) {
        this.cmbDestinoNaoCoberta = cmbDestinoNaoCoberta;
    }

    public void setTxtTarifaNaoCoberta(final Decimalbox txtTarifaNaoCoberta) {
        this.txtTarifaNaoCoberta = txtTarifaNaoCoberta;
    }

    public void setDatInicial(final Datebox datInicial) {
        this.datInicial = datInicial;
    }

    public void setDatFinal(final Datebox datFinal) {
        this.datFinal = datFinal;
    }

    public void setCmbOrigemExcecao(final Combobox cmbOrigemExcecao) {
        this.cmbOrigemExcecao = cmbOrigemExcecao;
    }

    public void setCmbClasseExcecao(final Combobox cmbClasseExcecao) {
        this.cmbClasseExcecao = cmbClasseExcecao;
    }

    public void setCmbDestinoExcecao(final Combobox cmbDestinoExcecao) {
        this.cmbDestinoExcecao = cmbDestinoExcecao;
    }

    public void setTxtTarifaExcecao(final Decimalbox txtTarifaExcecao) {
        this.txtTarifaExcecao = txtTarifaExcecao;
    }

    public void setTxtCveUsuarioLegalizador(final Textbox txtCveUsuarioLegalizador) {
        this.txtCveUsuarioLegalizador = txtCveUsuarioLegalizador;
    }

    public void setTxtNombUsuarioLegalizador(final Textbox txtNombUsuarioLegalizador) {
        this.txtNombUsuarioLegalizador = txtNombUsuarioLegalizador;
    }

    /**
     * Setting the user directly skips the key search; adding it then checks only for null and for
     * a duplicate in the displayed list.
     */
    public void setUsuarioLegalizador(final Usuario usuarioLegalizador) {
        this.usuarioLegalizador = usuarioLegalizador;
    }

}
