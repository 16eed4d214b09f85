/*
 * Edits one service-class equivalence for an external commission agent in a modal window. The
 * opener passes the entity and its listbox through the execution arguments. doAfterCompose reads
 * them after the superclass has wired the components. Saving or deleting goes through
 * ClaseservicioEquivalenciaService and then mirrors the change into that listbox before closing.
 * Whether the record is new is decided throughout by a null claseservicioequivalenciaId.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.equivalencia;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.ClaseservicioEquivalencia;
import com.lanbemex.ventaboletos.entidad.ComisionistaExterno;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.ClaseservicioEquivalenciaService;
import com.lanbemex.ventaboletos.service.ComisionistaExternoService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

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
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Textbox;

@Controller("editarClaseservicioEquivalenciaController")
@Scope("prototype")
public class EditarClaseservicioEquivalenciaController extends MyGenericForwardComposer {

	@Autowired
	private ClaseservicioEquivalenciaService claseServicioEquivalenciaService;
	@Autowired
	private ComisionistaExternoService comisionistaExternoService;
	@Autowired
	private ClaseServicioService claseServicioService;

	/**
	 * Entity being edited, supplied by the opener under the key "claseservicioEquivalencia"; a
	 * null id means a new record.
	 */
	private ClaseservicioEquivalencia claseServicioEquivalencia;
	/**
	 * The opener's listbox, updated in place after a save or delete so its rows match the change
	 * without a new search.
	 */
	private MyListbox claseServicioEquivalenciaList;
	private static Logger log = Logger.getLogger(EditarClaseservicioEquivalenciaController.class);
	private List<ComisionistaExterno> lsComisionistaExterno;
	private List<ClaseServicio> lsClaseServicio;
	private Combobox cmbClaseServicio;
	private Combobox cmbComissionestaExterno;
	private Textbox txtEquivalencia;
	private Button btnApagar;

	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	public ClaseservicioEquivalencia getClaseServicioEquivalencia() {
		return claseServicioEquivalencia;
	}

	public void setClaseServicioEquivalencia(ClaseservicioEquivalencia claseServicioEquivalencia) {
		this.claseServicioEquivalencia = claseServicioEquivalencia;
	}

	public MyListbox getClaseServicioEquivalenciaList() {
		return claseServicioEquivalenciaList;
	}

	public void setClaseServicioEquivalenciaList(MyListbox claseServicioEquivalenciaList) {
		this.claseServicioEquivalenciaList = claseServicioEquivalenciaList;
	}

	public ClaseServicioService getClaseServicioService() {
		return claseServicioService;
	}

	public void setClaseServicioService(ClaseServicioService claseServicioService) {
		this.claseServicioService = claseServicioService;
	}

	public Combobox getCmbClaseServicio() {
		return cmbClaseServicio;
	}

	public void setCmbClaseServicio(Combobox cmbClaseServicio) {
		this.cmbClaseServicio = cmbClaseServicio;
	}

	public Combobox getCmbComissionestaExterno() {
		return cmbComissionestaExterno;
	}

	public void setCmbComissionestaExterno(Combobox cmbComissionestaExterno) {
		this.cmbComissionestaExterno = cmbComissionestaExterno;
	}

	public List<ClaseServicio> getLsClaseServicio() {
		return lsClaseServicio;
	}

	public void setLsClaseServicio(List<ClaseServicio> lsClaseServicio) {
		this.lsClaseServicio = lsClaseServicio;
	}

	public List<ComisionistaExterno> getLsComisionistaExterno() {
		return lsComisionistaExterno;
	}

	public void setLsComisionistaExterno(List<ComisionistaExterno> lsComisionistaExterno) {
		this.lsComisionistaExterno = lsComisionistaExterno;
	}

	public Textbox getTxtEquivalencia() {
		return txtEquivalencia;
	}

	public void setTxtEquivalencia(Textbox txtEquivalencia) {
		this.txtEquivalencia = txtEquivalencia;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		lsComisionistaExterno = comisionistaExternoService.obtenerTodos();
		// The class with id -1 is left out of the choices.
		lsClaseServicio = claseServicioService.buscarTodosExceto(new Integer[] { -1 });

		// The lists are set before super.doAfterCompose, while the arguments and components are
		// used only after it, once wiring is done.
		super.doAfterCompose(comp);
		claseServicioEquivalencia = (ClaseservicioEquivalencia) Executions.getCurrent().getArg()
				.get("claseservicioEquivalencia");
		claseServicioEquivalenciaList = (MyListbox) Executions.getCurrent().getArg().get("claseServicioEquivalenciaList");

		// A new record has nothing to delete, so the delete button is hidden. An existing one
		// keeps its class and agent fixed by disabling both comboboxes, and that class and agent
		// are the pair the save checks for duplicates.
		if (claseServicioEquivalencia.getClaseservicioequivalenciaId() == null) {
			btnApagar.setVisible(false);
		} else {
			cmbClaseServicio.setDisabled(true);
			cmbComissionestaExterno.setDisabled(true);

		}

		cmbClaseServicio.setFocus(true);
	}

	/**
	 * Runs two duplicate checks and saves only if both pass. The equivalence check is reported
	 * first and stops the save; the class-and-agent check is acted on second.
	 */
	public void onClick$btnSalvar(Event ev) throws InterruptedException {

		Comboitem cbiComissionestaExterno = cmbComissionestaExterno.getSelectedItem();
		Comboitem cbiClaseServicio = cmbClaseServicio.getSelectedItem();
		String strEquivalencia = txtEquivalencia.getText();

		try {
			// The external commission agent is taken from the entity, not from the combobox
			ComisionistaExterno comisionistaExterno = claseServicioEquivalencia.getComisionistaExterno();

			ClaseServicio claseServicio = null;
			// If no class is selected, the entity keeps its current class and null is passed to
			// the pair search.
			cbiClaseServicio = cmbClaseServicio.getSelectedItem();
			if (cbiClaseServicio != null) {
				claseServicio = (ClaseServicio) cbiClaseServicio.getValue();
				claseServicioEquivalencia.setClaseservicio(claseServicio);
			}
			
			// Rows already using this class with this agent. Saving is allowed when there are
			// none, or when editing and any of them is this same record. Editing id 7: a result of
			// [7] or [3, 7] allows the save, while [3] refuses it. For a new record, any result
			// refuses it.
			List<ClaseservicioEquivalencia> lsClaseServicioEquivalente = claseServicioEquivalenciaService.buscar(claseServicio, comisionistaExterno);

			boolean podeSalvar = false;
			if (lsClaseServicioEquivalente.isEmpty())
				podeSalvar = true;
			else {
				if (claseServicioEquivalencia.getClaseservicioequivalenciaId() != null) {
					for (ClaseservicioEquivalencia p : lsClaseServicioEquivalente) {
						if (p.getClaseservicioequivalenciaId().equals(claseServicioEquivalencia.getClaseservicioequivalenciaId()))
							podeSalvar = true;
					}
				}
			}

			// The same rule is applied to the rows buscarEquivalencia returns for this entity.
			List<ClaseservicioEquivalencia> lsEquivalente = claseServicioEquivalenciaService.buscarEquivalencia(claseServicioEquivalencia);

			boolean podeSalvarEquivalencia = false;
			if (lsEquivalente.isEmpty())
				podeSalvarEquivalencia = true;
			else {
				if (claseServicioEquivalencia.getClaseservicioequivalenciaId() != null) {
					for (ClaseservicioEquivalencia p : lsEquivalente) {
						if (p.getClaseservicioequivalenciaId().equals(claseServicioEquivalencia.getClaseservicioequivalenciaId()))
							podeSalvarEquivalencia = true;
					}
				}
			}

			// An equivalence conflict shows its message and returns before the pair result is
			// used, leaving the window open.
			if (podeSalvarEquivalencia == false) {
				Messagebox.show(Labels.getLabel("MSG.Equivalencia.Existe"),
						Labels.getLabel("editarClaseservicioEquivalenciaController.window.title"), Messagebox.OK,
						"z-msgbox z-msgbox-exclamation");
				return;
			}
			
			if (podeSalvar) {
				// New records are inserted with suscribir and appended to the opener's list;
				// existing ones are updated with actualizacion and replaced in it.
				if (claseServicioEquivalencia.getClaseservicioequivalenciaId() == null) {
					claseServicioEquivalenciaService.suscribir(claseServicioEquivalencia);
					claseServicioEquivalenciaList.addItem(claseServicioEquivalencia);
				} else {
					claseServicioEquivalenciaService.actualizacion(claseServicioEquivalencia);
					claseServicioEquivalenciaList.updateItem(claseServicioEquivalencia);
				}
				Messagebox.show(Labels.getLabel("editarClaseservicioEquivalenciaController.MSG.suscribirOK"),
						Labels.getLabel("editarClaseservicioEquivalenciaController.window.title"), Messagebox.OK,
						"z-msgbox z-msgbox-information");
				closeWindow();
			} else {
				// A pair conflict leaves the window open so the user can pick another class.
				Messagebox.show(Labels.getLabel("MSG.Registro.Existe"),
						Labels.getLabel("editarClaseservicioEquivalenciaController.window.title"), Messagebox.OK,
						"z-msgbox z-msgbox-exclamation");
			}
		} catch (Exception ex) {
			// Any failure from the service calls is logged and shown as a generic error, and the
			// window stays open.
			log.error(ex);
			Messagebox.show(Labels.getLabel("MSG.Error"),
					Labels.getLabel("editarClaseservicioEquivalenciaController.window.title"), Messagebox.OK,
					"z-msgbox z-msgbox-information");
		}
	}

	/**
	 * Asks for confirmation, and only YES deletes; the row is then removed from the opener's list
	 * and the window closes. NO leaves everything as it was. Failures are only logged, with no
	 * message to the user.
	 */
	public void onClick$btnApagar(Event ev) {
		try {
			int resp = Messagebox.show(Labels.getLabel("editarClaseservicioEquivalenciaController.MSG.borrarPergunta"),
					Labels.getLabel("editarClaseservicioEquivalenciaController.window.title"),
					Messagebox.YES | Messagebox.NO, "z-msgbox z-msgbox-question");
			if (resp == Messagebox.YES) {
				claseServicioEquivalenciaService.borrar(claseServicioEquivalencia);
				Messagebox.show(Labels.getLabel("editarClaseservicioEquivalenciaController.MSG.borrarOK"),
						Labels.getLabel("editarClaseservicioEquivalenciaController.window.title"), Messagebox.OK,
						"z-msgbox z-msgbox-information");
				claseServicioEquivalenciaList.removeItem(claseServicioEquivalencia);
				closeWindow();
			}
		} catch (Exception ex) {
			log.error(ex);
		}
	}
}
