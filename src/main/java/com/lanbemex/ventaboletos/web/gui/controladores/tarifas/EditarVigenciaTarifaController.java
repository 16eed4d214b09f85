/*
 * Handles the edit dialog for one tariff validity period. It receives the period and the caller's
 * list through the execution arguments and validates the entered dates. It then resolves overlaps
 * with stored periods, persists the period and mirrors the change in that list. Saving asks the
 * service for periods that intersect the new interval. With none it saves directly; otherwise it
 * may shorten the edited period or the first overlapping one and asks the user to confirm.
 * Deleting marks the period inactive and removes it only when no tariff refers to it.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.tarifas;

import com.lanbemex.ventaboletos.entidad.Tarifa;
import com.lanbemex.ventaboletos.entidad.VigenciaTarifa;
import com.lanbemex.ventaboletos.service.TarifaService;
import com.lanbemex.ventaboletos.service.VigenciaTarifaService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Button;
import org.zkoss.zul.Datebox;

@Controller("editarVigenciaTarifaController")
@Scope("prototype")
public class EditarVigenciaTarifaController extends MyGenericForwardComposer {

  @Autowired
  private VigenciaTarifaService vigenciaTarifaService;

  @Autowired
  private TarifaService tarifaService;

  /**
   * The period under edit; every handler reads and mutates this one instance, and a null id marks
   * it as not yet persisted.
   */
  private VigenciaTarifa vigenciaTarifa;

  /**
   * The caller's list, received with the period; after each successful save or delete its entry is
   * added, updated or removed so the opener reflects the change.
   */
  private MyListbox vigenciaList;

  private Button btnApagar;

  private Datebox fecInicio;
  private Datebox fecFinal;
  private Datebox fecVenta;

  private static final Logger log = LogManager.getLogger(EditarVigenciaTarifaController.class);

  public MyListbox getVigenciaList() {
    return vigenciaList;
  }

  public void setVigenciaList(MyListbox vigenciaList) {
    this.vigenciaList = vigenciaList;
  }

  public VigenciaTarifa getVigenciaTarifa() {
    return vigenciaTarifa;
  }

  public void setVigenciaTarifa(VigenciaTarifa vigenciaTarifa) {
    this.vigenciaTarifa = vigenciaTarifa;
  }

  public Button getBtnApagar() {
    return btnApagar;
  }

  public void setBtnApagar(Button btnApagar) {
    this.btnApagar = btnApagar;
  }

  public Datebox getFecInicio() {
    return fecInicio;
  }

  public void setFecInicio(Datebox fecInicio) {
    this.fecInicio = fecInicio;
  }

  public Datebox getFecFinal() {
    return fecFinal;
  }

  public void setFecFinal(Datebox fecFinal) {
    this.fecFinal = fecFinal;
  }

  public Datebox getFecVenta() {
    return fecVenta;
  }

  public void setFecVenta(Datebox fecVenta) {
    this.fecVenta = fecVenta;
  }

  @Override
  public void doAfterCompose(Component comp) throws Exception {
    super.doAfterCompose(comp);

    // Both arguments are read without null checks, so the dialog must be opened with
    // "vigenciaTarifa" and "vigenciaList" in its argument map.
    vigenciaTarifa = (VigenciaTarifa) Executions.getCurrent().getArg().get("vigenciaTarifa");
    vigenciaList = (MyListbox) Executions.getCurrent().getArg().get("vigenciaList");

    // A period without an id has never been persisted, so there is nothing to delete and the
    // delete button is hidden.
    if (vigenciaTarifa.getVigenciatarifaId() == null) {
      btnApagar.setVisible(Boolean.FALSE);
    }

    fecInicio.focus();
  }

  public void onClick$btnSalvar(Event ev) throws InterruptedException {

    // valida as datas
    Date inicio = fecInicio.getValue();
    Date fim = fecFinal.getValue();

    // An end equal to the start is accepted; only an end strictly before the start goes to the
    // warning in the else branch.
    if (!fim.before(inicio)) {

      vigenciaTarifa.setFeciniciovigencia(DateUtil.inicioFecha(inicio));
      vigenciaTarifa.setFecfinvigencia(DateUtil.fimFecha(fim));
      // The boundaries are written into the edited period before the lookup, so the service
      // searches with the adjusted interval, and they stay set even if the user later cancels.
      List<VigenciaTarifa> lsVigencias = vigenciaTarifaService.buscarVigenciasIntervalo(vigenciaTarifa);

      // Both halves require an empty result and differ only in the id test, so any empty result
      // saves directly, whether the period is new or existing.
      if ((lsVigencias.isEmpty() && vigenciaTarifa.getVigenciatarifaId() == null)
          || (lsVigencias.isEmpty() && vigenciaTarifa.getVigenciatarifaId() != null)) {
        // salva nova tarifa ou edição
        salvarVigencia();
      } else {
        // exibe conflito
        StringBuilder msgConflito = new StringBuilder(Labels.getLabel("editarVigenciaTarifaController.MSG.conflitoVigencias"));
        msgConflito.append(". ");
        // The first returned conflict is treated as the base; the lookup's ordering decides which
        // one that is, and at most the first two results are examined.
        VigenciaTarifa vigenciaBase = lsVigencias.get(0);

        // trata data de início Igual
        if (vigenciaTarifa.getFeciniciovigencia().equals(vigenciaBase.getFeciniciovigencia())) {
          Messagebox.show(getMsgDataInicioIgual(msgConflito, vigenciaBase));
          return;
        }

        // ajusta a vigência base ou a data final do param conforme a data de início
        Boolean indDataInicialConflitante = indDataInicialConflitante(vigenciaBase, msgConflito);

        // ajusta a data final do param para antes da vigência posterior
        if (indDataInicialConflitante && lsVigencias.size() > 1) {
          // Reached only when the edited period starts after the base: the base now ends just
          // before it, and the edited period is cut to end before the second conflict so it fits
          // between them.
          VigenciaTarifa vigenciaPosterior = lsVigencias.get(1);
          setDataFinalAntesVigenciaParam(vigenciaPosterior, msgConflito);
        }

        // pergunta se confirma
        msgConflito.append("\n");
        msgConflito.append(Labels.getLabel("editarVigenciaTarifaController.MSG.continuar"));
        // Nothing is persisted until OK; on cancel the shortened dates remain only on the
        // in-memory objects.
        int opcao = Messagebox.show(msgConflito.toString(), "", Messagebox.OK + Messagebox.CANCEL, Messagebox.QUESTION);
        if (opcao == Messagebox.OK) {
          salvarVigencia();
          // The edited period is saved first and the shortened base second, and each save shows
          // its own success message and calls closeWindow.
          if (indDataInicialConflitante)
            atualizarItem(vigenciaBase);
        }
      }
    } else {
      Messagebox.show(Labels.getLabel("editarVigenciaTarifaController.MSG.FimMenorInicio"), Labels.getLabel("editarVigenciaTarifaController.window.title"),
          Messagebox.OK, Messagebox.EXCLAMATION);
    }
  }

  /**
   * Decides which overlapping period gets shortened and records it in msgConflito. When the edited
   * period starts earlier, its own end moves before the base's start and false is returned,
   * leaving the base untouched. Otherwise the base's end moves to one minute before the edited
   * start and true is returned, so the caller also saves the base. Example: base from 01/03 00:00,
   * edited start 15/03 10:00, base end becomes 15/03 09:59.
   */
  private Boolean indDataInicialConflitante(VigenciaTarifa vigenciaBase, StringBuilder msgConflito) {

    // avisa e ajusta a data final do param se data de início do param é anterior a data de início do item do intervalo
    if (vigenciaTarifa.getFeciniciovigencia().before(vigenciaBase.getFeciniciovigencia())) {
      setDataFinalAntesVigenciaParam(vigenciaBase, msgConflito);
      return false;
    }

    // avisa e salva se data de início do param é maior que a data de início da base, ajustando a data final da base
    vigenciaBase.setFecfinvigencia(DateUtil.somarMinutos(vigenciaTarifa.getFeciniciovigencia(), -1));
    setMsgDataInicioConflitante(msgConflito, vigenciaBase);
    return true;
  }

  /**
   * Shortens the edited period so it ends before the given period starts; used both for a base
   * that starts later and for the second conflict.
   */
  private void setDataFinalAntesVigenciaParam(VigenciaTarifa vigenciaBase, StringBuilder msgConflito) {

    // data final do param passa a ser um minuto antes do início da vigência informada
    vigenciaTarifa.setFecfinvigencia(DateUtil.somarMinutos(vigenciaBase.getFeciniciovigencia(), -1));
    setMegDataFinalConflitante(msgConflito);
  }

  /**
   * Appends the base's new end, which the caller must already have set, formatted with
   * DateUtil.ddMMaaHHmm.
   */
  private void setMsgDataInicioConflitante(StringBuilder msgConflito, VigenciaTarifa vigenciaBase) {
    msgConflito.append(" ");
    msgConflito.append(Labels.getLabel("editarVigenciaTarifaController.MSG.dataInicialConflitante"));
    msgConflito.append(" ");
    msgConflito.append(DateUtil.getStringDate(vigenciaBase.getFecfinvigencia(), DateUtil.ddMMaaHHmm));
    msgConflito.append(". ");
  }

  /**
   * Reads the edited period's end, so it must run after that end has been changed.
   */
  private void setMegDataFinalConflitante(StringBuilder msgConflito) {
    msgConflito.append(" ");
    msgConflito.append(Labels.getLabel("editarVigenciaTarifaController.MSG.dataFinalConflitante"));
    msgConflito.append(" ");
    msgConflito.append(DateUtil.getStringDate(vigenciaTarifa.getFecfinvigencia(), DateUtil.ddMMaaHHmm));
    msgConflito.append(". ");
  }

  /**
   * Appends the clashing period's id and returns the whole text, which is shown alone without an
   * OK/Cancel choice.
   */
  private String getMsgDataInicioIgual(StringBuilder msgConflito, VigenciaTarifa vigenciaBase) {
    msgConflito.append(Labels.getLabel("editarVigenciaTarifaController.MSG.dataInicialIgual"));
    msgConflito.append(" ");
    msgConflito.append(vigenciaBase.getVigenciatarifaId());
    return msgConflito.toString();
  }

  /**
   * The id chooses between insert and update: null means the period is new.
   */
  private void salvarVigencia() throws InterruptedException {

    if (vigenciaTarifa.getVigenciatarifaId() == null) {
      salvarItemNovo();
    } else {
      atualizarItem(vigenciaTarifa);
    }
  }

  /**
   * Updates through the service, then refreshes the matching entry in the caller's list; also used
   * for the shortened base after a confirmed conflict.
   */
  private void atualizarItem(VigenciaTarifa vigencia) throws InterruptedException {
    vigenciaTarifaService.actualizacion(vigencia);
    vigenciaList.updateItem(vigencia);
    Messagebox.show(Labels.getLabel("editarVigenciaTarifaController.btnFechar.MSG.SuscbrirOK"),
        Labels.getLabel("editarVigenciaTarifaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
    closeWindow();
  }

  private void salvarItemNovo() throws InterruptedException {
    vigenciaTarifaService.suscribir(vigenciaTarifa);
    vigenciaList.addItemNovo(vigenciaTarifa);
    Messagebox.show(Labels.getLabel("editarVigenciaTarifaController.btnFechar.MSG.SuscbrirOK"),
        Labels.getLabel("editarVigenciaTarifaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
    closeWindow();
  }

  /**
   * Deletion is a soft delete guarded by a confirmation and a check for tariffs using this period.
   */
  public void onClick$btnApagar(Event ev) throws InterruptedException {

    // The audit fields and inactive flag are set before the question, so they stay on the object
    // even when the user answers no.
    vigenciaTarifa.setFecmodif(Calendar.getInstance().getTime());
    vigenciaTarifa.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
    vigenciaTarifa.setActivo(Boolean.FALSE);

    int opcao = Messagebox.show(Labels.getLabel("editarVigenciaTarifaController.btnFechar.MSG.Deseja.Borrar"),
        Labels.getLabel("editarVigenciaTarifaController.window.title"), Messagebox.YES + Messagebox.NO, Messagebox.QUESTION);
    if (opcao != Messagebox.YES) {
      return;
    }

    // Any tariff tied to this period blocks the delete; the dialog then stays open showing only a
    // warning.
    List<Tarifa> tarifa = tarifaService.buscarExisteVigencia(vigenciaTarifa);
    if (!tarifa.isEmpty()) {
      Messagebox.show(Labels.getLabel("editarVigenciaTarifaController.MSG.podeApagar"),
          Labels.getLabel("editarVigenciaTarifaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
    } else {
      vigenciaTarifaService.borrar(vigenciaTarifa);
      vigenciaList.removeItem(vigenciaTarifa);
      Messagebox.show(Labels.getLabel("editarVigenciaTarifaController.btnFechar.MSG.borrarOK"),
          Labels.getLabel("editarVigenciaTarifaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
      closeWindow();
    }
  }
}
