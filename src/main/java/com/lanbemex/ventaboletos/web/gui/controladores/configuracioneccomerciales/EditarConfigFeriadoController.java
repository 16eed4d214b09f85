/*
 * Drives a ZK edit dialog for a holiday record tied to a company and a state, opened with the
 * holiday and the caller's list box as window arguments. It preloads all companies and states for
 * the page's choices, reloads an existing holiday by id, and then saves, updates or deletes it
 * through the holiday service. A new holiday is refused when the service already has one on the
 * same date for the same company and state. Successful changes are copied into the caller's list
 * box and the window closes.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.Feriado;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.EstadoService;
import com.lanbemex.ventaboletos.service.FeriadoService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;

import java.sql.Date;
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
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Messagebox;

@Controller("editarConfigFeriadoController")
@Scope("prototype")
public class EditarConfigFeriadoController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	private static Logger log = Logger.getLogger(EditarConfigFeriadoController.class);

	@Autowired
	private FeriadoService feriadoService;
	@Autowired
	private EmpresaService empresaService;
	@Autowired
	private EstadoService estadoService;

	/**
	 * Every company and state from their services, exposed through getters for the page's
	 * selections.
	 */
	private List<Empresa> lsEmpresa;
	private List<Estado> lsEstado;
	private Feriado feriado;
	private MyListbox configFeriadoList;
	private MyTextbox textboxDescricao;
	private Datebox fecFeriado;
	private Button btnApagar;

	public Feriado getFeriado() {
		return feriado;
	}

	public void setFeriado(Feriado feriado) {
		this.feriado = feriado;
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public List<Estado> getLsEstado() {
		return lsEstado;
	}

	public void setLsEstado(List<Estado> lsEstado) {
		this.lsEstado = lsEstado;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		
		// Loaded before the superclass call so both lists are already set while it runs.
		lsEmpresa = empresaService.obtenerTodos();
		lsEstado = estadoService.obtenerTodos();
		
		super.doAfterCompose(comp);

		try {
			// Missing or bad arguments land in the catch below, which logs them and shows a
			// generic error box instead of failing the page.
			this.feriado = (Feriado) Executions.getCurrent().getArg().get("feriado");
			this.configFeriadoList = (MyListbox) Executions.getCurrent().getArg().get("configFeriadoList");

			if (feriado.getFeriadoId() == null) {
				btnApagar.setVisible(Boolean.FALSE);
			} else {
				// An existing holiday is swapped for a fresh copy fetched by id, so edits apply to
				// that copy rather than to the object the caller passed in.
				this.feriado = feriadoService.obtenerID(feriado.getFeriadoId());
			}

			textboxDescricao.focus();

		} catch (Exception e) {
			log.error("Feriado: " + e);
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("editarConfigFeriadoController.window.title"), Messagebox.OK, Messagebox.ERROR);

		}

	}

	public void onClick$btnSalvar(Event ev) throws InterruptedException {

		// reading the values runs the fields' constraint checks
		textboxDescricao.getValue();
		fecFeriado.getValue();

		// Only new holidays get the duplicate check; it runs outside the try, so a failure here is
		// not handled by this method's catch.
		if (feriado.getFeriadoId() == null) {
			// The search takes a java.sql.Date built from the same millisecond instant as the
			// box's value.
			Date data = new Date(fecFeriado.getValue().getTime());

			Empresa empresa = this.feriado.getEmpresa();
			Estado estado = this.feriado.getEstado();
			List<Feriado> lsFeriado = feriadoService.buscarDataEmpresaEstado(data, empresa, estado);

			if (!lsFeriado.isEmpty()) {

				Messagebox.show(Labels.getLabel("MSG.Registro.Existe"), Labels.getLabel("editarConfigFeriadoController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);

				return;

			}
		}

		try {

			if (feriado.getFeriadoId() == null) {
			
					feriadoService.suscribir(this.feriado);
					// New rows go through addItemNovo, while edited ones use updateItem on the
					// caller's list.
					configFeriadoList.addItemNovo(this.feriado);
			
			} else {
				feriadoService.actualizacion(this.feriado);
				configFeriadoList.updateItem(this.feriado);
			}

			Messagebox.show(Labels.getLabel("editarConfigFeriadoControlle.MSG.suscribirOK"), Labels.getLabel("editarConfigControlerController.window.title"), Messagebox.OK, Messagebox.INFORMATION);

			closeWindow();

		} catch (Exception ex) {
			log.error("editarConfigFeriadoController: " + ex);
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("editarConfigFeriadoController.window.title"), Messagebox.OK, Messagebox.ERROR);

		}

	}

	public void onClick$btnApagar(Event ev) {

		try {

			int resp = Messagebox.show(Labels.getLabel("editarConfigFeriadoController.MSG.borrarPergunta"), Labels.getLabel("editarConfigFeriadoController.window.title"),
					Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);

			if (resp == Messagebox.YES) {

				// Deleted in the service first; the list row is removed only if that call returns
				// normally.
				feriadoService.borrar(this.feriado);

				Messagebox.show(Labels.getLabel("feriadoeditarConfigFeriadoController.MSG.borrarOK"), Labels.getLabel("feriadoeditarConfigFeriadoController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);

				configFeriadoList.removeItem(this.feriado);

				closeWindow();

			}

		} catch (Exception ex) {
			// Delete failures are only logged, with no message to the user.
			log.error(ex);
		}
	}

}
