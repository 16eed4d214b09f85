/*
 * Edits one course record in a ZK dialog, creating it when it has no id and updating it otherwise.
 * doAfterCompose takes the course and its list from the execution arguments. The save handler
 * checks the name against existing courses before writing through CursoService. Both handlers
 * mirror their change into the passed list and close the window.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.Curso;
import com.lanbemex.ventaboletos.service.CursoService;
import com.lanbemex.ventaboletos.utilerias.RegistroConDependenciaException;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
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
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Button;
import org.zkoss.zul.Messagebox;

@Controller("editarCursoController")
@Scope("prototype")
public class EditarCursoController extends MyGenericForwardComposer {

    private static final long serialVersionUID = 1L;
    @Autowired
    private CursoService CursoService;
    private Curso curso;
    /**
     * Listbox of the opening window; rows are added, refreshed or removed here so it matches the
     * stored data without reloading.
     */
    private MyListbox cursoList;
    private static Logger log = Logger.getLogger(EditarCursoController.class);
    private MyTextbox txtNome;
    private Button btnApagar;

    public Curso getCurso() {
        return curso;
    }

    public void setCurso(Curso curso) {
        this.curso = curso;
    }

    @Override
    public void doAfterCompose(Component comp) throws Exception {
        super.doAfterCompose(comp);

        curso = (Curso) Executions.getCurrent().getArg().get("curso");
        cursoList = (MyListbox) Executions.getCurrent().getArg().get("cursoList");
        // A new course has nothing to delete yet, so the delete button is hidden.
        if (curso.getCursoId() == null) {
            btnApagar.setVisible(Boolean.FALSE);
        }

        txtNome.focus();
    }

    /**
     * Stamps the course as active with the current time and the logged-in user, and takes the name
     * from txtNome. A name clash shows MSG.Registro.Existe and keeps the window open; any
     * exception shows the generic error.
     */
    public void onClick$btnSalvar(Event ev) throws InterruptedException {
        try {
            curso.setActivo(Boolean.TRUE);
            curso.setFecmodif(Calendar.getInstance().getTime());
            curso.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
            curso.setNomcurso(txtNome.getValue());

            // A name already in use may only be saved by the record that owns it
            List<Curso> lsCurso = CursoService.buscar(curso.getNomcurso());
            boolean podeSalvar = false;

            if (lsCurso.isEmpty()) {
                podeSalvar = true;
            } else if (curso.getCursoId() == null) {
                podeSalvar = false;
            } else {
                // Editing course 7: if buscar returns course 7, the name is its own and saving is
                // allowed; if it returns only course 3, podeSalvar stays false.
                for (Curso e : lsCurso) {
                    if (e.getCursoId().equals(curso.getCursoId())) {
                        podeSalvar = true;
                    }
                }
            }

            if (podeSalvar) {
                if (curso.getCursoId() == null) {
                    CursoService.suscribir(curso);
                    cursoList.addItem(curso);
                } else {
                    CursoService.actualizacion(curso);
                    cursoList.updateItem(curso);
                }
                Messagebox.show(Labels.getLabel("editarCursoController.MSG.suscribirOK"),
                        Labels.getLabel("editarCursoController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
                closeWindow();
            } else {
                Messagebox.show(Labels.getLabel("MSG.Registro.Existe"),
                        Labels.getLabel("editarCursoController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
            }

        } catch (Exception ex) {
            log.error("editarCursoController: " + ex);
            Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("editarCursoController.window.title"),
                    Messagebox.OK, Messagebox.ERROR);
        }
    }

    /**
     * Only RegistroConDependenciaException is caught, and its own localized message is shown. The
     * list row is removed only after borrar succeeds.
     */
    public void onClick$btnApagar(Event ev) throws InterruptedException {
        try {
            int resp = Messagebox.show(Labels.getLabel("editarCursoController.MSG.borrarPergunta"),
                    Labels.getLabel("editarCursoController.window.title"), Messagebox.YES | Messagebox.NO,
                    Messagebox.QUESTION);
            if (resp == Messagebox.YES) {
                CursoService.borrar(curso);
                Messagebox.show(Labels.getLabel("editarCursoController.MSG.borrarOK"),
                        Labels.getLabel("editarCursoController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
                cursoList.removeItem(curso);
                closeWindow();
            }
        } catch (RegistroConDependenciaException ex) {
            Messagebox.show(ex.getLocalizedMessage(), Labels.getLabel("editarCursoController.window.title"),
                    Messagebox.OK, Messagebox.ERROR);
        }
    }
}
