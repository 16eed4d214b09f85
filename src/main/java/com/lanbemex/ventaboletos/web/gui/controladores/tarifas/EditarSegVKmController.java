/*
 * Drives an edit window for one SegVKM record. It creates the record when it has no id and updates
 * it otherwise. doAfterCompose loads all OrgaoConcedente entries, takes the record and the
 * opener's listbox from the execution arguments, hides the delete button for an unsaved record and
 * focuses the serie field. Saving stamps the record, clears its OrgaoConcedente when none is
 * selected, stores it through the service and mirrors the change in the listbox. Deleting asks for
 * confirmation, removes the record and its row, then closes the window.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.tarifas;

import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.SegVKM;
import com.lanbemex.ventaboletos.service.OrgaoConcedenteService;
import com.lanbemex.ventaboletos.service.SegVKMService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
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
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Button;

@Controller("editarSegVKmController")
@Scope("prototype")
public class EditarSegVKmController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	@Autowired
	private SegVKMService segVKMService;
	
	@Autowired
	private OrgaoConcedenteService orgaoConcedenteService;

	private SegVKM segVKM;

	private MyListbox segVKMList;
	
	private Button btnApagar;

	private MyTextbox txtSerie;
	private MyTextbox txtKm;
	private MyTextbox txtValor;
	/**
	 * In this class its selection only decides whether the record's OrgaoConcedente is cleared on
	 * save.
	 */
	private MyComboboxEstandar cmbOrgaoConcedente;

	private static Logger log = Logger.getLogger(EditarSegVKmController.class);
	
	/**
	 * Loaded before super.doAfterCompose, unlike the other fields, so it is already set while the
	 * base composer runs.
	 */
	private List<OrgaoConcedente> lsOrgaoConcedente;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		lsOrgaoConcedente = orgaoConcedenteService.obtenerTodos();
		
		super.doAfterCompose(comp);
		this.segVKM = (SegVKM) Executions.getCurrent().getArg().get("segVKM");
		// The argument key is "segVKmList", spelled differently from the field, so the opener must
		// use that exact key.
		this.segVKMList = (MyListbox) Executions.getCurrent().getArg()
				.get("segVKmList");
		// No id means the record was never stored, so delete is hidden. This call also needs a
		// non-null segVKM argument.
		if (segVKM.getSegVKMId() == null)
			this.btnApagar.setVisible(false);
		this.txtSerie.focus();
	}

	public void onClick$btnSalvar(Event ev) throws InterruptedException {

		// read the field so its constraint is checked before saving
		this.txtSerie.getValue();

		
		try {
			segVKM.setActivo(true);
			segVKM.setFecmodif(Calendar.getInstance().getTime());
			segVKM.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			
			// With nothing selected the association is cleared. With a selection the record keeps
			// whatever OrgaoConcedente it already holds, since nothing is copied from the combo
			// here.
			if(cmbOrgaoConcedente.getSelectedItem() == null) {
				segVKM.setOrgaoConcedente(null);
			}
			
			// Id null means suscribir, then addItemNovo; otherwise actualizacion, then updateItem.
			// The listbox changes only after the service call returns.
			if (segVKM.getSegVKMId() == null) {
				segVKMService.suscribir(segVKM);
				segVKMList.addItemNovo(segVKM);
			} else {
				segVKMService.actualizacion(segVKM);
				segVKMList.updateItem(segVKM);
			}

			Messagebox.show(Labels
					.getLabel("editarSegVKmController.MSG.suscribirOK"),
					(Labels
							.getLabel("editarSegVKmController.window.title")),
					Messagebox.OK,
							"z-msgbox z-msgbox-information");

			closeWindow();
		} catch (Exception ex) {
			// On failure only the exception text is logged, the generic MSG.Error message is shown
			// and the window stays open.
			log.error("editarSegVKmController: " + ex);
			Messagebox.show(Labels.getLabel("MSG.Error"),(Labels
					.getLabel("editarSegVKmController.window.title")),
					Messagebox.OK,
					"z-msgbox z-msgbox-error");
		}

	}

	/**
	 * Delete handler: NO does nothing. Any exception is only logged, with no message to the user,
	 * and the window stays open.
	 */
	public void onClick$btnApagar(Event ev) {
		try {
			int resp = Messagebox
					.show(Labels
							.getLabel("editarSegVKmController.MSG.borrarPergunta"),
							(Labels
									.getLabel("editarSegVKmController.window.title")),
							Messagebox.YES | Messagebox.NO,
							"z-msgbox z-msgbox-question");
			if (resp == Messagebox.YES) {
				segVKMService.borrar(segVKM);
				Messagebox.show(Labels
						.getLabel("editarSegVKmController.MSG.borrarOK"),
						(Labels
								.getLabel("editarSegVKmController.window.title")),
						Messagebox.OK,
						"z-msgbox z-msgbox-information");
				segVKMList.removeItem(segVKM);
				closeWindow();
			}
		} catch (Exception ex) {
			log.error(ex);
		}
	}

	public SegVKMService getSegVKMService() {
		return segVKMService;
	}

	public void setSegVKMService(SegVKMService segVKMService) {
		this.segVKMService = segVKMService;
	}

	public SegVKM getSegVKM() {
		return segVKM;
	}

	public void setSegVKM(SegVKM segVKM) {
		this.segVKM = segVKM;
	}

	public MyListbox getSegVKMList() {
		return segVKMList;
	}

	public void setSegVKMList(MyListbox segVKMList) {
		this.segVKMList = segVKMList;
	}

	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	public MyTextbox getTxtSerie() {
		return txtSerie;
	}

	public void setTxtSerie(MyTextbox txtSerie) {
		this.txtSerie = txtSerie;
	}

	public MyTextbox getTxtKm() {
		return txtKm;
	}

	public void setTxtKm(MyTextbox txtKm) {
		this.txtKm = txtKm;
	}

	public MyTextbox getTxtValor() {
		return txtValor;
	}

	public void setTxtValor(MyTextbox txtValor) {
		this.txtValor = txtValor;
	}

	public List<OrgaoConcedente> getLsOrgaoConcedente() {
		return lsOrgaoConcedente;
	}

	public void setLsOrgaoConcedente(List<OrgaoConcedente> lsOrgaoConcedente) {
		this.lsOrgaoConcedente = lsOrgaoConcedente;
	}
}
