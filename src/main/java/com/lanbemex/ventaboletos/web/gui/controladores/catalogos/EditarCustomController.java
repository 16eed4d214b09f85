/*
 * Edits one Custom entry in a ZK dialog; each entry is looked up by its chave within a system and
 * a type. doAfterCompose takes the entry and its list from the execution arguments and fills the
 * enum lists behind the system and type combos. For a stored entry, the chave, system and type are
 * locked and only the rest of the form can change. Saving refuses a new entry whose chave already
 * exists, then inserts or updates and mirrors the change into the list.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.Custom;
import com.lanbemex.ventaboletos.enums.CustomTipo;
import com.lanbemex.ventaboletos.enums.SistemaEnum;
import com.lanbemex.ventaboletos.service.CustomService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Button;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Textbox;
import org.zkoss.zul.api.Comboitem;

@Controller("editarCustomController")
@Scope("prototype")
public class EditarCustomController extends MyGenericForwardComposer {
    private static final long serialVersionUID = 1L;
    @Autowired
    private CustomService customService;
    private Custom custom;
    private MyListbox customList;
    private Button btnApagar;
    private Textbox txtChave;
    private Textbox txtValor;
    private Combobox cmbSistema;
    private Combobox cmbTipo;
    /**
     * Backing lists for the system and type combos, built from every value of each enum.
     */
    private List<SistemaEnum> lsSistemaEnum;
    private List<CustomTipo> lsTipoEnum;
    private static Logger log = Logger.getLogger(EditarCustomController.class);

    @Override
    public void doAfterCompose(Component comp) throws Exception {
        super.doAfterCompose(comp);

        custom = (Custom) Executions.getCurrent().getArg().get("custom");
        customList = (MyListbox) Executions.getCurrent().getArg().get("customList");
        lsSistemaEnum = Arrays.asList(SistemaEnum.values());
        lsTipoEnum = Arrays.asList(CustomTipo.values());
        // A new entry has nothing to delete. A stored entry gets its key fields disabled, and the
        // combos show the enum values that match its stored codes; a null tipo leaves the type
        // combo empty.
        if (custom.getCustomId() == null) {
            btnApagar.setVisible(Boolean.FALSE);
        } else {
            txtChave.setDisabled(Boolean.TRUE);
            cmbSistema.setDisabled(Boolean.TRUE);
            cmbTipo.setDisabled(Boolean.TRUE);
            cmbSistema.setValue(SistemaEnum.getSistema(custom.getSistema()).toString());
            if (custom.getTipo() != null) cmbTipo.setValue(CustomTipo.getCustomTipo(custom.getTipo()).toString());
        }

        txtValor.focus();
    }

    /**
     * Saving copies system and type from the combos, stamps ordem, state, time and user, then
     * inserts or updates depending on whether customId is set.
     */
    public void onClick$btnSalvar(Event ev) throws InterruptedException {
        // The result is not used. Textbox.getValue() throws WrongValueException when the box's
        // constraint fails, and because this call sits outside the try, the save stops there.
        txtValor.getValue();
        try {
            // With no selected item the stored sistema, and below it the tipo, keep their previous
            // values.
            Comboitem cbSistema = cmbSistema.getSelectedItem();
            if (cbSistema != null) {
                SistemaEnum sistemaEnum = (SistemaEnum) cbSistema.getValue();
                custom.setSistema(sistemaEnum.getValor());
            }
            Comboitem cbTipoCustom = cmbTipo.getSelectedItem();
            if (cbTipoCustom != null) {
                CustomTipo customTipo = (CustomTipo) cbTipoCustom.getValue();
                custom.setTipo(customTipo.getValor());
            }
            // Every save resets ordem to 0.
            custom.setOrdem(0);
            custom.setActivo(Boolean.TRUE);
            custom.setFecmodif(Calendar.getInstance().getTime());
            custom.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());

            // Looks up any entry already stored under the same chave. Only a new entry is blocked
            // by a match: adding chave X when X exists shows MSG.Registro.Existe and saves
            // nothing, while an entry with an id always passes.
            Custom tempCustom = customService.buscar(custom.getChave());

            if (custom.getCustomId() == null && tempCustom != null) {
                Messagebox.show(Labels.getLabel("MSG.Registro.Existe"),
                        Labels.getLabel("customController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
            } else {
                if (custom.getCustomId() == null) {
                    customService.suscribir(custom);
                    customList.addItem(custom);
                } else {
                    customService.actualizacion(custom);
                    customList.updateItem(custom);
                }
                Messagebox.show(Labels.getLabel("customController.MSG.suscribirOK"),
                        Labels.getLabel("customController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
                closeWindow();
            }

        } catch (Exception ex) {
            log.error("", ex);
            Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("customController.window.title"),
                    Messagebox.OK, Messagebox.ERROR);
        }
    }

    /**
     * Deletes after YES. No try block surrounds borrar, so its exception leaves the handler and
     * the row stays in the list.
     */
    public void onClick$btnApagar(Event ev) throws InterruptedException {
        int resp = Messagebox.show(Labels.getLabel("customController.MSG.borrarPergunta"),
                Labels.getLabel("customController.window.title"), Messagebox.YES | Messagebox.NO,
                Messagebox.QUESTION);
        if (resp == Messagebox.YES) {
            customService.borrar(custom);
            Messagebox.show(Labels.getLabel("customController.MSG.borrarOK"),
                    Labels.getLabel("customController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
            customList.removeItem(custom);
            closeWindow();
        }
    }

    public CustomService getCustomService() {
        return customService;
    }

    public void setCustomService(CustomService customService) {
        this.customService = customService;
    }

    public Custom getCustom() {
        return custom;
    }

    public void setCustom(Custom custom) {
        this.custom = custom;
    }

    public MyListbox getCustomList() {
        return customList;
    }

    public void setCustomList(MyListbox customList) {
        this.customList = customList;
    }

    public Button getBtnApagar() {
        return btnApagar;
    }

    public void setBtnApagar(Button btnApagar) {
        this.btnApagar = btnApagar;
    }

    public Textbox getTxtChave() {
        return txtChave;
    }

    public void setTxtChave(Textbox txtChave) {
        this.txtChave = txtChave;
    }

    public Textbox getTxtValor() {
        return txtValor;
    }

    public void setTxtValor(Textbox txtValor) {
        this.txtValor = txtValor;
    }

    public List<SistemaEnum> getLsSistemaEnum() {
        return lsSistemaEnum;
    }

    public void setLsSistemaEnum(List<SistemaEnum> lsSistemaEnum) {
        this.lsSistemaEnum = lsSistemaEnum;
    }

    public List<CustomTipo> getLsTipoEnum() {
        return lsTipoEnum;
    }

    public void setLsTipoEnum(List<CustomTipo> lsTipoEnum) {
        this.lsTipoEnum = lsTipoEnum;
    }

    public Combobox getCmbSistema() {
        return cmbSistema;
    }

    public void setCmbSistema(Combobox cmbSistema) {
        this.cmbSistema = cmbSistema;
    }

    public Combobox getCmbTipo() {
        return cmbTipo;
    }

    public void setCmbTipo(Combobox cmbTipo) {
        this.cmbTipo = cmbTipo;
    }
}
