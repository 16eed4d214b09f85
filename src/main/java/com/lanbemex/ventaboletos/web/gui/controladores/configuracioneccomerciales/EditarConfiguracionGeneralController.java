/*
 * Drives a dialog that creates, edits or deletes a named configuration constant (Constante) for
 * the window that opened it. The constant and that window's listbox come in as execution
 * arguments. doAfterCompose fixes which fields can be edited: for a stored constant, the
 * description, name and type are read-only. A stored constant whose user-maintenance flag is FALSE
 * opens with every edit control locked and no save or delete button. Save checks a new constant's
 * name against existing ones before inserting and updates a stored one directly, and a checkbox
 * turns off forced uppercase on the value and type fields.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextboxCustom;

import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.CheckEvent;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Button;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Textbox;

@Controller("editarConfiguracionGeneralController")
@Scope("prototype")
public class EditarConfiguracionGeneralController extends
		MyGenericForwardComposer {

	private static final long serialVersionUID = 4628168724521957944L;
	@Autowired
	private ConstanteService constanteService;
	/**
	 * Entity being edited; the caller owns it, and it is changed in place before being stored.
	 */
	private Constante constante;
	private MyListbox constanteList;
	private static Logger log = Logger
			.getLogger(EditarConfiguracionGeneralController.class);
	private MyTextboxCustom txtNome;
	private MyTextboxCustom descconstante;
	private MyTextboxCustom valorconstante;
	private MyTextboxCustom nombConstante;
	private MyTextboxCustom indtipoconstante;
	private Radio radMantenimientoUsuarioSi;
	private Radio radMantenimientoUsuarioNo;
	private Button btnApagar;
	private Button btnSalvar;

	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	public Radio getRadMantenimientoUsuarioNo() {
		return radMantenimientoUsuarioNo;
	}

	public void setRadMantenimientoUsuarioNo(Radio radMantenimientoUsuarioNo) {
		this.radMantenimientoUsuarioNo = radMantenimientoUsuarioNo;
	}

	public Radio getRadMantenimientoUsuarioSi() {
		return radMantenimientoUsuarioSi;
	}

	public void setRadMantenimientoUsuarioSi(Radio radMantenimientoUsuarioSi) {
		this.radMantenimientoUsuarioSi = radMantenimientoUsuarioSi;
	}

	public Textbox getTxtNome() {
		return txtNome;
	}

	public void setTxtNome(MyTextboxCustom txtNome) {
		this.txtNome = txtNome;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		constante = (Constante) Executions.getCurrent().getArg()
				.get("constante");
		constanteList = (MyListbox) Executions.getCurrent().getArg()
				.get("constanteList");

		// Por padrão, objeto está definido para aparecer
		// no cadastro de usuário (case true)
		radMantenimientoUsuarioSi.setChecked(true);
		radMantenimientoUsuarioNo.setChecked(false);
		// Confere se é uma atualização de dados
		if (constante.getConstanteId() != null) {
			// Caso tenha sido salvo no banco de dados como FALSE
			if (constante.getIndmantenimientousuario() == Boolean.FALSE) {
				radMantenimientoUsuarioSi.setChecked(false);
				radMantenimientoUsuarioNo.setChecked(true);
				valorconstante.setDisabled(Boolean.TRUE);
				nombConstante.setDisabled(Boolean.TRUE);
				radMantenimientoUsuarioSi.setDisabled(Boolean.TRUE);
				radMantenimientoUsuarioNo.setDisabled(Boolean.TRUE);
				btnApagar.setVisible(Boolean.FALSE);
				btnSalvar.setVisible(Boolean.FALSE);

				Messagebox
						.show(Labels.getLabel("MSG.noEditabled"),
								Labels.getLabel("editarConfiguracionGeneralController.window.title"), Messagebox.OK,
								Messagebox.INFORMATION);
			}
			// Applies to every stored constant, so only the value and the maintenance radios can
			// change, unless the branch above locked those too.
			descconstante.setDisabled(Boolean.TRUE);
			nombConstante.setDisabled(Boolean.TRUE);
			indtipoconstante.setDisabled(Boolean.TRUE);
		}
		// Esconde o botão Apagar caso seja um novo objeto.
		if (constante.getConstanteId() == null) {
			btnApagar.setVisible(Boolean.FALSE);
		}
	}

	public void onClick$btnSalvar(Event ev) {

		// Reading the values runs the textbox constraints (MyTextboxCustom is a Textbox), and a
		// WrongValueException thrown here stops the save outside the try.
		valorconstante.getValue();
		nombConstante.getValue();
		try {
			constante.setActivo(true);
			constante.setFecmodif(Calendar.getInstance().getTime());
			constante.setUsuarioId(UsuarioLogado.getUsuarioLogado()
					.getUsuarioId());
			// grava a opção de manutenção pelo usuário
			constante
					.setIndmantenimientousuario(radMantenimientoUsuarioSi
							.isChecked() ? Boolean.TRUE : Boolean.FALSE);

			if (constante.getConstanteId() == null) {
				// For a new constant, any existing match for the name counts as a duplicate: a
				// warning is shown, nothing is stored and the dialog stays open.
				List<Constante> lsConstante = constanteService
						.buscar(constante.getNombconstante());
				if (!lsConstante.isEmpty()) {
					Messagebox.show(
							Labels.getLabel("MSG.Registro.Existe"),
							Labels.getLabel("editarConfiguracionGeneralController.window.title"),
							Messagebox.OK, Messagebox.EXCLAMATION);
				} else {
					constanteService.suscribir(constante);
					constanteList.addItem(constante);
					Messagebox
							.show(Labels
									.getLabel("editarConfiguracionGeneralController.MSG.suscribirOK"),
									Labels.getLabel("editarConfiguracionGeneralController.window.title"),
									Messagebox.OK, Messagebox.INFORMATION);
					closeWindow();
				}
			} else {
				// A stored constant is updated without the duplicate check, since its name field
				// is disabled and cannot change here.
				constanteService.actualizacion(constante);
				constanteList.updateItem(constante);
				Messagebox
						.show(Labels
								.getLabel("editarConfiguracionGeneralController.MSG.suscribirOK"),
								Labels.getLabel("editarConfiguracionGeneralController.window.title"),
								Messagebox.OK, Messagebox.INFORMATION);
				closeWindow();
			}
		} catch (Exception ex) {
			// Service failures are only logged; no message is shown and the dialog stays open.
			log.error(ex);
		}

	}

	public void onClick$btnApagar(Event ev) {

		try {
			// Only a YES answer deletes; afterwards the row leaves the parent listbox and the
			// dialog closes.
			int resp = Messagebox
					.show(Labels.getLabel("editarConfiguracionGeneralController.MSG.borrarPergunta"),
							Labels.getLabel("editarConfiguracionGeneralController.window.title"),
							Messagebox.YES | Messagebox.NO,
							Messagebox.QUESTION);

			if (resp == Messagebox.YES) {
				constanteService.borrar(constante);
				Messagebox
						.show(Labels
								.getLabel("editarConfiguracionGeneralController.MSG.borrarOK"),
								Labels.getLabel("editarConfiguracionGeneralController.window.title"),
								Messagebox.OK, Messagebox.INFORMATION);
				constanteList.removeItem(constante);
				closeWindow();
			}
		} catch (Exception ex) {
			log.error(ex);
		}

	}

	/**
	 * Checked means case-sensitive, so value and type keep the case as typed; unchecked forces
	 * both back to uppercase. The description and name fields are not affected.
	 */
	public void onCheck$chkCaseSensitive(CheckEvent event) {
		if (event.isChecked()) {
			valorconstante.setIsUpperCase(false);
			indtipoconstante.setIsUpperCase(false);
		} else {
			valorconstante.setIsUpperCase(true);
			indtipoconstante.setIsUpperCase(true);
		}
	}

	public Constante getConstante() {
		return constante;
	}

	public void setConstante(Constante constante) {
		this.constante = constante;
	}

	public MyListbox getConstanteList() {
		return constanteList;
	}

	public void setConstanteList(MyListbox constanteList) {
		this.constanteList = constanteList;
	}

	public ConstanteService getConstanteService() {
		return constanteService;
	}

	public void setConstanteService(ConstanteService constanteService) {
		this.constanteService = constanteService;
	}
}
