/*
 * Drives a ZK dialog that edits one insurer-company record (a company paired with a series) and
 * keeps a listbox owned by the caller in step with it. doAfterCompose loads all companies, then
 * takes the record and the caller's listbox from the arguments the window was opened with. Save
 * rejects a company/series pair that the service reports as existing, then inserts or updates
 * depending on whether the record has an id. Delete asks for confirmation first. Both paths end by
 * changing the caller's listbox and closing the window, and both work on the same shared record.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.tarifas;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.SeguradoraEmpresa;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.SeguradoraEmpresaService;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;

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

@Controller("editarSeguradoraEmpresaController")
@Scope(value = "prototype")
public class EditarSeguradoraEmpresaController extends
        MyGenericForwardComposer {
    private static final long serialVersionUID = 1L;

    @Autowired
    private SeguradoraEmpresaService seguradoraEmpresaService;

    @Autowired
    private EmpresaService empresaService;

    /**
     * Every company from the service, read through getLsEmpresa.
     */
    private List<Empresa> lsEmpresa;

    /**
     * The caller's listbox, received as an argument rather than wired from this window; save and
     * delete add or remove the edited record in it.
     */
    private MyListbox seguradoraEmpresaList;

    private MyComboboxEstandar cmbEmpresa;

    private Button btnApagar;

    private Button btnSalvar;

    private MyTextbox txtSerie;

    private static Logger log = Logger
            .getLogger(EditarSeguradoraEmpresaController.class);

    /**
     * The record being edited, received from the caller; save and delete both work on this same
     * instance.
     */
    private SeguradoraEmpresa seguradoraEmpresa;

    @SuppressWarnings("unchecked")
    @Override
    public void doAfterCompose(Component comp) throws Exception {
        // Loaded before super.doAfterCompose so the list is already filled while the window's
        // components are composed and wired.
        lsEmpresa = empresaService.obtenerTodos();

        super.doAfterCompose(comp);

        // The caller's argument map is read by the keys "SeguradoraEmpresa" and
        // "seguradoraEmpresaList"; a missing key leaves the field null.
        seguradoraEmpresa = (SeguradoraEmpresa) Executions.getCurrent()
                .getArg().get("SeguradoraEmpresa");

        seguradoraEmpresaList = (MyListbox) Executions.getCurrent().getArg()
                .get("seguradoraEmpresaList");
    }

    public void onClick$btnSalvar(Event ev) throws InterruptedException {
        try {
            // With no company selected, getSelectedItem() is null and the resulting exception
            // lands in the catch below, which shows the generic error.
            Empresa empresa = (Empresa) cmbEmpresa.getSelectedItem().getValue();

            // The duplicate check runs before any field of the record is changed, so aborting here
            // leaves the edited instance untouched.
            if (seguradoraEmpresaService.existe(empresa, txtSerie.getValue())) {
                Messagebox.show(
                        Labels.getLabel("editarSeguradoraEmpresaController.MSG.existe"),
                        Labels.getLabel("editarSeguradoraEmpresaController.window.title"),
                        Messagebox.OK, Messagebox.INFORMATION);
                return;
            }

            seguradoraEmpresa.setEmpresa(empresa);
            seguradoraEmpresa.setSerie(txtSerie.getValue());

            // A null id marks a record that was never stored, so it is inserted; any other record
            // is updated.
            if (seguradoraEmpresa.getSeguradoraEmpresaId() == null) {
                seguradoraEmpresaService.suscribir(seguradoraEmpresa);
            } else {
                seguradoraEmpresaService.actualizacion(seguradoraEmpresa);
                // The old row is removed first so that the add below shows the updated record only
                // once.
                seguradoraEmpresaList.removeItem(seguradoraEmpresa);
            }

            // Reached on both the insert and the update path.
            seguradoraEmpresaList.addItemNovo(seguradoraEmpresa);

            Messagebox
                    .show(Labels.getLabel("editarSeguradoraEmpresaController.MSG.suscribirOK"),
                            Labels.getLabel("editarSeguradoraEmpresaController.window.title"),
                            Messagebox.OK, Messagebox.INFORMATION);

            // Reached only on success; after any exception the window stays open with the error
            // message.
            this.closeWindow();
        } catch (Exception ex) {
            log.error(ex);
            Messagebox.show(Labels.getLabel("MSG.Error"),
                    Labels.getLabel("editarSeguradoraEmpresaController.window.title"),
                    Messagebox.OK, Messagebox.ERROR);
        }
    }

    public void onClick$btnApagar(Event ev) {
        try {
            // show returns the button pressed, and any answer other than YES returns without
            // deleting.
            int resp = Messagebox.show(
                    Labels.getLabel("editarSeguradoraEmpresaController.MSG.borrarPergunta"),
                    Labels.getLabel("editarSeguradoraEmpresaController.window.title"),
                    Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);

            if (resp != Messagebox.YES) {
                return;
            }

            // Deleted in the service first, so the caller's listbox changes only after the delete
            // succeeded.
            seguradoraEmpresaService.borrar(seguradoraEmpresa);

            Messagebox.show(
                    Labels.getLabel("editarSeguradoraEmpresaController.MSG.borrarOK"),
                    Labels.getLabel("editarSeguradoraEmpresaController.window.title"),
                    Messagebox.OK, Messagebox.INFORMATION);

            seguradoraEmpresaList.removeItem(seguradoraEmpresa);

            this.closeWindow();

        } catch (Exception ex) {
            // Failures here are only logged: no message is shown and the window stays open.
            log.error(ex);
        }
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

    public Button getBtnApagar() {
        return btnApagar;
    }

    public void setBtnApagar(Button btnApagar) {
        this.btnApagar = btnApagar;
    }

    public Button getBtnSalvar() {
        return btnSalvar;
    }

    public void setBtnSalvar(Button btnSalvar) {
        this.btnSalvar = btnSalvar;
    }

    public MyTextbox getTxtSerie() {
        return txtSerie;
    }

    public void setTxtSerie(MyTextbox txtSerie) {
        this.txtSerie = txtSerie;
    }

    public SeguradoraEmpresa getSeguradoraEmpresa() {
        return seguradoraEmpresa;
    }

    public void setSeguradoraEmpresa(SeguradoraEmpresa seguradoraEmpresa) {
        this.seguradoraEmpresa = seguradoraEmpresa;
    }
}
