/*
 * Runs a ZK dialog that creates, edits or deletes one Escola record; the opening page passes the
 * record and its list box. A record without an id is treated as new, and its delete button is
 * hidden. Saving marks the record active, stamps the modification time and the logged user, takes
 * the name, then searches for schools with the same name and city to decide whether the save may
 * go ahead. It then inserts or updates and syncs the list. Deleting asks for confirmation first
 * and reports a dependency error without closing.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.Escola;
import com.lanbemex.ventaboletos.service.EscolaService;
import com.lanbemex.ventaboletos.utilerias.RegistroConDependenciaException;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxCiudad;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;

import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Button;
import org.zkoss.zul.Messagebox;

@Controller("editarEscolaController")
@Scope("prototype")
public class EditarEscolaController extends MyGenericForwardComposer {

    private static final long serialVersionUID = 1L;
    @Autowired
    private EscolaService EscolaService;
    private Escola escola;
    private MyListbox escolaList;
    private static Logger log = Logger.getLogger(EditarEscolaController.class);
    private MyTextbox txtNome;
    private MyComboboxCiudad cmbCiudad;
    private Button btnApagar;

    public Escola getEscola() {
        return escola;
    }

    public void setEscola(Escola escola) {
        this.escola = escola;
    }

    @Override
    public void doAfterCompose(Component comp) throws Exception {

        super.doAfterCompose(comp);
        // The record must be present, because its id is read right away; a null id means a new
        // school.
        escola = (Escola) Executions.getCurrent().getArg().get("escola");
        escolaList = (MyListbox) Executions.getCurrent().getArg().get("escolaList");
        if (escola.getEscolaId() == null) {
            btnApagar.setVisible(Boolean.FALSE);
        }
        txtNome.focus();
    }

    public void onClick$btnSalvar(Event ev) throws InterruptedException {

        cmbCiudad.getValue();
        try {
            this.escola.setActivo(Boolean.TRUE);
            this.escola.setFecmodif(Calendar.getInstance().getTime());
            this.escola.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
            this.escola.setNombescola(this.txtNome.getValue());

            // Rules: no match allows the save; any match blocks a new record; an existing record
            // passes only if its own id is among the matches. For example, editing id 7 with
            // matches {7} is allowed, but with matches {9} it is blocked.
            List<Escola> lsEscola = EscolaService.buscar(this.escola.getNombescola(), this.escola.getCiudad());
            boolean podeSalvar = false;
            if (lsEscola.isEmpty()) {
                podeSalvar = true;
            } else if (this.escola.getEscolaId() == null) {
                podeSalvar = false;
            } else {
                for (Escola e : lsEscola) {
                    if (e.getEscolaId().equals(this.escola.getEscolaId())) {
                        podeSalvar = true;
                    }
                }
            }
            cmbCiudad.getValue(this.escola.getCiudad() == null);

            // The id decides the path: a new record is subscribed and appended to the list, and an
            // existing one is updated and its row refreshed.
            if (podeSalvar) {
                if (this.escola.getEscolaId() == null) {
                    this.EscolaService.suscribir(this.escola);
                    this.escolaList.addItem(this.escola);
                } else {
                    this.EscolaService.actualizacion(this.escola);
                    this.escolaList.updateItem(this.escola);
                }
                Messagebox.show(Labels.getLabel("editarEscolaController.MSG.suscribirOK"), Labels.getLabel("editarEscolaController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
                closeWindow();
            } else {
                Messagebox.show(Labels.getLabel("MSG.Registro.Existe"), Labels.getLabel("editarEscolaController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-exclamation");
            }
        } catch (WrongValueException e) {
            throw e;
        } catch (Exception ex) {
            log.error("editarEscolaController: " + ex);
            Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("editarEscolaController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-error");
        }
    }

    /**
     * The list row is removed and the window closed only after the service delete succeeds; a
     * dependency error shows its message and leaves the dialog open.
     */
    public void onClick$btnApagar(Event ev) throws InterruptedException {

        try {
            int resp = Messagebox.show(Labels.getLabel("editarEscolaController.MSG.borrarPergunta"), Labels.getLabel("editarEscolaController.window.title"), Messagebox.YES | Messagebox.NO, "z-msgbox z-msgbox-question");
            if (resp == Messagebox.YES) {
                this.EscolaService.borrar(escola);
                Messagebox.show(Labels.getLabel("editarEscolaController.MSG.borrarOK"), Labels.getLabel("editarEscolaController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
                this.escolaList.removeItem(this.escola);

                closeWindow();
            }
        } catch (RegistroConDependenciaException ex) {
            Messagebox.show(ex.getLocalizedMessage(), Labels.getLabel("editarEscolaController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-error");
        }
    }
}
