/*
 * Drives a ZK edit dialog for one FiscalRelgerencialEmpresa record. The opening window passes the
 * record and the MyListbox showing it as execution arguments. doAfterCompose fills the type
 * choices from the TipoRelatorioGerencial enum and the company choices from the logged-in user.
 * Saving copies the chosen type and the description onto the record, persists it through
 * FiscalImpressoraService and refreshes its row. Deleting marks the record inactive and drops its
 * row. Both actions close the window only after the service call has returned without an
 * exception.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.impressaofiscal;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.FiscalRelgerencialEmpresa;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.FiscalImpressoraService;
import com.lanbemex.ventaboletos.service.impl.FiscalImpressoraServiceImpl;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import java.util.ArrayList;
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
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Textbox;

@Controller("editarRelgerencialEmpresaController")
@Scope("prototype")
public class EditarRelgerencialEmpresaController extends
		MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	@Autowired
	private FiscalImpressoraService fiscalImpressoraService;

	/**
	 * Record under edit, supplied by the opener; a null id marks a record that has not been stored
	 * yet.
	 */
	private FiscalRelgerencialEmpresa relgerencialEmpresa;
	/**
	 * List in the opening window whose row for this record is refreshed after a save or removed
	 * after a delete.
	 */
	private MyListbox relgerencialEmpresaList;
	private Combobox cmbEmpresa;
	private List<Empresa> lsEmpresas;
	private Combobox cmbTiporelgerencial;
	/**
	 * Names of the TipoRelatorioGerencial constants in enum order; the selected type item's value
	 * is read back as one of these strings.
	 */
	private List<String> lsTiporelgerencial = new ArrayList<String>();
	private Textbox txtIndice;
	private Textbox txtDescricao;
	private Button btnApagar;

	private static Logger log = Logger
			.getLogger(EditarRelgerencialEmpresaController.class);

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// The choice lists are filled before the superclass call, which wires the page components
		// into the fields, so btnApagar is only usable after it.
		for (FiscalImpressoraServiceImpl.TipoRelatorioGerencial tipo : FiscalImpressoraServiceImpl.TipoRelatorioGerencial
				.values()) {
			lsTiporelgerencial.add(tipo.name());
		}
		lsEmpresas = UsuarioLogado.getUsuarioLogado().getEmpresa();

		super.doAfterCompose(comp);

		// The opener must pass both arguments; without a record, the id check below throws.
		relgerencialEmpresa = (FiscalRelgerencialEmpresa) Executions
				.getCurrent().getArg().get("relgerencialEmpresa");
		relgerencialEmpresaList = (MyListbox) Executions.getCurrent().getArg()
				.get("relgerencialEmpresaList");

		// A record without an id has not been saved, so there is nothing to delete and the button
		// is hidden.
		if (relgerencialEmpresa.getFiscalrelgerencialId() == null) {
			btnApagar.setVisible(Boolean.FALSE);
		}
	}

	/**
	 * The combobox reads run before the try block, so a failing constraint propagates to ZK
	 * uncaught and nothing is saved.
	 */
	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		// Reading the values triggers the comboboxes' constraint validation
		cmbEmpresa.getValue();
		cmbTiporelgerencial.getValue();

		try {
			Comboitem itemTiporelgerencial = cmbTiporelgerencial
					.getSelectedItem();
			// With no item selected the record keeps the type it already had, such as the one it
			// was opened with.
			if (itemTiporelgerencial != null) {
				String tipoRelgerencial = (String) itemTiporelgerencial
						.getValue();
				relgerencialEmpresa.setTiporelgerencial(tipoRelgerencial);
			}

			relgerencialEmpresa.setDescricao(txtDescricao.getText());

			// A BusinessException raised here is shown with its own localized message, and the
			// window stays open for correction.
			fiscalImpressoraService.suscribirActualizarRelgerencialEmpresa(
					relgerencialEmpresa);

			// The row is refreshed only after the service call returned, so a failed save leaves
			// the list as it was.
			relgerencialEmpresaList.updateItem(relgerencialEmpresa);
			Messagebox.show(
					Labels.getLabel("editarRelgerencialEmpresaController.MSG.suscribirOK"),
					Labels.getLabel("editarRelgerencialEmpresaController.window.title"),
					Messagebox.OK, "z-msgbox z-msgbox-information");
			closeWindow();

		} catch (BusinessException ex) {
			Messagebox.show(
					ex.getLocalizedMessage(),
					Labels.getLabel("editarRelgerencialEmpresaController.window.title"),
					Messagebox.OK, "z-msgbox z-msgbox-error");
		} catch (Exception ex) {
			// Any other failure is logged and shown only as the generic error label.
			log.error("editarRelgerencialEmpresaController: " + ex);
			Messagebox.show(
					Labels.getLabel("MSG.Error"),
					Labels.getLabel("editarRelgerencialEmpresaController.window.title"),
					Messagebox.OK, "z-msgbox z-msgbox-error");
		}
	}

	/**
	 * Deletes by deactivating. After a Yes answer the record is flagged inactive, stamped with the
	 * current time and the logged-in user's id, and written through the update call.
	 */
	public void onClick$btnApagar(Event ev) {
		try {
			int resp = Messagebox.show(
					Labels.getLabel("editarRelgerencialEmpresaController.MSG.borrarPergunta"),
					Labels.getLabel("editarRelgerencialEmpresaController.window.title"),
					Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
			if (resp == Messagebox.YES) {

				relgerencialEmpresa.setActivo(false);
				relgerencialEmpresa
						.setFecmodif(Calendar.getInstance().getTime());
				relgerencialEmpresa.setUsuarioId(UsuarioLogado
						.getUsuarioLogado().getUsuarioId());

				fiscalImpressoraService
						.actualizacionRelgerencialEmpresa(relgerencialEmpresa);

				Messagebox.show(
						Labels.getLabel("editarRelgerencialEmpresaController.MSG.borrarOK"),
						Labels.getLabel("editarRelgerencialEmpresaController.window.title"),
						Messagebox.OK, Messagebox.INFORMATION);

				// The row leaves the list only after the update returned without an exception.
				relgerencialEmpresaList.removeItem(relgerencialEmpresa);
				closeWindow();
			}
		} catch (Exception ex) {
			// Failures are only logged: no message is shown, and the window and row stay as they
			// were.
			log.error(ex);
		}

	}

	public FiscalRelgerencialEmpresa getRelgerencialEmpresa() {
		return relgerencialEmpresa;
	}

	public void setRelgerencialEmpresa(
			FiscalRelgerencialEmpresa relgerencialEmpresa) {
		this.relgerencialEmpresa = relgerencialEmpresa;
	}

	public MyListbox getRelgerencialEmpresaList() {
		return relgerencialEmpresaList;
	}

	public void setRelgerencialEmpresaList(MyListbox relgerencialEmpresaList) {
		this.relgerencialEmpresaList = relgerencialEmpresaList;
	}

	public Combobox getCmbEmpresa() {
		return cmbEmpresa;
	}

	public void setCmbEmpresa(Combobox cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}

	public List<Empresa> getLsEmpresas() {
		return lsEmpresas;
	}

	public void setLsEmpresas(List<Empresa> lsEmpresas) {
		this.lsEmpresas = lsEmpresas;
	}

	public Combobox getCmbTiporelgerencial() {
		return cmbTiporelgerencial;
	}

	public void setCmbTiporelgerencial(Combobox cmbTiporelgerencial) {
		this.cmbTiporelgerencial = cmbTiporelgerencial;
	}

	public List<String> getLsTiporelgerencial() {
		return lsTiporelgerencial;
	}

	public void setLsTiporelgerencial(List<String> lsTiporelgerencial) {
		this.lsTiporelgerencial = lsTiporelgerencial;
	}

	public Textbox getTxtIndice() {
		return txtIndice;
	}

	public void setTxtIndice(Textbox txtIndice) {
		this.txtIndice = txtIndice;
	}

	public Textbox getTxtDescricao() {
		return txtDescricao;
	}

	public void setTxtDescricao(Textbox txtDescricao) {
		this.txtDescricao = txtDescricao;
	}

	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

}
